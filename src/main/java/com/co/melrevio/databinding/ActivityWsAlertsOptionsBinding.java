/*
 * Holds direct references to the views of the activity_ws_alerts_options layout, including three
 * SwitchCompat toggles and two hour TextViews, so callers reach them without findViewById. The
 * inflate overloads create the tree and hand its root to bind. bind searches for all fifteen
 * children in a fixed order and constructs the binding only if every one is present; otherwise it
 * throws, naming the first gap. getRoot returns the same ConstraintLayout that bind received.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityWsAlertsOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavProfile;

  @NonNull
  public final LinearLayout doNotDisturbParent;

  @NonNull
  public final SwitchCompat doNotDisturbSwitch;

  @NonNull
  public final TextView endHour;

  @NonNull
  public final LinearLayout endTimeParent;

  @NonNull
  public final LinearLayout notificationParent;

  @NonNull
  public final LinearLayout soundParent;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final TextView startHour;

  @NonNull
  public final LinearLayout startTimeParent;

  /**
   * Declared as a ScrollView. bind finds it under R.id.swipeRefreshLayout, so the view with that
   * id must be a ScrollView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView swipeRefreshLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout vibrationParent;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Sixteen parameters matching the fields. bind passes them by position, so any reordering here
   * must be mirrored in that call.
   */
  private ActivityWsAlertsOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavProfile, @NonNull LinearLayout doNotDisturbParent,
      @NonNull SwitchCompat doNotDisturbSwitch, @NonNull TextView endHour,
      @NonNull LinearLayout endTimeParent, @NonNull LinearLayout notificationParent,
      @NonNull LinearLayout soundParent, @NonNull SwitchCompat soundSwitch,
      @NonNull TextView startHour, @NonNull LinearLayout startTimeParent,
      @NonNull ScrollView swipeRefreshLayout, @NonNull LinearLayout titleBar,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout vibrationParent,
      @NonNull SwitchCompat vibrationSwitch) {
    this.rootView = rootView;
    this.backNavProfile = backNavProfile;
    this.doNotDisturbParent = doNotDisturbParent;
    this.doNotDisturbSwitch = doNotDisturbSwitch;
    this.endHour = endHour;
    this.endTimeParent = endTimeParent;
    this.notificationParent = notificationParent;
    this.soundParent = soundParent;
    this.soundSwitch = soundSwitch;
    this.startHour = startHour;
    this.startTimeParent = startTimeParent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.vibrationParent = vibrationParent;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWsAlertsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWsAlertsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches. Attaching through
    // it would make inflate return parent instead of this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_ws_alerts_options, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWsAlertsOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the id of the lookup in progress, so the break carries it out of the block.
    // If startHour is missing, id holds R.id.startHour at the break, and the five views after it
    // are never looked up.
    missingId: {
      id = R.id.backNavProfile;
      // findChildViewById searches the children of rootView and returns null when none match. Its
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      ImageView backNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (backNavProfile == null) {
        break missingId;
      }

      id = R.id.doNotDisturbParent;
      LinearLayout doNotDisturbParent = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbParent == null) {
        break missingId;
      }

      id = R.id.doNotDisturbSwitch;
      SwitchCompat doNotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.endHour;
      TextView endHour = ViewBindings.findChildViewById(rootView, id);
      if (endHour == null) {
        break missingId;
      }

      id = R.id.endTimeParent;
      LinearLayout endTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (endTimeParent == null) {
        break missingId;
      }

      id = R.id.notificationParent;
      LinearLayout notificationParent = ViewBindings.findChildViewById(rootView, id);
      if (notificationParent == null) {
        break missingId;
      }

      id = R.id.soundParent;
      LinearLayout soundParent = ViewBindings.findChildViewById(rootView, id);
      if (soundParent == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.startHour;
      TextView startHour = ViewBindings.findChildViewById(rootView, id);
      if (startHour == null) {
        break missingId;
      }

      id = R.id.startTimeParent;
      LinearLayout startTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (startTimeParent == null) {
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

      id = R.id.vibrationParent;
      LinearLayout vibrationParent = ViewBindings.findChildViewById(rootView, id);
      if (vibrationParent == null) {
        break missingId;
      }

      id = R.id.vibrationSwitch;
      SwitchCompat vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the LinearLayout or
      // SwitchCompat type, so a swapped pair would still compile but bind the wrong views.
      return new ActivityWsAlertsOptionsBinding((ConstraintLayout) rootView, backNavProfile,
          doNotDisturbParent, doNotDisturbSwitch, endHour, endTimeParent, notificationParent,
          soundParent, soundSwitch, startHour, startTimeParent, swipeRefreshLayout, titleBar,
          titleLayout, vibrationParent, vibrationSwitch);
    }
    // getResourceName yields package:id/entry, for example ending in id/vibrationSwitch when that
    // switch was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
