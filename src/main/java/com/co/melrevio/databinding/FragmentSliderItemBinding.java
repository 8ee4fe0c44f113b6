/*
 * Gives typed access to the ten public views of the fragment_slider_item layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which finds nine children
 * by id and only then calls the private constructor. The tenth field, mainContent, is not looked
 * up: it is the root itself, so mainContent and getRoot() return one object. A child that is not
 * found makes bind throw with that child's resource name, and a root of another type makes it
 * throw ClassCastException.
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

public final class FragmentSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView, so padding, visibility or listeners set on it apply to the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtHourWork;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtTimeDestination;

  @NonNull
  public final TextView txtTimeOrigin;

  private FragmentSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout mainContent,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView txtDestination,
      @NonNull TextView txtDistance, @NonNull TextView txtHourWork, @NonNull TextView txtOrigin,
      @NonNull TextView txtTimeDestination, @NonNull TextView txtTimeOrigin) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainContent = mainContent;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtDestination = txtDestination;
    this.txtDistance = txtDistance;
    this.txtHourWork = txtHourWork;
    this.txtOrigin = txtOrigin;
    this.txtTimeDestination = txtTimeDestination;
    this.txtTimeOrigin = txtTimeOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent, when given, only
    // supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_slider_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast here, after only imageView has been checked: a missing imageView still
      // fails first with the named-id exception, but a root of the wrong type fails at this point
      // with ClassCastException and no further lookups run.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Ids in this layout use underscores, as in txt_destination, while fields use camel case;
      // renaming an id in the layout changes the R.id constant this line needs.
      id = R.id.txt_destination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_hour_work;
      TextView txtHourWork = ViewBindings.findChildViewById(rootView, id);
      if (txtHourWork == null) {
        break missingId;
      }

      id = R.id.txt_origin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txt_time_destination;
      TextView txtTimeDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeDestination == null) {
        break missingId;
      }

      id = R.id.txt_time_origin;
      TextView txtTimeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeOrigin == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded for
      // mainContent.
      return new FragmentSliderItemBinding((ConstraintLayout) rootView, imageView, mainContent,
          textView, textView2, txtDestination, txtDistance, txtHourWork, txtOrigin,
          txtTimeDestination, txtTimeOrigin);
    }
    // id holds the last value set before the break, for example R.id.txt_origin when the first six
    // lookups pass and txtOrigin is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
