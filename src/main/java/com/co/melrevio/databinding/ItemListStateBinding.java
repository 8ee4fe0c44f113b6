/*
 * Gives typed access to the views of the item_list_state layout, so callers read fields instead of
 * searching by id each time. Either inflate overload builds the layout and passes its top view to
 * bind. bind looks up each required child in a fixed order, stops at the first one that is
 * missing, and otherwise builds the instance through the private constructor. Every field is final
 * and points into that one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemListStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDividerX;

  @NonNull
  public final ImageView imgIconPolicy;

  @NonNull
  public final ImageView imgIconState;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtValue;

  /**
   * This is not a separate child: bind assigns the root LinearLayout here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout viewClick;

  private ItemListStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDividerX, @NonNull ImageView imgIconPolicy,
      @NonNull ImageView imgIconState, @NonNull LinearLayout layoutPolicy,
      @NonNull LinearLayout layoutState, @NonNull TextView textPercent, @NonNull TextView txtName,
      @NonNull TextView txtPolicy, @NonNull TextView txtValue, @NonNull LinearLayout viewClick) {
    this.rootView = rootView;
    this.bottomDividerX = bottomDividerX;
    this.imgIconPolicy = imgIconPolicy;
    this.imgIconState = imgIconState;
    this.layoutPolicy = layoutPolicy;
    this.layoutState = layoutState;
    this.textPercent = textPercent;
    this.txtName = txtName;
    this.txtPolicy = txtPolicy;
    this.txtValue = txtValue;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters, so the
    // root's layout_ attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false, so the inflater can build layout
    // parameters that fit the parent while the adding is done below. If attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_list_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the view was just attached.
    return bind(root);
  }

  @NonNull
  public static ItemListStateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    // id always holds the last id searched, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.bottom_divider_x;
      LinearLayout bottomDividerX = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerX == null) {
        break missingId;
      }

      id = R.id.img_icon_policy;
      ImageView imgIconPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPolicy == null) {
        break missingId;
      }

      id = R.id.imgIcon_state;
      ImageView imgIconState = ViewBindings.findChildViewById(rootView, id);
      if (imgIconState == null) {
        break missingId;
      }

      id = R.id.layout_policy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.layout_state;
      LinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.text_percent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_policy;
      TextView txtPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicy == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The root is taken by a cast, not by a lookup. If the root is not a LinearLayout, this line
      // throws ClassCastException even though all nine child lookups succeeded.
      LinearLayout viewClick = (LinearLayout) rootView;

      return new ItemListStateBinding((LinearLayout) rootView, bottomDividerX, imgIconPolicy,
          imgIconState, layoutPolicy, layoutState, textPercent, txtName, txtPolicy, txtValue,
          viewClick);
    }
    // getResourceName returns the full "package:type/entry" name. For example, if txt_name is the
    // first missing child, the search stops there with id set to R.id.txt_name, and the message
    // ends in ":id/txt_name"; txt_policy and txt_value are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
