/*
 * Binds the item_list_top5 layout to typed fields holding two icons and four text views, plus an
 * inner LinearLayout. The inflate overloads create the view tree and then call bind. bind resolves
 * each child by id and throws a NullPointerException naming the first id it cannot find. Unlike
 * some sibling layouts, no child here is the root itself; every field except rootView is found by
 * lookup beneath it.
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

public final class ItemListTop5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDriverIcon;

  @NonNull
  public final ImageView imgVehicleIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDriver;

  @NonNull
  public final TextView txtMeasure;

  @NonNull
  public final TextView txtUnits;

  /**
   * Found by lookup under the root, so it is a descendant and a different object from getRoot().
   */
  @NonNull
  public final LinearLayout viewItemHistorical;

  private ItemListTop5Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgDriverIcon,
      @NonNull ImageView imgVehicleIcon, @NonNull TextView txtDescription,
      @NonNull TextView txtDriver, @NonNull TextView txtMeasure, @NonNull TextView txtUnits,
      @NonNull LinearLayout viewItemHistorical) {
    this.rootView = rootView;
    this.imgDriverIcon = imgDriverIcon;
    this.imgVehicleIcon = imgVehicleIcon;
    this.txtDescription = txtDescription;
    this.txtDriver = txtDriver;
    this.txtMeasure = txtMeasure;
    this.txtUnits = txtUnits;
    this.viewItemHistorical = viewItemHistorical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTop5Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached view whose root carries no parent-derived layout parameters. It suits
    // callers that add the view later or measure it alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTop5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The inflater then returns the
    // layout's own root rather than the parent, which is the view bind expects. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_top5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTop5Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    // Each lookup overwrites id before it can break, so the error path below always reports the
    // view whose search failed.
    missingId: {
      id = R.id.imgDriverIcon;
      ImageView imgDriverIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDriverIcon == null) {
        break missingId;
      }

      id = R.id.imgVehicleIcon;
      ImageView imgVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleIcon == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDriver;
      TextView txtDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtDriver == null) {
        break missingId;
      }

      id = R.id.txtMeasure;
      TextView txtMeasure = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasure == null) {
        break missingId;
      }

      id = R.id.txtUnits;
      TextView txtUnits = ViewBindings.findChildViewById(rootView, id);
      if (txtUnits == null) {
        break missingId;
      }

      id = R.id.view_item_historical;
      LinearLayout viewItemHistorical = ViewBindings.findChildViewById(rootView, id);
      if (viewItemHistorical == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a LinearLayout
      // raises ClassCastException rather than the missing-view error.
      return new ItemListTop5Binding((LinearLayout) rootView, imgDriverIcon, imgVehicleIcon,
          txtDescription, txtDriver, txtMeasure, txtUnits, viewItemHistorical);
    }
    // For example, if txtMeasure is absent, id is R.id.txtMeasure when the break happens, so the
    // message names that entry and txtUnits is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
