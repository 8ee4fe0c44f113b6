/*
 * Holds typed references to the views of the activity_virtualkey_home layout. These are two
 * images, four CustomButtonIconText buttons, three linear layouts, two text labels, a horizontal
 * scroll container, and a MobokeyButtonsBinding for an included block. inflate builds the tree
 * from the layout and passes its root to bind. bind finds each of the thirteen views by ID in a
 * fixed order and builds the binding only when all of them are present. The included block is
 * stored as its own binding object, produced by MobokeyButtonsBinding.bind, not as a plain View.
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

/**
 * @noinspection ALL
 */
public final class ActivityVirtualkeyHomeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavProfile;

  @NonNull
  public final CustomButtonIconText btnAutomate;

  @NonNull
  public final CustomButtonIconText btnConnect;

  @NonNull
  public final CustomButtonIconText btnDisconnect;

  @NonNull
  public final CustomButtonIconText btnSecurity;

  @NonNull
  public final ImageView btnSettings;

  /**
   * Holds the binding of the included block, not its root view, so the views inside that block are
   * reached through this object.
   */
  @NonNull
  public final MobokeyButtonsBinding mobokeyButtons;

  @NonNull
  public final LinearLayout offlineModePanel;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView txtVehiclePlate;

  /**
   * Filled from the view with ID view_buttons; the field uses the camel-case form of that ID.
   */
  @NonNull
  public final HorizontalScrollView viewButtons;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ActivityVirtualkeyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavProfile, @NonNull CustomButtonIconText btnAutomate,
      @NonNull CustomButtonIconText btnConnect, @NonNull CustomButtonIconText btnDisconnect,
      @NonNull CustomButtonIconText btnSecurity, @NonNull ImageView btnSettings,
      @NonNull MobokeyButtonsBinding mobokeyButtons, @NonNull LinearLayout offlineModePanel,
      @NonNull LinearLayout titleBar, @NonNull LinearLayout titleLayout, @NonNull TextView tvRssi,
      @NonNull TextView txtVehiclePlate, @NonNull HorizontalScrollView viewButtons) {
    this.rootView = rootView;
    this.backNavProfile = backNavProfile;
    this.btnAutomate = btnAutomate;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnSecurity = btnSecurity;
    this.btnSettings = btnSettings;
    this.mobokeyButtons = mobokeyButtons;
    this.offlineModePanel = offlineModePanel;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tvRssi = tvRssi;
    this.txtVehiclePlate = txtVehiclePlate;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualkeyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualkeyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the call returns the layout
    // root and not the parent. The parent is still given for layout parameters. When
    // attachToParent is true, the root is added here instead, which needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_virtualkey_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualkeyHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any failed lookup jumps past the return to the error path below. Because the lookups run in
    // this order, only the first missing ID is reported.
    missingId: {
      id = R.id.backNavProfile;
      ImageView backNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (backNavProfile == null) {
        break missingId;
      }

      id = R.id.btnAutomate;
      CustomButtonIconText btnAutomate = ViewBindings.findChildViewById(rootView, id);
      if (btnAutomate == null) {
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

      id = R.id.btnSecurity;
      CustomButtonIconText btnSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurity == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.mobokeyButtons;
      // Looked up as a plain View because it is only passed on to MobokeyButtonsBinding.bind and
      // is not kept itself.
      View mobokeyButtons = ViewBindings.findChildViewById(rootView, id);
      if (mobokeyButtons == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups. Any exception from this
      // nested bind therefore stops this method before offlineModePanel and the later views are
      // checked, and the failure then comes from the nested binding rather than from the error
      // path here.
      MobokeyButtonsBinding binding_mobokeyButtons = MobokeyButtonsBinding.bind(mobokeyButtons);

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

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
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

      // The root is cast to ConstraintLayout, so a layout with a different top-level class throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityVirtualkeyHomeBinding((ConstraintLayout) rootView, backNavProfile,
          btnAutomate, btnConnect, btnDisconnect, btnSecurity, btnSettings, binding_mobokeyButtons,
          offlineModePanel, titleBar, titleLayout, tvRssi, txtVehiclePlate, viewButtons);
    }
    // getResourceName converts the int ID into its package:type/entry name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
