/*
 * Gives typed access to the five child views of the fragment_start_end_date_hour layout under a
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes the
 * root to bind. bind finds the four TextViews and the LinearLayout by id in a fixed order and
 * constructs the instance only when all five are found, so each field is non-null. The first id
 * not found is named in the exception bind throws.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentStartEndDateHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final TextView fromTimeText;

  @NonNull
  public final LinearLayout personalizedRange;

  @NonNull
  public final TextView toDateText;

  @NonNull
  public final TextView toTimeText;

  /**
   * Private, so every instance has passed through bind's checks.
   */
  private FragmentStartEndDateHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fromDateText, @NonNull TextView fromTimeText,
      @NonNull LinearLayout personalizedRange, @NonNull TextView toDateText,
      @NonNull TextView toTimeText) {
    this.rootView = rootView;
    this.fromDateText = fromDateText;
    this.fromTimeText = fromTimeText;
    this.personalizedRange = personalizedRange;
    this.toDateText = toDateText;
    this.toTimeText = toTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartEndDateHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartEndDateHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs; parent
    // only lends layout parameters here.
    View root = inflater.inflate(R.layout.fragment_start_end_date_hour, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartEndDateHourBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if fromDateText is found but fromTimeText is not, id is
      // R.id.fromTimeText when the block is left.
      id = R.id.fromDateText;
      TextView fromDateText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateText == null) {
        break missingId;
      }

      id = R.id.fromTimeText;
      TextView fromTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeText == null) {
        break missingId;
      }

      id = R.id.personalizedRange;
      LinearLayout personalizedRange = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRange == null) {
        break missingId;
      }

      id = R.id.toDateText;
      TextView toDateText = ViewBindings.findChildViewById(rootView, id);
      if (toDateText == null) {
        break missingId;
      }

      id = R.id.toTimeText;
      TextView toTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toTimeText == null) {
        break missingId;
      }

      // The root itself is never looked up, so its type is checked only by this cast, which throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentStartEndDateHourBinding((ConstraintLayout) rootView, fromDateText,
          fromTimeText, personalizedRange, toDateText, toTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
