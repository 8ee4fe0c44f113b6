/*
 * Binds the views of the activity_select_period_dates layout to typed final fields. Both inflate
 * methods inflate that layout and hand the root to bind, which can also be called directly on a
 * root inflated elsewhere. bind resolves twenty-one child views in a fixed order and stores them
 * only if all are present. The first absent view ends the lookups and produces an exception naming
 * its ID. Rows for today, yesterday, last 30 and personalized each get their own click container,
 * check image, icon and text fields, but this class only holds them and sets no state among them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * As a ViewBinding, it gives generic code access to the root through getRoot without naming this
 * concrete class.
 */
public final class ActivitySelectPeriodDatesBinding implements ViewBinding {
  /**
   * Private and set once; it is the same view object that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final Button btnApplyDataRange;

  /**
   * The field for R.id.check_last30 is named checkLast30: IDs written with underscores and IDs
   * already in camel case both become camel-case fields, which matters when matching a field to
   * its ID in the layout.
   */
  @NonNull
  public final ImageView checkLast30;

  @NonNull
  public final ImageView checkPersonalized;

  @NonNull
  public final ImageView checkToday;

  @NonNull
  public final ImageView checkYesterday;

  @NonNull
  public final LinearLayout clickLast30;

  @NonNull
  public final LinearLayout clickPersonalized;

  @NonNull
  public final LinearLayout clickToday;

  @NonNull
  public final LinearLayout clickYesterday;

  /**
   * Only the container view is bound; whatever fragment it hosts is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView dateFragment;

  @NonNull
  public final LinearLayout dateHourSelector;

  @NonNull
  public final ImageView imgLastMovement;

  @NonNull
  public final ImageView imgPersonalized;

  @NonNull
  public final ImageView imgToday;

  @NonNull
  public final ImageView imgYesterday;

  @NonNull
  public final LinearLayout sensorsFilterContainer;

  @NonNull
  public final TextView textLastMovement;

  @NonNull
  public final TextView textPersonalized;

  @NonNull
  public final TextView textToday;

  @NonNull
  public final TextView textYesterday;

  /**
   * Private, so only bind creates instances, and bind passes a value only after its lookup has
   * succeeded; nothing here checks for null.
   */
  private ActivitySelectPeriodDatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull Button btnApplyDataRange,
      @NonNull ImageView checkLast30, @NonNull ImageView checkPersonalized,
      @NonNull ImageView checkToday, @NonNull ImageView checkYesterday,
      @NonNull LinearLayout clickLast30, @NonNull LinearLayout clickPersonalized,
      @NonNull LinearLayout clickToday, @NonNull LinearLayout clickYesterday,
      @NonNull FragmentContainerView dateFragment, @NonNull LinearLayout dateHourSelector,
      @NonNull ImageView imgLastMovement, @NonNull ImageView imgPersonalized,
      @NonNull ImageView imgToday, @NonNull ImageView imgYesterday,
      @NonNull LinearLayout sensorsFilterContainer, @NonNull TextView textLastMovement,
      @NonNull TextView textPersonalized, @NonNull TextView textToday,
      @NonNull TextView textYesterday) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.btnApplyDataRange = btnApplyDataRange;
    this.checkLast30 = checkLast30;
    this.checkPersonalized = checkPersonalized;
    this.checkToday = checkToday;
    this.checkYesterday = checkYesterday;
    this.clickLast30 = clickLast30;
    this.clickPersonalized = clickPersonalized;
    this.clickToday = clickToday;
    this.clickYesterday = clickYesterday;
    this.dateFragment = dateFragment;
    this.dateHourSelector = dateHourSelector;
    this.imgLastMovement = imgLastMovement;
    this.imgPersonalized = imgPersonalized;
    this.imgToday = imgToday;
    this.imgYesterday = imgYesterday;
    this.sensorsFilterContainer = sensorsFilterContainer;
    this.textLastMovement = textLastMovement;
    this.textPersonalized = textPersonalized;
    this.textToday = textToday;
    this.textYesterday = textYesterday;
  }

  /**
   * Always the stored root; no view lookup happens on this call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySelectPeriodDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPeriodDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout parameters, and the
    // returned View is therefore the layout's root, not parent.
    View root = inflater.inflate(R.layout.activity_select_period_dates, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout that lacks a view is already attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPeriodDatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks to the shared error path after the block; the block's final
    // statement returns, so success never reaches that path.
    missingId: {
      // id always holds the ID of the lookup in progress, which is what the error message reports
      // after a break.
      id = R.id.backNav;
      // The result is cast to the declared type on assignment, so a view that has the right ID but
      // a different class throws ClassCastException instead of breaking.
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.btnApplyDataRange;
      Button btnApplyDataRange = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyDataRange == null) {
        break missingId;
      }

      id = R.id.check_last30;
      ImageView checkLast30 = ViewBindings.findChildViewById(rootView, id);
      if (checkLast30 == null) {
        break missingId;
      }

      id = R.id.check_personalized;
      ImageView checkPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (checkPersonalized == null) {
        break missingId;
      }

      id = R.id.check_today;
      ImageView checkToday = ViewBindings.findChildViewById(rootView, id);
      if (checkToday == null) {
        break missingId;
      }

      id = R.id.check_yesterday;
      ImageView checkYesterday = ViewBindings.findChildViewById(rootView, id);
      if (checkYesterday == null) {
        break missingId;
      }

      id = R.id.clickLast30;
      LinearLayout clickLast30 = ViewBindings.findChildViewById(rootView, id);
      if (clickLast30 == null) {
        break missingId;
      }

      id = R.id.clickPersonalized;
      LinearLayout clickPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (clickPersonalized == null) {
        break missingId;
      }

      id = R.id.clickToday;
      LinearLayout clickToday = ViewBindings.findChildViewById(rootView, id);
      if (clickToday == null) {
        break missingId;
      }

      id = R.id.clickYesterday;
      LinearLayout clickYesterday = ViewBindings.findChildViewById(rootView, id);
      if (clickYesterday == null) {
        break missingId;
      }

      // Worked case: if this is the first absent view, the ten lookups before it have passed, id
      // holds R.id.dateFragment at the break, and the ten lookups after it are skipped.
      id = R.id.dateFragment;
      FragmentContainerView dateFragment = ViewBindings.findChildViewById(rootView, id);
      if (dateFragment == null) {
        break missingId;
      }

      id = R.id.dateHourSelector;
      LinearLayout dateHourSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateHourSelector == null) {
        break missingId;
      }

      id = R.id.imgLastMovement;
      ImageView imgLastMovement = ViewBindings.findChildViewById(rootView, id);
      if (imgLastMovement == null) {
        break missingId;
      }

      id = R.id.imgPersonalized;
      ImageView imgPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonalized == null) {
        break missingId;
      }

      id = R.id.imgToday;
      ImageView imgToday = ViewBindings.findChildViewById(rootView, id);
      if (imgToday == null) {
        break missingId;
      }

      id = R.id.imgYesterday;
      ImageView imgYesterday = ViewBindings.findChildViewById(rootView, id);
      if (imgYesterday == null) {
        break missingId;
      }

      id = R.id.sensors_filter_container;
      LinearLayout sensorsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (sensorsFilterContainer == null) {
        break missingId;
      }

      id = R.id.textLastMovement;
      TextView textLastMovement = ViewBindings.findChildViewById(rootView, id);
      if (textLastMovement == null) {
        break missingId;
      }

      id = R.id.textPersonalized;
      TextView textPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalized == null) {
        break missingId;
      }

      id = R.id.textToday;
      TextView textToday = ViewBindings.findChildViewById(rootView, id);
      if (textToday == null) {
        break missingId;
      }

      id = R.id.textYesterday;
      TextView textYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textYesterday == null) {
        break missingId;
      }

      // Casting the root comes last, after every lookup, so a root that is not a ConstraintLayout
      // fails here with ClassCastException even when all children exist.
      return new ActivitySelectPeriodDatesBinding((ConstraintLayout) rootView, backNav,
          btnApplyDataRange, checkLast30, checkPersonalized, checkToday, checkYesterday,
          clickLast30, clickPersonalized, clickToday, clickYesterday, dateFragment, dateHourSelector,
          imgLastMovement, imgPersonalized, imgToday, imgYesterday, sensorsFilterContainer,
          textLastMovement, textPersonalized, textToday, textYesterday);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into its full resource
    // name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding, once returned, always holds all
    // twenty-one views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
