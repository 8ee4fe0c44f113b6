/*
 * Binds the custom_line_separator layout, whose FrameLayout root is the only view it exposes.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.co.melrevio.R;

public final class CustomLineSeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CustomLineSeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLineSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached, if requested, with addView below, so bind receives the root and not
    // parent.
    View root = inflater.inflate(R.layout.custom_line_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLineSeparatorBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; the cast below would otherwise let null
    // through to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException.
    return new CustomLineSeparatorBinding((FrameLayout) rootView);
  }
}
