/*
 * Holds typed references to the driver travels layout. Its FrameLayout root holds the travels
 * list, a search field and icon, an SOS image, an empty-state layout, a text view and a refresh
 * container. It looks up the same ids as the admin/supervisor travels binding for these views,
 * minus the three filter buttons and filter image button, plus img_sos, and expects a FrameLayout
 * root instead of a LinearLayout. inflate creates the tree and delegates to bind, which checks the
 * seven children in order and throws on the first one missing.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Instances exist only via bind, with all seven child fields non-null.
 */
public final class FragmentEditrackDriverTravelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView ListTravels;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout emptyTravelsMsg;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSos;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textNoEvent;

  /**
   * Stores views already located and null-checked by bind, in the same order bind found them.
   */
  private FragmentEditrackDriverTravelsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ListTravels, @NonNull EditText editSearch,
      @NonNull LinearLayout emptyTravelsMsg, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSos, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textNoEvent) {
    this.rootView = rootView;
    this.ListTravels = ListTravels;
    this.editSearch = editSearch;
    this.emptyTravelsMsg = emptyTravelsMsg;
    this.imgSearch = imgSearch;
    this.imgSos = imgSos;
    this.refreshLayout = refreshLayout;
    this.textNoEvent = textNoEvent;
  }

  /**
   * Exposes the root as FrameLayout. A layout with another root type never reaches here, since the
   * cast in bind fails first.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackDriverTravelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackDriverTravelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this returns the new root. A given parent only
    // supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.fragment_editrack_driver_travels, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root with all seven ids among its descendants.
   */
  @NonNull
  public static FragmentEditrackDriverTravelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in declaration order. For a tree missing both img_sos and text_no_event, id
    // holds img_sos when the block is left, so that is the one reported.
    missingId: {
      id = R.id.ListTravels;
      RecyclerView ListTravels = ViewBindings.findChildViewById(rootView, id);
      if (ListTravels == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_travels_msg;
      LinearLayout emptyTravelsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyTravelsMsg == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_event;
      TextView textNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (textNoEvent == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast is the final check on the root
      // type.
      return new FragmentEditrackDriverTravelsBinding((FrameLayout) rootView, ListTravels,
          editSearch, emptyTravelsMsg, imgSearch, imgSos, refreshLayout, textNoEvent);
    }
    // Converts the failing id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
