/*
 * Binds the toppfly_buttons layout, a ConstraintLayout root with seven required children: a
 * CardView, an ImageView, two LinearLayouts and three TextViews, to typed final fields. Both
 * inflate overloads end in bind, which resolves the children one by one in a fixed order and
 * breaks out at the first absent id. It then reports that id by resource name in a
 * NullPointerException, so the private constructor only ever receives non-null views.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ToppflyButtonsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers reach the root with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnOpenCloseRelay;

  @NonNull
  public final ImageView buttonRings;

  @NonNull
  public final TextView connectionDetails;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout panelEngineOn;

  @NonNull
  public final TextView textConnection;

  @NonNull
  public final TextView toppflyButtonText;

  private ToppflyButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnOpenCloseRelay, @NonNull ImageView buttonRings,
      @NonNull TextView connectionDetails, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout panelEngineOn, @NonNull TextView textConnection,
      @NonNull TextView toppflyButtonText) {
    this.rootView = rootView;
    this.btnOpenCloseRelay = btnOpenCloseRelay;
    this.buttonRings = buttonRings;
    this.connectionDetails = connectionDetails;
    this.linearLayout = linearLayout;
    this.panelEngineOn = panelEngineOn;
    this.textConnection = textConnection;
    this.toppflyButtonText = toppflyButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToppflyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToppflyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the parent generate layout params without the
    // inflater adding the view.
    View root = inflater.inflate(R.layout.toppfly_buttons, parent, false);
    // Requires a non-null parent when attachToParent is true; the returned binding's root is then
    // a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToppflyButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both buttonRings and textConnection were absent, the
      // exception would name only buttonRings, which is checked earlier.
      id = R.id.btnOpenCloseRelay;
      CardView btnOpenCloseRelay = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCloseRelay == null) {
        break missingId;
      }

      id = R.id.buttonRings;
      ImageView buttonRings = ViewBindings.findChildViewById(rootView, id);
      if (buttonRings == null) {
        break missingId;
      }

      id = R.id.connectionDetails;
      TextView connectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetails == null) {
        break missingId;
      }

      // linearLayout and panelEngineOn are both LinearLayouts, so each is found only by its own
      // id, never by type.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.panelEngineOn;
      LinearLayout panelEngineOn = ViewBindings.findChildViewById(rootView, id);
      if (panelEngineOn == null) {
        break missingId;
      }

      id = R.id.textConnection;
      TextView textConnection = ViewBindings.findChildViewById(rootView, id);
      if (textConnection == null) {
        break missingId;
      }

      id = R.id.toppflyButtonText;
      TextView toppflyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (toppflyButtonText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the cast requires the layout root
      // to be a ConstraintLayout.
      return new ToppflyButtonsBinding((ConstraintLayout) rootView, btnOpenCloseRelay, buttonRings,
          connectionDetails, linearLayout, panelEngineOn, textConnection, toppflyButtonText);
    }
    // id holds whichever of the seven lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
