/*
 * Binds the views of the technicians_request_details_activity layout into typed, final fields.
 * Either inflate overload turns the layout resource into a view tree and hands its root to bind.
 * bind looks up each required child by id, casts the root to ConstraintLayout and passes
 * everything to the private constructor. Every instance therefore comes out of bind with every
 * field set to a view that was found. Callers reach the tree through getRoot and the public
 * fields.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds one reference per required view, all final and set once in the constructor.
 */
public final class TechniciansRequestDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout continueReturnLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearProgressIndicator progressHorizontal;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView txtActivityTitle;

  /**
   * Private, so instances come only from bind, which checks each view argument for null before
   * calling it.
   */
  private TechniciansRequestDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull LinearLayout bottomLayout, @NonNull Button btnContinue,
      @NonNull Button btnReturn, @NonNull Button btnStart,
      @NonNull LinearLayout continueReturnLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LinearProgressIndicator progressHorizontal, @NonNull LinearLayout startLayout,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView txtActivityTitle) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.btnReturn = btnReturn;
    this.btnStart = btnStart;
    this.continueReturnLayout = continueReturnLayout;
    this.fragmentContainer = fragmentContainer;
    this.progressHorizontal = progressHorizontal;
    this.startLayout = startLayout;
    this.toolbarLayout = toolbarLayout;
    this.txtActivityTitle = txtActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansRequestDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansRequestDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is done by hand below rather than by the inflater.
    View root = inflater.inflate(R.layout.technicians_request_details_activity, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansRequestDetailsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. Checks stop at the first miss: if both btnReturn and startLayout are absent, only
    // btnReturn is reported.
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.continueReturnLayout;
      LinearLayout continueReturnLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueReturnLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressHorizontal;
      LinearProgressIndicator progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.startLayout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtActivityTitle;
      TextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new TechniciansRequestDetailsActivityBinding((ConstraintLayout) rootView, backNav,
          bottomLayout, btnContinue, btnReturn, btnStart, continueReturnLayout, fragmentContainer,
          progressHorizontal, startLayout, toolbarLayout, txtActivityTitle);
    }
    // Turns the stored int into a resource name of the form package:id/entry, so a missing
    // bottomLayout yields a message ending in id/bottomLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
