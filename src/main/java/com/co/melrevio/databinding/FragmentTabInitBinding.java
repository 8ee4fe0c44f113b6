/*
 * Gives typed access to a LinearLayout, three ImageViews and a ViewPager2 of the fragment_tab_init
 * layout, whose root is a FrameLayout. inflate builds the tree, optionally attaches it, and passes
 * the root to bind. bind checks five ids in order and constructs the instance only when all of
 * them are found. A failed lookup ends bind with an exception naming that id.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.co.melrevio.R;

public final class FragmentTabInitBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind's final cast requires that
   * root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBleDevicesShortcut;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ViewPager2 initViewPager;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentTabInitBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBleDevicesShortcut, @NonNull ImageView imgHelp,
      @NonNull ImageView imgSettings, @NonNull ViewPager2 initViewPager,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.imgBleDevicesShortcut = imgBleDevicesShortcut;
    this.imgHelp = imgHelp;
    this.imgSettings = imgSettings;
    this.initViewPager = initViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the FrameLayout root; attaching, when asked,
    // happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabInitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBleDevicesShortcut;
      ImageView imgBleDevicesShortcut = ViewBindings.findChildViewById(rootView, id);
      if (imgBleDevicesShortcut == null) {
        break missingId;
      }

      // Ids mix styles, with camel case for imgBleDevicesShortcut and underscores for img_help and
      // the next two, so each R.id constant must match the layout exactly.
      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.init_view_pager;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException on assignment instead of reaching the null check.
      ViewPager2 initViewPager = ViewBindings.findChildViewById(rootView, id);
      if (initViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTabInitBinding((FrameLayout) rootView, imgBleDevicesShortcut, imgHelp,
          imgSettings, initViewPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
