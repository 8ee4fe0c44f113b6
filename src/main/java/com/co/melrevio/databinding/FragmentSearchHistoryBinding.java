/*
 * Gives typed, null-free access to the fourteen named views of the fragment_search_history layout,
 * whose root is a ConstraintLayout. Instances come from inflate, which builds the tree and hands
 * its root to bind, or from bind alone for a tree built elsewhere. bind resolves each id in a
 * fixed order and calls the private constructor only after every lookup has succeeded, so no
 * instance ever holds a null field. A failed lookup ends bind with an exception naming that view's
 * resource, and no binding is constructed.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSearchHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the View type that ViewBinding
   * declares to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every public field below it are assigned once from a lookup that bind has
   * already checked, so callers can use them without a null test for as long as they keep the
   * binding.
   */
  @NonNull
  public final ImageView backNav;

  @NonNull
  public final TextView clickSearch;

  @NonNull
  public final LinearLayout clickSearchByFleet;

  @NonNull
  public final LinearLayout clickSearchByVehicle;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout emptyFleetsMsg;

  @NonNull
  public final LinearLayout emptyFleetsMsgNoData;

  @NonNull
  public final ExpandableListView expandableDevicesListView;

  @NonNull
  public final TextView fleetSearch;

  @NonNull
  public final TextView msgWithoutResultHst;

  @NonNull
  public final LinearLayout recentSearchesContainer;

  @NonNull
  public final TextView recentSearchesLabel;

  @NonNull
  public final RecyclerView recyclerRecentSearches;

  @NonNull
  public final TextView vehicleSearch;

  /**
   * Private, so bind is the only way to create an instance; each argument is stored as given, in
   * the same order as the fields.
   */
  private FragmentSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull TextView clickSearch,
      @NonNull LinearLayout clickSearchByFleet, @NonNull LinearLayout clickSearchByVehicle,
      @NonNull EditText editSearch, @NonNull LinearLayout emptyFleetsMsg,
      @NonNull LinearLayout emptyFleetsMsgNoData,
      @NonNull ExpandableListView expandableDevicesListView, @NonNull TextView fleetSearch,
      @NonNull TextView msgWithoutResultHst, @NonNull LinearLayout recentSearchesContainer,
      @NonNull TextView recentSearchesLabel, @NonNull RecyclerView recyclerRecentSearches,
      @NonNull TextView vehicleSearch) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.clickSearch = clickSearch;
    this.clickSearchByFleet = clickSearchByFleet;
    this.clickSearchByVehicle = clickSearchByVehicle;
    this.editSearch = editSearch;
    this.emptyFleetsMsg = emptyFleetsMsg;
    this.emptyFleetsMsgNoData = emptyFleetsMsgNoData;
    this.expandableDevicesListView = expandableDevicesListView;
    this.fleetSearch = fleetSearch;
    this.msgWithoutResultHst = msgWithoutResultHst;
    this.recentSearchesContainer = recentSearchesContainer;
    this.recentSearchesLabel = recentSearchesLabel;
    this.recyclerRecentSearches = recyclerRecentSearches;
    this.vehicleSearch = vehicleSearch;
  }

  /**
   * Returns the very object bind received, so changes made through it show in the views the fields
   * point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build layout parameters
   * for the root; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent,
    // which is the view bind needs. parent still supplies the root's layout parameters, and any
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    // parent has to be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries these ids, not only one from inflate. Lookups run in
   * the order below and stop at the first one that returns null.
   */
  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id just before each lookup is what lets the code after the block name the right
      // view; a lookup placed ahead of its own assignment would be reported under the previous id.
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.clickSearch;
      TextView clickSearch = ViewBindings.findChildViewById(rootView, id);
      if (clickSearch == null) {
        break missingId;
      }

      id = R.id.clickSearchByFleet;
      LinearLayout clickSearchByFleet = ViewBindings.findChildViewById(rootView, id);
      if (clickSearchByFleet == null) {
        break missingId;
      }

      id = R.id.clickSearchByVehicle;
      LinearLayout clickSearchByVehicle = ViewBindings.findChildViewById(rootView, id);
      if (clickSearchByVehicle == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.emptyFleetsMsg;
      LinearLayout emptyFleetsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyFleetsMsg == null) {
        break missingId;
      }

      id = R.id.emptyFleetsMsgNoData;
      LinearLayout emptyFleetsMsgNoData = ViewBindings.findChildViewById(rootView, id);
      if (emptyFleetsMsgNoData == null) {
        break missingId;
      }

      id = R.id.expandableDevicesListView;
      ExpandableListView expandableDevicesListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableDevicesListView == null) {
        break missingId;
      }

      id = R.id.fleetSearch;
      TextView fleetSearch = ViewBindings.findChildViewById(rootView, id);
      if (fleetSearch == null) {
        break missingId;
      }

      id = R.id.msgWithoutResultHst;
      TextView msgWithoutResultHst = ViewBindings.findChildViewById(rootView, id);
      if (msgWithoutResultHst == null) {
        break missingId;
      }

      id = R.id.recentSearchesContainer;
      LinearLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.recentSearchesLabel;
      TextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.recyclerRecentSearches;
      RecyclerView recyclerRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentSearches == null) {
        break missingId;
      }

      id = R.id.vehicleSearch;
      TextView vehicleSearch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSearch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. No lookup checks the root's own type,
      // so this cast throws ClassCastException if the root is, for example, a FrameLayout holding
      // all the right children.
      return new FragmentSearchHistoryBinding((ConstraintLayout) rootView, backNav, clickSearch,
          clickSearchByFleet, clickSearchByVehicle, editSearch, emptyFleetsMsg,
          emptyFleetsMsgNoData, expandableDevicesListView, fleetSearch, msgWithoutResultHst,
          recentSearchesContainer, recentSearchesLabel, recyclerRecentSearches, vehicleSearch);
    }
    // id holds the last id tried, so the message names exactly the first view not found, for
    // example "com.co.melrevio:id/editSearch" if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from the labelled block arrives here, so a binding is either complete or not
    // created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
