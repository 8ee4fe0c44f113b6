/*
 * Binds the toast_simple_content layout, a ConstraintLayout root holding an ImageView and a
 * TextView, to typed fields. Both inflate overloads end in bind, which resolves imageView and then
 * tvMsg, and throws a NullPointerException naming the first id that is absent, so a returned
 * binding never has a null field.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ToastSimpleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvMsg;

  private ToastSimpleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSimpleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to place the root, for example into a toast or another
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSimpleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_simple_content, parent, false);
    // Attaching is done here rather than by the inflater so that the method returns the toast root
    // itself; a null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSimpleContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; both children were found by
      // this point.
      return new ToastSimpleContentBinding((ConstraintLayout) rootView, imageView, tvMsg);
    }
    // Reached only through a break, with id still holding the lookup that failed; if imageView is
    // found but tvMsg is not, id equals R.id.tvMsg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
