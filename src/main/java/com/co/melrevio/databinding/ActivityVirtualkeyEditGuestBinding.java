/*
 * Holds typed references to the views of the activity_virtualkey_edit_guest layout: a back image,
 * a button row with cancel and save buttons, two autocomplete inputs and three text labels. The
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up
 * each of the nine child views by ID in a fixed order and hands them to the private constructor. A
 * binding therefore exists only once every lookup has succeeded, and callers reach the root
 * through getRoot.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * @noinspection ALL
 */
public final class ActivityVirtualkeyEditGuestBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; it is exposed
   * through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AutoCompleteTextView inputEmail;

  @NonNull
  public final AutoCompleteTextView inputUsername;

  @NonNull
  public final TextView timePeriodTitle;

  @NonNull
  public final TextView txtActivityTitle;

  @NonNull
  public final TextView txtPlate;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private ActivityVirtualkeyEditGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull LinearLayout bottomButtons, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull AutoCompleteTextView inputEmail,
      @NonNull AutoCompleteTextView inputUsername, @NonNull TextView timePeriodTitle,
      @NonNull TextView txtActivityTitle, @NonNull TextView txtPlate) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.bottomButtons = bottomButtons;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.inputEmail = inputEmail;
    this.inputUsername = inputUsername;
    this.timePeriodTitle = timePeriodTitle;
    this.txtActivityTitle = txtActivityTitle;
    this.txtPlate = txtPlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build the root's
   * layout parameters.
   */
  @NonNull
  public static ActivityVirtualkeyEditGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualkeyEditGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the call returns the layout
    // root itself and not the parent. The parent is still given so the root gets layout parameters
    // that suit it. When attachToParent is true, the root is added here instead, and parent must
    // then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_virtualkey_edit_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualkeyEditGuestBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below, and only a run
    // with all nine views present reaches the return. Because the lookups run in this order, only
    // the first missing view is reported.
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      AutoCompleteTextView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputUsername;
      AutoCompleteTextView inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.timePeriodTitle;
      TextView timePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodTitle == null) {
        break missingId;
      }

      id = R.id.txtActivityTitle;
      TextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }

      id = R.id.txtPlate;
      TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      return new ActivityVirtualkeyEditGuestBinding((ConstraintLayout) rootView, backNav,
          bottomButtons, btnCancel, btnSave, inputEmail, inputUsername, timePeriodTitle,
          txtActivityTitle, txtPlate);
    }
    // getResourceName turns the int ID into its full name in the package:type/entry form, for
    // example ending in id/btnSave, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
