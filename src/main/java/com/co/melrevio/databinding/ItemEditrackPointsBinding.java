/*
 * Binds one inflated layout rooted in a LinearLayout, exposing nine views found beneath it plus
 * the root a second time as viewItemPoint. The inflate overloads build the tree and call bind.
 * bind resolves the children by id in order, takes viewItemPoint straight from the root, and only
 * then calls the private constructor. A missing id ends in an exception instead of a binding.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout btnGoogleMap;

  @NonNull
  public final LinearLayout btnWaze;

  @NonNull
  public final TextView dateEta;

  @NonNull
  public final ImageView imgTruck;

  @NonNull
  public final TextView namePoint;

  @NonNull
  public final TextView numPoint;

  @NonNull
  public final TextView txtCurrentPointStatus;

  /**
   * Holds the same object that getRoot returns; bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout viewItemPoint;

  @NonNull
  public final FrameLayout viewNumPoint;

  private ItemEditrackPointsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout btnGoogleMap, @NonNull LinearLayout btnWaze, @NonNull TextView dateEta,
      @NonNull ImageView imgTruck, @NonNull TextView namePoint, @NonNull TextView numPoint,
      @NonNull TextView txtCurrentPointStatus, @NonNull LinearLayout viewItemPoint,
      @NonNull FrameLayout viewNumPoint) {
    this.rootView = rootView;
    this.address = address;
    this.btnGoogleMap = btnGoogleMap;
    this.btnWaze = btnWaze;
    this.dateEta = dateEta;
    this.imgTruck = imgTruck;
    this.namePoint = namePoint;
    this.numPoint = numPoint;
    this.txtCurrentPointStatus = txtCurrentPointStatus;
    this.viewItemPoint = viewItemPoint;
    this.viewNumPoint = viewNumPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for the root's layout parameters. The explicit addView runs only
   * when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static ItemEditrackPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackPointsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search means a break carries the failing id out of the block to the
    // error path.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btnGoogleMap;
      LinearLayout btnGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleMap == null) {
        break missingId;
      }

      id = R.id.btnWaze;
      LinearLayout btnWaze = ViewBindings.findChildViewById(rootView, id);
      if (btnWaze == null) {
        break missingId;
      }

      id = R.id.dateEta;
      TextView dateEta = ViewBindings.findChildViewById(rootView, id);
      if (dateEta == null) {
        break missingId;
      }

      id = R.id.imgTruck;
      ImageView imgTruck = ViewBindings.findChildViewById(rootView, id);
      if (imgTruck == null) {
        break missingId;
      }

      id = R.id.namePoint;
      TextView namePoint = ViewBindings.findChildViewById(rootView, id);
      if (namePoint == null) {
        break missingId;
      }

      id = R.id.numPoint;
      TextView numPoint = ViewBindings.findChildViewById(rootView, id);
      if (numPoint == null) {
        break missingId;
      }

      id = R.id.txtCurrentPointStatus;
      TextView txtCurrentPointStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPointStatus == null) {
        break missingId;
      }

      // Taken from rootView directly because findChildViewById only searches beneath the root's
      // children and would not return the root. This step cannot fail, so id is not updated; it
      // only throws ClassCastException if the root is not a LinearLayout.
      LinearLayout viewItemPoint = (LinearLayout) rootView;

      id = R.id.viewNumPoint;
      // A view found under this id that is not a FrameLayout fails at this assignment with
      // ClassCastException rather than at the null check.
      FrameLayout viewNumPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewNumPoint == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time; the root and viewItemPoint arguments refer
      // to the same object.
      return new ItemEditrackPointsBinding((LinearLayout) rootView, address, btnGoogleMap, btnWaze,
          dateEta, imgTruck, namePoint, numPoint, txtCurrentPointStatus, viewItemPoint,
          viewNumPoint);
    }
    // Reachable only by a break; the id's resource name is put in the message, so the first
    // missing view of the nine is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
