/*
 * Wraps the item_list_virtualkey_users layout, whose root is a SwipeLayout, in typed fields for
 * its swipe panels, a switch, two text views and an inner LinearLayout. inflate creates the tree
 * and hands it to bind. bind looks up each child in order and throws on the first missing id. The
 * root is exposed twice: as getRoot() and as swipeComponent. Callers reach the swipe container
 * through either one, and both point to the same instance.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.co.melrevio.view.customviews.swipelayout.SwipeLayout;

public final class ItemListVirtualkeyUsersBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutSwipeLeft;

  @NonNull
  public final LinearLayout linearlayoutSwipeRight;

  @NonNull
  public final SwitchCompat swEnableUser;

  /**
   * Same object as rootView, taken by a cast in bind rather than found by id.
   */
  @NonNull
  public final SwipeLayout swipeComponent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtUserr;

  @NonNull
  public final LinearLayout viewItemHistorical;

  private ItemListVirtualkeyUsersBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout linearlayoutSwipeLeft,
      @NonNull LinearLayout linearlayoutSwipeRight, @NonNull SwitchCompat swEnableUser,
      @NonNull SwipeLayout swipeComponent, @NonNull TextView txtDate, @NonNull TextView txtUserr,
      @NonNull LinearLayout viewItemHistorical) {
    this.rootView = rootView;
    this.linearlayoutSwipeLeft = linearlayoutSwipeLeft;
    this.linearlayoutSwipeRight = linearlayoutSwipeRight;
    this.swEnableUser = swEnableUser;
    this.swipeComponent = swipeComponent;
    this.txtDate = txtDate;
    this.txtUserr = txtUserr;
    this.viewItemHistorical = viewItemHistorical;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVirtualkeyUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached SwipeLayout with no parent-based layout parameters. The caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVirtualkeyUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the SwipeLayout root and not the
    // parent. Attaching, when requested, is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_virtualkey_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVirtualkeyUsersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error thrown below.
    int id;
    // If any lookup fails, control jumps past the return to the code that builds the error message
    // from id.
    missingId: {
      id = R.id.linearlayout_swipe_left;
      LinearLayout linearlayoutSwipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSwipeLeft == null) {
        break missingId;
      }

      id = R.id.linearlayout_swipe_right;
      LinearLayout linearlayoutSwipeRight = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSwipeRight == null) {
        break missingId;
      }

      id = R.id.swEnableUser;
      SwitchCompat swEnableUser = ViewBindings.findChildViewById(rootView, id);
      if (swEnableUser == null) {
        break missingId;
      }

      // This cast sits between lookups and does not change id. If the root is not a SwipeLayout,
      // ClassCastException is thrown before txtDate is searched. If txtDate is later missing, id
      // still reports txtDate, not this step.
      SwipeLayout swipeComponent = (SwipeLayout) rootView;

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtUserr;
      TextView txtUserr = ViewBindings.findChildViewById(rootView, id);
      if (txtUserr == null) {
        break missingId;
      }

      id = R.id.view_item_historical;
      LinearLayout viewItemHistorical = ViewBindings.findChildViewById(rootView, id);
      if (viewItemHistorical == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. It is the same reference already
      // stored in swipeComponent.
      return new ItemListVirtualkeyUsersBinding((SwipeLayout) rootView, linearlayoutSwipeLeft,
          linearlayoutSwipeRight, swEnableUser, swipeComponent, txtDate, txtUserr,
          viewItemHistorical);
    }
    // For example, with swEnableUser absent, the first two lookups pass, id is R.id.swEnableUser
    // at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
