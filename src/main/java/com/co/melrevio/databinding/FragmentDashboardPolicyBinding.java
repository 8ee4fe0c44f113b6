/*
 * Gives typed field access to the eleven required views of the fragment_dashboard_policy layout,
 * among them a chart-library PieChart and a RecyclerView. The inflate overloads build the tree and
 * pass it to bind. bind resolves each id below the root in a fixed order and then either builds
 * the binding through the private constructor or throws a NullPointerException naming the first id
 * it could not find. No instance exists with a null field.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentDashboardPolicyBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so this layout's root must have that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnNear;

  @NonNull
  public final Button btnWithPolicy;

  @NonNull
  public final Button btnWithoutPolicy;

  /**
   * The view under id chart must be the PieChart class. If it is another class, the assignment in
   * bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final ImageView iconList;

  @NonNull
  public final LinearLayout layoutEmptyList;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final RecyclerView recyclerPolicies;

  /**
   * Uses the same id constant as FragmentDashboardDevicesBinding; each binding resolves it only
   * inside its own tree.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayoutDashboard;

  /**
   * The root here is a FrameLayout, so this ScrollView is a descendant found by lookup. In
   * FragmentDashboardSpeedsBinding, by contrast, the ScrollView is the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentDashboardPolicyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnNear, @NonNull Button btnWithPolicy,
      @NonNull Button btnWithoutPolicy, @NonNull PieChart chart, @NonNull ImageView iconList,
      @NonNull LinearLayout layoutEmptyList, @NonNull TextView listTitle,
      @NonNull RecyclerView recyclerPolicies, @NonNull SwipeRefreshLayout refreshLayoutDashboard,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNear = btnNear;
    this.btnWithPolicy = btnWithPolicy;
    this.btnWithoutPolicy = btnWithoutPolicy;
    this.chart = chart;
    this.iconList = iconList;
    this.layoutEmptyList = layoutEmptyList;
    this.listTitle = listTitle;
    this.recyclerPolicies = recyclerPolicies;
    this.refreshLayoutDashboard = refreshLayoutDashboard;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the root are not applied, and the caller decides
    // where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so that this call returns the layout root and not the parent;
    // attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_dashboard_policy, parent, false);
    if (attachToParent) {
      // parent must not be null here, because addView is called on it when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Control leaves this block only through a break on a failed lookup, because the block ends in
    // a return.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_near;
      Button btnNear = ViewBindings.findChildViewById(rootView, id);
      if (btnNear == null) {
        break missingId;
      }

      id = R.id.btn_with_policy;
      Button btnWithPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnWithPolicy == null) {
        break missingId;
      }

      id = R.id.btn_without_policy;
      Button btnWithoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutPolicy == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.icon_list;
      ImageView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      LinearLayout layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.recycler_policies;
      RecyclerView recyclerPolicies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPolicies == null) {
        break missingId;
      }

      id = R.id.refreshLayoutDashboard;
      SwipeRefreshLayout refreshLayoutDashboard = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutDashboard == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded; the FrameLayout cast still fails
      // with ClassCastException if the root has another type.
      return new FragmentDashboardPolicyBinding((FrameLayout) rootView, btnBack, btnNear,
          btnWithPolicy, btnWithoutPolicy, chart, iconList, layoutEmptyList, listTitle,
          recyclerPolicies, refreshLayoutDashboard, scrollView);
    }
    // For example, if list_title is missing, btn_back through layout_empty_list were found and the
    // message names list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
