/*
 * Gives typed access to one event-notification row: three LinearLayouts, three TextViews and the
 * LinearLayout root itself. Both inflate overloads end in bind, which resolves six children by ID
 * in field order and throws a NullPointerException naming the first one missing. The seventh field
 * needs no lookup because it is the root. The resulting holder never changes after construction.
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

public final class ItemEventsNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEvidence;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView hourEvent;

  @NonNull
  public final TextView messageEvent;

  @NonNull
  public final LinearLayout statusView;

  /**
   * This is the same object as the root returned by getRoot; bind assigns it from rootView rather
   * than searching for it.
   */
  @NonNull
  public final LinearLayout viewItemEvent;

  private ItemEventsNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEvidence, @NonNull LinearLayout btnLocation,
      @NonNull TextView deviceName, @NonNull TextView hourEvent, @NonNull TextView messageEvent,
      @NonNull LinearLayout statusView, @NonNull LinearLayout viewItemEvent) {
    this.rootView = rootView;
    this.btnEvidence = btnEvidence;
    this.btnLocation = btnLocation;
    this.deviceName = deviceName;
    this.hourEvent = hourEvent;
    this.messageEvent = messageEvent;
    this.statusView = statusView;
    this.viewItemEvent = viewItemEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's root even when a parent is given;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_events_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a layout with btn_evidence and btn_location but no device_name leaves the block
    // with id = R.id.device_name, so hour_event and later IDs are never checked.
    missingId: {
      id = R.id.btn_evidence;
      LinearLayout btnEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btnEvidence == null) {
        break missingId;
      }

      id = R.id.btn_location;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.hour_event;
      TextView hourEvent = ViewBindings.findChildViewById(rootView, id);
      if (hourEvent == null) {
        break missingId;
      }

      id = R.id.message_event;
      TextView messageEvent = ViewBindings.findChildViewById(rootView, id);
      if (messageEvent == null) {
        break missingId;
      }

      id = R.id.status_view;
      LinearLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // No null check is needed here, since rootView is non-null by contract and this line only
      // casts it, throwing ClassCastException if it is not a LinearLayout.
      LinearLayout viewItemEvent = (LinearLayout) rootView;

      // rootView fills both the root and viewItemEvent, so the two references always match.
      return new ItemEventsNotificationsBinding((LinearLayout) rootView, btnEvidence, btnLocation,
          deviceName, hourEvent, messageEvent, statusView, viewItemEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
