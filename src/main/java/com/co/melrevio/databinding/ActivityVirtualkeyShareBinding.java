/*
 * Holds typed references to the views of the activity_virtualkey_share layout: a back image, a
 * button row with an add-guest button, a RecyclerView and two text labels. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up the six views by ID in a fixed order
 * and builds the binding only when every one is found.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * @noinspection ALL
 */
public final class ActivityVirtualkeyShareBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; it is reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button btnAddGuest;

  @NonNull
  public final RecyclerView recyclerviewUsers;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtPlate;

  /**
   * Private, so instances come only from bind with all six views already non-null.
   */
  private ActivityVirtualkeyShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull LinearLayout bottomButtons, @NonNull Button btnAddGuest,
      @NonNull RecyclerView recyclerviewUsers, @NonNull TextView textTitle,
      @NonNull TextView txtPlate) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.bottomButtons = bottomButtons;
    this.btnAddGuest = btnAddGuest;
    this.recyclerviewUsers = recyclerviewUsers;
    this.textTitle = textTitle;
    this.txtPlate = txtPlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualkeyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualkeyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the call returns the layout
    // root itself. When attachToParent is true, the root is added to parent here, which then must
    // not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_virtualkey_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualkeyShareBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that a failed lookup can be reported by name.
    int id;
    // A missing view breaks out to the error path below. Lookups run in this order, so only the
    // first absent ID is named.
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

      id = R.id.btnAddGuest;
      Button btnAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGuest == null) {
        break missingId;
      }

      id = R.id.recyclerviewUsers;
      RecyclerView recyclerviewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewUsers == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txtPlate;
      TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      return new ActivityVirtualkeyShareBinding((ConstraintLayout) rootView, backNav, bottomButtons,
          btnAddGuest, recyclerviewUsers, textTitle, txtPlate);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
