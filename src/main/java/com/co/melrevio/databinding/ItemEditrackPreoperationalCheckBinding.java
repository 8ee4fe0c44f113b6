/*
 * Binds one inflated layout whose root is a FrameLayout, keeping final references to a
 * LinearLayout and a SwitchCompat found beneath it. The inflate overloads create the tree and call
 * bind, which looks up both ids in order and throws for the first one missing.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackPreoperationalCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final SwitchCompat switchPreoperational;

  private ItemEditrackPreoperationalCheckBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull SwitchCompat switchPreoperational) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.switchPreoperational = switchPreoperational;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackPreoperationalCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, with parent supplying layout parameters. It is added to parent
   * only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemEditrackPreoperationalCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_preoperational_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackPreoperationalCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being searched for, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.switchPreoperational;
      SwitchCompat switchPreoperational = ViewBindings.findChildViewById(rootView, id);
      if (switchPreoperational == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; the constructor receives only views
      // that passed the null checks.
      return new ItemEditrackPreoperationalCheckBinding((FrameLayout) rootView, parentLayout,
          switchPreoperational);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
