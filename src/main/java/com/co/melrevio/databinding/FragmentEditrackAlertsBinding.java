/*
 * Holds typed references to the alerts layout: a FrameLayout root with an SOS image, a
 * notifications list and a swipe-refresh container. Both inflate overloads end in bind, which
 * resolves the three children by id in a fixed order and throws on the first one absent. A binding
 * therefore exists only when all three are present.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Built only through bind, so all three view fields are non-null on any instance.
 */
public final class FragmentEditrackAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSos;

  @NonNull
  public final RecyclerView rcvNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentEditrackAlertsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSos,
      @NonNull RecyclerView rcvNotifications, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.imgSos = imgSos;
    this.rcvNotifications = rcvNotifications;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentEditrackAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Attaching is done by
    // hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editrack_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditrackAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookup order decides the report: with both img_sos and swipeRefresh absent, the error names
    // img_sos.
    missingId: {
      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.rcvNotifications;
      RecyclerView rcvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rcvNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The FrameLayout cast is where a root of another type fails, after all three lookups have
      // passed.
      return new FragmentEditrackAlertsBinding((FrameLayout) rootView, imgSos, rcvNotifications,
          swipeRefresh);
    }
    // The id left by the failing lookup becomes its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
