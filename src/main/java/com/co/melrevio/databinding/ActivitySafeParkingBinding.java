/*
 * Holds typed references to the safe parking layout's root ConstraintLayout and its seven
 * children: a back ImageView, accept and cancel Buttons, a FragmentContainerView and three
 * TextViews. inflate creates the tree from R.layout.activity_safe_parking and passes it to bind.
 * bind looks up each id in field order and returns an instance only when all are present.
 * Otherwise it throws with the first missing id's name.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivitySafeParkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FragmentContainerView fragmentEmails;

  @NonNull
  public final TextView textPlate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtLocation;

  /**
   * Called only from bind once every view has been found, so none of the fields are null.
   */
  private ActivitySafeParkingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backNav,
      @NonNull Button btnAccept, @NonNull Button btnCancel,
      @NonNull FragmentContainerView fragmentEmails, @NonNull TextView textPlate,
      @NonNull TextView textTitle, @NonNull TextView txtLocation) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.fragmentEmails = fragmentEmails;
    this.textPlate = textPlate;
    this.textTitle = textTitle;
    this.txtLocation = txtLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation rather than by the inflater.
   */
  @NonNull
  public static ActivitySafeParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeParkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, so if several views are missing, only the first of them is
    // named in the error.
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Only the container view itself is bound; any fragment shown inside it is managed by a
      // fragment manager, not by this object.
      id = R.id.fragment_emails;
      FragmentContainerView fragmentEmails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmails == null) {
        break missingId;
      }

      id = R.id.textPlate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the cast throws ClassCastException when the
      // tree's top view is not a ConstraintLayout.
      return new ActivitySafeParkingBinding((ConstraintLayout) rootView, backNav, btnAccept,
          btnCancel, fragmentEmails, textPlate, textTitle, txtLocation);
    }
    // Example: if btnCancel is missing but backNav and btnAccept exist, id holds R.id.btnCancel
    // and the message ends with id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
