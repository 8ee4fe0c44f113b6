/*
 * Wraps one inflated layout in an object holding final, typed references to its root LinearLayout
 * and twelve views beneath it, so callers read fields instead of searching the tree. Instances
 * come only from the static factories. Both inflate overloads build the tree and pass it to bind,
 * which finds each required view by id, casts the root and hands everything to the private
 * constructor. If any required id is missing, bind throws and no binding is made.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackAdminSupervisorTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapsedTravel;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView txtAppointment;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateDesc;

  @NonNull
  public final TextView txtNumPoints;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitleListItem;

  @NonNull
  public final TextView txtTrailer;

  @NonNull
  public final TextView txtTrailerType;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found in one tree and is non-null.
   */
  private ItemEditrackAdminSupervisorTravelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapsedTravel, @NonNull ImageView imgArrow,
      @NonNull RelativeLayout parentView, @NonNull TextView txtAppointment,
      @NonNull TextView txtCode, @NonNull TextView txtDate, @NonNull TextView txtDateDesc,
      @NonNull TextView txtNumPoints, @NonNull TextView txtStatus,
      @NonNull TextView txtTitleListItem, @NonNull TextView txtTrailer,
      @NonNull TextView txtTrailerType) {
    this.rootView = rootView;
    this.collapsedTravel = collapsedTravel;
    this.imgArrow = imgArrow;
    this.parentView = parentView;
    this.txtAppointment = txtAppointment;
    this.txtCode = txtCode;
    this.txtDate = txtDate;
    this.txtDateDesc = txtDateDesc;
    this.txtNumPoints = txtNumPoints;
    this.txtStatus = txtStatus;
    this.txtTitleListItem = txtTitleListItem;
    this.txtTrailer = txtTrailer;
    this.txtTrailerType = txtTrailerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackAdminSupervisorTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; without a parent, the
    // layout's root gets no layout parameters resolved against a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only so the root gets layout parameters suited to it, then attaches it
   * through addView when asked. Passing attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemEditrackAdminSupervisorTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_admin_supervisor_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackAdminSupervisorTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view. If
    // all twelve are found, the return exits before the code after the block.
    missingId: {
      id = R.id.collapsedTravel;
      // findChildViewById searches beneath rootView's children, not the root itself. A view with
      // this id but another class fails this assignment with a ClassCastException.
      LinearLayout collapsedTravel = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTravel == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.parent_view;
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.txtAppointment;
      TextView txtAppointment = ViewBindings.findChildViewById(rootView, id);
      if (txtAppointment == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateDesc;
      TextView txtDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDateDesc == null) {
        break missingId;
      }

      id = R.id.txtNumPoints;
      TextView txtNumPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtNumPoints == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitleListItem;
      TextView txtTitleListItem = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleListItem == null) {
        break missingId;
      }

      id = R.id.txtTrailer;
      TextView txtTrailer = ViewBindings.findChildViewById(rootView, id);
      if (txtTrailer == null) {
        break missingId;
      }

      id = R.id.txtTrailerType;
      TextView txtTrailerType = ViewBindings.findChildViewById(rootView, id);
      if (txtTrailerType == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a LinearLayout; another root type throws here even
      // after every lookup succeeded.
      return new ItemEditrackAdminSupervisorTravelBinding((LinearLayout) rootView, collapsedTravel,
          imgArrow, parentView, txtAppointment, txtCode, txtDate, txtDateDesc, txtNumPoints,
          txtStatus, txtTitleListItem, txtTrailer, txtTrailerType);
    }
    // Turns the numeric id into its package:type/entry resource name so the message names the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
