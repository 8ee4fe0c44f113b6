/*
 * Gives typed access to the views of the activity_login_base layout, so screen code can use them
 * without calling findViewById itself. Both inflate overloads build R.layout.activity_login_base
 * and hand its root to bind. Bind looks up nineteen child views by id in a fixed order and either
 * builds the binding or throws at the first view that is absent. The root is not looked up; it is
 * cast to FrameLayout and stored twice, as the private root and as the public parent field. Every
 * field is final, so a binding keeps the same view references for as long as it lives.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Instances come only from bind, because the constructor is private. Holding a binding therefore
 * means every lookup succeeded at the moment it was made, even if views are later removed from the
 * tree.
 */
public final class ActivityLoginBaseBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout. getRoot returns it, and the public parent
     * field points at this same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CardView btnBiometrics;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnMicrosoft;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CheckBox checkRememberUser;

    @NonNull
    public final LinearLayout createAccount;

    @NonNull
    public final ImageView fingerprintIv;

    @NonNull
    public final TextView fingerprintTv;

    @NonNull
    public final ImageView fullscreenContent;

    @NonNull
    public final ImageView imgSeePass;

    @NonNull
    public final NestedScrollView loginContainer;

    /**
     * Not a child view: bind fills this with the root itself, so parent and getRoot() are one
     * FrameLayout, and changes made through either are seen through both.
     */
    @NonNull
    public final FrameLayout parent;

    @NonNull
    public final LinearLayout passwordLayout;

    /**
     * Typed CardView in this layout, while the space login binding types the same scan_qr_btn id
     * as ImageView, so code serving both screens cannot treat this field through one type.
     */
    @NonNull
    public final CardView scanQrBtn;

    @NonNull
    public final ImageView spaceLogo;

    @NonNull
    public final TextView txtCreateAccount;

    @NonNull
    public final TextView txtForgotPassword;

    @NonNull
    public final EditText txtPass;

    @NonNull
    public final EditText txtUser;

    /**
     * Only bind calls this, after all lookups have passed, so no argument is null. The parameter
     * order must stay in step with the call at the end of bind, because several neighbouring
     * parameters share a type and a swap would still compile.
     */
    private ActivityLoginBaseBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull CardView btnBiometrics, @NonNull Button btnLogin, @NonNull Button btnMicrosoft,
            @NonNull CardView cardView, @NonNull CheckBox checkRememberUser, @NonNull LinearLayout createAccount,
            @NonNull ImageView fingerprintIv, @NonNull TextView fingerprintTv, @NonNull ImageView fullscreenContent,
            @NonNull ImageView imgSeePass, @NonNull NestedScrollView loginContainer, @NonNull FrameLayout parent,
            @NonNull LinearLayout passwordLayout, @NonNull CardView scanQrBtn, @NonNull ImageView spaceLogo,
            @NonNull TextView txtCreateAccount, @NonNull TextView txtForgotPassword, @NonNull EditText txtPass,
            @NonNull EditText txtUser) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnBiometrics = btnBiometrics;
        this.btnLogin = btnLogin;
        this.btnMicrosoft = btnMicrosoft;
        this.cardView = cardView;
        this.checkRememberUser = checkRememberUser;
        this.createAccount = createAccount;
        this.fingerprintIv = fingerprintIv;
        this.fingerprintTv = fingerprintTv;
        this.fullscreenContent = fullscreenContent;
        this.imgSeePass = imgSeePass;
        this.loginContainer = loginContainer;
        this.parent = parent;
        this.passwordLayout = passwordLayout;
        this.scanQrBtn = scanQrBtn;
        this.spaceLogo = spaceLogo;
        this.txtCreateAccount = txtCreateAccount;
        this.txtForgotPassword = txtForgotPassword;
        this.txtPass = txtPass;
        this.txtUser = txtUser;
    }

    /**
     * Returns the same object as the parent field, narrowed to FrameLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes take effect only once the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is passed even when attaching, because inflate with true returns the parent rather
        // than the layout's own top view, and bind needs that top view to cast and search. The
        // parent is still passed so the root gets layout params matching that container.
        View root = inflater.inflate(R.layout.activity_login_base, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attaching; the lookups search only the inflated root's own subtree, so
        // the result does not depend on whether it was added.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds these ids, not only one made by inflate. A root that is
     * not a FrameLayout fails with ClassCastException at the cast below, but only if every lookup
     * before that cast has already succeeded.
     */
    @NonNull
    public static ActivityLoginBaseBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run in the order written, so when several views are absent only the first is
        // reported. For example, with both btn_login and txt_user missing, the loop breaks at
        // btn_login and the message names that id.
        missingId: {
            id = R.id.bottomLayout;
            // The typed local adds a cast to the looked-up view, so a view of another class under
            // this id throws ClassCastException here instead of taking the missing-id path. Only a
            // null result breaks out.
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_biometrics;
            CardView btnBiometrics = ViewBindings.findChildViewById(rootView, id);
            if (btnBiometrics == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_microsoft;
            Button btnMicrosoft = ViewBindings.findChildViewById(rootView, id);
            if (btnMicrosoft == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.check_remember_user;
            CheckBox checkRememberUser = ViewBindings.findChildViewById(rootView, id);
            if (checkRememberUser == null) {
                break missingId;
            }

            id = R.id.create_account;
            LinearLayout createAccount = ViewBindings.findChildViewById(rootView, id);
            if (createAccount == null) {
                break missingId;
            }

            id = R.id.fingerprint_iv;
            ImageView fingerprintIv = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintIv == null) {
                break missingId;
            }

            id = R.id.fingerprint_tv;
            TextView fingerprintTv = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintTv == null) {
                break missingId;
            }

            id = R.id.fullscreen_content;
            ImageView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContent == null) {
                break missingId;
            }

            id = R.id.img_see_pass;
            ImageView imgSeePass = ViewBindings.findChildViewById(rootView, id);
            if (imgSeePass == null) {
                break missingId;
            }

            id = R.id.loginContainer;
            NestedScrollView loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            // The root is cast, not searched for, because it is the view passed in. The id from
            // the previous lookup stays set, which does not matter, because a failing cast throws
            // at once.
            FrameLayout parent = (FrameLayout) rootView;

            id = R.id.passwordLayout;
            LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.scan_qr_btn;
            CardView scanQrBtn = ViewBindings.findChildViewById(rootView, id);
            if (scanQrBtn == null) {
                break missingId;
            }

            id = R.id.spaceLogo;
            ImageView spaceLogo = ViewBindings.findChildViewById(rootView, id);
            if (spaceLogo == null) {
                break missingId;
            }

            id = R.id.txt_create_account;
            TextView txtCreateAccount = ViewBindings.findChildViewById(rootView, id);
            if (txtCreateAccount == null) {
                break missingId;
            }

            id = R.id.txt_forgot_password;
            TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtForgotPassword == null) {
                break missingId;
            }

            id = R.id.txt_pass;
            EditText txtPass = ViewBindings.findChildViewById(rootView, id);
            if (txtPass == null) {
                break missingId;
            }

            id = R.id.txt_user;
            EditText txtUser = ViewBindings.findChildViewById(rootView, id);
            if (txtUser == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups have passed. rootView is cast a second time
            // for the root field, so root and parent hold the same object.
            return new ActivityLoginBaseBinding((FrameLayout) rootView, bottomLayout, btnBiometrics, btnLogin,
                    btnMicrosoft, cardView, checkRememberUser, createAccount, fingerprintIv, fingerprintTv,
                    fullscreenContent, imgSeePass, loginContainer, parent, passwordLayout, scanQrBtn, spaceLogo,
                    txtCreateAccount, txtForgotPassword, txtPass, txtUser);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a
        // package:type/entry name, for example one ending in id/txt_pass. An id the resources do
        // not know would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is a NullPointerException, not a checked or dedicated exception, so a caller
        // that wants to recover from a missing view must catch that type. No partly built binding
        // is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
