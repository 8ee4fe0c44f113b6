/*
 * Binds the account-creation screen's layout to typed view references. inflate builds the view
 * tree from R.layout.activity_create_account and hands its root to bind. bind looks up each
 * required child by ID and passes them all to the private constructor. The resulting object holds
 * one final reference per view plus the root, so callers read fields such as txtEmail or
 * emailError directly. bind either returns a binding whose looked-up fields are all non-null, or
 * throws.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout access;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final ImageView btnQr;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView imeiError;

  @NonNull
  public final ImageView imgSeePassword1;

  @NonNull
  public final ImageView imgSeePassword2;

  @NonNull
  public final TextView lastnameError;

  @NonNull
  public final NestedScrollView loginContainer;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final LinearLayout password1;

  @NonNull
  public final TextView password1Error;

  @NonNull
  public final LinearLayout password2;

  @NonNull
  public final TextView password2Error;

  @NonNull
  public final TextView phoneError;

  @NonNull
  public final TextView txtAccess;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtImei;

  @NonNull
  public final EditText txtLastname;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtPassword1;

  @NonNull
  public final EditText txtPassword2;

  @NonNull
  public final EditText txtPhone;

  @NonNull
  public final TextView txtPrivacy;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up
   * argument is non-null.
   */
  private ActivityCreateAccountBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout access,
      @NonNull Button btnCreateAccount, @NonNull ImageView btnQr, @NonNull TextView emailError,
      @NonNull TextView imeiError, @NonNull ImageView imgSeePassword1,
      @NonNull ImageView imgSeePassword2, @NonNull TextView lastnameError,
      @NonNull NestedScrollView loginContainer, @NonNull TextView nameError,
      @NonNull FrameLayout parent, @NonNull LinearLayout password1,
      @NonNull TextView password1Error, @NonNull LinearLayout password2,
      @NonNull TextView password2Error, @NonNull TextView phoneError, @NonNull TextView txtAccess,
      @NonNull EditText txtEmail, @NonNull EditText txtImei, @NonNull EditText txtLastname,
      @NonNull EditText txtName, @NonNull EditText txtPassword1, @NonNull EditText txtPassword2,
      @NonNull EditText txtPhone, @NonNull TextView txtPrivacy) {
    this.rootView = rootView;
    this.access = access;
    this.btnCreateAccount = btnCreateAccount;
    this.btnQr = btnQr;
    this.emailError = emailError;
    this.imeiError = imeiError;
    this.imgSeePassword1 = imgSeePassword1;
    this.imgSeePassword2 = imgSeePassword2;
    this.lastnameError = lastnameError;
    this.loginContainer = loginContainer;
    this.nameError = nameError;
    this.parent = parent;
    this.password1 = password1;
    this.password1Error = password1Error;
    this.password2 = password2;
    this.password2Error = password2Error;
    this.phoneError = phoneError;
    this.txtAccess = txtAccess;
    this.txtEmail = txtEmail;
    this.txtImei = txtImei;
    this.txtLastname = txtLastname;
    this.txtName = txtName;
    this.txtPassword1 = txtPassword1;
    this.txtPassword2 = txtPassword2;
    this.txtPhone = txtPhone;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: there is nothing to attach to, so attachToParent is fixed to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller wants attachment. That way parent
    // only supplies layout parameters, and the returned root is the inflated view rather than
    // parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so on any
    // break it names exactly the view that was missing.
    int id;
    // Labeled block used as an early exit. A failed lookup breaks out to the error path after the
    // block instead of building a partial binding.
    missingId: {
      id = R.id.access;
      // findChildViewById searches under the root for the ID and returns null when nothing
      // matches. The order of these lookups decides which ID is reported when several are missing:
      // if both btn_qr and email_error are absent, only btn_qr appears in the message.
      LinearLayout access = ViewBindings.findChildViewById(rootView, id);
      if (access == null) {
        break missingId;
      }

      id = R.id.btn_create_account;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      ImageView btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.imei_error;
      TextView imeiError = ViewBindings.findChildViewById(rootView, id);
      if (imeiError == null) {
        break missingId;
      }

      id = R.id.img_see_password1;
      ImageView imgSeePassword1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSeePassword1 == null) {
        break missingId;
      }

      id = R.id.img_see_password2;
      ImageView imgSeePassword2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSeePassword2 == null) {
        break missingId;
      }

      id = R.id.lastname_error;
      TextView lastnameError = ViewBindings.findChildViewById(rootView, id);
      if (lastnameError == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      NestedScrollView loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A root that is not a FrameLayout fails
      // here with ClassCastException, before the remaining lookups run.
      FrameLayout parent = (FrameLayout) rootView;

      id = R.id.password1;
      LinearLayout password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password1_error;
      TextView password1Error = ViewBindings.findChildViewById(rootView, id);
      if (password1Error == null) {
        break missingId;
      }

      id = R.id.password2;
      LinearLayout password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password2_error;
      TextView password2Error = ViewBindings.findChildViewById(rootView, id);
      if (password2Error == null) {
        break missingId;
      }

      id = R.id.phone_error;
      TextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) {
        break missingId;
      }

      id = R.id.txt_access;
      TextView txtAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAccess == null) {
        break missingId;
      }

      id = R.id.txt_email;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_imei;
      EditText txtImei = ViewBindings.findChildViewById(rootView, id);
      if (txtImei == null) {
        break missingId;
      }

      id = R.id.txt_lastname;
      EditText txtLastname = ViewBindings.findChildViewById(rootView, id);
      if (txtLastname == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_password1;
      EditText txtPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword1 == null) {
        break missingId;
      }

      id = R.id.txt_password2;
      EditText txtPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword2 == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast to FrameLayout again for the
      // rootView argument, so it is the same object as parent.
      return new ActivityCreateAccountBinding((FrameLayout) rootView, access, btnCreateAccount,
          btnQr, emailError, imeiError, imgSeePassword1, imgSeePassword2, lastnameError,
          loginContainer, nameError, parent, password1, password1Error, password2, password2Error,
          phoneError, txtAccess, txtEmail, txtImei, txtLastname, txtName, txtPassword1,
          txtPassword2, txtPhone, txtPrivacy);
    }
    // Converts the numeric ID left in id into its resource name, such as package:id/txt_phone, so
    // the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here at bind time, rather than later when one of
    // the fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
