/*
 * Holds typed references to the views of the activity_web_view layout: a back image, a circular
 * progress bar, a title label, a top bar layout and a WebView. inflate builds the tree from the
 * layout and passes its root to bind. bind looks up the five views by ID in a fixed order and
 * builds the binding only when all are present.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * @noinspection ALL
 */
public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavWebView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tittleWebView;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Filled from the view with ID web_view; the field uses the camel-case form of that ID.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavWebView, @NonNull ProgressBar progressCircular,
      @NonNull TextView tittleWebView, @NonNull LinearLayout topBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backNavWebView = backNavWebView;
    this.progressCircular = progressCircular;
    this.tittleWebView = tittleWebView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the call returns the root and
    // not the parent. When attachToParent is true, the root is added here, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the error path, with id still holding the ID of the missing
    // view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.backNavWebView;
      ImageView backNavWebView = ViewBindings.findChildViewById(rootView, id);
      if (backNavWebView == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tittleWebView;
      TextView tittleWebView = ViewBindings.findChildViewById(rootView, id);
      if (tittleWebView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is another class.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, backNavWebView,
          progressCircular, tittleWebView, topBar, webView);
    }
    // getResourceName converts the int ID into its readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
