/*
 * Binds one inflated layout whose root is a RelativeLayout, keeping final typed references to the
 * root and seven views found beneath it. Both inflate overloads create the tree and pass it to
 * bind. bind resolves the views by id in field order and only then calls the private constructor,
 * so a returned binding never holds a null view.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvAppointment;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtDK;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtRemarks;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTitle;

  private ItemEditrackAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvAppointment, @NonNull LinearLayout linear, @NonNull TextView txtDK,
      @NonNull TextView txtDate, @NonNull TextView txtRemarks, @NonNull TextView txtStatus,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imvAppointment = imvAppointment;
    this.linear = linear;
    this.txtDK = txtDK;
    this.txtDate = txtDate;
    this.txtRemarks = txtRemarks;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same root view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to inflate keeps the root detached while still using parent for its layout
   * parameters. Attaching happens afterwards only when attachToParent is true, which then requires
   * a non-null parent.
   */
  @NonNull
  public static ItemEditrackAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackAppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the error path, with id still set to the lookup that just
    // failed; lookups stop at the first missing view.
    missingId: {
      id = R.id.imvAppointment;
      // A view with this id but a different class fails at this assignment with a
      // ClassCastException, not at the null check.
      ImageView imvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (imvAppointment == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.txtDK;
      TextView txtDK = ViewBindings.findChildViewById(rootView, id);
      if (txtDK == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtRemarks;
      TextView txtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtRemarks == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout, even though every
      // child was found.
      return new ItemEditrackAppointmentBinding((RelativeLayout) rootView, imvAppointment, linear,
          txtDK, txtDate, txtRemarks, txtStatus, txtTitle);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
