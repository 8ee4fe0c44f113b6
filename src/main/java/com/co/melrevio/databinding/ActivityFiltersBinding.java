/*
 * Binds the filters screen layout, rooted in a LinearLayout, to typed references for its children.
 * These include backNav, the apply and clean buttons, clickable LinearLayout, ImageView and
 * TextView trios for bluetooth devices and safe parking, a CustomListView, a RecyclerView and a
 * ScrollView. inflate builds the view tree and hands its root to bind, which looks up each child
 * by ID in a fixed order and passes them to the private constructor. If any child is missing, bind
 * throws instead, naming only the first missing ID.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.co.melrevio.view.customviews.CustomListView;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final Button btnApplyFilters;

  @NonNull
  public final Button btnCleanFilters;

  @NonNull
  public final ImageView checkBluetoothDevices;

  @NonNull
  public final ImageView checkSafeParking;

  @NonNull
  public final LinearLayout clickBluetoothDevices;

  @NonNull
  public final LinearLayout clickSafeParking;

  @NonNull
  public final LinearLayout layoutOtherFilters;

  @NonNull
  public final CustomListView listViewSensors;

  @NonNull
  public final RecyclerView recyclerFilterStatesList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtBluetoothDevices;

  @NonNull
  public final TextView txtSafeParking;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView backNav,
      @NonNull Button btnApplyFilters, @NonNull Button btnCleanFilters,
      @NonNull ImageView checkBluetoothDevices, @NonNull ImageView checkSafeParking,
      @NonNull LinearLayout clickBluetoothDevices, @NonNull LinearLayout clickSafeParking,
      @NonNull LinearLayout layoutOtherFilters, @NonNull CustomListView listViewSensors,
      @NonNull RecyclerView recyclerFilterStatesList, @NonNull ScrollView scrollView,
      @NonNull TextView txtBluetoothDevices, @NonNull TextView txtSafeParking) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnApplyFilters = btnApplyFilters;
    this.btnCleanFilters = btnCleanFilters;
    this.checkBluetoothDevices = checkBluetoothDevices;
    this.checkSafeParking = checkSafeParking;
    this.clickBluetoothDevices = clickBluetoothDevices;
    this.clickSafeParking = clickSafeParking;
    this.layoutOtherFilters = layoutOtherFilters;
    this.listViewSensors = listViewSensors;
    this.recyclerFilterStatesList = recyclerFilterStatesList;
    this.scrollView = scrollView;
    this.txtBluetoothDevices = txtBluetoothDevices;
    this.txtSafeParking = txtSafeParking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the inflated LinearLayout. parent
    // still supplies layout parameters, and addView below attaches the view, which requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.backNav;
      // Lookups run in this order and stop at the first null. If both backNav and scrollView are
      // missing, the exception names only backNav.
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnApplyFilters;
      Button btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnCleanFilters;
      Button btnCleanFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanFilters == null) {
        break missingId;
      }

      id = R.id.check_bluetooth_devices;
      ImageView checkBluetoothDevices = ViewBindings.findChildViewById(rootView, id);
      if (checkBluetoothDevices == null) {
        break missingId;
      }

      id = R.id.check_safe_parking;
      ImageView checkSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (checkSafeParking == null) {
        break missingId;
      }

      id = R.id.click_bluetooth_devices;
      LinearLayout clickBluetoothDevices = ViewBindings.findChildViewById(rootView, id);
      if (clickBluetoothDevices == null) {
        break missingId;
      }

      id = R.id.click_safe_parking;
      LinearLayout clickSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (clickSafeParking == null) {
        break missingId;
      }

      id = R.id.layoutOtherFilters;
      LinearLayout layoutOtherFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherFilters == null) {
        break missingId;
      }

      id = R.id.listViewSensors;
      CustomListView listViewSensors = ViewBindings.findChildViewById(rootView, id);
      if (listViewSensors == null) {
        break missingId;
      }

      id = R.id.recycler_filter_states_list;
      RecyclerView recyclerFilterStatesList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilterStatesList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_devices;
      TextView txtBluetoothDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothDevices == null) {
        break missingId;
      }

      id = R.id.txt_safe_parking;
      TextView txtSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (txtSafeParking == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if bind is given some other
      // view type, even after all children were found.
      return new ActivityFiltersBinding((LinearLayout) rootView, backNav, btnApplyFilters,
          btnCleanFilters, checkBluetoothDevices, checkSafeParking, clickBluetoothDevices,
          clickSafeParking, layoutOtherFilters, listViewSensors, recyclerFilterStatesList,
          scrollView, txtBluetoothDevices, txtSafeParking);
    }
    // Turns the integer ID into its resource name, such as package:id/txt_safe_parking, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view at bind time rather than leaving a null field to fail on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
