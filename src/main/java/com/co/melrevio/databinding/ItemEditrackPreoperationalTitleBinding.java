/*
 * Holds typed references to the four required child views of one title-row layout, so callers can
 * fill and toggle them without repeated lookups. Both inflate overloads end in bind, which finds
 * each child by ID in a fixed order and either builds the holder or throws, naming the first ID it
 * could not find. The FrameLayout root stays private and is reached through getRoot.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemEditrackPreoperationalTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collapsedTitle;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView textTitleListItem;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * found, which keeps every final field non-null.
   */
  private ItemEditrackPreoperationalTitleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collapsedTitle, @NonNull ImageView imgArrow,
      @NonNull LinearLayout parentLayout, @NonNull TextView textTitleListItem) {
    this.rootView = rootView;
    this.collapsedTitle = collapsedTitle;
    this.imgArrow = imgArrow;
    this.parentLayout = parentLayout;
    this.textTitleListItem = textTitleListItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditrackPreoperationalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the row
   * itself; attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemEditrackPreoperationalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editrack_preoperational_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditrackPreoperationalTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding that lookup's
    // ID, so the code after the block reports the first missing view in field order.
    missingId: {
      id = R.id.collapsedTitle;
      LinearLayout collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.textTitleListItem;
      TextView textTitleListItem = ViewBindings.findChildViewById(rootView, id);
      if (textTitleListItem == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a FrameLayout.
      return new ItemEditrackPreoperationalTitleBinding((FrameLayout) rootView, collapsedTitle,
          imgArrow, parentLayout, textTitleListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
