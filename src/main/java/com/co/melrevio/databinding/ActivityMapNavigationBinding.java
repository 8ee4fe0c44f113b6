/*
 * Binds the map navigation screen, exposing the route calculation button and the list of steps as
 * typed fields over a FrameLayout root. Both inflate overloads lead into bind. bind looks up each
 * required child in order and either builds the binding or throws, naming the first missing one.
 * The no-parent overload inflates without any container.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityMapNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCalculateRoute;

  @NonNull
  public final RecyclerView stepsRecyclerView;

  private ActivityMapNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCalculateRoute, @NonNull RecyclerView stepsRecyclerView) {
    this.rootView = rootView;
    this.btnCalculateRoute = btnCalculateRoute;
    this.stepsRecyclerView = stepsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_map_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapNavigationBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup came back null.
    int id;
    missingId: {
      id = R.id.btnCalculateRoute;
      Button btnCalculateRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRoute == null) {
        break missingId;
      }

      // Checked only after the button is found; if both views are missing, the error names
      // btnCalculateRoute.
      id = R.id.stepsRecyclerView;
      RecyclerView stepsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stepsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after both children were found.
      return new ActivityMapNavigationBinding((FrameLayout) rootView, btnCalculateRoute,
          stepsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
