/*
 * Gives typed access to five views of the item_list_my_apps layout, among them a Button and an
 * ImageView, under a LinearLayout root. Callers either inflate the layout, which then calls bind,
 * or call bind on an existing tree. bind checks each child in turn and builds the binding only
 * when all five are found.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ItemListMyAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInit;

  @NonNull
  public final ImageView imgApp;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView txtApp;

  @NonNull
  public final LinearLayout viewApp;

  private ItemListMyAppsBinding(@NonNull LinearLayout rootView, @NonNull Button btnInit,
      @NonNull ImageView imgApp, @NonNull TextView textDescription, @NonNull TextView txtApp,
      @NonNull LinearLayout viewApp) {
    this.rootView = rootView;
    this.btnInit = btnInit;
    this.imgApp = imgApp;
    this.textDescription = textDescription;
    this.txtApp = txtApp;
    this.viewApp = viewApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, even though any attaching happens only on the next
    // line.
    View root = inflater.inflate(R.layout.item_list_my_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMyAppsBinding bind(@NonNull View rootView) {
    // Holds the id of the view sought last, so the exception after the block names the right one.
    int id;
    missingId: {
      id = R.id.btnInit;
      // No explicit cast is needed because findChildViewById infers its return type from the
      // target variable. A view of another class under this id fails at runtime with
      // ClassCastException.
      Button btnInit = ViewBindings.findChildViewById(rootView, id);
      if (btnInit == null) {
        break missingId;
      }

      id = R.id.img_app;
      ImageView imgApp = ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.txt_app;
      TextView txtApp = ViewBindings.findChildViewById(rootView, id);
      if (txtApp == null) {
        break missingId;
      }

      id = R.id.view_app;
      LinearLayout viewApp = ViewBindings.findChildViewById(rootView, id);
      if (viewApp == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded.
      return new ItemListMyAppsBinding((LinearLayout) rootView, btnInit, imgApp, textDescription,
          txtApp, viewApp);
    }
    // A missing child surfaces as a NullPointerException rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
