/*
 * Wraps the activity_success_creating_account layout in an object holding its login button, scroll
 * container and root frame. inflate builds the tree and passes it to bind. bind fetches the two
 * children by id, stops at the first one that is absent and throws naming it, and otherwise builds
 * the object.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class ActivitySuccessCreatingAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final NestedScrollView loginContainer;

  /**
   * Refers to the same FrameLayout as rootView; bind sets both fields from the one root.
   */
  @NonNull
  public final FrameLayout parent;

  private ActivitySuccessCreatingAccountBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLogin, @NonNull NestedScrollView loginContainer,
      @NonNull FrameLayout parent) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.loginContainer = loginContainer;
    this.parent = parent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessCreatingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessCreatingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_success_creating_account, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws. Inflation
      // itself never attaches, so the root is added once at most.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessCreatingAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      NestedScrollView loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // The root is reused here rather than searched for, because findChildViewById looks only at
      // descendants and would not return the root itself even if it carried the id.
      FrameLayout parent = (FrameLayout) rootView;

      return new ActivitySuccessCreatingAccountBinding((FrameLayout) rootView, btnLogin,
          loginContainer, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
