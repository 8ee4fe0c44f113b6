/*
 * Binds the show_web_view layout, whose LinearLayout root holds a backDashboard image and a
 * WebView. inflate produces the view tree and passes it to bind, which returns a binding only when
 * both children are found.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ShowWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backDashboard;

  @NonNull
  public final WebView webView1;

  private ShowWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backDashboard,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.backDashboard = backDashboard;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching waits for the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.show_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowWebViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.backDashboard;
      ImageView backDashboard = ViewBindings.findChildViewById(rootView, id);
      if (backDashboard == null) {
        break missingId;
      }

      // Reached only after backDashboard was found, so a failure here reports R.id.webView1.
      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ShowWebViewBinding((LinearLayout) rootView, backDashboard, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
