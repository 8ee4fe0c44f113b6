/*
 * Gives typed access to the five child views of the fragment_editrack_travel_points_map layout,
 * whose root is a RelativeLayout. inflate creates the tree and forwards it to bind, which finds
 * each child by id and builds the holder only if all five are present. Otherwise it throws
 * NullPointerException naming the first id that was not found.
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

public final class FragmentEditrackTravelPointsMapBinding implements ViewBinding {
  /**
   * This private root is what getRoot returns, typed as the RelativeLayout that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView imgSos;

  @NonNull
  public final TextView nameTravel;

  @NonNull
  public final LinearLayout viewDetail;

  /**
   * The constructor is private and is reached only from bind with five views that have already
   * been checked for null.
   */
  private FragmentEditrackTravelPointsMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgMyLocation, @NonNull ImageView imgSos,
      @NonNull TextView nameTravel, @NonNull LinearLayout viewDetail) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgMyLocation = imgMyLocation;
    this.imgSos = imgSos;
    this.nameTravel = nameTravel;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackTravelPointsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackTravelPointsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the view is attached below only if
    // attachToParent is true, and a null parent with true throws on addView.
    View root = inflater.inflate(R.layout.fragment_editrack_travel_points_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditrackTravelPointsMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.nameTravel;
      TextView nameTravel = ViewBindings.findChildViewById(rootView, id);
      if (nameTravel == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      LinearLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root and otherwise throws ClassCastException.
      return new FragmentEditrackTravelPointsMapBinding((RelativeLayout) rootView, imgBack,
          imgMyLocation, imgSos, nameTravel, viewDetail);
    }
    // Reports the resource name of the id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
