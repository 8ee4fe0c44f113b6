/*
 * Gives typed access to the dialog_reminder_editrack layout. It has a close image button, a
 * register button, a nested LinearLayout and two text views under a LinearLayout root. Both
 * inflate overloads build the tree from the layout and finish in bind. bind resolves the five
 * children in a fixed order and only then calls the private constructor. A missing child produces
 * a NullPointerException naming its id.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class DialogReminderEditrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnRegister;

  /**
   * Nested container looked up by id. It is a different view from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView txtFormName;

  @NonNull
  public final TextView txtReminderMsg;

  /**
   * Same argument order as bind's lookups. bind passes only references it has already checked
   * against null.
   */
  private DialogReminderEditrackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnRegister,
      @NonNull LinearLayout layoutMain, @NonNull TextView txtFormName,
      @NonNull TextView txtReminderMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRegister = btnRegister;
    this.layoutMain = layoutMain;
    this.txtFormName = txtFormName;
    this.txtReminderMsg = txtReminderMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogReminderEditrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderEditrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reminder_editrack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderEditrackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnClose, btnRegister, layoutMain, txtFormName, txtReminderMsg. A missing
    // layoutMain, for instance, leaves id at R.id.layoutMain and skips the last two.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.txtFormName;
      TextView txtFormName = ViewBindings.findChildViewById(rootView, id);
      if (txtFormName == null) {
        break missingId;
      }

      id = R.id.txtReminderMsg;
      TextView txtReminderMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogReminderEditrackBinding((LinearLayout) rootView, btnClose, btnRegister,
          layoutMain, txtFormName, txtReminderMsg);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
