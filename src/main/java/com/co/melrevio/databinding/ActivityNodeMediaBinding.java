/*
 * Binds the node media screen over a LinearLayout root: a back navigation image, a receiving
 * FrameLayout, timer and title texts, and a progress section. Both inflate overloads finish in
 * bind. bind looks up the five required children one after another and either returns the binding
 * or throws for the first that is missing. Each bind call walks the view tree again and creates a
 * new binding object.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityNodeMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backNavWebView;

  @NonNull
  public final FrameLayout receivingLayout;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * non-null.
   */
  private ActivityNodeMediaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backNavWebView, @NonNull FrameLayout receivingLayout,
      @NonNull TextView timer, @NonNull TextView title, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.backNavWebView = backNavWebView;
    this.receivingLayout = receivingLayout;
    this.timer = timer;
    this.title = title;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent from receiving the view during inflation; it still supplies
    // layout parameters when present.
    View root = inflater.inflate(R.layout.activity_node_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so the labeled block exits with it set to the ID
      // that failed.
      id = R.id.backNavWebView;
      ImageView backNavWebView = ViewBindings.findChildViewById(rootView, id);
      if (backNavWebView == null) {
        break missingId;
      }

      id = R.id.receivingLayout;
      FrameLayout receivingLayout = ViewBindings.findChildViewById(rootView, id);
      if (receivingLayout == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. If only viewProgress is absent, the four earlier views are found,
      // and id is R.id.viewProgress when the break fires.
      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new ActivityNodeMediaBinding((LinearLayout) rootView, backNavWebView, receivingLayout,
          timer, title, viewProgress);
    }
    // The message carries the full resource name, such as one ending in id/timer when the timer is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
