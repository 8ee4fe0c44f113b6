/*
 * Binds one inflated layout rooted in a FrameLayout, holding final references to an androidx
 * GridLayout and a LinearLayout found beneath it. Both inflate overloads build the tree and pass
 * it to bind, which checks the two ids in order and throws for the first missing one.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackPreoperationalGridCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the androidx GridLayout, so if the view under this id is the platform GridLayout,
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final GridLayout gridSwitches;

  @NonNull
  public final LinearLayout parentLayout;

  private ItemEditrackPreoperationalGridCheckBinding(@NonNull FrameLayout rootView,
      @NonNull GridLayout gridSwitches, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.gridSwitches = gridSwitches;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackPreoperationalGridCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditrackPreoperationalGridCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_preoperational_grid_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackPreoperationalGridCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and leaves id at the failing lookup, which the code after the block
    // turns into an error message.
    missingId: {
      id = R.id.grid_switches;
      GridLayout gridSwitches = ViewBindings.findChildViewById(rootView, id);
      if (gridSwitches == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Reached only when both views were found; the root itself must be a FrameLayout for this
      // cast to succeed.
      return new ItemEditrackPreoperationalGridCheckBinding((FrameLayout) rootView, gridSwitches,
          parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
