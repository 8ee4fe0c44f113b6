/*
 * Binds the my-apps screen, exposing a back navigation image and the apps RecyclerView over a
 * FrameLayout root. inflate produces the root and hands it to bind. bind requires both children:
 * it builds the binding when both exist and otherwise throws, naming the first one missing.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityMyAppsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backNavMyApps;

  @NonNull
  public final RecyclerView listMyApps;

  private ActivityMyAppsBinding(@NonNull FrameLayout rootView, @NonNull ImageView backNavMyApps,
      @NonNull RecyclerView listMyApps) {
    this.rootView = rootView;
    this.backNavMyApps = backNavMyApps;
    this.listMyApps = listMyApps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so bind always gets the layout root.
    // Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backNavMyApps;
      ImageView backNavMyApps = ViewBindings.findChildViewById(rootView, id);
      if (backNavMyApps == null) {
        break missingId;
      }

      // The resource ID is list_my_apps while the field is listMyApps, so a missing list is
      // reported under list_my_apps.
      id = R.id.list_my_apps;
      RecyclerView listMyApps = ViewBindings.findChildViewById(rootView, id);
      if (listMyApps == null) {
        break missingId;
      }

      // Casting the root is the final step; a root of another type throws ClassCastException even
      // though both children were found.
      return new ActivityMyAppsBinding((FrameLayout) rootView, backNavMyApps, listMyApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
