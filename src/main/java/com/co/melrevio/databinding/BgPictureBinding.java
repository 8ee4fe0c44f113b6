/*
 * Binds the bg_picture layout, whose root is a LockableScrollView, and exposes only that root
 * because no child views are looked up.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.co.melrevio.R;
import com.co.melrevio.view.customviews.LockableScrollView;

public final class BgPictureBinding implements ViewBinding {
  @NonNull
  private final LockableScrollView rootView;

  private BgPictureBinding(@NonNull LockableScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LockableScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so the returned view stays
    // the layout root.
    View root = inflater.inflate(R.layout.bg_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgPictureBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds for any LockableScrollView root; a root of any other type throws
    // ClassCastException.
    return new BgPictureBinding((LockableScrollView) rootView);
  }
}
