/*
 * Binds the dashboard layout: a tab strip, a ViewPager and an included greetings section that gets
 * its own nested binding object. inflate creates the view tree, and bind resolves the three ids in
 * order, wrapping the included view before moving on. The returned binding therefore exposes the
 * nested binding rather than a raw view. Any id absent from the tree ends in an exception that
 * names it.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.co.melrevio.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included section; its views are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final GreetingsLayoutBinding greetingsLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMainDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull GreetingsLayoutBinding greetingsLayout, @NonNull TabLayout tabs,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.greetingsLayout = greetingsLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.greetings_layout;
      // Typed as a plain View; the concrete type is left to GreetingsLayoutBinding.bind.
      View greetingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (greetingsLayout == null) {
        break missingId;
      }
      // Runs before tabs and view_pager are looked up, so an exception thrown inside this nested
      // bind escapes before the later ids are checked.
      GreetingsLayoutBinding binding_greetingsLayout = GreetingsLayoutBinding.bind(greetingsLayout);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMainDashboardBinding((FrameLayout) rootView, binding_greetingsLayout, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
