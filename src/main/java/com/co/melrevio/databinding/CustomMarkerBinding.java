/*
 * Binds the custom_marker layout, a RelativeLayout root with one required TextView. The root is
 * exposed twice, as rootView through getRoot and as the public viewMarker field, and both refer to
 * the same instance.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class CustomMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewMarker;

  /**
   * The same object as the root; bind fills it from rootView rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout viewMarker;

  private CustomMarkerBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewMarker,
      @NonNull RelativeLayout viewMarker) {
    this.rootView = rootView;
    this.textViewMarker = textViewMarker;
    this.viewMarker = viewMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the RelativeLayout root itself.
    View root = inflater.inflate(R.layout.custom_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.textViewMarker;
      // The lookup searches only the children of rootView, which is why the root is taken by cast
      // below rather than found by id.
      TextView textViewMarker = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarker == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before the constructor
      // runs.
      RelativeLayout viewMarker = (RelativeLayout) rootView;

      return new CustomMarkerBinding((RelativeLayout) rootView, textViewMarker, viewMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
