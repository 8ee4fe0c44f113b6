/*
 * Binds the activity_virtualkey_automate_options layout: a ConstraintLayout root holding a back
 * image, two panels, two switches and two title containers. Instances come only from bind, called
 * directly or through inflate, which resolves the seven children by id in declaration order. The
 * first missing child ends the search and produces a NullPointerException carrying its resource
 * name, so a binding never exists with a null field.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityVirtualkeyAutomateOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavProfile;

  @NonNull
  public final LinearLayout panelLockUnlock;

  @NonNull
  public final LinearLayout panelOnOff;

  /**
   * Typed as SwitchCompat, not the platform Switch. If the layout declares another class, the
   * lookup still finds the view, but the assignment fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat swLockUnlock;

  @NonNull
  public final SwitchCompat swOnOff;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private and fed only by bind. panelLockUnlock and panelOnOff, like swLockUnlock and swOnOff,
   * share types, so swapping the argument order would compile yet bind the wrong views.
   */
  private ActivityVirtualkeyAutomateOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavProfile, @NonNull LinearLayout panelLockUnlock,
      @NonNull LinearLayout panelOnOff, @NonNull SwitchCompat swLockUnlock,
      @NonNull SwitchCompat swOnOff, @NonNull LinearLayout titleBar,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backNavProfile = backNavProfile;
    this.panelLockUnlock = panelLockUnlock;
    this.panelOnOff = panelOnOff;
    this.swLockUnlock = swLockUnlock;
    this.swOnOff = swOnOff;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualkeyAutomateOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller decides where getRoot()
    // is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualkeyAutomateOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the root is added at most once, by the branch below, and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_virtualkey_automate_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualkeyAutomateOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups go top to bottom. A layout lacking both backNavProfile and swOnOff reports only
      // backNavProfile, since the first break skips the rest.
      id = R.id.backNavProfile;
      ImageView backNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (backNavProfile == null) {
        break missingId;
      }

      id = R.id.panelLockUnlock;
      LinearLayout panelLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (panelLockUnlock == null) {
        break missingId;
      }

      id = R.id.panelOnOff;
      LinearLayout panelOnOff = ViewBindings.findChildViewById(rootView, id);
      if (panelOnOff == null) {
        break missingId;
      }

      id = R.id.swLockUnlock;
      SwitchCompat swLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (swLockUnlock == null) {
        break missingId;
      }

      id = R.id.swOnOff;
      SwitchCompat swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ActivityVirtualkeyAutomateOptionsBinding((ConstraintLayout) rootView,
          backNavProfile, panelLockUnlock, panelOnOff, swLockUnlock, swOnOff, titleBar,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
