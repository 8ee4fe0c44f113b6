/*
 * Binds the item_text_suggested_images layout, whose root is a CardView holding the textImage text
 * and the viewSuggestedImage LinearLayout. inflate creates the views from the layout and passes
 * the root to bind. bind needs both children to be present and throws NullPointerException naming
 * the first one it cannot find. getRoot returns the CardView itself, so callers get the card type
 * without casting.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemTextSuggestedImagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textImage;

  @NonNull
  public final LinearLayout viewSuggestedImage;

  private ItemTextSuggestedImagesBinding(@NonNull CardView rootView, @NonNull TextView textImage,
      @NonNull LinearLayout viewSuggestedImage) {
    this.rootView = rootView;
    this.textImage = textImage;
    this.viewSuggestedImage = viewSuggestedImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSuggestedImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSuggestedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout parameters from
    // parent, while the attach step below stays under the caller's control.
    View root = inflater.inflate(R.layout.item_text_suggested_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSuggestedImagesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // When textImage is found but viewSuggestedImage is not, id has moved on to
      // R.id.viewSuggestedImage before the break, so that is the name in the message.
      id = R.id.textImage;
      TextView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      id = R.id.viewSuggestedImage;
      LinearLayout viewSuggestedImage = ViewBindings.findChildViewById(rootView, id);
      if (viewSuggestedImage == null) {
        break missingId;
      }

      return new ItemTextSuggestedImagesBinding((CardView) rootView, textImage, viewSuggestedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
