/*
 * Binds one inflated layout with a FrameLayout root, keeping final references to an ImageView and
 * a LinearLayout found beneath it. The inflate overloads produce the tree and call bind, which
 * looks up the image first and the layout second and throws for the first id that is absent.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackPreoperationalImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTruckPreoperational;

  @NonNull
  public final LinearLayout parentLayout;

  private ItemEditrackPreoperationalImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgTruckPreoperational, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.imgTruckPreoperational = imgTruckPreoperational;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackPreoperationalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to set the root's layout parameters during inflation, then attaches by
   * addView when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static ItemEditrackPreoperationalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_preoperational_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackPreoperationalImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so if the image is missing the message names it, even when
    // the layout is missing too.
    missingId: {
      id = R.id.img_truck_preoperational;
      ImageView imgTruckPreoperational = ViewBindings.findChildViewById(rootView, id);
      if (imgTruckPreoperational == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new ItemEditrackPreoperationalImageBinding((FrameLayout) rootView,
          imgTruckPreoperational, parentLayout);
    }
    // Resolving the id to its resource name makes the NullPointerException message say which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
