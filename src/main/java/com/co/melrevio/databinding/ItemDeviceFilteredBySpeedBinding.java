/*
 * Binds the item_device_filtered_by_speed row, a LinearLayout root with thirteen required
 * children: one FrameLayout, four LinearLayouts, a HorizontalScrollView, two ImageViews and five
 * TextViews. inflate creates the root and bind resolves each child by id in field order, throwing
 * on the first one absent. The generic lookup is checked against the declared class only when its
 * result is assigned. A view with the right id but the wrong class therefore fails with
 * ClassCastException, not the missing-id message.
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

public final class ItemDeviceFilteredBySpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backgroundSpeedValue;

  /**
   * This container and the empty view below are both required and both bound. bind does not choose
   * between them, so any decision about which one shows lies outside this class.
   */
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

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPlate;

  @NonNull
  public final TextView textSensor;

  /**
   * viewDataBasic and viewDataDeploy are both required at bind time; this class sets no visibility
   * on either.
   */
  @NonNull
  public final LinearLayout viewDataBasic;

  @NonNull
  public final LinearLayout viewDataDeploy;

  /**
   * The constructor is private so instances come only from bind, which guarantees every argument
   * was found. Its fourteen parameters, the root plus thirteen children, follow the field order.
   */
  private ItemDeviceFilteredBySpeedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backgroundSpeedValue,
      @NonNull LinearLayout deviceSensorsContainer,
      @NonNull LinearLayout emptySensorView,
      @NonNull HorizontalScrollView horizontalScrollSensor,
      @NonNull ImageView imgLocation, @NonNull ImageView imgSensor, @NonNull TextView msgChild,
      @NonNull TextView speedValue, @NonNull TextView textLocation, @NonNull TextView textPlate,
      @NonNull TextView textSensor, @NonNull LinearLayout viewDataBasic,
      @NonNull LinearLayout viewDataDeploy) {
    this.rootView = rootView;
    this.backgroundSpeedValue = backgroundSpeedValue;
    this.deviceSensorsContainer = deviceSensorsContainer;
    this.emptySensorView = emptySensorView;
    this.horizontalScrollSensor = horizontalScrollSensor;
    this.imgLocation = imgLocation;
    this.imgSensor = imgSensor;
    this.msgChild = msgChild;
    this.speedValue = speedValue;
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
  public static ItemDeviceFilteredBySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFilteredBySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. The explicit addView attaches the
    // root once when asked, and fails if the parent is null.
    View root = inflater.inflate(R.layout.item_device_filtered_by_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFilteredBySpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing:
      // background_speed_value is checked first and view_data_deploy last.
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

      // This point is reached only after all thirteen lookups return non-null, so no field of the
      // result is null.
      return new ItemDeviceFilteredBySpeedBinding((LinearLayout) rootView, backgroundSpeedValue,
          deviceSensorsContainer, emptySensorView, horizontalScrollSensor, imgLocation, imgSensor,
          msgChild, speedValue, textLocation, textPlate, textSensor, viewDataBasic,
          viewDataDeploy);
    }
    // For example, with only msgChild and textPlate absent, the break at msgChild leaves id set to
    // R.id.msgChild. The message therefore names msgChild, and textPlate is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
