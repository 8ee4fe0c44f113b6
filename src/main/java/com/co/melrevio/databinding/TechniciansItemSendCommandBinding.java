/*
 * Binds a command row whose layout adds a Button to the search-row shape of text, topLine and a
 * root aliased as searchItem. bind looks up the button first, then aliases the root, then finds
 * text and topLine. It throws with the resource name of the first id that resolves to null. The
 * same R.id.text and R.id.topLine ids as the search row are used.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansItemSendCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnderstood;

  @NonNull
  public final LinearLayout searchItem;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout topLine;

  private TechniciansItemSendCommandBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUnderstood, @NonNull LinearLayout searchItem, @NonNull TextView text,
      @NonNull LinearLayout topLine) {
    this.rootView = rootView;
    this.btnUnderstood = btnUnderstood;
    this.searchItem = searchItem;
    this.text = text;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansItemSendCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the row is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansItemSendCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.technicians_item_send_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansItemSendCommandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.btnUnderstood;
      Button btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      // The root is aliased between lookups; id still holds R.id.btnUnderstood but is reset before
      // the next null check, so a later failure is reported under its own id.
      LinearLayout searchItem = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.topLine;
      LinearLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // rootView and searchItem are the same LinearLayout, passed twice; the cast throws
      // ClassCastException if the root is another type.
      return new TechniciansItemSendCommandBinding((LinearLayout) rootView, btnUnderstood,
          searchItem, text, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
