/*
 * Binds the item_chat_row_me layout, rooted in a LinearLayout, to its message text view and its
 * date text view. bind looks up the two TextViews under the root and only then reuses the root as
 * wrapper. As a result, wrapper and getRoot() refer to the same view, and the binding keeps no
 * other state.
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

public final class ItemChatRowMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessageChat;

  @NonNull
  public final TextView textMessageDate;

  @NonNull
  public final LinearLayout wrapper;

  private ItemChatRowMeBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessageChat,
      @NonNull TextView textMessageDate, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.textMessageChat = textMessageChat;
    this.textMessageDate = textMessageDate;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRowMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRowMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params without attaching. The explicit
    // addView that follows avoids adding the root twice, and attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_row_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRowMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.text_message_chat;
      TextView textMessageChat = ViewBindings.findChildViewById(rootView, id);
      if (textMessageChat == null) {
        break missingId;
      }

      id = R.id.text_message_date;
      TextView textMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (textMessageDate == null) {
        break missingId;
      }

      // wrapper is the root cast a second time, not a child lookup, so it can never take the
      // missing-id path. A non-LinearLayout root throws ClassCastException here, after both
      // lookups have succeeded.
      LinearLayout wrapper = (LinearLayout) rootView;

      return new ItemChatRowMeBinding((LinearLayout) rootView, textMessageChat, textMessageDate,
          wrapper);
    }
    // The id left from the failed lookup is turned into its resource name. For example, if the
    // date text view is absent, the message names text_message_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
