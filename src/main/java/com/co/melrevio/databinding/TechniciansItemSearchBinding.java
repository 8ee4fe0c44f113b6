/*
 * Binds a search-result row: a text view and a nested LinearLayout under a LinearLayout root that
 * also serves as searchItem. bind aliases the root, looks up text and topLine by id, and throws
 * naming the first one that is absent. Both inflate overloads funnel into bind.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchItem;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout topLine;

  private TechniciansItemSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchItem, @NonNull TextView text, @NonNull LinearLayout topLine) {
    this.rootView = rootView;
    this.searchItem = searchItem;
    this.text = text;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params but attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.technicians_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansItemSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // searchItem is the root itself, so it and rootView are one object; the cast comes before
      // any id is assigned and fails with ClassCastException for any other root type.
      LinearLayout searchItem = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.topLine;
      LinearLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new TechniciansItemSearchBinding((LinearLayout) rootView, searchItem, text, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
