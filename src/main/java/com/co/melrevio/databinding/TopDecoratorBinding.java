/*
 * Wraps the top_decorator layout, whose root is a FrameLayout, and exposes only that root because
 * no child views are looked up. Both inflate overloads end in bind, which performs no id lookups
 * and can only fail on a null argument or a root of another type.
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

public final class TopDecoratorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TopDecoratorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopDecoratorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller decides where the decorator is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopDecoratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_decorator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopDecoratorBinding bind(@NonNull View rootView) {
    // The only check is on the argument itself; with no child ids there is nothing else for bind
    // to report as missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new TopDecoratorBinding((FrameLayout) rootView);
  }
}
