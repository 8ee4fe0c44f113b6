/*
 * Binds the item_sensors_list layout to a LinearLayout root holding an image, a text view and an
 * inner LinearLayout. inflate creates the tree and calls bind. bind finds the three children by
 * id, in order, and builds the instance only if all of them exist; otherwise it throws, naming the
 * first missing id.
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

public final class ItemSensorsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSensor;

  @NonNull
  public final LinearLayout sensorContainer;

  @NonNull
  public final TextView textSensor;

  private ItemSensorsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSensor,
      @NonNull LinearLayout sensorContainer, @NonNull TextView textSensor) {
    this.rootView = rootView;
    this.imgSensor = imgSensor;
    this.sensorContainer = sensorContainer;
    this.textSensor = textSensor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensorsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout parameters, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. A true attachToParent triggers the separate addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sensors_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensorsListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.img_sensor;
      ImageView imgSensor = ViewBindings.findChildViewById(rootView, id);
      if (imgSensor == null) {
        break missingId;
      }

      id = R.id.sensorContainer;
      LinearLayout sensorContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorContainer == null) {
        break missingId;
      }

      id = R.id.text_sensor;
      TextView textSensor = ViewBindings.findChildViewById(rootView, id);
      if (textSensor == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ItemSensorsListBinding((LinearLayout) rootView, imgSensor, sensorContainer,
          textSensor);
    }
    // For example, if sensorContainer is missing, img_sensor is found first, and the message then
    // names sensorContainer; text_sensor is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
