/*
 * Binds the item_course layout, rooted in a LinearLayout, to an image, a MapView from the Play
 * services maps library, six text views and a nested ViewSensorJourneyBinding for the sensors
 * child. inflate builds the root, and bind resolves each child in a fixed order, stopping at the
 * first id not found. The nested binding is created inside bind, so the sensors field exposes that
 * binding's own typed fields rather than a raw View.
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
import com.google.android.gms.maps.MapView;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLocationItem;

  /**
   * A MapView needs its host's lifecycle calls forwarded to it before it draws. This binding only
   * holds the reference and forwards none of them.
   */
  @NonNull
  public final MapView liteMap;

  /**
   * This field holds a binding rather than a View because the sensors child is bound as its own
   * sub-layout through ViewSensorJourneyBinding.bind.
   */
  @NonNull
  public final ViewSensorJourneyBinding sensors;

  @NonNull
  public final TextView textAddressFinish;

  @NonNull
  public final TextView textAddressInit;

  @NonNull
  public final TextView textDateFinish;

  @NonNull
  public final TextView textDateInit;

  @NonNull
  public final TextView textIdCourse;

  @NonNull
  public final TextView textNameCourse;

  private ItemCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLocationItem,
      @NonNull MapView liteMap, @NonNull ViewSensorJourneyBinding sensors,
      @NonNull TextView textAddressFinish, @NonNull TextView textAddressInit,
      @NonNull TextView textDateFinish, @NonNull TextView textDateInit,
      @NonNull TextView textIdCourse, @NonNull TextView textNameCourse) {
    this.rootView = rootView;
    this.imgLocationItem = imgLocationItem;
    this.liteMap = liteMap;
    this.sensors = sensors;
    this.textAddressFinish = textAddressFinish;
    this.textAddressInit = textAddressInit;
    this.textDateFinish = textDateFinish;
    this.textDateInit = textDateInit;
    this.textIdCourse = textIdCourse;
    this.textNameCourse = textNameCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView so the
    // root is added once. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, which decides the reported id when several are missing. For
      // example, with both imgLocationItem and textIdCourse absent, only imgLocationItem is named.
      id = R.id.imgLocationItem;
      ImageView imgLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationItem == null) {
        break missingId;
      }

      id = R.id.liteMap;
      MapView liteMap = ViewBindings.findChildViewById(rootView, id);
      if (liteMap == null) {
        break missingId;
      }

      id = R.id.sensors;
      // The sensors child is fetched as a plain View because only its presence is checked here.
      // Its typed children come from the nested bind call below.
      View sensors = ViewBindings.findChildViewById(rootView, id);
      if (sensors == null) {
        break missingId;
      }
      // The nested bind runs before the remaining text view lookups, so an exception from it
      // surfaces ahead of any missing text view later in this method.
      ViewSensorJourneyBinding binding_sensors = ViewSensorJourneyBinding.bind(sensors);

      id = R.id.textAddressFinish;
      TextView textAddressFinish = ViewBindings.findChildViewById(rootView, id);
      if (textAddressFinish == null) {
        break missingId;
      }

      id = R.id.textAddressInit;
      TextView textAddressInit = ViewBindings.findChildViewById(rootView, id);
      if (textAddressInit == null) {
        break missingId;
      }

      id = R.id.textDateFinish;
      TextView textDateFinish = ViewBindings.findChildViewById(rootView, id);
      if (textDateFinish == null) {
        break missingId;
      }

      id = R.id.textDateInit;
      TextView textDateInit = ViewBindings.findChildViewById(rootView, id);
      if (textDateInit == null) {
        break missingId;
      }

      id = R.id.textIdCourse;
      TextView textIdCourse = ViewBindings.findChildViewById(rootView, id);
      if (textIdCourse == null) {
        break missingId;
      }

      id = R.id.textNameCourse;
      TextView textNameCourse = ViewBindings.findChildViewById(rootView, id);
      if (textNameCourse == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned non-null, so no field of the new
      // binding is null. The root cast can still throw if the root is not a LinearLayout.
      return new ItemCourseBinding((LinearLayout) rootView, imgLocationItem, liteMap,
          binding_sensors, textAddressFinish, textAddressInit, textDateFinish, textDateInit,
          textIdCourse, textNameCourse);
    }
    // The id is the one stored just before the failed lookup. For example, if textDateFinish is
    // absent, the message names textDateFinish and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
