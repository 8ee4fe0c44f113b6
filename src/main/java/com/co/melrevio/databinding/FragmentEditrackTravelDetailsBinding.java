/*
 * Binds the fragment_editrack_travel_details layout, whose root is a LinearLayout, to sixteen
 * typed view fields. inflate builds the tree, and bind finds each child by id in a fixed order,
 * returning a holder only if none is missing. A missing child ends the search and raises
 * NullPointerException carrying the resource name of that id. Three of the fields are LinearLayout
 * containers (collapsedTravel, layoutMain, linearDrivers) rather than leaf widgets.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentEditrackTravelDetailsBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot as a LinearLayout, the type that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are final and are assigned only in the constructor, from lookups that
   * bind has already checked for null.
   */
  @NonNull
  public final Button btnMap;

  @NonNull
  public final LinearLayout collapsedTravel;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout linearDrivers;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateDesc;

  @NonNull
  public final TextView txtDestinity;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtPlateMobile;

  @NonNull
  public final TextView txtPlateTrailer;

  @NonNull
  public final TextView txtProduct;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view; the
   * parameter order must match the argument order used in bind.
   */
  private FragmentEditrackTravelDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMap, @NonNull LinearLayout collapsedTravel, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout linearDrivers,
      @NonNull TextView txtCode, @NonNull TextView txtDate, @NonNull TextView txtDateDesc,
      @NonNull TextView txtDestinity, @NonNull TextView txtLocation, @NonNull TextView txtOrigin,
      @NonNull TextView txtPlateMobile, @NonNull TextView txtPlateTrailer,
      @NonNull TextView txtProduct, @NonNull TextView txtStatus, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.collapsedTravel = collapsedTravel;
    this.imgBack = imgBack;
    this.layoutMain = layoutMain;
    this.linearDrivers = linearDrivers;
    this.txtCode = txtCode;
    this.txtDate = txtDate;
    this.txtDateDesc = txtDateDesc;
    this.txtDestinity = txtDestinity;
    this.txtLocation = txtLocation;
    this.txtOrigin = txtOrigin;
    this.txtPlateMobile = txtPlateMobile;
    this.txtPlateTrailer = txtPlateTrailer;
    this.txtProduct = txtProduct;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackTravelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the caller receives a detached root and must
    // place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackTravelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the root's layout params can be built from it; attachment
    // is done separately below, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_editrack_travel_details, parent, false);
    // A true flag with a null parent fails here on parent.addView before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are checked after the root has been attached, so a failure in bind leaves the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditrackTravelDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnMap;
      Button btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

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

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.linearDrivers;
      LinearLayout linearDrivers = ViewBindings.findChildViewById(rootView, id);
      if (linearDrivers == null) {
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

      id = R.id.txtDestinity;
      TextView txtDestinity = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinity == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtPlateMobile;
      TextView txtPlateMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateMobile == null) {
        break missingId;
      }

      id = R.id.txtPlateTrailer;
      TextView txtPlateTrailer = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateTrailer == null) {
        break missingId;
      }

      id = R.id.txtProduct;
      TextView txtProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtProduct == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This line is reached only after all sixteen children are found; the cast requires a
      // LinearLayout root and otherwise throws ClassCastException.
      return new FragmentEditrackTravelDetailsBinding((LinearLayout) rootView, btnMap,
          collapsedTravel, imgBack, layoutMain, linearDrivers, txtCode, txtDate, txtDateDesc,
          txtDestinity, txtLocation, txtOrigin, txtPlateMobile, txtPlateTrailer, txtProduct,
          txtStatus, txtTitle);
    }
    // The last id assigned before the break is the one reported, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
