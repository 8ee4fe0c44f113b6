/*
 * Wraps the policy screen's view tree in an object holding final, typed references to the root
 * ConstraintLayout and its sixteen named child views. Callers either use inflate, which builds the
 * tree from R.layout.activity_policy and hands it to bind, or call bind on a tree they already
 * have. bind resolves each id once, in field order. It either returns an instance whose fields are
 * all non-null or throws, naming the first id it could not find.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivityPolicyBinding implements ViewBinding {
  /**
   * The view bind was given, narrowed to ConstraintLayout, and what getRoot returns for setting as
   * content or adding to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final ImageView imgIconPolicy;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutStatusValue;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView txtAvailable;

  @NonNull
  public final TextView txtIssueDateLabel;

  @NonNull
  public final TextView txtIssueDateValue;

  @NonNull
  public final TextView txtPolicy;

  @NonNull
  public final TextView txtStatusLabel;

  @NonNull
  public final TextView txtStatusValue;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTraveled;

  @NonNull
  public final TextView txtValidityLabel;

  @NonNull
  public final TextView txtValidityValue;

  private ActivityPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backNav,
      @NonNull ImageView imgIconPolicy, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout layoutStatusValue, @NonNull ScrollView scrollview,
      @NonNull TextView txtAvailable, @NonNull TextView txtIssueDateLabel,
      @NonNull TextView txtIssueDateValue, @NonNull TextView txtPolicy,
      @NonNull TextView txtStatusLabel, @NonNull TextView txtStatusValue,
      @NonNull TextView txtSummary, @NonNull TextView txtTitle, @NonNull TextView txtTraveled,
      @NonNull TextView txtValidityLabel, @NonNull TextView txtValidityValue) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.imgIconPolicy = imgIconPolicy;
    this.layoutRefresh = layoutRefresh;
    this.layoutStatusValue = layoutStatusValue;
    this.scrollview = scrollview;
    this.txtAvailable = txtAvailable;
    this.txtIssueDateLabel = txtIssueDateLabel;
    this.txtIssueDateValue = txtIssueDateValue;
    this.txtPolicy = txtPolicy;
    this.txtStatusLabel = txtStatusLabel;
    this.txtStatusValue = txtStatusValue;
    this.txtSummary = txtSummary;
    this.txtTitle = txtTitle;
    this.txtTraveled = txtTraveled;
    this.txtValidityLabel = txtValidityLabel;
    this.txtValidityValue = txtValidityValue;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, with the return type narrowed
   * from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters from the layout file are not
   * applied until the caller attaches it somewhere.
   */
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it by hand
   * rather than by the inflater.
   */
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from parent
    // without attaching it, leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on a layout that lacks any expected child. Example: if txt_status_label is absent
   * but every earlier view is present, the block exits with id equal to R.id.txt_status_label, and
   * that name appears in the exception. When several views are missing, only the first one in this
   * order is reported.
   */
  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before the lookup, so when a break fires, id still holds the view that
      // was not found.
      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.img_icon_policy;
      ImageView imgIconPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPolicy == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_status_value;
      LinearLayout layoutStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusValue == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.txt_available;
      TextView txtAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailable == null) {
        break missingId;
      }

      id = R.id.txt_issue_date_label;
      TextView txtIssueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueDateLabel == null) {
        break missingId;
      }

      id = R.id.txt_issue_date_value;
      TextView txtIssueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueDateValue == null) {
        break missingId;
      }

      id = R.id.txt_policy;
      TextView txtPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicy == null) {
        break missingId;
      }

      id = R.id.txt_status_label;
      TextView txtStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusLabel == null) {
        break missingId;
      }

      id = R.id.txt_status_value;
      TextView txtStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusValue == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_traveled;
      TextView txtTraveled = ViewBindings.findChildViewById(rootView, id);
      if (txtTraveled == null) {
        break missingId;
      }

      id = R.id.txt_validity_label;
      TextView txtValidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtValidityLabel == null) {
        break missingId;
      }

      id = R.id.txt_validity_value;
      TextView txtValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValidityValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // tree's top view is not a ConstraintLayout.
      return new ActivityPolicyBinding((ConstraintLayout) rootView, backNav, imgIconPolicy,
          layoutRefresh, layoutStatusValue, scrollview, txtAvailable, txtIssueDateLabel,
          txtIssueDateValue, txtPolicy, txtStatusLabel, txtStatusValue, txtSummary, txtTitle,
          txtTraveled, txtValidityLabel, txtValidityValue);
    }
    // Converts the numeric id to its package:type/entry resource name so the message names the
    // layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
