/*
 * Holds typed references to the two RecyclerViews and two Spinners of the
 * technicians_uninstallation_fragment layout, whose root must be a ConstraintLayout. Both inflate
 * overloads end in bind, and bind can also be called on an already inflated root. bind looks up
 * each required child in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Because the private constructor is reached only after every lookup succeeds, a
 * returned binding never has a null field.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansUninstallationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerComponents;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner1;

  private TechniciansUninstallationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerComponents, @NonNull RecyclerView recyclerDetails,
      @NonNull Spinner spinner, @NonNull Spinner spinner1) {
    this.rootView = rootView;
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
  public static TechniciansUninstallationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the layout_ attributes on the XML root
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansUninstallationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand below, so the
    // returned root is the layout's own ConstraintLayout rather than the parent, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.technicians_uninstallation_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansUninstallationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the missing-view exception.
      return new TechniciansUninstallationFragmentBinding((ConstraintLayout) rootView,
          recyclerComponents, recyclerDetails, spinner, spinner1);
    }
    // Resolved only on failure, giving a message like "com.co.melrevio:id/spinner1" instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
