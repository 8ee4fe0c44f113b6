/*
 * Gives typed access to the button_whatsapp layout, a ConstraintLayout root with one required
 * CardView found by the id card_whatsapp. Callers either inflate a new tree or bind an existing
 * view, then use cardWhatsapp directly. bind throws if the card is not among the root's children.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ButtonWhatsappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardWhatsapp;

  private ButtonWhatsappBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardWhatsapp) {
    this.rootView = rootView;
    this.cardWhatsapp = cardWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, which keeps the returned view
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.button_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWhatsappBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.card_whatsapp;
      // Null when no child carries card_whatsapp; the break then reports that id's resource name.
      CardView cardWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardWhatsapp == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ButtonWhatsappBinding((ConstraintLayout) rootView, cardWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
