/*
 * Holds the views of one request row: five text views, the root row and a nested LinearLayout.
 * inflate builds the tree from R.layout.technicians_item_request and passes it to bind. bind
 * checks the text views, aliases the root as viewClick, then checks view_item_historical. On the
 * first missing id, that id's resource name goes into a NullPointerException; otherwise the holder
 * is built with every field non-null.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansItemRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtMDA;

  @NonNull
  public final TextView txtPlate;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TextView txtStatus;

  /**
   * The same object as rootView, since bind assigns the root here and not a child.
   */
  @NonNull
  public final LinearLayout viewClick;

  /**
   * Looked up by the snake-case id R.id.view_item_historical, unlike the camelCase ids of the text
   * views.
   */
  @NonNull
  public final LinearLayout viewItemHistorical;

  private TechniciansItemRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView txtId,
      @NonNull TextView txtMDA, @NonNull TextView txtPlate, @NonNull TextView txtService,
      @NonNull TextView txtStatus, @NonNull LinearLayout viewClick,
      @NonNull LinearLayout viewItemHistorical) {
    this.rootView = rootView;
    this.txtId = txtId;
    this.txtMDA = txtMDA;
    this.txtPlate = txtPlate;
    this.txtService = txtService;
    this.txtStatus = txtStatus;
    this.viewClick = viewClick;
    this.viewItemHistorical = viewItemHistorical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansItemRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansItemRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that when requested, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.technicians_item_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansItemRequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Trace: if txtStatus is found but view_item_historical is not, id was last set at the
    // historical lookup, so the thrown message names that id and not R.id.txtStatus.
    missingId: {
      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtMDA;
      TextView txtMDA = ViewBindings.findChildViewById(rootView, id);
      if (txtMDA == null) {
        break missingId;
      }

      id = R.id.txtPlate;
      TextView txtPlate = ViewBindings.findChildViewById(rootView, id);
      if (txtPlate == null) {
        break missingId;
      }

      id = R.id.txtService;
      TextView txtService = ViewBindings.findChildViewById(rootView, id);
      if (txtService == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Aliasing the root needs no id and cannot fail as a missing view; id still holds
      // R.id.txtStatus here but is reassigned before the next null check.
      LinearLayout viewClick = (LinearLayout) rootView;

      id = R.id.view_item_historical;
      LinearLayout viewItemHistorical = ViewBindings.findChildViewById(rootView, id);
      if (viewItemHistorical == null) {
        break missingId;
      }

      return new TechniciansItemRequestBinding((LinearLayout) rootView, txtId, txtMDA, txtPlate,
          txtService, txtStatus, viewClick, viewItemHistorical);
    }
    // Only reached via break, so id always names the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
