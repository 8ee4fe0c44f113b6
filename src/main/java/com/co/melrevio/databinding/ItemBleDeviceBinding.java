/*
 * Binds the item_ble_device row layout, rooted in a LinearLayout, to its icon ImageView and name
 * TextView. inflate produces the root view and bind resolves the two children by id. The container
 * field is just the root cast again, so container and getRoot() return the same object, and
 * nothing else is stored.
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

public final class ItemBleDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgIconDevice;

  @NonNull
  public final TextView txtDeviceName;

  private ItemBleDeviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imgIconDevice, @NonNull TextView txtDeviceName) {
    this.rootView = rootView;
    this.container = container;
    this.imgIconDevice = imgIconDevice;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; the root is attached explicitly below so it
    // is added once. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // container reuses the root rather than looking up a child, so this cast runs before any
      // lookup. A root that is not a LinearLayout throws ClassCastException before any missing-id
      // check happens.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.imgIconDevice;
      ImageView imgIconDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgIconDevice == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      return new ItemBleDeviceBinding((LinearLayout) rootView, container, imgIconDevice,
          txtDeviceName);
    }
    // This line is reached only through a break, with id naming the first child not found. For
    // example, if both views are absent it reports imgIconDevice, because that child is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
