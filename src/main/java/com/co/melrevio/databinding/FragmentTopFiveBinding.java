/*
 * Gives typed access to the views of the fragment_top_five layout, whose root is a
 * SwipeRefreshLayout. inflate builds the tree and passes the root to bind, which finds eight
 * children by id in order and then calls the private constructor, so each field of an instance is
 * non-null. refreshLayout is not looked up: it is the root itself, so it and getRoot() are one
 * object. The first id not found is named in the exception bind throws.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentTopFiveBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btDriver;

  @NonNull
  public final LinearLayout btFilter;

  @NonNull
  public final Button btVehicle;

  @NonNull
  public final LinearLayout emptySearchMsg;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * The same object as rootView, so refresh listeners or the refreshing state set here apply to
   * the root.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView top5Recyclerview;

  @NonNull
  public final TextView txtEmptySearchMsg;

  @NonNull
  public final TextView txtFilter;

  private FragmentTopFiveBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btDriver,
      @NonNull LinearLayout btFilter, @NonNull Button btVehicle,
      @NonNull LinearLayout emptySearchMsg, @NonNull LinearLayout listContainer,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView top5Recyclerview,
      @NonNull TextView txtEmptySearchMsg, @NonNull TextView txtFilter) {
    this.rootView = rootView;
    this.btDriver = btDriver;
    this.btFilter = btFilter;
    this.btVehicle = btVehicle;
    this.emptySearchMsg = emptySearchMsg;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.top5Recyclerview = top5Recyclerview;
    this.txtEmptySearchMsg = txtEmptySearchMsg;
    this.txtFilter = txtFilter;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the root; addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_top_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopFiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_driver;
      Button btDriver = ViewBindings.findChildViewById(rootView, id);
      if (btDriver == null) {
        break missingId;
      }

      id = R.id.bt_filter;
      // btFilter is looked up as a LinearLayout, unlike the two Buttons around it, so the view
      // under bt_filter must be a LinearLayout or the assignment throws ClassCastException.
      LinearLayout btFilter = ViewBindings.findChildViewById(rootView, id);
      if (btFilter == null) {
        break missingId;
      }

      id = R.id.bt_vehicle;
      Button btVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btVehicle == null) {
        break missingId;
      }

      id = R.id.empty_search_msg;
      LinearLayout emptySearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchMsg == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root cast runs after five lookups: a root of the wrong type passes those checks, then
      // fails here with ClassCastException before top5_recyclerview is looked up.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.top5_recyclerview;
      RecyclerView top5Recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (top5Recyclerview == null) {
        break missingId;
      }

      id = R.id.txt_empty_search_msg;
      TextView txtEmptySearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptySearchMsg == null) {
        break missingId;
      }

      id = R.id.txt_filter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      // This cast of rootView repeats the one already done for refreshLayout, so it cannot fail
      // here.
      return new FragmentTopFiveBinding((SwipeRefreshLayout) rootView, btDriver, btFilter, btVehicle,
          emptySearchMsg, listContainer, refreshLayout, top5Recyclerview, txtEmptySearchMsg,
          txtFilter);
    }
    // If only txt_filter is absent, every earlier lookup passes and id is R.id.txt_filter here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
