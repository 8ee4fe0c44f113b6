/*
 * Gives typed access to the joint_tech_buttons layout: a ConstraintLayout root with the btnUnlock
 * card, two text views and two LinearLayouts. The static inflate methods create the view tree and
 * route it through bind. bind looks up all five children in a fixed order and returns only when
 * each is found. A caller that already holds the inflated view can call bind directly. Fields are
 * final and set once in the private constructor.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class JointTechButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnUnlock;

  @NonNull
  public final TextView connectionDetails;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout panelEngineOn;

  @NonNull
  public final TextView textConnection;

  private JointTechButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnUnlock,
      @NonNull TextView connectionDetails, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout panelEngineOn, @NonNull TextView textConnection) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.connectionDetails = connectionDetails;
    this.linearLayout = linearLayout;
    this.panelEngineOn = panelEngineOn;
    this.textConnection = textConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout typed as such, narrowing the View return of the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static JointTechButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned view is neither attached nor given
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointTechButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing parent here only shapes layout parameters, and the
    // addView below does the attaching, which throws if parent is null.
    View root = inflater.inflate(R.layout.joint_tech_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointTechButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    // Lookups run btnUnlock, connectionDetails, linearLayout, panelEngineOn, textConnection. If,
    // say, the third and fifth are absent, id is R.id.linearLayout at the break and the message
    // names only that one.
    missingId: {
      id = R.id.btnUnlock;
      CardView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.connectionDetails;
      TextView connectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (connectionDetails == null) {
        break missingId;
      }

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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new JointTechButtonsBinding((ConstraintLayout) rootView, btnUnlock, connectionDetails,
          linearLayout, panelEngineOn, textConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
