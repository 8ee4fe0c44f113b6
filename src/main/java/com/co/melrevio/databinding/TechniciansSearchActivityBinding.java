/*
 * Binds the technicians_search_activity layout into final fields for eighteen views. These are
 * three ImageViews, four TextViews, seven LinearLayouts, a search EditText, two RecyclerViews and
 * a FrameLayout. Both inflate overloads inflate that one resource and pass the root to bind. bind
 * checks all eighteen ids in field order and throws a NullPointerException naming the first that
 * is absent. The constructor is private, so a binding exists only once every view has been found,
 * and callers reach the tree through getRoot and the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansSearchActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; since bind searched below it, it contains the view of every bound field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final ImageView btnClearRecentSearches;

  @NonNull
  public final ImageView btnCloseSearch;

  /**
   * btnImei and btnMda are TextViews, not Buttons, so callers get only TextView and View methods
   * on them without a cast.
   */
  @NonNull
  public final TextView btnImei;

  @NonNull
  public final TextView btnMda;

  @NonNull
  public final LinearLayout buttonsSearch;

  @NonNull
  public final LinearLayout clickSearchByFleet;

  @NonNull
  public final LinearLayout clickSearchByVehicle;

  @NonNull
  public final LinearLayout contentSearchResult;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout emptySearchHistoryLayout;

  @NonNull
  public final LinearLayout emptySearchResultLayout;

  @NonNull
  public final TextView msgWithoutResult;

  @NonNull
  public final TextView recentSearchesLabel;

  @NonNull
  public final LinearLayout recentSearchesLayout;

  @NonNull
  public final RecyclerView recyclerRecentSearches;

  @NonNull
  public final RecyclerView recyclerSearchesPlateMda;

  /**
   * A FrameLayout in this layout, while TechniciansRequestDetailsActivityBinding declares a field
   * of the same name as LinearLayout.
   */
  @NonNull
  public final FrameLayout toolbarLayout;

  /**
   * Eighteen view arguments plus the root, in the same order as the fields; bind supplies them
   * positionally, so reordering parameters means changing the call at the end of bind as well.
   */
  private TechniciansSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull ImageView btnClearRecentSearches,
      @NonNull ImageView btnCloseSearch, @NonNull TextView btnImei, @NonNull TextView btnMda,
      @NonNull LinearLayout buttonsSearch, @NonNull LinearLayout clickSearchByFleet,
      @NonNull LinearLayout clickSearchByVehicle, @NonNull LinearLayout contentSearchResult,
      @NonNull EditText editSearch, @NonNull LinearLayout emptySearchHistoryLayout,
      @NonNull LinearLayout emptySearchResultLayout, @NonNull TextView msgWithoutResult,
      @NonNull TextView recentSearchesLabel, @NonNull LinearLayout recentSearchesLayout,
      @NonNull RecyclerView recyclerRecentSearches, @NonNull RecyclerView recyclerSearchesPlateMda,
      @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnClearRecentSearches = btnClearRecentSearches;
    this.btnCloseSearch = btnCloseSearch;
    this.btnImei = btnImei;
    this.btnMda = btnMda;
    this.buttonsSearch = buttonsSearch;
    this.clickSearchByFleet = clickSearchByFleet;
    this.clickSearchByVehicle = clickSearchByVehicle;
    this.contentSearchResult = contentSearchResult;
    this.editSearch = editSearch;
    this.emptySearchHistoryLayout = emptySearchHistoryLayout;
    this.emptySearchResultLayout = emptySearchResultLayout;
    this.msgWithoutResult = msgWithoutResult;
    this.recentSearchesLabel = recentSearchesLabel;
    this.recentSearchesLayout = recentSearchesLayout;
    this.recyclerRecentSearches = recyclerRecentSearches;
    this.recyclerSearchesPlateMda = recyclerSearchesPlateMda;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and without parent layout params; attach getRoot() separately.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches; attachToParent
    // decides that below, and a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.technicians_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Eighteen checks in field order; the first failed lookup ends the block and later lookups are
    // not run. A layout missing both editSearch and toolbarLayout reports only editSearch.
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnClearRecentSearches;
      ImageView btnClearRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecentSearches == null) {
        break missingId;
      }

      id = R.id.btnCloseSearch;
      ImageView btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.btnImei;
      TextView btnImei = ViewBindings.findChildViewById(rootView, id);
      if (btnImei == null) {
        break missingId;
      }

      id = R.id.btnMda;
      TextView btnMda = ViewBindings.findChildViewById(rootView, id);
      if (btnMda == null) {
        break missingId;
      }

      id = R.id.buttonsSearch;
      LinearLayout buttonsSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSearch == null) {
        break missingId;
      }

      // The id is click_search_by_fleet while the field is clickSearchByFleet; renaming the id in
      // the layout changes this R constant, not the field name.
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

      id = R.id.contentSearchResult;
      LinearLayout contentSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchResult == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.emptySearchHistoryLayout;
      LinearLayout emptySearchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.emptySearchResultLayout;
      LinearLayout emptySearchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResultLayout == null) {
        break missingId;
      }

      // msg_without_result, recent_searches_label, recycler_recent_searches and
      // recycler_searches_plate_mda likewise pair snake_case ids with camelCase fields.
      id = R.id.msg_without_result;
      TextView msgWithoutResult = ViewBindings.findChildViewById(rootView, id);
      if (msgWithoutResult == null) {
        break missingId;
      }

      id = R.id.recent_searches_label;
      TextView recentSearchesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLabel == null) {
        break missingId;
      }

      id = R.id.recentSearchesLayout;
      LinearLayout recentSearchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLayout == null) {
        break missingId;
      }

      id = R.id.recycler_recent_searches;
      RecyclerView recyclerRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentSearches == null) {
        break missingId;
      }

      id = R.id.recycler_searches_plate_mda;
      RecyclerView recyclerSearchesPlateMda = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchesPlateMda == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found; the cast throws ClassCastException unless
      // the layout root is a ConstraintLayout.
      return new TechniciansSearchActivityBinding((ConstraintLayout) rootView, backNav,
          btnClearRecentSearches, btnCloseSearch, btnImei, btnMda, buttonsSearch, clickSearchByFleet,
          clickSearchByVehicle, contentSearchResult, editSearch, emptySearchHistoryLayout,
          emptySearchResultLayout, msgWithoutResult, recentSearchesLabel, recentSearchesLayout,
          recyclerRecentSearches, recyclerSearchesPlateMda, toolbarLayout);
    }
    // getResourceName renders the failed id as package:id/entry. A missing msg_without_result
    // gives a message ending in id/msg_without_result, which shows the resource id, not the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
