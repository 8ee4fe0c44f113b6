/*
 * Binds the nine child views of the activity_share_location layout to typed final fields. The two
 * inflate methods inflate that layout and pass its root to bind, which can also be called on a
 * root inflated elsewhere. bind checks each ID in a fixed order and throws an exception naming the
 * first view it cannot find, so a returned binding always holds every view. Two of the fields are
 * fragment containers, and this class binds only those containers, not the fragments placed in
 * them.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Implementing ViewBinding lets generic code fetch the root through getRoot without knowing this
 * class.
 */
public final class ActivityShareLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  /**
   * Binds only the container view; the fragment inside it has to be reached some other way, since
   * this class holds no fragment references.
   */
  @NonNull
  public final FragmentContainerView dateFragment;

  @NonNull
  public final FragmentContainerView fragmentEmails;

  @NonNull
  public final TextView textPlate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView timePeriodTitle;

  /**
   * Only bind calls this, after each of its lookups has succeeded; the constructor itself only
   * stores references.
   */
  private ActivityShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull LinearLayout bottomButtons, @NonNull Button btnAccept,
      @NonNull Button btnCancel, @NonNull FragmentContainerView dateFragment,
      @NonNull FragmentContainerView fragmentEmails, @NonNull TextView textPlate,
      @NonNull TextView textTitle, @NonNull TextView timePeriodTitle) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.bottomButtons = bottomButtons;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.dateFragment = dateFragment;
    this.fragmentEmails = fragmentEmails;
    this.textPlate = textPlate;
    this.textTitle = textTitle;
    this.timePeriodTitle = timePeriodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller must add getRoot to the view tree.
   */
  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching is left to the next step, and the
    // returned View is the layout's own root.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    // If attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All failed checks share the error path after this block, and success returns from inside it.
    missingId: {
      // Before each lookup, id is set to that lookup's ID, so a break leaves the missing ID in id.
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Worked case: if this view is the first one missing, backNav, bottomButtons, btnAccept and
      // btnCancel have passed, id holds R.id.dateFragment, and the last four lookups never run.
      id = R.id.dateFragment;
      FragmentContainerView dateFragment = ViewBindings.findChildViewById(rootView, id);
      if (dateFragment == null) {
        break missingId;
      }

      id = R.id.fragment_emails;
      FragmentContainerView fragmentEmails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmails == null) {
        break missingId;
      }

      id = R.id.textPlate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timePeriodTitle;
      TextView timePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodTitle == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout passes every lookup and then throws
      // ClassCastException on this cast.
      return new ActivityShareLocationBinding((ConstraintLayout) rootView, backNav, bottomButtons,
          btnAccept, btnCancel, dateFragment, fragmentEmails, textPlate, textTitle, timePeriodTitle);
    }
    // Reached only by a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
