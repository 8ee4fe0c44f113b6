/*
 * Exposes the views of the notifications screen layout as typed final fields, among them a search
 * field, filter controls, an expandable list inside a swipe-refresh container and an empty-state
 * message. Both inflate overloads inflate R.layout.fragment_notifications without attaching and
 * hand the root to bind. bind looks up ten child ids in a fixed order. The first one not found
 * stops the search and is reported by name, so construction only happens once every field has a
 * view. The root must be a LinearLayout, because bind casts it when constructing.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allFilter;

  /**
   * Typed LinearLayout rather than a button class; the layout must declare it as a LinearLayout or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCleanEvents;

  @NonNull
  public final LinearLayout clickFilterAll;

  @NonNull
  public final LinearLayout clickFilterUnread;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout emptyEventsMsg;

  @NonNull
  public final ExpandableListView listEvents;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textNoEvent;

  @NonNull
  public final TextView unreadFilter;

  /**
   * Private, so bind is the only way to obtain an instance, and each argument is stored unchanged
   * in the field of the same name.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView allFilter,
      @NonNull LinearLayout btnCleanEvents, @NonNull LinearLayout clickFilterAll,
      @NonNull LinearLayout clickFilterUnread, @NonNull EditText editSearch,
      @NonNull LinearLayout emptyEventsMsg, @NonNull ExpandableListView listEvents,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textNoEvent,
      @NonNull TextView unreadFilter) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.btnCleanEvents = btnCleanEvents;
    this.clickFilterAll = clickFilterAll;
    this.clickFilterUnread = clickFilterUnread;
    this.editSearch = editSearch;
    this.emptyEventsMsg = emptyEventsMsg;
    this.listEvents = listEvents;
    this.refreshLayout = refreshLayout;
    this.textNoEvent = textNoEvent;
    this.unreadFilter = unreadFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself.
    // Attaching, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.all_filter;
      TextView allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.btn_clean_events;
      LinearLayout btnCleanEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanEvents == null) {
        break missingId;
      }

      id = R.id.click_filter_all;
      LinearLayout clickFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (clickFilterAll == null) {
        break missingId;
      }

      id = R.id.click_filter_unread;
      LinearLayout clickFilterUnread = ViewBindings.findChildViewById(rootView, id);
      if (clickFilterUnread == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_events_msg;
      LinearLayout emptyEventsMsg = ViewBindings.findChildViewById(rootView, id);
      if (emptyEventsMsg == null) {
        break missingId;
      }

      id = R.id.list_events;
      ExpandableListView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_event;
      TextView textNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (textNoEvent == null) {
        break missingId;
      }

      id = R.id.unread_filter;
      TextView unreadFilter = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilter == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((LinearLayout) rootView, allFilter, btnCleanEvents,
          clickFilterAll, clickFilterUnread, editSearch, emptyEventsMsg, listEvents, refreshLayout,
          textNoEvent, unreadFilter);
    }
    // Reached only through a break, so id holds the id that was not found. For example, it holds
    // R.id.edit_search when the four ids before it resolved, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
