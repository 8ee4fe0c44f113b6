/*
 * Keeps typed references to six required child views of one travel-info row, a LinearLayout and
 * five TextViews, under a FrameLayout root. Callers either inflate the row resource or pass an
 * existing view to bind. bind checks each ID in field order and either returns a holder whose
 * fields never change or throws a NullPointerException naming the first ID not found.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackTravelsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collapsedTravel;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textETA;

  @NonNull
  public final TextView textOrigin;

  @NonNull
  public final TextView textStatus;

  /**
   * Only bind calls this, after all six lookups succeed, so each field is non-null.
   */
  private ItemEditrackTravelsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collapsedTravel, @NonNull TextView textCode,
      @NonNull TextView textDestination, @NonNull TextView textETA, @NonNull TextView textOrigin,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.collapsedTravel = collapsedTravel;
    this.textCode = textCode;
    this.textDestination = textDestination;
    this.textETA = textETA;
    this.textOrigin = textOrigin;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackTravelsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditrackTravelsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here because attachToRoot is false.
    // Attaching on the next line keeps the row's own root as the value passed to bind.
    View root = inflater.inflate(R.layout.item_editrack_travels_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackTravelsInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exiting the block with break keeps the failing ID in id. The lookup order below decides
    // which ID is reported when several are absent: with both textCode and textStatus missing,
    // textCode is reported.
    missingId: {
      id = R.id.collapsedTravel;
      LinearLayout collapsedTravel = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTravel == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textDestination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.textETA;
      TextView textETA = ViewBindings.findChildViewById(rootView, id);
      if (textETA == null) {
        break missingId;
      }

      id = R.id.textOrigin;
      TextView textOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textOrigin == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemEditrackTravelsInfoBinding((FrameLayout) rootView, collapsedTravel, textCode,
          textDestination, textETA, textOrigin, textStatus);
    }
    // The resource name is resolved only on failure, so successful binds never look up names
    // through Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
