/*
 * Binds the dialog_biometrics_warning layout, a LinearLayout root holding a Button and two
 * TextViews, all of them required. inflate builds the tree and calls bind. bind finds the children
 * in the order btnUnderstood, message, title, and throws with the resource name of the first one
 * missing. getRoot returns the LinearLayout for a caller to place in a container.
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

public final class DialogBiometricsWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnderstood;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Reached only through bind, so all three fields are non-null.
   */
  private DialogBiometricsWarningBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUnderstood, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnUnderstood = btnUnderstood;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params derived from parent without attaching
    // it; true would return parent itself.
    View root = inflater.inflate(R.layout.dialog_biometrics_warning, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricsWarningBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnUnderstood;
      Button btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // If only title is absent, both earlier lookups succeed and the message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new DialogBiometricsWarningBinding((LinearLayout) rootView, btnUnderstood, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
