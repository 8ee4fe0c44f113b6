/*
 * Holds typed references to the preoperational check layout. Its FrameLayout root holds back and
 * SOS images, a linear container, an editable text field and two text views. inflate builds the
 * tree and passes it to bind, which requires all six ids and throws on the first one absent.
 * Callers therefore get either a complete binding or an exception.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * The private constructor leaves bind as the only way to get an instance, so no field is ever
 * null.
 */
public final class FragmentEditrackPreoperationalCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSos;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final EditText textKilometer;

  @NonNull
  public final TextView textPlate;

  @NonNull
  public final TextView textPlateTrailer;

  /**
   * Assigns views already found and checked by bind. The two TextView parameters share a type, so
   * swapping them would still compile.
   */
  private FragmentEditrackPreoperationalCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgSos, @NonNull LinearLayout layoutMain,
      @NonNull EditText textKilometer, @NonNull TextView textPlate,
      @NonNull TextView textPlateTrailer) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSos = imgSos;
    this.layoutMain = layoutMain;
    this.textKilometer = textKilometer;
    this.textPlate = textPlate;
    this.textPlateTrailer = textPlateTrailer;
  }

  /**
   * Returns the root as FrameLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackPreoperationalCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackPreoperationalCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so the new root is returned. The addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editrack_preoperational_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failure leaves the root already in parent.
    return bind(root);
  }

  /**
   * Requires a FrameLayout root with all six ids among its descendants; otherwise it throws
   * NullPointerException or ClassCastException.
   */
  @NonNull
  public static FragmentEditrackPreoperationalCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in declaration order. With both img_back and textPlate missing, id still holds
    // img_back when the block is left, so img_back is reported.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.textKilometer;
      EditText textKilometer = ViewBindings.findChildViewById(rootView, id);
      if (textKilometer == null) {
        break missingId;
      }

      id = R.id.textPlate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      id = R.id.textPlateTrailer;
      TextView textPlateTrailer = ViewBindings.findChildViewById(rootView, id);
      if (textPlateTrailer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast is the last check.
      return new FragmentEditrackPreoperationalCheckBinding((FrameLayout) rootView, imgBack, imgSos,
          layoutMain, textKilometer, textPlate, textPlateTrailer);
    }
    // Converts the id left by the failing lookup into its package:id/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
