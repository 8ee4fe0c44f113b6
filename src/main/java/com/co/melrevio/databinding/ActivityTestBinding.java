/*
 * Holds the eleven buttons of the activity_test layout under a LinearLayout root, resolved once so
 * callers can set listeners on typed fields. Objects are built only through bind, called directly
 * or through either inflate. bind checks the buttons in the order they are declared and gives up
 * at the first one missing. Its exception carries that button's resource name: a layout without
 * btnMap, while the earlier buttons exist, reports btnMap, and the later buttons are never looked
 * up. Casting the root to LinearLayout means a tree with any other root type fails with a
 * ClassCastException after every lookup has succeeded.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names here match their layout ids exactly, so this one keeps the leading capital of
   * R.id.UnSubscribeUserDevice.
   */
  @NonNull
  public final Button UnSubscribeUserDevice;

  @NonNull
  public final Button btnCommands;

  @NonNull
  public final Button btnGetDataFormFuecByQRCode;

  @NonNull
  public final Button btnGetDataHST;

  @NonNull
  public final Button btnGetDataMobileConsole;

  @NonNull
  public final Button btnGetJourneyByMobileID;

  @NonNull
  public final Button btnGetStatusCommands;

  @NonNull
  public final Button btnMainActivity;

  @NonNull
  public final Button btnMap;

  @NonNull
  public final Button btnSuggestionsSpace;

  @NonNull
  public final Button btnUnderstood;

  /**
   * The argument order must match the order used in bind's final call. All eleven are Buttons, so
   * a swapped pair would still compile and wire the wrong view to a field.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button UnSubscribeUserDevice, @NonNull Button btnCommands,
      @NonNull Button btnGetDataFormFuecByQRCode, @NonNull Button btnGetDataHST,
      @NonNull Button btnGetDataMobileConsole, @NonNull Button btnGetJourneyByMobileID,
      @NonNull Button btnGetStatusCommands, @NonNull Button btnMainActivity, @NonNull Button btnMap,
      @NonNull Button btnSuggestionsSpace, @NonNull Button btnUnderstood) {
    this.rootView = rootView;
    this.UnSubscribeUserDevice = UnSubscribeUserDevice;
    this.btnCommands = btnCommands;
    this.btnGetDataFormFuecByQRCode = btnGetDataFormFuecByQRCode;
    this.btnGetDataHST = btnGetDataHST;
    this.btnGetDataMobileConsole = btnGetDataMobileConsole;
    this.btnGetJourneyByMobileID = btnGetJourneyByMobileID;
    this.btnGetStatusCommands = btnGetStatusCommands;
    this.btnMainActivity = btnMainActivity;
    this.btnMap = btnMap;
    this.btnSuggestionsSpace = btnSuggestionsSpace;
    this.btnUnderstood = btnUnderstood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout parameters from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still inflating unattached lets its layout_ attributes apply.
    // Attaching happens only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order. id is overwritten before each one, so it always names
      // the view whose lookup just failed.
      id = R.id.UnSubscribeUserDevice;
      Button UnSubscribeUserDevice = ViewBindings.findChildViewById(rootView, id);
      if (UnSubscribeUserDevice == null) {
        break missingId;
      }

      id = R.id.btnCommands;
      Button btnCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnCommands == null) {
        break missingId;
      }

      id = R.id.btnGetDataFormFuecByQRCode;
      Button btnGetDataFormFuecByQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDataFormFuecByQRCode == null) {
        break missingId;
      }

      id = R.id.btnGetDataHST;
      Button btnGetDataHST = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDataHST == null) {
        break missingId;
      }

      id = R.id.btnGetDataMobileConsole;
      Button btnGetDataMobileConsole = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDataMobileConsole == null) {
        break missingId;
      }

      id = R.id.btnGetJourneyByMobileID;
      Button btnGetJourneyByMobileID = ViewBindings.findChildViewById(rootView, id);
      if (btnGetJourneyByMobileID == null) {
        break missingId;
      }

      id = R.id.btnGetStatusCommands;
      Button btnGetStatusCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStatusCommands == null) {
        break missingId;
      }

      id = R.id.btnMainActivity;
      Button btnMainActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnMainActivity == null) {
        break missingId;
      }

      id = R.id.btnMap;
      Button btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnSuggestionsSpace;
      Button btnSuggestionsSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestionsSpace == null) {
        break missingId;
      }

      id = R.id.btnUnderstood;
      Button btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, UnSubscribeUserDevice, btnCommands,
          btnGetDataFormFuecByQRCode, btnGetDataHST, btnGetDataMobileConsole,
          btnGetJourneyByMobileID, btnGetStatusCommands, btnMainActivity, btnMap,
          btnSuggestionsSpace, btnUnderstood);
    }
    // Reached only by a break from the block above. id then holds the first missing view's id,
    // which becomes a name of the form package:id/entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
