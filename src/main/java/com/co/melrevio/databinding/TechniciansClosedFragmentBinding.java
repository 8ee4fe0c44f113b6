/*
 * Gives typed access to the technicians_closed_fragment layout: a ConstraintLayout root with an
 * add-image button, two RecyclerViews, two EditTexts and a LinearLayout. inflate creates the tree,
 * and bind fills the six fields. bind checks children in a fixed order and throws
 * NullPointerException with the name of the first missing ID. Every field is final and assigned
 * once, so the same view references serve for the binding's lifetime.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansClosedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddImage;

  /**
   * recyclerImages and recyclerSuggestedImages share a type, so only their IDs tell them apart in
   * bind.
   */
  @NonNull
  public final RecyclerView recyclerImages;

  @NonNull
  public final RecyclerView recyclerSuggestedImages;

  @NonNull
  public final EditText textNumOrder;

  @NonNull
  public final EditText textObservations;

  @NonNull
  public final LinearLayout viewObservation;

  private TechniciansClosedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddImage, @NonNull RecyclerView recyclerImages,
      @NonNull RecyclerView recyclerSuggestedImages, @NonNull EditText textNumOrder,
      @NonNull EditText textObservations, @NonNull LinearLayout viewObservation) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.recyclerImages = recyclerImages;
    this.recyclerSuggestedImages = recyclerSuggestedImages;
    this.textNumOrder = textNumOrder;
    this.textObservations = textObservations;
    this.viewObservation = viewObservation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansClosedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-based layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansClosedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below through addView rather than in the inflater. Calling with
    // attachToParent true and a null parent throws there.
    View root = inflater.inflate(R.layout.technicians_closed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansClosedFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Order matters for the message. With textNumOrder and viewObservation both absent, the fourth
    // lookup breaks first, leaving id at R.id.textNumOrder.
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

      // Looked up by its own ID. Passing it in the place of recyclerImages below would still
      // compile, so the constructor argument order must follow the parameter list.
      id = R.id.recyclerSuggestedImages;
      RecyclerView recyclerSuggestedImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestedImages == null) {
        break missingId;
      }

      id = R.id.textNumOrder;
      EditText textNumOrder = ViewBindings.findChildViewById(rootView, id);
      if (textNumOrder == null) {
        break missingId;
      }

      id = R.id.textObservations;
      EditText textObservations = ViewBindings.findChildViewById(rootView, id);
      if (textObservations == null) {
        break missingId;
      }

      id = R.id.viewObservation;
      LinearLayout viewObservation = ViewBindings.findChildViewById(rootView, id);
      if (viewObservation == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new TechniciansClosedFragmentBinding((ConstraintLayout) rootView, btnAddImage,
          recyclerImages, recyclerSuggestedImages, textNumOrder, textObservations, viewObservation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
