/*
 * Wraps the splash screen layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root to bind directly. bind checks the one required child, the image, and throws at
 * once when it is absent. The background field is the root itself.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityMainSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashBg;

  @NonNull
  public final ImageView splashImg;

  private ActivityMainSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashBg, @NonNull ImageView splashImg) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashImg = splashImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // happens on the next lines, so the returned view is always the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSplashBinding bind(@NonNull View rootView) {
    // The root doubles as splashBg, so both fields point to the same object; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout splashBg = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.splashImg;
      ImageView splashImg = ViewBindings.findChildViewById(rootView, id);
      if (splashImg == null) {
        break missingId;
      }

      return new ActivityMainSplashBinding((ConstraintLayout) rootView, splashBg, splashImg);
    }
    // Reached only through the break; id still holds the lookup that failed, so the message names
    // R.id.splashImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
