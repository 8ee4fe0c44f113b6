/*
 * Holds typed references to the views of a dashboard list item: an icon, three text views and the
 * root row. inflate builds the tree from R.layout.technicians_item_dashboard, and bind resolves
 * the four child ids in order, throwing on the first one that is absent. The root is stored twice,
 * as rootView and as viewClick, so both fields refer to the same LinearLayout.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansItemDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtName1;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final LinearLayout viewClick;

  private TechniciansItemDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView txtName, @NonNull TextView txtName1,
      @NonNull TextView txtValue, @NonNull LinearLayout viewClick) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtName = txtName;
    this.txtName1 = txtName1;
    this.txtValue = txtValue;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechniciansItemDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansItemDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, then attaches only when asked; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.technicians_item_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansItemDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // This snake-case id is distinct from the R.id.txtName used just above, so the layout must
      // contain both views or bind throws, naming whichever is missing first.
      id = R.id.txt_name;
      TextView txtName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtName1 == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // No lookup and no null check: viewClick is the root row itself, cast to LinearLayout, and a
      // root of another type throws ClassCastException here instead of the missing-view exception.
      LinearLayout viewClick = (LinearLayout) rootView;

      return new TechniciansItemDashboardBinding((LinearLayout) rootView, imgIcon, txtName,
          txtName1, txtValue, viewClick);
    }
    // Reached only through a break, by which point id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
