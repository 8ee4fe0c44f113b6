/*
 * Wraps the item_suggested_images_technician layout and exposes its root FrameLayout and the two
 * images imgDelete and imgSuggested as final fields. inflate builds the view tree and hands it to
 * bind. bind resolves both children before constructing the binding, so no instance exists with a
 * missing view.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemSuggestedImagesTechnicianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSuggested;

  private ItemSuggestedImagesTechnicianBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgSuggested) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgSuggested = imgSuggested;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedImagesTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedImagesTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. When attachToParent is true, the root is added afterwards by
    // addView on the given parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_suggested_images_technician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedImagesTechnicianBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // imgDelete is checked first, so if both images are missing the exception names imgDelete.
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgSuggested;
      ImageView imgSuggested = ViewBindings.findChildViewById(rootView, id);
      if (imgSuggested == null) {
        break missingId;
      }

      // The cast fails if the root of the bound view is not a FrameLayout.
      return new ItemSuggestedImagesTechnicianBinding((FrameLayout) rootView, imgDelete,
          imgSuggested);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
