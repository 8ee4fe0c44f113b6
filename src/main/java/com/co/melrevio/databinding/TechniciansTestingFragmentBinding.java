/*
 * Binds the technicians_testing_fragment layout into final fields: an EditText, a RecyclerView, a
 * Spinner, and a child view bound by a nested ItemGroupDevicesBinding. Both inflate overloads end
 * in bind. bind finds each view by id, in order, and throws a NullPointerException naming the
 * first missing one.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansTestingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built over the child view with id device, rather than that view itself.
   */
  @NonNull
  public final ItemGroupDevicesBinding device;

  @NonNull
  public final EditText editTextTextMultiLine;

  @NonNull
  public final RecyclerView recyclerDetails;

  @NonNull
  public final Spinner spinner1;

  private TechniciansTestingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGroupDevicesBinding device, @NonNull EditText editTextTextMultiLine,
      @NonNull RecyclerView recyclerDetails, @NonNull Spinner spinner1) {
    this.rootView = rootView;
    this.device = device;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.recyclerDetails = recyclerDetails;
    this.spinner1 = spinner1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansTestingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansTestingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches, and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.technicians_testing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansTestingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device;
      // Looked up as a plain View, since only ItemGroupDevicesBinding.bind needs it.
      View device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }
      // Runs before the remaining three lookups, so the nested binding is built even when a later
      // view turns out missing. Any exception thrown by this call propagates out of bind directly,
      // not through the missing-id message.
      ItemGroupDevicesBinding binding_device = ItemGroupDevicesBinding.bind(device);

      id = R.id.editTextTextMultiLine;
      EditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.recyclerDetails;
      RecyclerView recyclerDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetails == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new TechniciansTestingFragmentBinding((ConstraintLayout) rootView, binding_device,
          editTextTextMultiLine, recyclerDetails, spinner1);
    }
    // Names the failed id; a missing spinner1 gives a message ending in id/spinner1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
