/*
 * Binds the item_list_commands layout, a LinearLayout root with an inner container, an icon and a
 * label, to typed final fields. Both inflate overloads end in bind, which finds the three child
 * ids in order and throws a NullPointerException naming the first one missing. viewItemCommand is
 * not looked up; it is the root cast to LinearLayout, so it and getRoot return the same object.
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

public final class ItemListCommandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a view inside the item and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgCommand;

  @NonNull
  public final TextView txtCommand;

  /**
   * Same instance as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout viewItemCommand;

  /**
   * Private, so instances only come from bind.
   */
  private ItemListCommandsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imgCommand, @NonNull TextView txtCommand,
      @NonNull LinearLayout viewItemCommand) {
    this.rootView = rootView;
    this.container = container;
    this.imgCommand = imgCommand;
    this.txtCommand = txtCommand;
    this.viewItemCommand = viewItemCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.item_list_commands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCommandsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If container is present but img_command is not, id holds R.id.img_command at the break and
      // the message names it; txt_command is then never looked up.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_command;
      ImageView imgCommand = ViewBindings.findChildViewById(rootView, id);
      if (imgCommand == null) {
        break missingId;
      }

      id = R.id.txt_command;
      TextView txtCommand = ViewBindings.findChildViewById(rootView, id);
      if (txtCommand == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot break; a root of another type throws
      // ClassCastException after all three lookups have passed.
      LinearLayout viewItemCommand = (LinearLayout) rootView;

      return new ItemListCommandsBinding((LinearLayout) rootView, container, imgCommand, txtCommand,
          viewItemCommand);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
