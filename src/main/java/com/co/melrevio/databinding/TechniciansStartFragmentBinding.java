/*
 * Binds the technicians_start_fragment layout, a ConstraintLayout holding the btnAddImage Button
 * and two RecyclerViews, into final fields. Inflation by either overload ends in bind, which finds
 * the three views by id and builds the binding only when all are present.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final RecyclerView recyclerImages;

  @NonNull
  public final RecyclerView recyclerSuggestedImages;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private TechniciansStartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddImage, @NonNull RecyclerView recyclerImages,
      @NonNull RecyclerView recyclerSuggestedImages) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.recyclerImages = recyclerImages;
    this.recyclerSuggestedImages = recyclerSuggestedImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout attributes get no
    // parent-derived params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.technicians_start_fragment, parent, false);
    // A true attachToParent needs a non-null parent; the inflater was told not to attach, so this
    // is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansStartFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is btnAddImage, recyclerImages, recyclerSuggestedImages; with recyclerImages missing,
    // id is R.id.recyclerImages when the block exits, and recyclerSuggestedImages is never
    // searched.
    missingId: {
      id = R.id.btnAddImage;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.recyclerImages;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.recyclerSuggestedImages;
      RecyclerView recyclerSuggestedImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestedImages == null) {
        break missingId;
      }

      return new TechniciansStartFragmentBinding((ConstraintLayout) rootView, btnAddImage,
          recyclerImages, recyclerSuggestedImages);
    }
    // Only reached after a break, so id is always the id of a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
