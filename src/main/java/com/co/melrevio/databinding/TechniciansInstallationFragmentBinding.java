/*
 * Wraps the inflated installation-fragment layout and exposes its five child views as typed
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree from R.layout.technicians_installation_fragment and hands it to bind. bind resolves each
 * required child by id and then constructs the holder. A missing child aborts with an exception
 * naming that id, and once built every field is final and tied to the one root view.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansInstallationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView captureCodeUnit;

  @NonNull
  public final RecyclerView recyclerComponents;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner1;

  private TechniciansInstallationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captureCodeUnit, @NonNull RecyclerView recyclerComponents,
      @NonNull RecyclerView recyclerDetails, @NonNull Spinner spinner,
      @NonNull Spinner spinner1) {
    this.rootView = rootView;
    this.captureCodeUnit = captureCodeUnit;
    this.recyclerComponents = recyclerComponents;
    this.recyclerDetails = recyclerDetails;
    this.spinner = spinner;
    this.spinner1 = spinner1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansInstallationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached from any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansInstallationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so that parent's layout params are applied to the root;
    // attaching is always done by hand below, and attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.technicians_installation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansInstallationFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each step stores its id before the null check, so after a break the variable holds exactly
    // the id that failed; for example, if recyclerDetails is absent, id equals
    // R.id.recyclerDetails and the message names it.
    missingId: {
      id = R.id.captureCodeUnit;
      ImageView captureCodeUnit = ViewBindings.findChildViewById(rootView, id);
      if (captureCodeUnit == null) {
        break missingId;
      }

      id = R.id.recyclerComponents;
      RecyclerView recyclerComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComponents == null) {
        break missingId;
      }

      id = R.id.recyclerDetails;
      RecyclerView recyclerDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetails == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, and any other root type throws ClassCastException rather than the
      // missing-view error.
      return new TechniciansInstallationFragmentBinding((ConstraintLayout) rootView,
          captureCodeUnit, recyclerComponents, recyclerDetails, spinner, spinner1);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
