/*
 * Gives typed access to the views of the activity_login_space layout. Either inflate overload
 * builds R.layout.activity_login_space and passes its root to bind. Bind looks up twenty child
 * views by id in a fixed order, ending with melrevioName, and throws NullPointerException naming
 * the first one absent. The root is cast to FrameLayout and serves as both getRoot() and the
 * parent field. Beside the layout differences already noted on the class, scanQrBtn is an
 * ImageView here, where the base login binding has a CardView under the same id.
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
 * Holds the views of R.layout.activity_login_space. Every field is non-null once built, because
 * bind throws rather than construct with a missing view. This layout has no cardView, but adds
 * loginBoxLayout and melrevioName.
 */
public final class ActivityLoginSpaceBinding implements ViewBinding {
    /**
     * Same object as the parent field, so a change made through either reference is seen through
     * both.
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
    public final LinearLayout loginBoxLayout;

    @NonNull
    public final NestedScrollView loginContainer;

    /**
     * Filled with the root view itself rather than a child found by id.
     */
    @NonNull
    public final FrameLayout parent;

    @NonNull
    public final LinearLayout passwordLayout;

    /**
     * An ImageView here, so click or styling code written for the base layout's CardView version
     * cannot be reused through this type.
     */
    @NonNull
    public final ImageView scanQrBtn;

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
     * Looked up last, so it is reported only when all nineteen earlier views exist. For example, a
     * layout lacking only melrevioName passes every other lookup and then throws naming
     * melrevioName.
     */
    @NonNull
    public final TextView melrevioName;

    /**
     * Called only from bind after every lookup succeeds. melrevioName is last here, though it sits
     * at the end of the field list too. Keep this parameter order matching the call in bind, since
     * many neighbouring parameters share a type and a swap would compile silently.
     */
    private ActivityLoginSpaceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull CardView btnBiometrics, @NonNull Button btnLogin, @NonNull Button btnMicrosoft,
            @NonNull CheckBox checkRememberUser, @NonNull LinearLayout createAccount, @NonNull ImageView fingerprintIv,
            @NonNull TextView fingerprintTv, @NonNull ImageView fullscreenContent, @NonNull ImageView imgSeePass,
            @NonNull LinearLayout loginBoxLayout, @NonNull NestedScrollView loginContainer,
            @NonNull FrameLayout parent, @NonNull LinearLayout passwordLayout, @NonNull ImageView scanQrBtn,
            @NonNull ImageView spaceLogo, @NonNull TextView txtCreateAccount, @NonNull TextView txtForgotPassword,
            @NonNull EditText txtPass, @NonNull EditText txtUser, @NonNull TextView melrevioName) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnBiometrics = btnBiometrics;
        this.btnLogin = btnLogin;
        this.btnMicrosoft = btnMicrosoft;
        this.checkRememberUser = checkRememberUser;
        this.createAccount = createAccount;
        this.fingerprintIv = fingerprintIv;
        this.fingerprintTv = fingerprintTv;
        this.fullscreenContent = fullscreenContent;
        this.imgSeePass = imgSeePass;
        this.loginBoxLayout = loginBoxLayout;
        this.loginContainer = loginContainer;
        this.parent = parent;
        this.passwordLayout = passwordLayout;
        this.scanQrBtn = scanQrBtn;
        this.spaceLogo = spaceLogo;
        this.txtCreateAccount = txtCreateAccount;
        this.txtForgotPassword = txtForgotPassword;
        this.txtPass = txtPass;
        this.txtUser = txtUser;
        this.melrevioName = melrevioName;
    }

    /**
     * Returns the root as a FrameLayout, the same instance held in parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root's layout_ attributes wait until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the return value as the layout's top view rather than the parent, which bind
        // needs for its cast. Passing parent still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.activity_login_space, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root whose subtree holds the twenty ids. If the root is not a FrameLayout, the
     * cast after loginContainer throws ClassCastException, unless an earlier lookup has already
     * broken out.
     */
    @NonNull
    public static ActivityLoginSpaceBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each step sets id before searching, so after a break id names exactly the view that
        // failed, and only the first failure in this order is reported.
        missingId: {
            id = R.id.bottomLayout;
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

            // Sits between img_see_pass and loginContainer in the search order. When both
            // img_see_pass and login_box_layout are missing, the message names img_see_pass.
            id = R.id.login_box_layout;
            LinearLayout loginBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginBoxLayout == null) {
                break missingId;
            }

            id = R.id.loginContainer;
            NestedScrollView loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            // The root needs no lookup, since it is the view passed in; a non-FrameLayout root
            // throws here.
            FrameLayout parent = (FrameLayout) rootView;

            id = R.id.passwordLayout;
            LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.scan_qr_btn;
            // The ImageView local adds a cast, so a view of another class under scan_qr_btn throws
            // ClassCastException rather than reaching the missing-id message.
            ImageView scanQrBtn = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.melrevioName;
            TextView melrevioName = ViewBindings.findChildViewById(rootView, id);
            if (melrevioName == null) {
                break missingId;
            }

            // Reached only after all twenty lookups pass. The root is cast again for the root
            // field, so root and parent end up as the same object.
            return new ActivityLoginSpaceBinding((FrameLayout) rootView, bottomLayout, btnBiometrics, btnLogin,
                    btnMicrosoft, checkRememberUser, createAccount, fingerprintIv, fingerprintTv, fullscreenContent,
                    imgSeePass, loginBoxLayout, loginContainer, parent, passwordLayout, scanQrBtn, spaceLogo,
                    txtCreateAccount, txtForgotPassword, txtPass, txtUser, melrevioName);
        }
        // Resolves the failing id to its package:type/entry resource name for the message. An id
        // unknown to the resources would make this throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A plain NullPointerException signals any missing view, and no partial binding is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
