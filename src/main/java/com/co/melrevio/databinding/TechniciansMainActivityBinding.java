/*
 * Binds the main technicians screen: toolbar views (back, search and title), a schedule button, a
 * request list with an empty-results panel, date and list-name labels, and an embedded dashboard
 * section. inflate produces the tree from R.layout.technicians_main_activity, and bind walks ten
 * ids in order under the ConstraintLayout root. The dashboard view is found like the others, then
 * handed to TechniciansDashboardBinding.bind, so its field holds a nested binding object instead
 * of a plain view. Any absent id stops binding with a NullPointerException naming that id.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Holds the nested binding for the dashboard section rather than a View; it is built from the
   * child found under R.id.dashboard.
   */
  @NonNull
  public final TechniciansDashboardBinding dashboard;

  @NonNull
  public final LinearLayout layoutNoResults;

  @NonNull
  public final RecyclerView listRequests;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView txtActivityTitle;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtListName;

  private TechniciansMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull Button btnSchedule, @NonNull ImageView btnSearch,
      @NonNull TechniciansDashboardBinding dashboard, @NonNull LinearLayout layoutNoResults,
      @NonNull RecyclerView listRequests, @NonNull LinearLayout toolbarLayout,
      @NonNull TextView txtActivityTitle, @NonNull TextView txtDate,
      @NonNull TextView txtListName) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnSchedule = btnSchedule;
    this.btnSearch = btnSearch;
    this.dashboard = dashboard;
    this.layoutNoResults = layoutNoResults;
    this.listRequests = listRequests;
    this.toolbarLayout = toolbarLayout;
    this.txtActivityTitle = txtActivityTitle;
    this.txtDate = txtDate;
    this.txtListName = txtListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the screen root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; addView below attaches when asked and throws if parent
    // is null.
    View root = inflater.inflate(R.layout.technicians_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansMainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      // The snake-case id R.id.btn_schedule backs the camelCase field btnSchedule.
      id = R.id.btn_schedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.dashboard;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested bind below.
      View dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws is not caught here and leaves this bind before the later ids are checked.
      TechniciansDashboardBinding binding_dashboard = TechniciansDashboardBinding.bind(dashboard);

      id = R.id.layoutNoResults;
      LinearLayout layoutNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResults == null) {
        break missingId;
      }

      id = R.id.listRequests;
      RecyclerView listRequests = ViewBindings.findChildViewById(rootView, id);
      if (listRequests == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtActivityTitle;
      TextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtListName;
      TextView txtListName = ViewBindings.findChildViewById(rootView, id);
      if (txtListName == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw dashboard view; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new TechniciansMainActivityBinding((ConstraintLayout) rootView, backNav, btnSchedule,
          btnSearch, binding_dashboard, layoutNoResults, listRequests, toolbarLayout,
          txtActivityTitle, txtDate, txtListName);
    }
    // Example: if txtDate is absent, id was last set to R.id.txtDate, so getResourceName yields
    // that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
