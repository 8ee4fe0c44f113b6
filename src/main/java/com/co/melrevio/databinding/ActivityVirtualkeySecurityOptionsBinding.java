/*
 * Holds typed references to the views of the activity_virtualkey_security_options layout. These
 * are a back image, two panel layouts, two SwitchCompat toggles, the ScrollView with ID
 * swipeRefreshLayout, and two title layouts. inflate builds the tree from the layout and passes
 * its root to bind. bind looks up the eight views by ID in a fixed order and builds the binding
 * only when all of them are found.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * @noinspection ALL
 */
public final class ActivityVirtualkeySecurityOptionsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; it is reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavProfile;

  @NonNull
  public final LinearLayout panelAutoLockDoors;

  @NonNull
  public final LinearLayout panelAutoOnOff;

  @NonNull
  public final SwitchCompat swAutoLockDoors;

  @NonNull
  public final SwitchCompat swAutoTurnOn;

  /**
   * Declared as a ScrollView, so the view with this ID in the layout must be a ScrollView or a
   * subclass of it for the lookup's result to be usable.
   */
  @NonNull
  public final ScrollView swipeRefreshLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private, so the only way to get an instance is bind, which null-checks each argument first.
   */
  private ActivityVirtualkeySecurityOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavProfile, @NonNull LinearLayout panelAutoLockDoors,
      @NonNull LinearLayout panelAutoOnOff, @NonNull SwitchCompat swAutoLockDoors,
      @NonNull SwitchCompat swAutoTurnOn, @NonNull ScrollView swipeRefreshLayout,
      @NonNull LinearLayout titleBar, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backNavProfile = backNavProfile;
    this.panelAutoLockDoors = panelAutoLockDoors;
    this.panelAutoOnOff = panelAutoOnOff;
    this.swAutoLockDoors = swAutoLockDoors;
    this.swAutoTurnOn = swAutoTurnOn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualkeySecurityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualkeySecurityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so it returns the layout root
    // rather than the parent, while parent still shapes the layout parameters. When attachToParent
    // is true, the root is attached here, and a null parent then makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_virtualkey_security_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualkeySecurityOptionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the error path can name the one that failed.
    int id;
    // A null from any lookup breaks to the code after this block. Only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.backNavProfile;
      ImageView backNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (backNavProfile == null) {
        break missingId;
      }

      id = R.id.panelAutoLockDoors;
      LinearLayout panelAutoLockDoors = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoLockDoors == null) {
        break missingId;
      }

      id = R.id.panelAutoOnOff;
      LinearLayout panelAutoOnOff = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoOnOff == null) {
        break missingId;
      }

      id = R.id.swAutoLockDoors;
      SwitchCompat swAutoLockDoors = ViewBindings.findChildViewById(rootView, id);
      if (swAutoLockDoors == null) {
        break missingId;
      }

      id = R.id.swAutoTurnOn;
      SwitchCompat swAutoTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (swAutoTurnOn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ScrollView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is some other class.
      return new ActivityVirtualkeySecurityOptionsBinding((ConstraintLayout) rootView,
          backNavProfile, panelAutoLockDoors, panelAutoOnOff, swAutoLockDoors, swAutoTurnOn,
          swipeRefreshLayout, titleBar, titleLayout);
    }
    // getResourceName gives the full package:type/entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
