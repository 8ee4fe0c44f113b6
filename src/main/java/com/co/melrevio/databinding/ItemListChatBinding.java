/*
 * Binds the item_list_chat layout, whose LinearLayout root holds three texts and one status image,
 * to typed final fields. inflate creates the view tree, optionally adds it to a parent, and hands
 * the root to bind. bind looks up the four child ids in order and either builds the binding or
 * throws with the name of the first id it did not find; viewItemChat is the root itself rather
 * than a looked-up child.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemListChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMsn;

  @NonNull
  public final TextView txtName;

  /**
   * Holds an ImageView despite its text-style name; bind looks it up as an ImageView, so image
   * methods rather than setText apply to it.
   */
  @NonNull
  public final ImageView txtStatus;

  /**
   * Same object as the root, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout viewItemChat;

  /**
   * Private, so instances only come from bind.
   */
  private ItemListChatBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtMsn, @NonNull TextView txtName, @NonNull ImageView txtStatus,
      @NonNull LinearLayout viewItemChat) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtMsn = txtMsn;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
    this.viewItemChat = viewItemChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, if asked, is done by
    // addView below.
    View root = inflater.inflate(R.layout.item_list_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so with both txt_date and txt_name missing the exception names
      // txt_date, the first checked.
      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_msn;
      TextView txtMsn = ViewBindings.findChildViewById(rootView, id);
      if (txtMsn == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      // The lookup result is cast to ImageView on assignment, so a view of an unrelated class
      // under txt_status throws ClassCastException instead of breaking.
      ImageView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout viewItemChat = (LinearLayout) rootView;

      return new ItemListChatBinding((LinearLayout) rootView, txtDate, txtMsn, txtName, txtStatus,
          viewItemChat);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
