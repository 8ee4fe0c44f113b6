/*
 * Binds a detail row that holds a name text and a value text inside a LinearLayout root. bind
 * casts the root to LinearLayout as detailsItem, then looks up the two text views by id, throwing
 * with the id's resource name if either is absent. Because both inflate overloads route through
 * bind, freshly inflated views and existing views are checked the same way.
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

public final class TechniciansItemDetailsPeripheralsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsItem;

  @NonNull
  public final TextView txtDetailName;

  @NonNull
  public final TextView txtDetailValue;

  private TechniciansItemDetailsPeripheralsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsItem, @NonNull TextView txtDetailName,
      @NonNull TextView txtDetailValue) {
    this.rootView = rootView;
    this.detailsItem = detailsItem;
    this.txtDetailName = txtDetailName;
    this.txtDetailValue = txtDetailValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansItemDetailsPeripheralsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansItemDetailsPeripheralsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so the root is inflated with parent's layout params but not yet
    // added; attachToParent is honoured by the addView call below.
    View root = inflater.inflate(R.layout.technicians_item_details_peripherals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansItemDetailsPeripheralsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The cast runs before id is first assigned, which compiles only because no break can occur
      // until id is set below; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout detailsItem = (LinearLayout) rootView;

      id = R.id.txtDetailName;
      TextView txtDetailName = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailName == null) {
        break missingId;
      }

      id = R.id.txtDetailValue;
      TextView txtDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailValue == null) {
        break missingId;
      }

      // rootView and detailsItem are the same object, passed twice.
      return new TechniciansItemDetailsPeripheralsBinding((LinearLayout) rootView, detailsItem,
          txtDetailName, txtDetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
