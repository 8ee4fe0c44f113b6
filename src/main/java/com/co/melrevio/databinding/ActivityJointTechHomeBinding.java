/*
 * Gives typed access to the views of the activity_joint_tech_home layout, including four
 * CustomButtonIconText buttons and an included section wrapped in a nested
 * JointTechButtonsBinding. inflate builds the tree and calls bind. bind walks twelve child IDs in
 * a fixed order and stops at the first missing one with a NullPointerException naming it. Only
 * when every lookup succeeds does the private constructor run, so all fields of an instance are
 * non-null and stay fixed.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.co.melrevio.view.customviews.CustomButtonIconText;

public final class ActivityJointTechHomeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final CustomButtonIconText btnCommands;

  @NonNull
  public final CustomButtonIconText btnConnect;

  @NonNull
  public final CustomButtonIconText btnDisconnect;

  @NonNull
  public final CustomButtonIconText btnScan;

  @NonNull
  public final ImageView btnSettings;

  /**
   * Binding for an included section rather than a single view; its own views are reached through
   * it.
   */
  @NonNull
  public final JointTechButtonsBinding jointTechButtons;

  @NonNull
  public final LinearLayout offlineModePanel;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView txtVehiclePlate;

  @NonNull
  public final HorizontalScrollView viewButtons;

  /**
   * Parameter order matches the order bind passes values in, so swapping two same-typed arguments,
   * such as btnConnect and btnDisconnect, would compile but bind the wrong views.
   */
  private ActivityJointTechHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull CustomButtonIconText btnCommands,
      @NonNull CustomButtonIconText btnConnect, @NonNull CustomButtonIconText btnDisconnect,
      @NonNull CustomButtonIconText btnScan, @NonNull ImageView btnSettings,
      @NonNull JointTechButtonsBinding jointTechButtons, @NonNull LinearLayout offlineModePanel,
      @NonNull LinearLayout titleBar, @NonNull LinearLayout titleLayout,
      @NonNull TextView txtVehiclePlate, @NonNull HorizontalScrollView viewButtons) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnCommands = btnCommands;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnScan = btnScan;
    this.btnSettings = btnSettings;
    this.jointTechButtons = jointTechButtons;
    this.offlineModePanel = offlineModePanel;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.txtVehiclePlate = txtVehiclePlate;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJointTechHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is then called.
   */
  @NonNull
  public static ActivityJointTechHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, which bind needs, while
    // the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_joint_tech_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJointTechHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnCommands;
      // The lookup is typed by the variable, so a view with this ID that is not a
      // CustomButtonIconText fails with a ClassCastException rather than returning null.
      CustomButtonIconText btnCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnCommands == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      CustomButtonIconText btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      CustomButtonIconText btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnScan;
      CustomButtonIconText btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.jointTechButtons;
      // Found as a plain View because only its presence is checked here; if it is missing, the
      // error names jointTechButtons before any later IDs are tried.
      View jointTechButtons = ViewBindings.findChildViewById(rootView, id);
      if (jointTechButtons == null) {
        break missingId;
      }
      // Wraps the included view before the remaining lookups, so this nested bind runs even if a
      // later ID such as titleBar turns out missing and the whole call throws.
      JointTechButtonsBinding binding_jointTechButtons = JointTechButtonsBinding.bind(jointTechButtons);

      id = R.id.offlineModePanel;
      LinearLayout offlineModePanel = ViewBindings.findChildViewById(rootView, id);
      if (offlineModePanel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtVehiclePlate;
      TextView txtVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (txtVehiclePlate == null) {
        break missingId;
      }

      id = R.id.view_buttons;
      HorizontalScrollView viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityJointTechHomeBinding((ConstraintLayout) rootView, backNav, btnCommands,
          btnConnect, btnDisconnect, btnScan, btnSettings, binding_jointTechButtons,
          offlineModePanel, titleBar, titleLayout, txtVehiclePlate, viewButtons);
    }
    // id still holds the ID that failed, e.g. R.id.offlineModePanel if every earlier view was
    // found, and getResourceName turns it into package:id/offlineModePanel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
