/*
 * Wraps the item_group_devices layout, whose root is a SwipeLayout, so callers reach its named
 * child views through typed final fields instead of repeated lookups. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up every required id in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name. Otherwise it builds an
 * instance whose fields are set once and never change, with swipeComponent and getRoot returning
 * the same root object.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.co.melrevio.view.customviews.swipelayout.SwipeLayout;

public final class ItemGroupDevicesBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and swipeComponent refers to this same
   * object.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout backgroundShape;

  @NonNull
  public final FrameLayout backgroundSpeedValue;

  @NonNull
  public final LinearLayout btnDeviceCommands;

  @NonNull
  public final LinearLayout btnDeviceHistorical;

  @NonNull
  public final LinearLayout btnDeviceShareLoc;

  @NonNull
  public final LinearLayout deviceSensorsContainer;

  @NonNull
  public final LinearLayout emptySensorView;

  @NonNull
  public final HorizontalScrollView horizontalScrollSensor;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final FrameLayout imgSafeParking;

  @NonNull
  public final ImageView imgSensor;

  @NonNull
  public final LinearLayout linearlayoutSwipeRight;

  @NonNull
  public final TextView msgChild;

  @NonNull
  public final TextView speedValue;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final SwipeLayout swipeComponent;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPlate;

  @NonNull
  public final TextView textSensor;

  @NonNull
  public final LinearLayout viewDataBasic;

  @NonNull
  public final LinearLayout viewDataDeploy;

  @NonNull
  public final LinearLayout viewItemDevice;

  /**
   * Private, so instances only come from bind, which has already checked each looked-up view for
   * null before calling here.
   */
  private ItemGroupDevicesBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout backgroundShape, @NonNull FrameLayout backgroundSpeedValue,
      @NonNull LinearLayout btnDeviceCommands, @NonNull LinearLayout btnDeviceHistorical,
      @NonNull LinearLayout btnDeviceShareLoc, @NonNull LinearLayout deviceSensorsContainer,
      @NonNull LinearLayout emptySensorView, @NonNull HorizontalScrollView horizontalScrollSensor,
      @NonNull ImageView imgLocation, @NonNull FrameLayout imgSafeParking,
      @NonNull ImageView imgSensor, @NonNull LinearLayout linearlayoutSwipeRight,
      @NonNull TextView msgChild, @NonNull TextView speedValue, @NonNull SwipeLayout swipeComponent,
      @NonNull TextView textLocation, @NonNull TextView textPlate, @NonNull TextView textSensor,
      @NonNull LinearLayout viewDataBasic, @NonNull LinearLayout viewDataDeploy,
      @NonNull LinearLayout viewItemDevice) {
    this.rootView = rootView;
    this.backgroundShape = backgroundShape;
    this.backgroundSpeedValue = backgroundSpeedValue;
    this.btnDeviceCommands = btnDeviceCommands;
    this.btnDeviceHistorical = btnDeviceHistorical;
    this.btnDeviceShareLoc = btnDeviceShareLoc;
    this.deviceSensorsContainer = deviceSensorsContainer;
    this.emptySensorView = emptySensorView;
    this.horizontalScrollSensor = horizontalScrollSensor;
    this.imgLocation = imgLocation;
    this.imgSafeParking = imgSafeParking;
    this.imgSensor = imgSensor;
    this.linearlayoutSwipeRight = linearlayoutSwipeRight;
    this.msgChild = msgChild;
    this.speedValue = speedValue;
    this.swipeComponent = swipeComponent;
    this.textLocation = textLocation;
    this.textPlate = textPlate;
    this.textSensor = textSensor;
    this.viewDataBasic = viewDataBasic;
    this.viewDataDeploy = viewDataDeploy;
    this.viewItemDevice = viewItemDevice;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root get no container to turn them
    // into layout params; use the three-argument form when the item is placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving the attaching to the explicit addView below, so both cases go through the same bind
    // call.
    View root = inflater.inflate(R.layout.item_group_devices, parent, false);
    if (attachToParent) {
      // Only reached when the caller asks to attach, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break skips the constructor and falls to the throw
    // below with that id; for example, if backgroundShape is found but background_speed_value is
    // absent, id still holds R.id.background_speed_value and the message names that resource.
    missingId: {
      id = R.id.backgroundShape;
      // findChildViewById searches the root's descendants; its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException here
      // instead of breaking.
      LinearLayout backgroundShape = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShape == null) {
        break missingId;
      }

      id = R.id.background_speed_value;
      FrameLayout backgroundSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpeedValue == null) {
        break missingId;
      }

      id = R.id.btn_device_commands;
      LinearLayout btnDeviceCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceCommands == null) {
        break missingId;
      }

      id = R.id.btn_device_historical;
      LinearLayout btnDeviceHistorical = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceHistorical == null) {
        break missingId;
      }

      id = R.id.btn_device_share_loc;
      LinearLayout btnDeviceShareLoc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceShareLoc == null) {
        break missingId;
      }

      id = R.id.device_sensors_container;
      LinearLayout deviceSensorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSensorsContainer == null) {
        break missingId;
      }

      id = R.id.empty_sensor_view;
      LinearLayout emptySensorView = ViewBindings.findChildViewById(rootView, id);
      if (emptySensorView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollSensor;
      HorizontalScrollView horizontalScrollSensor = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollSensor == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgSafeParking;
      FrameLayout imgSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (imgSafeParking == null) {
        break missingId;
      }

      id = R.id.img_sensor;
      ImageView imgSensor = ViewBindings.findChildViewById(rootView, id);
      if (imgSensor == null) {
        break missingId;
      }

      id = R.id.linearlayout_swipe_right;
      LinearLayout linearlayoutSwipeRight = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSwipeRight == null) {
        break missingId;
      }

      id = R.id.msgChild;
      TextView msgChild = ViewBindings.findChildViewById(rootView, id);
      if (msgChild == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break; if the root is not a
      // SwipeLayout it throws ClassCastException before textLocation and the later ids are
      // checked.
      SwipeLayout swipeComponent = (SwipeLayout) rootView;

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textPlate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      id = R.id.text_sensor;
      TextView textSensor = ViewBindings.findChildViewById(rootView, id);
      if (textSensor == null) {
        break missingId;
      }

      id = R.id.view_data_basic;
      LinearLayout viewDataBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewDataBasic == null) {
        break missingId;
      }

      id = R.id.view_data_deploy;
      LinearLayout viewDataDeploy = ViewBindings.findChildViewById(rootView, id);
      if (viewDataDeploy == null) {
        break missingId;
      }

      id = R.id.viewItemDevice;
      LinearLayout viewItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewItemDevice == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the root is passed twice, once as
      // rootView and once as swipeComponent.
      return new ItemGroupDevicesBinding((SwipeLayout) rootView, backgroundShape,
          backgroundSpeedValue, btnDeviceCommands, btnDeviceHistorical, btnDeviceShareLoc,
          deviceSensorsContainer, emptySensorView, horizontalScrollSensor, imgLocation,
          imgSafeParking, imgSensor, linearlayoutSwipeRight, msgChild, speedValue, swipeComponent,
          textLocation, textPlate, textSensor, viewDataBasic, viewDataDeploy, viewItemDevice);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as
    // com.co.melrevio:id/speed_value, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports a layout that lacks a required view at bind time, instead of leaving a
    // null in a field declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
