/*
 * Binds the dialog_delete_events layout, a LinearLayout root with two buttons whose ids, btn_clean
 * and btn_no_clean, map to the fields btnClean and btnNoClean. inflate creates the tree and calls
 * bind. bind returns an instance only if both buttons are found, and otherwise throws, naming the
 * missing id.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class DialogDeleteEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnNoClean;

  private DialogDeleteEventsBinding(@NonNull LinearLayout rootView, @NonNull Button btnClean,
      @NonNull Button btnNoClean) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.btnNoClean = btnNoClean;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is done by the branch below.
    View root = inflater.inflate(R.layout.dialog_delete_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteEventsBinding bind(@NonNull View rootView) {
    int id;
    // btn_clean is checked first. If both buttons are missing, only btn_clean is named in the
    // exception.
    missingId: {
      id = R.id.btn_clean;
      Button btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btn_no_clean;
      Button btnNoClean = ViewBindings.findChildViewById(rootView, id);
      if (btnNoClean == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new DialogDeleteEventsBinding((LinearLayout) rootView, btnClean, btnNoClean);
    }
    // getResourceName maps the id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
