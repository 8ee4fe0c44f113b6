/*
 * Binds one form card, a CardView root holding two images, two LinearLayouts and a name text view,
 * to typed fields. inflate builds the card from its layout resource. bind finds the five children
 * by ID in field order, returning a holder whose fields never change or throwing a
 * NullPointerException that names the first ID it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemFormBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ImageView imvForm;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView txtFormName;

  @NonNull
  public final LinearLayout viewFormBg;

  /**
   * Private; bind calls it only after all five lookups return non-null views.
   */
  private ItemFormBinding(@NonNull CardView rootView, @NonNull ImageView imgSelectItem,
      @NonNull ImageView imvForm, @NonNull LinearLayout linearItem, @NonNull TextView txtFormName,
      @NonNull LinearLayout viewFormBg) {
    this.rootView = rootView;
    this.imgSelectItem = imgSelectItem;
    this.imvForm = imvForm;
    this.linearItem = linearItem;
    this.txtFormName = txtFormName;
    this.viewFormBg = viewFormBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself for bind. Attaching is done
    // afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out with id still set to that lookup's ID. For example, a card lacking
    // viewFormBg passes the first four checks and then reports viewFormBg.
    missingId: {
      id = R.id.imgSelectItem;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.imvForm;
      ImageView imvForm = ViewBindings.findChildViewById(rootView, id);
      if (imvForm == null) {
        break missingId;
      }

      id = R.id.linearItem;
      LinearLayout linearItem = ViewBindings.findChildViewById(rootView, id);
      if (linearItem == null) {
        break missingId;
      }

      id = R.id.txtFormName;
      TextView txtFormName = ViewBindings.findChildViewById(rootView, id);
      if (txtFormName == null) {
        break missingId;
      }

      id = R.id.viewFormBg;
      LinearLayout viewFormBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFormBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ItemFormBinding((CardView) rootView, imgSelectItem, imvForm, linearItem, txtFormName,
          viewFormBg);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
