/*
 * Binds the item_speed_range_filter layout, a LinearLayout root with an image, a value text and a
 * SwitchCompat, to typed fields. The inflate overloads create the tree and call bind. bind finds
 * the three children by id, in a fixed order, and throws a NullPointerException naming the first
 * one missing. All fields are final and set once, in the private constructor.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemSpeedRangeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView speedRangeItemImg;

  @NonNull
  public final TextView speedRangeItemValue;

  @NonNull
  public final SwitchCompat switchSpeedRangeItem;

  private ItemSpeedRangeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView speedRangeItemImg, @NonNull TextView speedRangeItemValue,
      @NonNull SwitchCompat switchSpeedRangeItem) {
    this.rootView = rootView;
    this.speedRangeItemImg = speedRangeItemImg;
    this.speedRangeItemValue = speedRangeItemValue;
    this.switchSpeedRangeItem = switchSpeedRangeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedRangeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached row whose root has no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedRangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView does it below, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_speed_range_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedRangeFilterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    // A failed lookup breaks out with id still set to the searched id, which the message below
    // turns into a name.
    missingId: {
      id = R.id.speedRangeItemImg;
      ImageView speedRangeItemImg = ViewBindings.findChildViewById(rootView, id);
      if (speedRangeItemImg == null) {
        break missingId;
      }

      id = R.id.speedRangeItemValue;
      TextView speedRangeItemValue = ViewBindings.findChildViewById(rootView, id);
      if (speedRangeItemValue == null) {
        break missingId;
      }

      id = R.id.switchSpeedRangeItem;
      SwitchCompat switchSpeedRangeItem = ViewBindings.findChildViewById(rootView, id);
      if (switchSpeedRangeItem == null) {
        break missingId;
      }

      // Reached only when the image, the value text and the switch were all found. The root must
      // be a LinearLayout for the cast to succeed.
      return new ItemSpeedRangeFilterBinding((LinearLayout) rootView, speedRangeItemImg,
          speedRangeItemValue, switchSpeedRangeItem);
    }
    // For example, if switchSpeedRangeItem is absent, the first two lookups pass and the message
    // names switchSpeedRangeItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
