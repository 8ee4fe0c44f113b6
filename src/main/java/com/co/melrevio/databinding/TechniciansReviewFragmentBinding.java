/*
 * Binds the technicians_review_fragment layout into final fields for two check boxes, a multi-line
 * text field and a spinner under a ConstraintLayout root. Inflation by either overload ends in
 * bind. bind finds each view by id and stops at the first that is missing with a
 * NullPointerException naming it. Otherwise it passes all of them to the private constructor.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansReviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkChangeUnit;

  @NonNull
  public final CheckBox checkUnitOther;

  @NonNull
  public final EditText editTextTextMultiLine;

  @NonNull
  public final Spinner spMotiveReview;

  /**
   * Reached only from bind, after each view argument was found, so every public field is non-null.
   */
  private TechniciansReviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkChangeUnit, @NonNull CheckBox checkUnitOther,
      @NonNull EditText editTextTextMultiLine, @NonNull Spinner spMotiveReview) {
    this.rootView = rootView;
    this.checkChangeUnit = checkChangeUnit;
    this.checkUnitOther = checkUnitOther;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.spMotiveReview = spMotiveReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for the root
    // without adding it; the addView below is the only place the root is attached, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.technicians_review_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansReviewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run checkChangeUnit, checkUnitOther, editTextTextMultiLine, spMotiveReview; a layout
    // lacking only spMotiveReview passes the first three and exits with id set to
    // R.id.spMotiveReview.
    missingId: {
      id = R.id.checkChangeUnit;
      CheckBox checkChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (checkChangeUnit == null) {
        break missingId;
      }

      id = R.id.checkUnitOther;
      CheckBox checkUnitOther = ViewBindings.findChildViewById(rootView, id);
      if (checkUnitOther == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine;
      EditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.spMotiveReview;
      Spinner spMotiveReview = ViewBindings.findChildViewById(rootView, id);
      if (spMotiveReview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new TechniciansReviewFragmentBinding((ConstraintLayout) rootView, checkChangeUnit,
          checkUnitOther, editTextTextMultiLine, spMotiveReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
