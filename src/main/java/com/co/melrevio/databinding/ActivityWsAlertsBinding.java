/*
 * Wraps an inflated activity_ws_alerts layout so its seven required child views are reachable as
 * final fields without further lookups. Both inflate overloads build the view tree and pass its
 * root to bind, which is the only caller of the private constructor and fails fast if any expected
 * child is absent. getRoot returns the ConstraintLayout root that a caller shows or attaches.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityWsAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavProfile;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final RecyclerView recyclerViewServerAlerts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvLastUpdate;

  /**
   * Reached only from bind, once every lookup has succeeded, so no field is ever null.
   */
  private ActivityWsAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavProfile, @NonNull ImageView btnSettings,
      @NonNull RecyclerView recyclerViewServerAlerts,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout titleBar,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvLastUpdate) {
    this.rootView = rootView;
    this.backNavProfile = backNavProfile;
    this.btnSettings = btnSettings;
    this.recyclerViewServerAlerts = recyclerViewServerAlerts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tvLastUpdate = tvLastUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWsAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWsAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true inflate would return parent
    // rather than the layout root, and bind would then search the wrong view. Giving parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_ws_alerts, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWsAlertsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before testing the lookup, so a break leaves id naming the missing
    // view. For example, if btnSettings is absent, the block exits there and the later views are
    // never searched.
    missingId: {
      id = R.id.backNavProfile;
      ImageView backNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (backNavProfile == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.recyclerViewServerAlerts;
      RecyclerView recyclerViewServerAlerts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServerAlerts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      TextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWsAlertsBinding((ConstraintLayout) rootView, backNavProfile, btnSettings,
          recyclerViewServerAlerts, swipeRefreshLayout, titleBar, titleLayout, tvLastUpdate);
    }
    // Turns the numeric id into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
