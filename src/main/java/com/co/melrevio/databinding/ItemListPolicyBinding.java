/*
 * Binds the item_list_policy layout to typed fields for its root and five other views. bind looks
 * up four descendants by id and reuses the root itself as the container field, so container and
 * getRoot() refer to the same view. The first lookup that fails stops binding with an exception
 * naming the missing id. Otherwise all fields are set and non-null.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemListPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDividerX;

  /**
   * Same object as rootView; it is set from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final TextView txtExpirationDate;

  @NonNull
  public final TextView txtPlate;

  @NonNull
  public final TextView txtVehicleBrand;

  private ItemListPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDividerX, @NonNull LinearLayout container,
      @NonNull LinearLayout layoutState, @NonNull TextView txtExpirationDate,
      @NonNull TextView txtPlate, @NonNull TextView txtVehicleBrand) {
    this.rootView = rootView;
    this.bottomDividerX = bottomDividerX;
    this.container = container;
    this.layoutState = layoutState;
    this.txtExpirationDate = txtExpirationDate;
    this.txtPlate = txtPlate;
    this.txtVehicleBrand = txtVehicleBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // below.
    View root = inflater.inflate(R.layout.item_list_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPolicyBinding bind(@NonNull View rootView) {
    // id changes only before an id lookup, so the container step leaves it untouched and cannot
    // become the name in the exception.
    int id;
    missingId: {
      id = R.id.bottom_divider_x;
      LinearLayout bottomDividerX = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerX == null) {
        break missingId;
      }

      // No search happens here, because the container field is the root itself and
      // findChildViewById looks only at descendants. This step cannot break; it throws
      // ClassCastException only if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.layout_state;
      LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.txt_expiration_date;
      TextView txtExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpirationDate == null) {
        break missingId;
      }

      id = R.id.txt_plate;
      TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      id = R.id.txt_vehicle_brand;
      TextView txtVehicleBrand = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleBrand == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts yield the same object.
      return new ItemListPolicyBinding((LinearLayout) rootView, bottomDividerX, container,
          layoutState, txtExpirationDate, txtPlate, txtVehicleBrand);
    }
    // Reports the first missing lookup in the order bottom_divider_x, layout_state,
    // txt_expiration_date, txt_plate, txt_vehicle_brand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
