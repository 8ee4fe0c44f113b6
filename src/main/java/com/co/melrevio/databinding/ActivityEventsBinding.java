/*
 * Binds the events screen layout, whose root is a ConstraintLayout, to a typed holder for its
 * single required child, the FrameLayout fragmentContainerEvent. inflate creates the view tree and
 * passes the root to bind. bind looks up that child by ID and either constructs the binding or
 * throws, naming the missing ID.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerEvent;

  private ActivityEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainerEvent) {
    this.rootView = rootView;
    this.fragmentContainerEvent = fragmentContainerEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the inflated view, not parent, is returned. Attachment, if
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainerEvent;
      FrameLayout fragmentContainerEvent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerEvent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new ActivityEventsBinding((ConstraintLayout) rootView, fragmentContainerEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
