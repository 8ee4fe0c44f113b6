/*
 * Holds typed references to the views of the admin/supervisor travels layout: the travels list,
 * three filter buttons, the search field, filter button and icon, an empty-state layout, a text
 * view and the refresh container. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and throws on the first one
 * absent. As a result, an instance either holds all ten child views or is never created.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Instances come only from bind because the constructor is private, so every public field is
 * non-null on any object that exists.
 */
public final class FragmentEditrackAdminSupervisorTravelsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ListTravels;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnArrivals;

  @NonNull
  public final Button btnOutputs;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout emptyTravelsMsg;

  @NonNull
  public final ImageButton imbSearchFilter;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textNoEvent;

  /**
   * Only stores views that bind has already found and checked; it does no lookups or null checks
   * of its own.
   */
  private FragmentEditrackAdminSupervisorTravelsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ListTravels, @NonNull Button btnAll, @NonNull Button btnArrivals,
      @NonNull Button btnOutputs, @NonNull EditText editSearch,
      @NonNull LinearLayout emptyTravelsMsg, @NonNull ImageButton imbSearchFilter,
      @NonNull ImageView imgSearch, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textNoEvent) {
    this.rootView = rootView;
    this.ListTravels = ListTravels;
    this.btnAll = btnAll;
    this.btnArrivals = btnArrivals;
    this.btnOutputs = btnOutputs;
    this.editSearch = editSearch;
    this.emptyTravelsMsg = emptyTravelsMsg;
    this.imbSearchFilter = imbSearchFilter;
    this.imgSearch = imgSearch;
    this.refreshLayout = refreshLayout;
    this.textNoEvent = textNoEvent;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the same type bind casts the root to, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackAdminSupervisorTravelsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackAdminSupervisorTravelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the call returns the new layout root and not the
    // parent. A non-null parent still supplies the root's layout parameters, and attaching is done
    // by the addView below.
    View root = inflater.inflate(R.layout.fragment_editrack_admin_supervisor_travels, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Requires a LinearLayout root with all ten ids among its descendants. Otherwise it throws
   * NullPointerException for a missing view, or ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentEditrackAdminSupervisorTravelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The first null lookup leaves this block with id still holding that lookup's id. For example,
    // a tree lacking both btnAll and editSearch is reported as missing btnAll, since btnAll is
    // checked first.
    missingId: {
      id = R.id.ListTravels;
      RecyclerView ListTravels = ViewBindings.findChildViewById(rootView, id);
      if (ListTravels == null) {
        break missingId;
      }

      id = R.id.btnAll;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnArrivals;
      Button btnArrivals = ViewBindings.findChildViewById(rootView, id);
      if (btnArrivals == null) {
        break missingId;
      }

      id = R.id.btnOutputs;
      Button btnOutputs = ViewBindings.findChildViewById(rootView, id);
      if (btnOutputs == null) {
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

      id = R.id.imbSearchFilter;
      ImageButton imbSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (imbSearchFilter == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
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

      // Reached only after all ten lookups succeed. The cast is where a root of another type
      // fails.
      return new FragmentEditrackAdminSupervisorTravelsBinding((LinearLayout) rootView, ListTravels,
          btnAll, btnArrivals, btnOutputs, editSearch, emptyTravelsMsg, imbSearchFilter, imgSearch,
          refreshLayout, textNoEvent);
    }
    // Turns the numeric id into its resource name in the form package:id/name, so the message
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
