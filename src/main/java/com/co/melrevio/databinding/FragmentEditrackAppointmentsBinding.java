/*
 * Holds typed references to the appointments layout. Its LinearLayout root holds a filter button,
 * a calendar icon, the appointments list, a relative layout with a text view, and a swipe-refresh
 * container. The inflate overloads build the view tree and pass its root to bind. bind finds the
 * six required children in declaration order and either returns a fully populated instance or
 * throws naming the first missing id. Fields are final and public, so callers read the views
 * directly.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * The private constructor makes bind the single place instances are created.
 */
public final class FragmentEditrackAppointmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imbAppointmentsFilter;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final RecyclerView rcvAppointments;

  @NonNull
  public final RelativeLayout rlyMyDates;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtMyDates;

  /**
   * Plain assignment; all presence checks already happened in bind.
   */
  private FragmentEditrackAppointmentsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imbAppointmentsFilter, @NonNull ImageView imgCalendar,
      @NonNull RecyclerView rcvAppointments, @NonNull RelativeLayout rlyMyDates,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView txtMyDates) {
    this.rootView = rootView;
    this.imbAppointmentsFilter = imbAppointmentsFilter;
    this.imgCalendar = imgCalendar;
    this.rcvAppointments = rcvAppointments;
    this.rlyMyDates = rlyMyDates;
    this.swipeRefresh = swipeRefresh;
    this.txtMyDates = txtMyDates;
  }

  /**
   * Returns the root as LinearLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attach, so the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the new root. The attachToParent flag is
    // honoured by the addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editrack_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all six ids beneath it. Otherwise this throws
   * NullPointerException for a missing view or ClassCastException for the wrong root type.
   */
  @NonNull
  public static FragmentEditrackAppointmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The first null lookup jumps past the return to the error path with id still set. For
    // example, a layout lacking rcvAppointments fails there even if all later views exist.
    missingId: {
      id = R.id.imbAppointmentsFilter;
      ImageButton imbAppointmentsFilter = ViewBindings.findChildViewById(rootView, id);
      if (imbAppointmentsFilter == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.rcvAppointments;
      RecyclerView rcvAppointments = ViewBindings.findChildViewById(rootView, id);
      if (rcvAppointments == null) {
        break missingId;
      }

      id = R.id.rlyMyDates;
      RelativeLayout rlyMyDates = ViewBindings.findChildViewById(rootView, id);
      if (rlyMyDates == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txtMyDates;
      TextView txtMyDates = ViewBindings.findChildViewById(rootView, id);
      if (txtMyDates == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root cast is the last check.
      return new FragmentEditrackAppointmentsBinding((LinearLayout) rootView, imbAppointmentsFilter,
          imgCalendar, rcvAppointments, rlyMyDates, swipeRefresh, txtMyDates);
    }
    // Resource name in the form package:id/name, so the message points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
