/*
 * Binds one inflated layout rooted in a CardView, keeping final references to five TextViews and
 * one plain View found beneath it. The inflate overloads produce the tree and call bind. bind
 * looks up all six ids in order, stops at the first absent one with an exception, and otherwise
 * builds the binding through the private constructor.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtElapsedTime;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed only as View, so its lookup matches whatever class the layout gives this id.
   */
  @NonNull
  public final View viewLine;

  private ItemEditrackNotificationBinding(@NonNull CardView rootView, @NonNull TextView txtComment,
      @NonNull TextView txtDateTime, @NonNull TextView txtElapsedTime, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.txtComment = txtComment;
    this.txtDateTime = txtDateTime;
    this.txtElapsedTime = txtElapsedTime;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. inflate
   * itself gets false, so the root is attached only by this method.
   */
  @NonNull
  public static ItemEditrackNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtElapsedTime;
      TextView txtElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtElapsedTime == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new ItemEditrackNotificationBinding((CardView) rootView, txtComment, txtDateTime,
          txtElapsedTime, txtMessage, txtTitle, viewLine);
    }
    // Reached only by a break from the block; the id's resource name makes the exception message
    // identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
