/*
 * Holds typed references to the eleven required child views of one travel-row layout: two layouts,
 * an image and eight text views. inflate turns the layout resource into views and hands the root
 * to bind. bind looks up each child by ID in field order, and either builds the holder or stops at
 * the first ID it cannot find and throws, naming it. Instances never change after construction,
 * and the LinearLayout root is reached through getRoot.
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

public final class ItemEditrackTravelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapsedTravel;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textETA;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textOrigin;

  @NonNull
  public final TextView textScheduledDate;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTitleListItem;

  /**
   * Private and called only by bind after every lookup has succeeded, so none of the eleven final
   * fields can be null.
   */
  private ItemEditrackTravelsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapsedTravel, @NonNull ImageView imgArrow,
      @NonNull RelativeLayout parentView, @NonNull TextView textCode,
      @NonNull TextView textDestination, @NonNull TextView textETA, @NonNull TextView textNumber,
      @NonNull TextView textOrigin, @NonNull TextView textScheduledDate,
      @NonNull TextView textStatus, @NonNull TextView textTitleListItem) {
    this.rootView = rootView;
    this.collapsedTravel = collapsedTravel;
    this.imgArrow = imgArrow;
    this.parentView = parentView;
    this.textCode = textCode;
    this.textDestination = textDestination;
    this.textETA = textETA;
    this.textNumber = textNumber;
    this.textOrigin = textOrigin;
    this.textScheduledDate = textScheduledDate;
    this.textStatus = textStatus;
    this.textTitleListItem = textTitleListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackTravelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no layout params from the root's layout_
    // attributes, and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditrackTravelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the inflater would return the parent on attach.
    // Attaching, when asked, happens on the next line, so bind receives the row's own root.
    View root = inflater.inflate(R.layout.item_editrack_travels, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackTravelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves its ID in id and jumps past the return to the error path; later views
    // are not searched and views already found are dropped.
    missingId: {
      id = R.id.collapsedTravel;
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

      // Example: if the layout has the first five views but no textETA, the block exits here with
      // id set to R.id.textETA, and textNumber onward are never looked up.
      id = R.id.textETA;
      TextView textETA = ViewBindings.findChildViewById(rootView, id);
      if (textETA == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textOrigin;
      TextView textOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textOrigin == null) {
        break missingId;
      }

      id = R.id.textScheduledDate;
      TextView textScheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (textScheduledDate == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTitleListItem;
      TextView textTitleListItem = ViewBindings.findChildViewById(rootView, id);
      if (textTitleListItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, for instance a
      // view inflated from another layout.
      return new ItemEditrackTravelsBinding((LinearLayout) rootView, collapsedTravel, imgArrow,
          parentView, textCode, textDestination, textETA, textNumber, textOrigin, textScheduledDate,
          textStatus, textTitleListItem);
    }
    // getResourceName gives the package:type/entry form, so the example above yields a message
    // ending in :id/textETA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
