/*
 * Binds the mobokey_buttons layout, a ConstraintLayout root holding six button cards, a door icon,
 * two engine panels and two text views, as eleven final fields. Both inflate overloads go through
 * bind. bind finds each child with ViewBindings.findChildViewById in declaration order and stops
 * at the first one that is missing. On success the private constructor stores all eleven
 * references together, so a returned binding never has a null field. On failure, the resource name
 * of the missing ID goes into a NullPointerException and no partial binding is returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class MobokeyButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnDoors;

  @NonNull
  public final ImageView btnDoorsIcon;

  @NonNull
  public final CardView btnEngineOff;

  @NonNull
  public final CardView btnEngineOn;

  @NonNull
  public final CardView btnLocation;

  @NonNull
  public final CardView btnShareVehicle;

  @NonNull
  public final CardView btnTrunk;

  @NonNull
  public final LinearLayout panelEngineOff;

  @NonNull
  public final LinearLayout panelEngineOn;

  @NonNull
  public final TextView textConnection;

  @NonNull
  public final TextView textWarning;

  /**
   * Each argument must be the view found under the ID of the same name. bind is the sole caller,
   * since the constructor is private.
   */
  private MobokeyButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnDoors,
      @NonNull ImageView btnDoorsIcon, @NonNull CardView btnEngineOff,
      @NonNull CardView btnEngineOn, @NonNull CardView btnLocation,
      @NonNull CardView btnShareVehicle, @NonNull CardView btnTrunk,
      @NonNull LinearLayout panelEngineOff, @NonNull LinearLayout panelEngineOn,
      @NonNull TextView textConnection, @NonNull TextView textWarning) {
    this.rootView = rootView;
    this.btnDoors = btnDoors;
    this.btnDoorsIcon = btnDoorsIcon;
    this.btnEngineOff = btnEngineOff;
    this.btnEngineOn = btnEngineOn;
    this.btnLocation = btnLocation;
    this.btnShareVehicle = btnShareVehicle;
    this.btnTrunk = btnTrunk;
    this.panelEngineOff = panelEngineOff;
    this.panelEngineOn = panelEngineOn;
    this.textConnection = textConnection;
    this.textWarning = textWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobokeyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that will place the root themselves. No parent means no parent-based
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobokeyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. The addView below is the
    // only place the root joins parent, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.mobokey_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobokeyButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // With eleven lookups, the reported ID is the earliest absent one in this order. If
    // btnLocation and textWarning were both missing, the fifth lookup breaks with id equal to
    // R.id.btnLocation, and textWarning is never checked.
    missingId: {
      id = R.id.btnDoors;
      CardView btnDoors = ViewBindings.findChildViewById(rootView, id);
      if (btnDoors == null) {
        break missingId;
      }

      id = R.id.btnDoorsIcon;
      ImageView btnDoorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnDoorsIcon == null) {
        break missingId;
      }

      id = R.id.btnEngineOff;
      CardView btnEngineOff = ViewBindings.findChildViewById(rootView, id);
      if (btnEngineOff == null) {
        break missingId;
      }

      id = R.id.btnEngineOn;
      CardView btnEngineOn = ViewBindings.findChildViewById(rootView, id);
      if (btnEngineOn == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      CardView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnShareVehicle;
      CardView btnShareVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnShareVehicle == null) {
        break missingId;
      }

      id = R.id.btnTrunk;
      CardView btnTrunk = ViewBindings.findChildViewById(rootView, id);
      if (btnTrunk == null) {
        break missingId;
      }

      id = R.id.panelEngineOff;
      LinearLayout panelEngineOff = ViewBindings.findChildViewById(rootView, id);
      if (panelEngineOff == null) {
        break missingId;
      }

      id = R.id.panelEngineOn;
      LinearLayout panelEngineOn = ViewBindings.findChildViewById(rootView, id);
      if (panelEngineOn == null) {
        break missingId;
      }

      id = R.id.textConnection;
      TextView textConnection = ViewBindings.findChildViewById(rootView, id);
      if (textConnection == null) {
        break missingId;
      }

      id = R.id.textWarning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      // The argument order has to match the constructor's parameter list, since several arguments
      // share a type and a swap would still compile.
      return new MobokeyButtonsBinding((ConstraintLayout) rootView, btnDoors, btnDoorsIcon,
          btnEngineOff, btnEngineOn, btnLocation, btnShareVehicle, btnTrunk, panelEngineOff,
          panelEngineOn, textConnection, textWarning);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
