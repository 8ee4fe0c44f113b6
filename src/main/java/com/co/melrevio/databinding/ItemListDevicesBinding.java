/*
 * Wraps the item_list_devices layout, whose root is a FrameLayout, and keeps typed references to
 * eight of its child views so callers can reach them without repeated lookups. A binding comes
 * from inflate, which builds the view tree and hands it to bind, or from bind called directly on a
 * tree inflated elsewhere. bind resolves every child before it builds the object, so a returned
 * binding never holds a null field. Any missing child ends the attempt with an exception that
 * names its resource.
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

public final class ItemListDevicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collapsedShape;

  @NonNull
  public final LinearLayout expandedShape;

  @NonNull
  public final LinearLayout groupDivider;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout imgLocation;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textTitleListItem;

  private ItemListDevicesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collapsedShape, @NonNull LinearLayout expandedShape,
      @NonNull LinearLayout groupDivider, @NonNull ImageView imgArrow,
      @NonNull LinearLayout imgLocation, @NonNull LinearLayout parentLayout,
      @NonNull TextView textNumber, @NonNull TextView textTitleListItem) {
    this.rootView = rootView;
    this.collapsedShape = collapsedShape;
    this.expandedShape = expandedShape;
    this.groupDivider = groupDivider;
    this.imgArrow = imgArrow;
    this.imgLocation = imgLocation;
    this.parentLayout = parentLayout;
    this.textNumber = textNumber;
    this.textTitleListItem = textTitleListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returned as a FrameLayout rather than the View required by ViewBinding, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemListDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no container layout params and the caller
    // must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type, while the next step does any insertion. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_list_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListDevicesBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after an early break it holds the resource of the view
    // that was not found. If two views are missing, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.collapsedShape;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      LinearLayout collapsedShape = ViewBindings.findChildViewById(rootView, id);
      if (collapsedShape == null) {
        break missingId;
      }

      id = R.id.expandedShape;
      LinearLayout expandedShape = ViewBindings.findChildViewById(rootView, id);
      if (expandedShape == null) {
        break missingId;
      }

      id = R.id.groupDivider;
      LinearLayout groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_location;
      LinearLayout imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textTitleListItem;
      TextView textTitleListItem = ViewBindings.findChildViewById(rootView, id);
      if (textTitleListItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, for example when bind
      // is given a tree from a different layout.
      return new ItemListDevicesBinding((FrameLayout) rootView, collapsedShape, expandedShape,
          groupDivider, imgArrow, imgLocation, parentLayout, textNumber, textTitleListItem);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
