/*
 * Binds the technicians_request_details_fragment layout, whose ConstraintLayout root holds two
 * RecyclerViews, into final fields. Both inflate overloads inflate the resource and hand the root
 * to bind, which finds the two lists by id, in order, before constructing the binding.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansRequestDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final RecyclerView recyclerPeripherals;

  private TechniciansRequestDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerDetails, @NonNull RecyclerView recyclerPeripherals) {
    this.rootView = rootView;
    this.recyclerDetails = recyclerDetails;
    this.recyclerPeripherals = recyclerPeripherals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansRequestDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout attributes on the root are not turned into layout params, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansRequestDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.technicians_request_details_fragment, parent, false);
    // Needs a non-null parent when true; the inflater itself never attaches, so adding happens
    // only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansRequestDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // recyclerDetails is checked first, so if both lists are absent the message names
    // recyclerDetails only.
    missingId: {
      id = R.id.recyclerDetails;
      RecyclerView recyclerDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetails == null) {
        break missingId;
      }

      id = R.id.recyclerPeripherals;
      RecyclerView recyclerPeripherals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPeripherals == null) {
        break missingId;
      }

      return new TechniciansRequestDetailsFragmentBinding((ConstraintLayout) rootView,
          recyclerDetails, recyclerPeripherals);
    }
    // id still holds the id that failed, which getResourceName turns into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
