/*
 * Binds the item_group_devices_history layout, a LinearLayout-rooted variant of the device item
 * without the swipe container, the command, history and share buttons, the safe-parking frame and
 * the background shape. Both inflate overloads funnel into bind, which checks thirteen child ids
 * in a fixed order and throws a NullPointerException naming the first one missing. On success
 * every field is set once through the private constructor and stays fixed; swipeComponent is only
 * another reference to the root.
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

public final class ItemGroupDevicesHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backgroundSpeedValue;

  @NonNull
  public final LinearLayout deviceSensorsContainer;

  @NonNull
  public final LinearLayout emptySensorView;

  @NonNull
  public final HorizontalScrollView horizontalScrollSensor;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSensor;

  @NonNull
  public final TextView msgChild;

  @NonNull
  public final TextView speedValue;

  /**
   * Despite its name this is the root LinearLayout itself, set in bind by a cast, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout swipeComponent;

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

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private ItemGroupDevicesHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backgroundSpeedValue, @NonNull LinearLayout deviceSensorsContainer,
      @NonNull LinearLayout emptySensorView, @NonNull HorizontalScrollView horizontalScrollSensor,
      @NonNull ImageView imgLocation, @NonNull ImageView imgSensor, @NonNull TextView msgChild,
      @NonNull TextView speedValue, @NonNull LinearLayout swipeComponent,
      @NonNull TextView textLocation, @NonNull TextView textPlate, @NonNull TextView textSensor,
      @NonNull LinearLayout viewDataBasic, @NonNull LinearLayout viewDataDeploy) {
    this.rootView = rootView;
    this.backgroundSpeedValue = backgroundSpeedValue;
    this.deviceSensorsContainer = deviceSensorsContainer;
    this.emptySensorView = emptySensorView;
    this.horizontalScrollSensor = horizontalScrollSensor;
    this.imgLocation = imgLocation;
    this.imgSensor = imgSensor;
    this.msgChild = msgChild;
    this.speedValue = speedValue;
    this.swipeComponent = swipeComponent;
    this.textLocation = textLocation;
    this.textPlate = textPlate;
    this.textSensor = textSensor;
    this.viewDataBasic = viewDataBasic;
    this.viewDataDeploy = viewDataDeploy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDevicesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params; pass
    // the parent through the other overload when adding the item to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDevicesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when asked, is done by addView so
    // that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_group_devices_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDevicesHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If img_sensor is missing, the five earlier lookups succeed, id holds R.id.img_sensor at the
    // break, and the thrown message names that resource.
    missingId: {
      id = R.id.background_speed_value;
      FrameLayout backgroundSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpeedValue == null) {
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

      id = R.id.img_sensor;
      ImageView imgSensor = ViewBindings.findChildViewById(rootView, id);
      if (imgSensor == null) {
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

      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException before
      // textLocation and the following ids are checked.
      LinearLayout swipeComponent = (LinearLayout) rootView;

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

      // Reached only when all thirteen lookups found a view; the root goes in twice, as rootView
      // and as swipeComponent.
      return new ItemGroupDevicesHistoryBinding((LinearLayout) rootView, backgroundSpeedValue,
          deviceSensorsContainer, emptySensorView, horizontalScrollSensor, imgLocation, imgSensor,
          msgChild, speedValue, swipeComponent, textLocation, textPlate, textSensor, viewDataBasic,
          viewDataDeploy);
    }
    // Converts the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
