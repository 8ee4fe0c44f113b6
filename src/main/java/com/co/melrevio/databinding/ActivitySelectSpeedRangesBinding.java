/*
 * Binds the three child views of the activity_select_speed_ranges layout to final fields, either
 * after inflating it through inflate or from an existing root passed to bind. bind checks the IDs
 * in order and throws an exception naming the first one it cannot find.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivitySelectSpeedRangesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final Button btnApplyDataRange;

  @NonNull
  public final RecyclerView recyclerSpeedRanges;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivitySelectSpeedRangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull Button btnApplyDataRange,
      @NonNull RecyclerView recyclerSpeedRanges) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnApplyDataRange = btnApplyDataRange;
    this.recyclerSpeedRanges = recyclerSpeedRanges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSpeedRangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSpeedRangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_speed_ranges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSpeedRangesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the error path after the block; a full set of views returns from
    // inside it.
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      // For example, if btnApplyDataRange is absent, id still holds R.id.btnApplyDataRange at the
      // break, so the message names it, and recyclerSpeedRanges is never looked up.
      id = R.id.btnApplyDataRange;
      Button btnApplyDataRange = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyDataRange == null) {
        break missingId;
      }

      id = R.id.recyclerSpeedRanges;
      RecyclerView recyclerSpeedRanges = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpeedRanges == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the lookups but throws ClassCastException on
      // this cast.
      return new ActivitySelectSpeedRangesBinding((ConstraintLayout) rootView, backNav,
          btnApplyDataRange, recyclerSpeedRanges);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
