/*
 * Gives typed field access to the views of the fragment_dashboard_devices layout, so callers reach
 * each view through a field instead of a lookup by id. Both inflate overloads build the view tree
 * and hand it to bind. bind finds every required descendant by id, wraps the two included button
 * views in their own binding objects, and passes everything to the private constructor. Because
 * bind is the only way to get an instance, every field is set once and none is null afterwards. If
 * a required view is absent, construction stops with a NullPointerException that names the first
 * id that was not found.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentDashboardDevicesBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the view it is given to FrameLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bleDevicesCard;

  /**
   * Holds the binding that ButtonMyAppsBinding.bind builds from the included view with id
   * buttonMyApps, not the view itself.
   */
  @NonNull
  public final ButtonMyAppsBinding buttonMyApps;

  /**
   * Holds the binding that ButtonWhatsappBinding.bind builds from the view with id buttonWhatsApp,
   * in the same way as buttonMyApps.
   */
  @NonNull
  public final ButtonWhatsappBinding buttonWhatsApp;

  @NonNull
  public final FrameLayout imgBleDevices;

  @NonNull
  public final FrameLayout imgSafeParking;

  /**
   * The id constant locationPlanetBtn is typed as an ImageView here, while FragmentDevicesBinding
   * binds the same constant as a LinearLayout; each binding takes the type from its own layout.
   */
  @NonNull
  public final ImageView locationPlanetBtn;

  /**
   * Found under the id recycler_dashboard_states. Ids written with underscores map to camel-case
   * field names here, as they also do for travel_layout, txt_available, txt_num_devices,
   * txt_num_fleet, txt_traveled, view_all_devices and view_safe_parking_devices.
   */
  @NonNull
  public final RecyclerView recyclerDashboardStates;

  /**
   * FragmentDashboardPolicyBinding uses the same id constant refreshLayoutDashboard. bind searches
   * only below the root it is given, so the two layouts do not clash.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayoutDashboard;

  @NonNull
  public final CardView safeParkingCard;

  @NonNull
  public final LinearLayout travelLayout;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtBleDevices;

  @NonNull
  public final TextView txtNumDevices;

  @NonNull
  public final TextView txtNumFleet;

  @NonNull
  public final TextView txtSafeParkingVehicles;

  @NonNull
  public final TextView txtTraveled;

  @NonNull
  public final LinearLayout viewAllDevices;

  @NonNull
  public final LinearLayout viewSafeParkingDevices;

  /**
   * Private, so bind is the only caller. bind has already checked that no argument is null, and
   * the constructor only stores them.
   */
  private FragmentDashboardDevicesBinding(@NonNull FrameLayout rootView,
      @NonNull CardView bleDevicesCard, @NonNull ButtonMyAppsBinding buttonMyApps,
      @NonNull ButtonWhatsappBinding buttonWhatsApp, @NonNull FrameLayout imgBleDevices,
      @NonNull FrameLayout imgSafeParking, @NonNull ImageView locationPlanetBtn,
      @NonNull RecyclerView recyclerDashboardStates,
      @NonNull SwipeRefreshLayout refreshLayoutDashboard, @NonNull CardView safeParkingCard,
      @NonNull LinearLayout travelLayout, @NonNull TextView txtAvailable,
      @NonNull TextView txtBleDevices, @NonNull TextView txtNumDevices,
      @NonNull TextView txtNumFleet, @NonNull TextView txtSafeParkingVehicles,
      @NonNull TextView txtTraveled, @NonNull LinearLayout viewAllDevices,
      @NonNull LinearLayout viewSafeParkingDevices) {
    this.rootView = rootView;
    this.bleDevicesCard = bleDevicesCard;
    this.buttonMyApps = buttonMyApps;
    this.buttonWhatsApp = buttonWhatsApp;
    this.imgBleDevices = imgBleDevices;
    this.imgSafeParking = imgSafeParking;
    this.locationPlanetBtn = locationPlanetBtn;
    this.recyclerDashboardStates = recyclerDashboardStates;
    this.refreshLayoutDashboard = refreshLayoutDashboard;
    this.safeParkingCard = safeParkingCard;
    this.travelLayout = travelLayout;
    this.txtAvailable = txtAvailable;
    this.txtBleDevices = txtBleDevices;
    this.txtNumDevices = txtNumDevices;
    this.txtNumFleet = txtNumFleet;
    this.txtSafeParkingVehicles = txtSafeParkingVehicles;
    this.txtTraveled = txtTraveled;
    this.viewAllDevices = viewAllDevices;
    this.viewSafeParkingDevices = viewSafeParkingDevices;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root are not turned into layout
   * params, and the root is left detached for the caller to place.
   */
  @NonNull
  public static FragmentDashboardDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static FragmentDashboardDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so that inflate returns the layout's own root
    // rather than the parent. The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard_devices, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required view is missing, the exception is
      // thrown after the tree is already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the required ids. Lookups run in field order and
   * stop at the first miss, so each failure reports only one id, even when several views are
   * absent.
   */
  @NonNull
  public static FragmentDashboardDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The block ends in a return, so control leaves it only through a break, and the code after it
    // runs only when a lookup has failed.
    missingId: {
      id = R.id.bleDevicesCard;
      CardView bleDevicesCard = ViewBindings.findChildViewById(rootView, id);
      if (bleDevicesCard == null) {
        break missingId;
      }

      id = R.id.buttonMyApps;
      // Looked up as a plain View and then handed to ButtonMyAppsBinding.bind; the result of that
      // call is what the field keeps.
      View buttonMyApps = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyApps == null) {
        break missingId;
      }
      ButtonMyAppsBinding binding_buttonMyApps = ButtonMyAppsBinding.bind(buttonMyApps);

      id = R.id.buttonWhatsApp;
      View buttonWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonWhatsApp == null) {
        break missingId;
      }
      ButtonWhatsappBinding binding_buttonWhatsApp = ButtonWhatsappBinding.bind(buttonWhatsApp);

      id = R.id.imgBleDevices;
      FrameLayout imgBleDevices = ViewBindings.findChildViewById(rootView, id);
      if (imgBleDevices == null) {
        break missingId;
      }

      id = R.id.imgSafeParking;
      FrameLayout imgSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (imgSafeParking == null) {
        break missingId;
      }

      id = R.id.locationPlanetBtn;
      ImageView locationPlanetBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationPlanetBtn == null) {
        break missingId;
      }

      id = R.id.recycler_dashboard_states;
      RecyclerView recyclerDashboardStates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDashboardStates == null) {
        break missingId;
      }

      id = R.id.refreshLayoutDashboard;
      SwipeRefreshLayout refreshLayoutDashboard = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutDashboard == null) {
        break missingId;
      }

      id = R.id.safeParkingCard;
      CardView safeParkingCard = ViewBindings.findChildViewById(rootView, id);
      if (safeParkingCard == null) {
        break missingId;
      }

      id = R.id.travel_layout;
      LinearLayout travelLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelLayout == null) {
        break missingId;
      }

      id = R.id.txt_available;
      TextView txtAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailable == null) {
        break missingId;
      }

      id = R.id.txtBleDevices;
      TextView txtBleDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtBleDevices == null) {
        break missingId;
      }

      id = R.id.txt_num_devices;
      TextView txtNumDevices = ViewBindings.findChildViewById(rootView, id);
      if (txtNumDevices == null) {
        break missingId;
      }

      id = R.id.txt_num_fleet;
      TextView txtNumFleet = ViewBindings.findChildViewById(rootView, id);
      if (txtNumFleet == null) {
        break missingId;
      }

      id = R.id.txtSafeParkingVehicles;
      TextView txtSafeParkingVehicles = ViewBindings.findChildViewById(rootView, id);
      if (txtSafeParkingVehicles == null) {
        break missingId;
      }

      id = R.id.txt_traveled;
      TextView txtTraveled = ViewBindings.findChildViewById(rootView, id);
      if (txtTraveled == null) {
        break missingId;
      }

      id = R.id.view_all_devices;
      LinearLayout viewAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (viewAllDevices == null) {
        break missingId;
      }

      id = R.id.view_safe_parking_devices;
      LinearLayout viewSafeParkingDevices = ViewBindings.findChildViewById(rootView, id);
      if (viewSafeParkingDevices == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout. Otherwise it throws ClassCastException,
      // which does not go through the missing-view message below.
      return new FragmentDashboardDevicesBinding((FrameLayout) rootView, bleDevicesCard,
          binding_buttonMyApps, binding_buttonWhatsApp, imgBleDevices, imgSafeParking,
          locationPlanetBtn, recyclerDashboardStates, refreshLayoutDashboard, safeParkingCard,
          travelLayout, txtAvailable, txtBleDevices, txtNumDevices, txtNumFleet,
          txtSafeParkingVehicles, txtTraveled, viewAllDevices, viewSafeParkingDevices);
    }
    // id still holds the constant of the lookup that failed. For example, if txt_num_fleet is
    // absent, every earlier lookup succeeded and the message names txt_num_fleet.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException for an unknown id instead of returning
    // null, so concat always receives a string here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
