/*
 * Binds the view_sensor_journey layout, whose root is a HorizontalScrollView, to a LinearLayout
 * container and ten TextViews for trip metrics such as distance, speeding, braking, idle time and
 * fuel figures. Both inflate overloads end in bind, which looks up all eleven children in a fixed
 * order. It breaks out at the first absent id and reports it by resource name in a
 * NullPointerException. Only when every lookup succeeds is the private constructor called, so no
 * field of a returned binding is null and each is set once.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ViewSensorJourneyBinding implements ViewBinding {
  /**
   * Typed as HorizontalScrollView so getRoot returns the scroll container itself, not a generic
   * View.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Bound from the id sensor_container; the field name is the camel-case form of that id, so
   * searching code for one name will not find the other.
   */
  @NonNull
  public final LinearLayout sensorContainer;

  /**
   * The ten TextViews below are separate views with distinct ids; each must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final TextView textAbruptAccelerated;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textFuelConsumption;

  @NonNull
  public final TextView textFuelEfficiency;

  @NonNull
  public final TextView textHardBraking;

  @NonNull
  public final TextView textHourWork;

  @NonNull
  public final TextView textSpeedAverage;

  @NonNull
  public final TextView textSpeeding;

  @NonNull
  public final TextView textSpeedingMax;

  @NonNull
  public final TextView textTimeIdle;

  private ViewSensorJourneyBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout sensorContainer, @NonNull TextView textAbruptAccelerated,
      @NonNull TextView textDistance, @NonNull TextView textFuelConsumption,
      @NonNull TextView textFuelEfficiency, @NonNull TextView textHardBraking,
      @NonNull TextView textHourWork, @NonNull TextView textSpeedAverage,
      @NonNull TextView textSpeeding, @NonNull TextView textSpeedingMax,
      @NonNull TextView textTimeIdle) {
    this.rootView = rootView;
    this.sensorContainer = sensorContainer;
    this.textAbruptAccelerated = textAbruptAccelerated;
    this.textDistance = textDistance;
    this.textFuelConsumption = textFuelConsumption;
    this.textFuelEfficiency = textFuelEfficiency;
    this.textHardBraking = textHardBraking;
    this.textHourWork = textHourWork;
    this.textSpeedAverage = textSpeedAverage;
    this.textSpeeding = textSpeeding;
    this.textSpeedingMax = textSpeedingMax;
    this.textTimeIdle = textTimeIdle;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSensorJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the scroll view's own layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSensorJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is always this layout's HorizontalScrollView
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.view_sensor_journey, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSensorJourneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is checked first and the metric fields follow in alphabetical order of id;
      // if textDistance and textTimeIdle were both missing, only textDistance would be named.
      id = R.id.sensor_container;
      LinearLayout sensorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorContainer == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so after a break id identifies exactly the
      // view that was not found.
      id = R.id.textAbruptAccelerated;
      TextView textAbruptAccelerated = ViewBindings.findChildViewById(rootView, id);
      if (textAbruptAccelerated == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textFuelConsumption;
      TextView textFuelConsumption = ViewBindings.findChildViewById(rootView, id);
      if (textFuelConsumption == null) {
        break missingId;
      }

      id = R.id.textFuelEfficiency;
      TextView textFuelEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (textFuelEfficiency == null) {
        break missingId;
      }

      id = R.id.textHardBraking;
      TextView textHardBraking = ViewBindings.findChildViewById(rootView, id);
      if (textHardBraking == null) {
        break missingId;
      }

      id = R.id.textHourWork;
      TextView textHourWork = ViewBindings.findChildViewById(rootView, id);
      if (textHourWork == null) {
        break missingId;
      }

      id = R.id.textSpeedAverage;
      TextView textSpeedAverage = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedAverage == null) {
        break missingId;
      }

      id = R.id.textSpeeding;
      TextView textSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (textSpeeding == null) {
        break missingId;
      }

      id = R.id.textSpeedingMax;
      TextView textSpeedingMax = ViewBindings.findChildViewById(rootView, id);
      if (textSpeedingMax == null) {
        break missingId;
      }

      id = R.id.textTimeIdle;
      TextView textTimeIdle = ViewBindings.findChildViewById(rootView, id);
      if (textTimeIdle == null) {
        break missingId;
      }

      // The eleven child arguments follow the constructor's parameter order; the cast requires the
      // layout root to be a HorizontalScrollView.
      return new ViewSensorJourneyBinding((HorizontalScrollView) rootView, sensorContainer,
          textAbruptAccelerated, textDistance, textFuelConsumption, textFuelEfficiency,
          textHardBraking, textHourWork, textSpeedAverage, textSpeeding, textSpeedingMax,
          textTimeIdle);
    }
    // On a miss at sensor_container the reported name is the snake_case resource id, not the field
    // name sensorContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
