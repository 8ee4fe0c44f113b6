/*
 * Binds the activity_joint_tech_tracking_time_command layout, exposing a back icon, cancel and
 * send buttons, a device name label, an interval container and a seconds input. inflate creates
 * the tree and hands it to bind. bind checks six IDs in order and either builds the binding or
 * throws a NullPointerException naming the first missing ID.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityJointTechTrackingTimeCommandBinding implements ViewBinding {
  /**
   * bind casts the root view to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSendCommand;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout intervalInput;

  /**
   * Bound as an EditText, so a view with this ID that is not an EditText makes bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditText txtSeconds;

  private ActivityJointTechTrackingTimeCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull Button btnCancel, @NonNull Button btnSendCommand,
      @NonNull TextView deviceName, @NonNull LinearLayout intervalInput,
      @NonNull EditText txtSeconds) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnCancel = btnCancel;
    this.btnSendCommand = btnSendCommand;
    this.deviceName = deviceName;
    this.intervalInput = intervalInput;
    this.txtSeconds = txtSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller places the returned root.
   */
  @NonNull
  public static ActivityJointTechTrackingTimeCommandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the method then calls parent.addView.
   */
  @NonNull
  public static ActivityJointTechTrackingTimeCommandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_joint_tech_tracking_time_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJointTechTrackingTimeCommandBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      // Buttons are checked after backNav, so with backNav present and btnCancel missing, id holds
      // R.id.btnCancel and the message ends with id/btnCancel.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSendCommand;
      Button btnSendCommand = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCommand == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.intervalInput;
      LinearLayout intervalInput = ViewBindings.findChildViewById(rootView, id);
      if (intervalInput == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      EditText txtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtSeconds == null) {
        break missingId;
      }

      return new ActivityJointTechTrackingTimeCommandBinding((ConstraintLayout) rootView, backNav,
          btnCancel, btnSendCommand, deviceName, intervalInput, txtSeconds);
    }
    // The message is built only on failure, as getResourceName turns the numeric ID into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
