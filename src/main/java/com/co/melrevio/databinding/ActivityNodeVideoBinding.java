/*
 * Binds the node video screen, whose single required child is a receiving FrameLayout inside a
 * LinearLayout root. inflate creates the root and passes it to bind, which returns the binding or
 * throws when that child is missing.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityNodeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout receivingLayout;

  private ActivityNodeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout receivingLayout) {
    this.rootView = rootView;
    this.receivingLayout = receivingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the manual addView keeps the returned view the layout
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_node_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeVideoBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the ID is referenced directly both here and
    // in the error path.
    FrameLayout receivingLayout = ViewBindings.findChildViewById(rootView, R.id.receivingLayout);
    if (receivingLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.receivingLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast is reached only after the child check, so a wrong root type throws
    // ClassCastException rather than the missing-view error.
    return new ActivityNodeVideoBinding((LinearLayout) rootView, receivingLayout);
  }
}
