/*
 * Binds the views of the activity_search layout to typed final fields, so callers reach them
 * without repeated ID lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up eighteen child views by ID in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. Only when every lookup succeeds does it call the private
 * constructor, and the finished object never changes any of its references afterwards.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

/**
 * Implementing ViewBinding lets code that does not know this concrete class still reach the layout
 * root through getRoot.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final ImageView btnClearRecentSearches;

  @NonNull
  public final Button btnSortAlphabeticSearch;

  @NonNull
  public final Button btnSortQuantitySearch;

  @NonNull
  public final TextView clickSearch;

  @NonNull
  public final LinearLayout clickSearchByFleet;

  @NonNull
  public final LinearLayout clickSearchByVehicle;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout emptyFleetsMsgNoData;

  @NonNull
  public final LinearLayout emptyFleetsMsgSearch;

  @NonNull
  public final ExpandableListView expandableDevicesListView;

  @NonNull
  public final TextView fleetSearch;

  @NonNull
  public final LinearLayout locationPlanetBtnX;

  @NonNull
  public final TextView msgWithoutResult;

  @NonNull
  public final LinearLayout recentSearchesContainer;

  @NonNull
  public final TextView recentSearchesLabel;

  @NonNull
  public final RecyclerView recyclerRecentSearches;

  @NonNull
  public final TextView vehicleSearch;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor does no checks of its own and only stores the references.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backNav,
      @NonNull ImageView btnClearRecentSearches, @NonNull Button btnSortAlphabeticSearch,
      @NonNull Button btnSortQuantitySearch, @NonNull TextView clickSearch,
      @NonNull LinearLayout clickSearchByFleet, @NonNull LinearLayout clickSearchByVehicle,
      @NonNull EditText editSearch, @NonNull LinearLayout emptyFleetsMsgNoData,
      @NonNull LinearLayout emptyFleetsMsgSearch,
      @NonNull ExpandableListView expandableDevicesListView, @NonNull TextView fleetSearch,
      @NonNull LinearLayout locationPlanetBtnX, @NonNull TextView msgWithoutResult,
      @NonNull LinearLayout recentSearchesContainer, @NonNull TextView recentSearchesLabel,
      @NonNull RecyclerView recyclerRecentSearches, @NonNull TextView vehicleSearch) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnClearRecentSearches = btnClearRecentSearches;
    this.btnSortAlphabeticSearch = btnSortAlphabeticSearch;
    this.btnSortQuantitySearch = btnSortQuantitySearch;
    this.clickSearch = clickSearch;
    this.clickSearchByFleet = clickSearchByFleet;
    this.clickSearchByVehicle = clickSearchByVehicle;
    this.editSearch = editSearch;
    this.emptyFleetsMsgNoData = emptyFleetsMsgNoData;
    this.emptyFleetsMsgSearch = emptyFleetsMsgSearch;
    this.expandableDevicesListView = expandableDevicesListView;
    this.fleetSearch = fleetSearch;
    this.locationPlanetBtnX = locationPlanetBtnX;
    this.msgWithoutResult = msgWithoutResult;
    this.recentSearchesContainer = recentSearchesContainer;
    this.recentSearchesLabel = recentSearchesLabel;
    this.recyclerRecentSearches = recyclerRecentSearches;
    this.vehicleSearch = vehicleSearch;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere; the caller must place getRoot in the view tree itself.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is always false here, so the returned View is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent makes this throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the single error path after this block; control cannot fall
    // off the block's end, because its last statement returns.
    missingId: {
      // id is reassigned before each lookup, so at any break it holds exactly the ID that was not
      // found.
      id = R.id.backNav;
      // The target type is inferred from the variable, so a view that has this ID but a different
      // class fails with a ClassCastException on assignment instead of yielding null.
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnClearRecentSearches;
      ImageView btnClearRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecentSearches == null) {
        break missingId;
      }

      id = R.id.btn_sort_alphabetic_search;
      Button btnSortAlphabeticSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSortAlphabeticSearch == null) {
        break missingId;
      }

      id = R.id.btn_sort_quantity_search;
      Button btnSortQuantitySearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSortQuantitySearch == null) {
        break missingId;
      }

      id = R.id.click_search;
      TextView clickSearch = ViewBindings.findChildViewById(rootView, id);
      if (clickSearch == null) {
        break missingId;
      }

      id = R.id.click_search_by_fleet;
      LinearLayout clickSearchByFleet = ViewBindings.findChildViewById(rootView, id);
      if (clickSearchByFleet == null) {
        break missingId;
      }

      id = R.id.click_search_by_vehicle;
      LinearLayout clickSearchByVehicle = ViewBindings.findChildViewById(rootView, id);
      if (clickSearchByVehicle == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_fleets_msg_no_data;
      LinearLayout emptyFleetsMsgNoData = ViewBindings.findChildViewById(rootView, id);
      if (emptyFleetsMsgNoData == null) {
        break missingId;
      }

      id = R.id.empty_fleets_msg_search;
      LinearLayout emptyFleetsMsgSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptyFleetsMsgSearch == null) {
        break missingId;
      }

      id = R.id.expandableDevicesListView;
      ExpandableListView expandableDevicesListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableDevicesListView == null) {
        break missingId;
      }

      id = R.id.fleet_search;
      TextView fleetSearch = ViewBindings.findChildViewById(rootView, id);
      if (fleetSearch == null) {
        break missingId;
      }

      id = R.id.locationPlanetBtnX;
      LinearLayout locationPlanetBtnX = ViewBindings.findChildViewById(rootView, id);
      if (locationPlanetBtnX == null) {
        break missingId;
      }

      id = R.id.msg_without_result;
      TextView msgWithoutResult = ViewBindings.findChildViewById(rootView, id);
      if (msgWithoutResult == null) {
        break missingId;
      }

      id = R.id.recent_searches_container;
      LinearLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.recent_searches_label;
      TextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.recycler_recent_searches;
      RecyclerView recyclerRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentSearches == null) {
        break missingId;
      }

      // Last lookup; once it passes, all eighteen references are known to be non-null.
      id = R.id.vehicle_search;
      TextView vehicleSearch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSearch == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout passes all the lookups and then throws a ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, backNav, btnClearRecentSearches,
          btnSortAlphabeticSearch, btnSortQuantitySearch, clickSearch, clickSearchByFleet,
          clickSearchByVehicle, editSearch, emptyFleetsMsgNoData, emptyFleetsMsgSearch,
          expandableDevicesListView, fleetSearch, locationPlanetBtnX, msgWithoutResult,
          recentSearchesContainer, recentSearchesLabel, recyclerRecentSearches, vehicleSearch);
    }
    // Reached only through a break. For example, if every view up to click_search_by_vehicle
    // exists but edit_search does not, id equals R.id.edit_search here, and views after it, such
    // as vehicle_search, are never looked up. getResourceName turns the number into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull promise, so every binding it
    // returns carries every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
