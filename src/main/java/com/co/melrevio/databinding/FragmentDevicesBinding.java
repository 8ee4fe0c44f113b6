/*
 * Gives typed field access to the eleven required views of the fragment_devices layout, whose root
 * is a CoordinatorLayout. The inflate overloads build the tree and call bind. bind looks up each
 * descendant by id in field order and passes them to the private constructor, so no field of an
 * instance is ever null. The first id that cannot be found is reported through a
 * NullPointerException that carries its resource name.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentDevicesBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top view must have that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnFilters;

  @NonNull
  public final Button btnSortAlphabetic;

  @NonNull
  public final Button btnSortQuantity;

  @NonNull
  public final LinearLayout emptyFleetsMsg;

  @NonNull
  public final ExpandableListView expandableListView;

  /**
   * The same id constant is an ImageView in FragmentDashboardDevicesBinding. Each binding types it
   * from its own layout, so each layout can use a different view class under that id.
   */
  @NonNull
  public final LinearLayout locationPlanetBtn;

  @NonNull
  public final LinearLayout offlineModePanel;

  /**
   * Typed as a FrameLayout, the class of the view under id progressCircular.
   */
  @NonNull
  public final FrameLayout progressCircular;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentDevicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnFilters, @NonNull Button btnSortAlphabetic,
      @NonNull Button btnSortQuantity, @NonNull LinearLayout emptyFleetsMsg,
      @NonNull ExpandableListView expandableListView, @NonNull LinearLayout locationPlanetBtn,
      @NonNull LinearLayout offlineModePanel, @NonNull FrameLayout progressCircular,
      @NonNull ImageView searchIcon, @NonNull TextView txtMessage,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnSortAlphabetic = btnSortAlphabetic;
    this.btnSortQuantity = btnSortQuantity;
    this.emptyFleetsMsg = emptyFleetsMsg;
    this.expandableListView = expandableListView;
    this.locationPlanetBtn = locationPlanetBtn;
    this.offlineModePanel = offlineModePanel;
    this.progressCircular = progressCircular;
    this.searchIcon = searchIcon;
    this.txtMessage = txtMessage;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CoordinatorLayout root instead of the parent,
    // while the parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Each failed lookup breaks out of this block to the shared error code. A successful pass
    // never reaches that code, because the block ends in a return.
    missingId: {
      id = R.id.btnFilters;
      // The assignment to a typed local throws ClassCastException if the view under this id has
      // another class, so a type mismatch is reported differently from an absent view.
      ImageView btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnSortAlphabetic;
      Button btnSortAlphabetic = ViewBindings.findChildViewById(rootView, id);
      if (btnSortAlphabetic == null) {
        break missingId;
      }

      id = R.id.btnSortQuantity;
      Button btnSortQuantity = ViewBindings.findChildViewById(rootView, id);
      if (btnSortQuantity == null) {
        break missingId;
      }

      id = R.id.emptyFleetsMsg;
      LinearLayout emptyFleetsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyFleetsMsg == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.locationPlanetBtn;
      LinearLayout locationPlanetBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationPlanetBtn == null) {
        break missingId;
      }

      id = R.id.offlineModePanel;
      LinearLayout offlineModePanel = ViewBindings.findChildViewById(rootView, id);
      if (offlineModePanel == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      FrameLayout progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the CoordinatorLayout cast is the last check
      // that can fail.
      return new FragmentDevicesBinding((CoordinatorLayout) rootView, btnFilters, btnSortAlphabetic,
          btnSortQuantity, emptyFleetsMsg, expandableListView, locationPlanetBtn, offlineModePanel,
          progressCircular, searchIcon, txtMessage, viewProgress);
    }
    // id still holds the constant that failed. For example, if offlineModePanel is absent, the six
    // lookups before it succeeded and the message names offlineModePanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
