/*
 * Holds typed references to the four child views of the activity_info_camera layout, whose root is
 * a LinearLayout. inflate builds the tree and passes it to bind, which looks up backNav,
 * progressBar, surfaceView and topBar in that order and throws on the first one missing. Only a
 * full set reaches the private constructor.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityInfoCameraBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this layout's root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final LinearLayout topBar;

  private ActivityInfoCameraBinding(@NonNull LinearLayout rootView, @NonNull ImageView backNav,
      @NonNull ProgressBar progressBar, @NonNull SurfaceView surfaceView,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.progressBar = progressBar;
    this.surfaceView = surfaceView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it after
   * inflating.
   */
  @NonNull
  public static ActivityInfoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root itself, which
    // bind needs; the parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_info_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      // progressBar is only checked after backNav is found, so if both are missing the error names
      // backNav.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityInfoCameraBinding((LinearLayout) rootView, backNav, progressBar,
          surfaceView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
