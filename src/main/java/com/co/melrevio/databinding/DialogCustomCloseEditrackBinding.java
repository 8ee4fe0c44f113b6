/*
 * Binds the dialog_custom_close_editrack layout, a LinearLayout root with an image button and
 * three text views, to public final fields. inflate turns the layout resource into a view tree and
 * passes it to bind. bind resolves the four children in a fixed order and constructs the binding
 * only if all of them exist.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class DialogCustomCloseEditrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsg2;

  @NonNull
  public final TextView txtTitle;

  /**
   * Takes references already checked by bind, so none of the fields can hold null.
   */
  private DialogCustomCloseEditrackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView txtMsg, @NonNull TextView txtMsg2,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomCloseEditrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomCloseEditrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when attachToParent is set, added afterwards with
    // addView.
    View root = inflater.inflate(R.layout.dialog_custom_close_editrack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomCloseEditrackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. If both txtMsg and txtTitle were
    // absent, id stays at R.id.txtMsg and only that name is reported.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtMsg2;
      TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogCustomCloseEditrackBinding((LinearLayout) rootView, btnClose, txtMsg,
          txtMsg2, txtTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
