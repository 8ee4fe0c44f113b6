/*
 * Binds the custom_info_marker layout, a FrameLayout root with an ImageView and a TextView found
 * by id. inflate builds the tree, optionally adds it to a parent, then calls bind. bind verifies
 * both children before returning a binding whose getRoot is that FrameLayout.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class CustomInfoMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView markerCourse;

  @NonNull
  public final TextView markerSpeed;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private CustomInfoMarkerBinding(@NonNull FrameLayout rootView, @NonNull ImageView markerCourse,
      @NonNull TextView markerSpeed) {
    this.rootView = rootView;
    this.markerCourse = markerCourse;
    this.markerSpeed = markerSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here because inflating with attach would return parent rather than this layout's root.
    View root = inflater.inflate(R.layout.custom_info_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // markerCourse is looked up first, so if both views are absent the message names markerCourse.
    missingId: {
      id = R.id.markerCourse;
      ImageView markerCourse = ViewBindings.findChildViewById(rootView, id);
      if (markerCourse == null) {
        break missingId;
      }

      id = R.id.markerSpeed;
      TextView markerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (markerSpeed == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here.
      return new CustomInfoMarkerBinding((FrameLayout) rootView, markerCourse, markerSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
