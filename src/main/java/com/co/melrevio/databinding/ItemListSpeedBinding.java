/*
 * Binds the item_list_speed layout: a LinearLayout root, also exposed as clickSpeed, holding a
 * FrameLayout, a LinearLayout and two TextViews found by id. inflate builds the tree and calls
 * bind. bind resolves the four descendants in order and stops at the first one missing with an
 * exception naming it. Otherwise it returns a binding whose fields are all non-null.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemListSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgSpeedValue;

  @NonNull
  public final LinearLayout clickSpeed;

  @NonNull
  public final TextView speedValueTxt;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView txtCounterSpeed;

  private ItemListSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgSpeedValue, @NonNull LinearLayout clickSpeed,
      @NonNull TextView speedValueTxt, @NonNull LinearLayout titleContainer,
      @NonNull TextView txtCounterSpeed) {
    this.rootView = rootView;
    this.bgSpeedValue = bgSpeedValue;
    this.clickSpeed = clickSpeed;
    this.speedValueTxt = speedValueTxt;
    this.titleContainer = titleContainer;
    this.txtCounterSpeed = txtCounterSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSpeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgSpeedValue;
      FrameLayout bgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (bgSpeedValue == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById never matches the
      // root. id keeps the bgSpeedValue value through this step.
      LinearLayout clickSpeed = (LinearLayout) rootView;

      id = R.id.speedValueTxt;
      TextView speedValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (speedValueTxt == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.txtCounterSpeed;
      TextView txtCounterSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtCounterSpeed == null) {
        break missingId;
      }

      // rootView is passed both as the root and as clickSpeed.
      return new ItemListSpeedBinding((LinearLayout) rootView, bgSpeedValue, clickSpeed,
          speedValueTxt, titleContainer, txtCounterSpeed);
    }
    // Converts the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
