/*
 * Binds the activity_toppfly_home layout: nine plain views plus two included sub-layouts, each of
 * which is exposed as its own nested binding rather than as a view. bind looks up children by id
 * in declaration order and throws, naming the id, at the first one missing. For include and
 * toppflyButtons it first finds the included root as a plain View and then hands it to that
 * layout's own bind. Their inner views are therefore checked at that point, and any exception from
 * a nested bind leaves this method unchanged. inflate only builds the tree and defers to bind.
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

public final class ActivityToppflyHomeBinding implements ViewBinding {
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
  public final ImageView btnSettings;

  /**
   * A nested binding, not a view; its root and children are reached through it.
   */
  @NonNull
  public final BgPictureBinding include;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Also a nested binding; the included view's own children are fields on it, not on this class.
   */
  @NonNull
  public final ToppflyButtonsBinding toppflyButtons;

  @NonNull
  public final TextView txtVehiclePlate;

  @NonNull
  public final HorizontalScrollView viewButtons;

  /**
   * Takes the nested bindings, not the raw included views, so those bindings are built before the
   * constructor runs.
   */
  private ActivityToppflyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull CustomButtonIconText btnCommands,
      @NonNull CustomButtonIconText btnConnect, @NonNull CustomButtonIconText btnDisconnect,
      @NonNull ImageView btnSettings, @NonNull BgPictureBinding include,
      @NonNull LinearLayout titleBar, @NonNull LinearLayout titleLayout,
      @NonNull ToppflyButtonsBinding toppflyButtons, @NonNull TextView txtVehiclePlate,
      @NonNull HorizontalScrollView viewButtons) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnCommands = btnCommands;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnSettings = btnSettings;
    this.include = include;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.toppflyButtons = toppflyButtons;
    this.txtVehiclePlate = txtVehiclePlate;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToppflyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToppflyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, but attachment is deferred; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_toppfly_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToppflyHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnCommands;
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

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.include;
      // Typed as View because the view found is only the included layout's root; its typed wrapper
      // comes from the nested bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs partway through the sequence, so a failure inside the included layout surfaces before
      // titleBar and the later ids are looked up.
      BgPictureBinding binding_include = BgPictureBinding.bind(include);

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

      id = R.id.toppflyButtons;
      View toppflyButtons = ViewBindings.findChildViewById(rootView, id);
      if (toppflyButtons == null) {
        break missingId;
      }
      // Same pattern as include. If toppflyButtons exists but lacks one of its own children, the
      // exception comes from the nested bind, not from the throw at the end of this method.
      ToppflyButtonsBinding binding_toppflyButtons = ToppflyButtonsBinding.bind(toppflyButtons);

      id = R.id.txtVehiclePlate;
      TextView txtVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (txtVehiclePlate == null) {
        break missingId;
      }

      // The field viewButtons reads the id view_buttons, because field names drop underscores;
      // search the layout by this id, not by the field name.
      id = R.id.view_buttons;
      HorizontalScrollView viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      return new ActivityToppflyHomeBinding((ConstraintLayout) rootView, backNav, btnCommands,
          btnConnect, btnDisconnect, btnSettings, binding_include, titleBar, titleLayout,
          binding_toppflyButtons, txtVehiclePlate, viewButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
