/*
 * Gives typed access to a component row: a checkbox, a spinner and a nested LinearLayout, all
 * children of a LinearLayout root. Both inflate overloads end in bind, which finds each child by
 * id in declaration order and builds the holder only if all three are present. Any absent id
 * produces a NullPointerException whose message carries that id's resource name.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansItemInstallationComponentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox nameComponent;

  @NonNull
  public final Spinner spinnerUnitReference;

  @NonNull
  public final LinearLayout viewReferences;

  private TechniciansItemInstallationComponentsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox nameComponent, @NonNull Spinner spinnerUnitReference,
      @NonNull LinearLayout viewReferences) {
    this.rootView = rootView;
    this.nameComponent = nameComponent;
    this.spinnerUnitReference = spinnerUnitReference;
    this.viewReferences = viewReferences;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansItemInstallationComponentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone row: there is no parent, so nothing is attached and no
    // container layout params are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansItemInstallationComponentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below, and with attachToParent true a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.technicians_item_installation_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansItemInstallationComponentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is overwritten before each lookup, so this order fixes which id is reported when several
    // are missing; for example, if both the spinner and viewReferences are absent, only
    // spinnerUnitReference is named.
    missingId: {
      id = R.id.nameComponent;
      CheckBox nameComponent = ViewBindings.findChildViewById(rootView, id);
      if (nameComponent == null) {
        break missingId;
      }

      id = R.id.spinnerUnitReference;
      Spinner spinnerUnitReference = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnitReference == null) {
        break missingId;
      }

      id = R.id.viewReferences;
      LinearLayout viewReferences = ViewBindings.findChildViewById(rootView, id);
      if (viewReferences == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws ClassCastException
      // instead of the missing-view error.
      return new TechniciansItemInstallationComponentsBinding((LinearLayout) rootView, nameComponent,
          spinnerUnitReference, viewReferences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
