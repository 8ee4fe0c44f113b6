/*
 * Holds typed references to seven child views of the item_list_historical layout, which sit under
 * a LinearLayout root. inflate builds the tree, places it in a parent if asked, and delegates to
 * bind. bind looks up each child in a fixed order and only then constructs the binding. A lookup
 * that finds nothing stops bind at once with an exception naming the missing resource, so every
 * field of a returned binding is non-null.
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

public final class ItemListHistoricalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEvidence;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsn;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final LinearLayout viewItemHistorical;

  private ItemListHistoricalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEvidence, @NonNull TextView txtDate, @NonNull TextView txtLocation,
      @NonNull TextView txtMsg, @NonNull TextView txtMsn, @NonNull TextView txtSpeed,
      @NonNull LinearLayout viewItemHistorical) {
    this.rootView = rootView;
    this.btnEvidence = btnEvidence;
    this.txtDate = txtDate;
    this.txtLocation = txtLocation;
    this.txtMsg = txtMsg;
    this.txtMsn = txtMsn;
    this.txtSpeed = txtSpeed;
    this.viewItemHistorical = viewItemHistorical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Because the root is added here instead,
    // the parent must be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.item_list_historical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoricalBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks to the code after it and skips the constructor
    // call.
    missingId: {
      // Setting id before the lookup keeps it on the view being sought, which is the one named if
      // the lookup fails.
      id = R.id.btn_evidence;
      LinearLayout btnEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btnEvidence == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_msn;
      TextView txtMsn = ViewBindings.findChildViewById(rootView, id);
      if (txtMsn == null) {
        break missingId;
      }

      id = R.id.txt_speed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.view_item_historical;
      LinearLayout viewItemHistorical = ViewBindings.findChildViewById(rootView, id);
      if (viewItemHistorical == null) {
        break missingId;
      }

      // Returning here is the only way out of the block other than a break.
      return new ItemListHistoricalBinding((LinearLayout) rootView, btnEvidence, txtDate,
          txtLocation, txtMsg, txtMsn, txtSpeed, viewItemHistorical);
    }
    // The message uses the resource name of the last id assigned, which is the view that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
