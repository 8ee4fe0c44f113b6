/*
 * Wraps the item_list_recent_searches layout. Its LinearLayout root doubles as
 * clickItemRecentSearch, and two ImageViews and a TextView are looked up beneath it. bind must
 * find all three descendants before it builds the binding, and the first one missing raises an
 * exception with its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemListRecentSearchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickItemRecentSearch;

  @NonNull
  public final ImageView imageFleetIndicator;

  @NonNull
  public final ImageView imageVehicleIndicator;

  @NonNull
  public final TextView txtRecentSearch;

  private ItemListRecentSearchesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickItemRecentSearch, @NonNull ImageView imageFleetIndicator,
      @NonNull ImageView imageVehicleIndicator, @NonNull TextView txtRecentSearch) {
    this.rootView = rootView;
    this.clickItemRecentSearch = clickItemRecentSearch;
    this.imageFleetIndicator = imageFleetIndicator;
    this.imageVehicleIndicator = imageVehicleIndicator;
    this.txtRecentSearch = txtRecentSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRecentSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRecentSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params. Attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_recent_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRecentSearchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because findChildViewById searches only descendants. id is still
      // unassigned here, which compiles because no break can occur before the next assignment.
      LinearLayout clickItemRecentSearch = (LinearLayout) rootView;

      id = R.id.imageFleetIndicator;
      ImageView imageFleetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageFleetIndicator == null) {
        break missingId;
      }

      id = R.id.imageVehicleIndicator;
      ImageView imageVehicleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicleIndicator == null) {
        break missingId;
      }

      id = R.id.txtRecentSearch;
      TextView txtRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentSearch == null) {
        break missingId;
      }

      // clickItemRecentSearch and rootView are the same object, passed as two arguments.
      return new ItemListRecentSearchesBinding((LinearLayout) rootView, clickItemRecentSearch,
          imageFleetIndicator, imageVehicleIndicator, txtRecentSearch);
    }
    // id holds the last lookup attempted, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
