/*
 * Holds typed references to the views of the item_server_alert layout: an image, three text views,
 * and the ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the
 * children by id and throws on the first one that is absent. The root appears both as getRoot()
 * and as the public field named parent, so the two always return the same object.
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

public final class ItemServerAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not a child view: bind assigns the root here. It is unrelated to the parent argument of
   * inflate, which is the container the row is added to.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTotal;

  private ItemServerAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout parent, @NonNull TextView tvName,
      @NonNull TextView tvServer, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.parent = parent;
    this.tvName = tvName;
    this.tvServer = tvServer;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view not yet in any container, with no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the method argument, not the field. Passing it with attachToRoot false lets
    // the inflater size the root for that container while addView below does the attaching;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_server_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerAlertBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    // The labelled block lets any failed lookup skip the return and fall through to the error
    // built from id.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Taken by a cast between lookups, so id is unchanged. A root that is not a ConstraintLayout
      // throws ClassCastException before tvName is searched.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemServerAlertBinding((ConstraintLayout) rootView, imageView2, parent, tvName,
          tvServer, tvTotal);
    }
    // For example, if tvServer is missing, imageView2 and tvName resolve, id is R.id.tvServer at
    // the break, and the message names it; tvTotal is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
