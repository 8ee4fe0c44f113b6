/*
 * Wraps the greetings layout, whose root is a FrameLayout, and keeps direct references to its two
 * required text views so callers avoid repeated lookups. Both inflate overloads end in bind, which
 * finds each child by id once and stops at the first one absent. The object holds no state beyond
 * these three view references.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class GreetingsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtSchedule;

  private GreetingsLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView txtDate,
      @NonNull TextView txtSchedule) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtSchedule = txtSchedule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false even when the caller wants attaching, so the
    // parent only supplies layout params here. The explicit addView below then adds the root
    // exactly once, and passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.greetings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break carries the first missing id out of the block.
    // For example, with txt_date present and txt_schedule absent, the message names txt_schedule.
    missingId: {
      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_schedule;
      TextView txtSchedule = ViewBindings.findChildViewById(rootView, id);
      if (txtSchedule == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a FrameLayout
      // raises ClassCastException rather than the missing-id error.
      return new GreetingsLayoutBinding((FrameLayout) rootView, txtDate, txtSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
