/*
 * Wraps the fragment_editrack_travels_details_points layout, whose root is a FrameLayout, in
 * twelve typed view fields, including a RecyclerView for the list of points. An inflate call
 * creates the tree and passes it to bind, which resolves each child by id in a set order. The
 * holder is returned only if every child exists; the first absent one causes a
 * NullPointerException with its resource name. Nothing here configures the views; the holder only
 * holds references to them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentEditrackTravelsDetailsPointsBinding implements ViewBinding {
  /**
   * The private root is reached through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and non-null, because it is assigned once from a lookup that
   * bind has already checked for null.
   */
  @NonNull
  public final LinearLayout collapsedTravel;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSos;

  /**
   * Only the reference is held; no adapter or layout manager is set on the list here.
   */
  @NonNull
  public final RecyclerView listPoints;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textEDS;

  @NonNull
  public final TextView textFuel;

  @NonNull
  public final TextView textPlateMobile;

  @NonNull
  public final TextView textPlateTrailer;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView titlePoint;

  @NonNull
  public final LinearLayout viewPointsMap;

  /**
   * The constructor is private, so instances come only from bind; the twelve view arguments must
   * arrive in the same order bind passes them.
   */
  private FragmentEditrackTravelsDetailsPointsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collapsedTravel, @NonNull ImageView imgBack, @NonNull ImageView imgSos,
      @NonNull RecyclerView listPoints, @NonNull TextView textCode, @NonNull TextView textEDS,
      @NonNull TextView textFuel, @NonNull TextView textPlateMobile,
      @NonNull TextView textPlateTrailer, @NonNull TextView textStatus,
      @NonNull TextView titlePoint, @NonNull LinearLayout viewPointsMap) {
    this.rootView = rootView;
    this.collapsedTravel = collapsedTravel;
    this.imgBack = imgBack;
    this.imgSos = imgSos;
    this.listPoints = listPoints;
    this.textCode = textCode;
    this.textEDS = textEDS;
    this.textFuel = textFuel;
    this.textPlateMobile = textPlateMobile;
    this.textPlateTrailer = textPlateTrailer;
    this.textStatus = textStatus;
    this.titlePoint = titlePoint;
    this.viewPointsMap = viewPointsMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackTravelsDetailsPointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given layout params from a container nor attached, so
    // the caller must add getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackTravelsDetailsPointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view; the parent serves
    // only to build layout params.
    View root = inflater.inflate(R.layout.fragment_editrack_travels_details_points, parent, false);
    // Attaching calls addView on parent, so true with a null parent throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so if a child is missing the exception comes with
    // the view already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditrackTravelsDetailsPointsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.collapsedTravel;
      LinearLayout collapsedTravel = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTravel == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.listPoints;
      RecyclerView listPoints = ViewBindings.findChildViewById(rootView, id);
      if (listPoints == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textEDS;
      TextView textEDS = ViewBindings.findChildViewById(rootView, id);
      if (textEDS == null) {
        break missingId;
      }

      id = R.id.textFuel;
      TextView textFuel = ViewBindings.findChildViewById(rootView, id);
      if (textFuel == null) {
        break missingId;
      }

      id = R.id.textPlateMobile;
      TextView textPlateMobile = ViewBindings.findChildViewById(rootView, id);
      if (textPlateMobile == null) {
        break missingId;
      }

      id = R.id.textPlateTrailer;
      TextView textPlateTrailer = ViewBindings.findChildViewById(rootView, id);
      if (textPlateTrailer == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.titlePoint;
      TextView titlePoint = ViewBindings.findChildViewById(rootView, id);
      if (titlePoint == null) {
        break missingId;
      }

      id = R.id.viewPointsMap;
      LinearLayout viewPointsMap = ViewBindings.findChildViewById(rootView, id);
      if (viewPointsMap == null) {
        break missingId;
      }

      // This line runs only when all twelve lookups succeed; a root that is not a FrameLayout
      // would throw ClassCastException here.
      return new FragmentEditrackTravelsDetailsPointsBinding((FrameLayout) rootView,
          collapsedTravel, imgBack, imgSos, listPoints, textCode, textEDS, textFuel,
          textPlateMobile, textPlateTrailer, textStatus, titlePoint, viewPointsMap);
    }
    // getResourceName turns the saved id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
