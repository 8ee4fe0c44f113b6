/*
 * Exposes three child views of the item_list_sensor layout, two icons and a name label, under a
 * LinearLayout root. inflate creates the tree and defers to bind. bind looks up the icons and the
 * label in order, then either returns a binding with all three set or throws, naming the first
 * missing id.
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

public final class ItemListSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCheckedIcon;

  @NonNull
  public final ImageView imageSensorIcon;

  @NonNull
  public final TextView txtSensorName;

  private ItemListSensorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCheckedIcon, @NonNull ImageView imageSensorIcon,
      @NonNull TextView txtSensorName) {
    this.rootView = rootView;
    this.imageCheckedIcon = imageCheckedIcon;
    this.imageSensorIcon = imageSensorIcon;
    this.txtSensorName = txtSensorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens separately and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSensorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup so the exception below can name it.
      id = R.id.imageCheckedIcon;
      ImageView imageCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckedIcon == null) {
        break missingId;
      }

      id = R.id.imageSensorIcon;
      ImageView imageSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorIcon == null) {
        break missingId;
      }

      id = R.id.txtSensorName;
      TextView txtSensorName = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ItemListSensorBinding((LinearLayout) rootView, imageCheckedIcon, imageSensorIcon,
          txtSensorName);
    }
    // Only a break reaches this point, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
