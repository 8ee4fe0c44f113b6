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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Holds the views of dialog_select_camera: one tappable box per camera (its icon and label inside)
 * and the transmit and close controls. The root is a LinearLayout.
 */
public final class DialogSelectCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCamera1;

  @NonNull
  public final LinearLayout btnCamera2;

  @NonNull
  public final Button btnTransmit;

  @NonNull
  public final ImageView iconCam1;

  @NonNull
  public final ImageView iconCam2;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView textCam1;

  @NonNull
  public final TextView textCam2;

  private DialogSelectCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCamera1, @NonNull LinearLayout btnCamera2,
      @NonNull Button btnTransmit, @NonNull ImageView iconCam1, @NonNull ImageView iconCam2,
      @NonNull ImageView iconClose, @NonNull TextView textCam1, @NonNull TextView textCam2) {
    this.rootView = rootView;
    this.btnCamera1 = btnCamera1;
    this.btnCamera2 = btnCamera2;
    this.btnTransmit = btnTransmit;
    this.iconCam1 = iconCam1;
    this.iconCam2 = iconCam2;
    this.iconClose = iconClose;
    this.textCam1 = textCam1;
    this.textCam2 = textCam2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the layout's own root is returned, since inflating
    // attached would return the parent. It is added by hand below. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves the id of the first
    // missing view for the message after the block.
    missingId: {
      id = R.id.btn_camera1;
      LinearLayout btnCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera1 == null) {
        break missingId;
      }

      id = R.id.btn_camera2;
      LinearLayout btnCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera2 == null) {
        break missingId;
      }

      id = R.id.btn_transmit;
      Button btnTransmit = ViewBindings.findChildViewById(rootView, id);
      if (btnTransmit == null) {
        break missingId;
      }

      id = R.id.icon_cam1;
      ImageView iconCam1 = ViewBindings.findChildViewById(rootView, id);
      if (iconCam1 == null) {
        break missingId;
      }

      id = R.id.icon_cam2;
      ImageView iconCam2 = ViewBindings.findChildViewById(rootView, id);
      if (iconCam2 == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.text_cam1;
      TextView textCam1 = ViewBindings.findChildViewById(rootView, id);
      if (textCam1 == null) {
        break missingId;
      }

      id = R.id.text_cam2;
      TextView textCam2 = ViewBindings.findChildViewById(rootView, id);
      if (textCam2 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root fails this cast.
      return new DialogSelectCameraBinding((LinearLayout) rootView, btnCamera1, btnCamera2,
          btnTransmit, iconCam1, iconCam2, iconClose, textCam1, textCam2);
    }
    // Gives the full resource name, e.g. "com.co.melrevio:id/btn_camera2", to name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
