/*
 * Holds typed references to the views of the activity_historcal layout, so callers reach them as
 * fields. Creation goes through inflate, which builds the view tree and passes it to bind, or
 * straight through bind for a tree that already exists. bind looks up each of the fourteen child
 * IDs in a fixed order. Only when all of them are found does it build an instance through the
 * private constructor; the first missing ID ends the call with a NullPointerException. Every field
 * is final and set once, so a binding keeps pointing at the same views for its whole life.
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

public final class ActivityHistorcalBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind only accepts a root that is a ConstraintLayout, since it casts
   * rootView to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final LinearLayout btnJourneyHist;

  @NonNull
  public final LinearLayout clickFilterHst;

  @NonNull
  public final LinearLayout emptyHstMsg;

  @NonNull
  public final TextView labelFilterHstFrom;

  @NonNull
  public final TextView labelFilterHstTo;

  @NonNull
  public final TextView labelHstFilter;

  @NonNull
  public final RecyclerView listHistorical;

  @NonNull
  public final LinearLayout normalFilterBox;

  @NonNull
  public final LinearLayout personalizedRangeFilterApplied;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView vehName;

  @NonNull
  public final TextView vehPlate;

  /**
   * Private, so an instance comes only from bind, after bind has checked every argument for null.
   */
  private ActivityHistorcalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backNav,
      @NonNull LinearLayout btnJourneyHist, @NonNull LinearLayout clickFilterHst,
      @NonNull LinearLayout emptyHstMsg, @NonNull TextView labelFilterHstFrom,
      @NonNull TextView labelFilterHstTo, @NonNull TextView labelHstFilter,
      @NonNull RecyclerView listHistorical, @NonNull LinearLayout normalFilterBox,
      @NonNull LinearLayout personalizedRangeFilterApplied,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView searchIcon,
      @NonNull TextView vehName, @NonNull TextView vehPlate) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnJourneyHist = btnJourneyHist;
    this.clickFilterHst = clickFilterHst;
    this.emptyHstMsg = emptyHstMsg;
    this.labelFilterHstFrom = labelFilterHstFrom;
    this.labelFilterHstTo = labelFilterHstTo;
    this.labelHstFilter = labelHstFilter;
    this.listHistorical = listHistorical;
    this.normalFilterBox = normalFilterBox;
    this.personalizedRangeFilterApplied = personalizedRangeFilterApplied;
    this.refreshLayout = refreshLayout;
    this.searchIcon = searchIcon;
    this.vehName = vehName;
    this.vehPlate = vehPlate;
  }

  /**
   * Returns the same root passed to bind; every other field is a view found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityHistorcalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityHistorcalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout parameters are made for it, but attachToRoot stays
    // false so the new root is returned rather than the parent; attaching, if asked for, happens
    // in the next step.
    View root = inflater.inflate(R.layout.activity_historcal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout; the views must sit below rootView, since
   * each lookup searches its children.
   */
  @NonNull
  public static ActivityHistorcalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The check order sets which ID is reported when several are missing: with backNav present
      // but btn_journey_hist absent, id still holds R.id.btn_journey_hist at the break, so that
      // name is reported even if later views are also missing.
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btn_journey_hist;
      LinearLayout btnJourneyHist = ViewBindings.findChildViewById(rootView, id);
      if (btnJourneyHist == null) {
        break missingId;
      }

      id = R.id.clickFilterHst;
      LinearLayout clickFilterHst = ViewBindings.findChildViewById(rootView, id);
      if (clickFilterHst == null) {
        break missingId;
      }

      id = R.id.empty_hst_msg;
      LinearLayout emptyHstMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyHstMsg == null) {
        break missingId;
      }

      id = R.id.label_filter_hst_from;
      TextView labelFilterHstFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterHstFrom == null) {
        break missingId;
      }

      id = R.id.label_filter_hst_to;
      TextView labelFilterHstTo = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterHstTo == null) {
        break missingId;
      }

      id = R.id.label_hst_filter;
      TextView labelHstFilter = ViewBindings.findChildViewById(rootView, id);
      if (labelHstFilter == null) {
        break missingId;
      }

      id = R.id.list_historical;
      RecyclerView listHistorical = ViewBindings.findChildViewById(rootView, id);
      if (listHistorical == null) {
        break missingId;
      }

      id = R.id.normal_filter_box;
      LinearLayout normalFilterBox = ViewBindings.findChildViewById(rootView, id);
      if (normalFilterBox == null) {
        break missingId;
      }

      id = R.id.personalized_range_filter_applied;
      LinearLayout personalizedRangeFilterApplied = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRangeFilterApplied == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.veh_name;
      TextView vehName = ViewBindings.findChildViewById(rootView, id);
      if (vehName == null) {
        break missingId;
      }

      id = R.id.veh_plate;
      TextView vehPlate = ViewBindings.findChildViewById(rootView, id);
      if (vehPlate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHistorcalBinding((ConstraintLayout) rootView, backNav, btnJourneyHist,
          clickFilterHst, emptyHstMsg, labelFilterHstFrom, labelFilterHstTo, labelHstFilter,
          listHistorical, normalFilterBox, personalizedRangeFilterApplied, refreshLayout, searchIcon,
          vehName, vehPlate);
    }
    // getResourceName turns the stored int into a name of the form package:id/entry, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
