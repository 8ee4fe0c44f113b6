/*
 * Gives typed access to the views of a bottom sheet layout made of scanning, device and no-device
 * panels along with progress bars and status icons. Both inflate methods inflate
 * R.layout.fragment_joint_tech_bottom_sheet and pass the root to bind, which can also be called
 * directly on an existing tree. bind resolves ten child ids in a fixed order and constructs the
 * binding only when all resolve, so no field is ever null. The root must be a LinearLayout,
 * because bind casts it before calling the constructor.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentJointTechBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final ImageView closeConnectDialog;

  @NonNull
  public final ImageView connectedCheck;

  @NonNull
  public final ProgressBar connectingProgress;

  @NonNull
  public final LinearLayout deviceDetails;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout devicesPanel;

  @NonNull
  public final LinearLayout notAvailableDevicesPanel;

  @NonNull
  public final ProgressBar scanningDevicesProgress;

  @NonNull
  public final LinearLayout scanningPanel;

  private FragmentJointTechBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnScanAgain, @NonNull ImageView closeConnectDialog,
      @NonNull ImageView connectedCheck, @NonNull ProgressBar connectingProgress,
      @NonNull LinearLayout deviceDetails, @NonNull TextView deviceName,
      @NonNull LinearLayout devicesPanel, @NonNull LinearLayout notAvailableDevicesPanel,
      @NonNull ProgressBar scanningDevicesProgress, @NonNull LinearLayout scanningPanel) {
    this.rootView = rootView;
    this.btnScanAgain = btnScanAgain;
    this.closeConnectDialog = closeConnectDialog;
    this.connectedCheck = connectedCheck;
    this.connectingProgress = connectingProgress;
    this.deviceDetails = deviceDetails;
    this.deviceName = deviceName;
    this.devicesPanel = devicesPanel;
    this.notAvailableDevicesPanel = notAvailableDevicesPanel;
    this.scanningDevicesProgress = scanningDevicesProgress;
    this.scanningPanel = scanningPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointTechBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJointTechBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated layout root, not the parent,
    // which is what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_joint_tech_bottom_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the single-argument overload
      // passes null with false and so never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointTechBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnScanAgain;
      // Each lookup infers its type from the variable, so a view that has the id but a different
      // class fails with ClassCastException rather than the missing-view error below.
      Button btnScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      id = R.id.closeConnectDialog;
      ImageView closeConnectDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeConnectDialog == null) {
        break missingId;
      }

      id = R.id.connectedCheck;
      ImageView connectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (connectedCheck == null) {
        break missingId;
      }

      id = R.id.connectingProgress;
      ProgressBar connectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectingProgress == null) {
        break missingId;
      }

      id = R.id.deviceDetails;
      LinearLayout deviceDetails = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetails == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.devicesPanel;
      LinearLayout devicesPanel = ViewBindings.findChildViewById(rootView, id);
      if (devicesPanel == null) {
        break missingId;
      }

      id = R.id.notAvailableDevicesPanel;
      LinearLayout notAvailableDevicesPanel = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableDevicesPanel == null) {
        break missingId;
      }

      id = R.id.scanningDevicesProgress;
      ProgressBar scanningDevicesProgress = ViewBindings.findChildViewById(rootView, id);
      if (scanningDevicesProgress == null) {
        break missingId;
      }

      id = R.id.scanningPanel;
      LinearLayout scanningPanel = ViewBindings.findChildViewById(rootView, id);
      if (scanningPanel == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new FragmentJointTechBottomSheetBinding((LinearLayout) rootView, btnScanAgain,
          closeConnectDialog, connectedCheck, connectingProgress, deviceDetails, deviceName,
          devicesPanel, notAvailableDevicesPanel, scanningDevicesProgress, scanningPanel);
    }
    // Because id is reassigned just before each lookup, it names the first view not found. With
    // btnScanAgain present and closeConnectDialog absent, the message carries closeConnectDialog's
    // full resource name, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
