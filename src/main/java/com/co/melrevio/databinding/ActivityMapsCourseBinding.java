/*
 * Binds the course map screen: navigation and playback images, a map container, course and journey
 * text fields, two linear sections and an included sensor panel. Callers inflate through either
 * overload or pass an existing root to bind. bind checks seventeen children in the order the
 * fields are declared and stops at the first one missing. The sensor panel is kept as its own
 * ViewSensorJourneyBinding rather than a raw view, so its inner views are reached through that
 * nested object.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityMapsCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavJourneySelect;

  @NonNull
  public final FrameLayout containerMap;

  @NonNull
  public final ImageView imgMapBack;

  @NonNull
  public final ImageView imgMapNext;

  @NonNull
  public final ImageView imgMapPause;

  @NonNull
  public final ImageView imgMapPlay;

  /**
   * A child RelativeLayout found by R.id.parent. It is unrelated to the parent argument of
   * inflate, which is the container the whole layout may be added to.
   */
  @NonNull
  public final RelativeLayout parent;

  /**
   * Holds a binding, not a view: the sensor panel's children are reached through this object.
   */
  @NonNull
  public final ViewSensorJourneyBinding sensorsLayout;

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

  @NonNull
  public final TextView tittleJourney;

  @NonNull
  public final LinearLayout viewData;

  @NonNull
  public final LinearLayout viewNavigation;

  private ActivityMapsCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavJourneySelect, @NonNull FrameLayout containerMap,
      @NonNull ImageView imgMapBack, @NonNull ImageView imgMapNext, @NonNull ImageView imgMapPause,
      @NonNull ImageView imgMapPlay, @NonNull RelativeLayout parent,
      @NonNull ViewSensorJourneyBinding sensorsLayout, @NonNull TextView textAddressFinish,
      @NonNull TextView textAddressInit, @NonNull TextView textDateFinish,
      @NonNull TextView textDateInit, @NonNull TextView textIdCourse,
      @NonNull TextView textNameCourse, @NonNull TextView tittleJourney,
      @NonNull LinearLayout viewData, @NonNull LinearLayout viewNavigation) {
    this.rootView = rootView;
    this.backNavJourneySelect = backNavJourneySelect;
    this.containerMap = containerMap;
    this.imgMapBack = imgMapBack;
    this.imgMapNext = imgMapNext;
    this.imgMapPause = imgMapPause;
    this.imgMapPlay = imgMapPlay;
    this.parent = parent;
    this.sensorsLayout = sensorsLayout;
    this.textAddressFinish = textAddressFinish;
    this.textAddressInit = textAddressInit;
    this.textDateFinish = textDateFinish;
    this.textDateInit = textDateInit;
    this.textIdCourse = textIdCourse;
    this.textNameCourse = textNameCourse;
    this.tittleJourney = tittleJourney;
    this.viewData = viewData;
    this.viewNavigation = viewNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ConstraintLayout, which bind
    // later casts. The ViewGroup parent here is the caller's container, not the parent field.
    View root = inflater.inflate(R.layout.activity_maps_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsCourseBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the first
    // missing view. Example: if imgMapPause is absent, the four earlier lookups succeed, id
    // becomes R.id.imgMapPause, the break fires and the later lookups never run.
    int id;
    missingId: {
      id = R.id.backNavJourneySelect;
      // findChildViewById searches rootView's descendants and returns null when none has the ID.
      // Its result is cast to the declared type, so a view of another type with this ID throws
      // ClassCastException instead of breaking out.
      ImageView backNavJourneySelect = ViewBindings.findChildViewById(rootView, id);
      if (backNavJourneySelect == null) {
        break missingId;
      }

      id = R.id.containerMap;
      FrameLayout containerMap = ViewBindings.findChildViewById(rootView, id);
      if (containerMap == null) {
        break missingId;
      }

      id = R.id.imgMapBack;
      ImageView imgMapBack = ViewBindings.findChildViewById(rootView, id);
      if (imgMapBack == null) {
        break missingId;
      }

      id = R.id.imgMapNext;
      ImageView imgMapNext = ViewBindings.findChildViewById(rootView, id);
      if (imgMapNext == null) {
        break missingId;
      }

      id = R.id.imgMapPause;
      ImageView imgMapPause = ViewBindings.findChildViewById(rootView, id);
      if (imgMapPause == null) {
        break missingId;
      }

      id = R.id.imgMapPlay;
      ImageView imgMapPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMapPlay == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.sensorsLayout;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handled by the nested binding.
      View sensorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorsLayout == null) {
        break missingId;
      }
      // Wrapping happens right away, so any failure inside ViewSensorJourneyBinding.bind surfaces
      // before the text views are checked.
      ViewSensorJourneyBinding binding_sensorsLayout = ViewSensorJourneyBinding.bind(sensorsLayout);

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

      id = R.id.tittleJourney;
      TextView tittleJourney = ViewBindings.findChildViewById(rootView, id);
      if (tittleJourney == null) {
        break missingId;
      }

      id = R.id.viewData;
      LinearLayout viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = R.id.viewNavigation;
      LinearLayout viewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigation == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeed. The root cast to ConstraintLayout comes
      // last, so a wrong root type throws only after every child was found.
      return new ActivityMapsCourseBinding((ConstraintLayout) rootView, backNavJourneySelect,
          containerMap, imgMapBack, imgMapNext, imgMapPause, imgMapPlay, parent,
          binding_sensorsLayout, textAddressFinish, textAddressInit, textDateFinish, textDateInit,
          textIdCourse, textNameCourse, tittleJourney, viewData, viewNavigation);
    }
    // getResourceName turns the stored ID into package:id/name text for the message; it throws
    // Resources.NotFoundException instead if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
