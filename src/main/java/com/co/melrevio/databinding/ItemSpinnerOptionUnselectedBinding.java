/*
 * Binds the item_spinner_option_unselected layout: a LinearLayout root and one TextView,
 * textOption. inflate builds the tree and hands it to bind. bind casts the root, looks up
 * textOption, and throws a NullPointerException naming that id if it is missing. The root is
 * exposed twice, through getRoot() and through linearOptionUnselected.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemSpinnerOptionUnselectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root. bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout linearOptionUnselected;

  @NonNull
  public final TextView textOption;

  private ItemSpinnerOptionUnselectedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearOptionUnselected, @NonNull TextView textOption) {
    this.rootView = rootView;
    this.linearOptionUnselected = linearOptionUnselected;
    this.textOption = textOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerOptionUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view whose root has no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerOptionUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. Attaching is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_option_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerOptionUnselectedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // The cast comes first, before any id is set. A root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view error.
      LinearLayout linearOptionUnselected = (LinearLayout) rootView;

      id = R.id.textOption;
      TextView textOption = ViewBindings.findChildViewById(rootView, id);
      if (textOption == null) {
        break missingId;
      }

      // rootView and linearOptionUnselected receive the same reference.
      return new ItemSpinnerOptionUnselectedBinding((LinearLayout) rootView,
          linearOptionUnselected, textOption);
    }
    // textOption is the only lookup, so any message thrown here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
