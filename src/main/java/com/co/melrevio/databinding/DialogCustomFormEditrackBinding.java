/*
 * Gives typed access to the dialog_custom_form_editrack layout: a close button, an icon image, a
 * nested LinearLayout and two text views under a LinearLayout root. The inflate overloads create
 * the tree from the layout resource, and both end in bind. bind checks that each of the five
 * children is present before building the instance. A missing child aborts with a
 * NullPointerException carrying its resource name.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class DialogCustomFormEditrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView imvIconForm;

  /**
   * A nested container found by id under the root. It is a different object from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView txtCronometerMsg;

  @NonNull
  public final TextView txtFormName;

  /**
   * Arguments follow the same order as the lookups in bind. They are only stored, with no further
   * checks.
   */
  private DialogCustomFormEditrackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageView imvIconForm,
      @NonNull LinearLayout layoutMain, @NonNull TextView txtCronometerMsg,
      @NonNull TextView txtFormName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imvIconForm = imvIconForm;
    this.layoutMain = layoutMain;
    this.txtCronometerMsg = txtCronometerMsg;
    this.txtFormName = txtFormName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static DialogCustomFormEditrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomFormEditrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attaching is handled by the branch below
    // so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.dialog_custom_form_editrack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomFormEditrackBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order, btnClose, imvIconForm, layoutMain, txtCronometerMsg, txtFormName. The
    // first null one ends the block with id pointing at it.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imvIconForm;
      ImageView imvIconForm = ViewBindings.findChildViewById(rootView, id);
      if (imvIconForm == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.txtCronometerMsg;
      TextView txtCronometerMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtCronometerMsg == null) {
        break missingId;
      }

      id = R.id.txtFormName;
      TextView txtFormName = ViewBindings.findChildViewById(rootView, id);
      if (txtFormName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCustomFormEditrackBinding((LinearLayout) rootView, btnClose, imvIconForm,
          layoutMain, txtCronometerMsg, txtFormName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
