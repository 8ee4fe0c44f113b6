/*
 * Binds the activity_joint_tech_commands layout: a back ImageView plus an included item whose
 * views are reached through a nested ItemListCommandsBinding. bind finds both by ID, wraps the
 * included view, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityJointTechCommandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  /**
   * Nested binding for the included view with ID commandItem, rather than the raw view itself.
   */
  @NonNull
  public final ItemListCommandsBinding commandItem;

  private ActivityJointTechCommandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull ItemListCommandsBinding commandItem) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.commandItem = commandItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJointTechCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJointTechCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_joint_tech_commands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJointTechCommandsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.commandItem;
      // Looked up as a plain View, since only its presence is checked here before it is handed to
      // the nested binding.
      View commandItem = ViewBindings.findChildViewById(rootView, id);
      if (commandItem == null) {
        break missingId;
      }
      // The included view is wrapped by ItemListCommandsBinding.bind, and that binding, not the
      // raw view, is what the constructor stores.
      ItemListCommandsBinding binding_commandItem = ItemListCommandsBinding.bind(commandItem);

      // The cast requires the root of this layout to be a ConstraintLayout.
      return new ActivityJointTechCommandsBinding((ConstraintLayout) rootView, backNav,
          binding_commandItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
