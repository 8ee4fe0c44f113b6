/*
 * Holds typed references to the views of the help screen layout so callers reach them as fields
 * instead of looking each one up. Both inflate methods end in bind, which can also be called on an
 * existing view tree. bind looks up every required child in a fixed order and calls the private
 * constructor only when all are found. A missing id produces an exception naming it, so a returned
 * binding never has a null field. Fields are final, so a binding mirrors one view tree for its
 * whole life.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final Button btnNextHelp;

  @NonNull
  public final Button btnPreviousHelp;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final CardView currentDialog;

  @NonNull
  public final TextView currentDialogTitle;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TabLayout tabLayoutSample;

  @NonNull
  public final TextView textCurrentDialog;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull Button btnNextHelp,
      @NonNull Button btnPreviousHelp, @NonNull ImageView closeDialog,
      @NonNull CardView currentDialog, @NonNull TextView currentDialogTitle,
      @NonNull ConstraintLayout parent, @NonNull ImageView point,
      @NonNull TabLayout tabLayoutSample, @NonNull TextView textCurrentDialog) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.btnNextHelp = btnNextHelp;
    this.btnPreviousHelp = btnPreviousHelp;
    this.closeDialog = closeDialog;
    this.currentDialog = currentDialog;
    this.currentDialogTitle = currentDialogTitle;
    this.parent = parent;
    this.point = point;
    this.tabLayoutSample = tabLayoutSample;
    this.textCurrentDialog = textCurrentDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view yet. It also makes the inflater return the inflated root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true, since it is dereferenced here;
      // the one-argument inflate passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.btn_next_help;
      Button btnNextHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnNextHelp == null) {
        break missingId;
      }

      id = R.id.btn_previous_help;
      Button btnPreviousHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousHelp == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.current_dialog;
      CardView currentDialog = ViewBindings.findChildViewById(rootView, id);
      if (currentDialog == null) {
        break missingId;
      }

      id = R.id.current_dialog_title;
      TextView currentDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentDialogTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, but only after the six lookups above have succeeded.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tabLayoutSample;
      TabLayout tabLayoutSample = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSample == null) {
        break missingId;
      }

      id = R.id.text_current_dialog;
      TextView textCurrentDialog = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentDialog == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ConstraintLayout) rootView, bottomNavView, btnNextHelp,
          btnPreviousHelp, closeDialog, currentDialog, currentDialogTitle, parent, point,
          tabLayoutSample, textCurrentDialog);
    }
    // id still holds the last id tried, which is the missing one. For example, if btn_next_help is
    // found but btn_previous_help is not, the message carries btn_previous_help's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
