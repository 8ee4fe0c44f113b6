/*
 * Binds the view_button_dialog layout, a ConstraintLayout root with one required Button, to a
 * typed field. Both inflate overloads end in bind, which looks up the single button and throws a
 * NullPointerException naming its id if it is absent, so a returned binding always has
 * btnUnderstood set.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ViewButtonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child this binding exposes; any other views in the layout are reached through
   * getRoot.
   */
  @NonNull
  public final Button btnUnderstood;

  private ViewButtonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUnderstood) {
    this.rootView = rootView;
    this.btnUnderstood = btnUnderstood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to resolve the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView below keeps the returned root equal to
    // this layout's ConstraintLayout.
    View root = inflater.inflate(R.layout.view_button_dialog, parent, false);
    // A null parent combined with attachToParent true fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, any failure names R.id.btnUnderstood.
      id = R.id.btnUnderstood;
      Button btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      // The cast requires the root element of view_button_dialog to be a ConstraintLayout.
      return new ViewButtonDialogBinding((ConstraintLayout) rootView, btnUnderstood);
    }
    // Reached only when the button was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
