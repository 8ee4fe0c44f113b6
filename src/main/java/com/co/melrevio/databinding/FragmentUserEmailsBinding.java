/*
 * Gives typed access to the Button, AutoCompleteTextView, RecyclerView and nested LinearLayout of
 * the fragment_user_emails layout, whose root is also a LinearLayout. inflate builds the tree and
 * passes the root to bind. bind finds the four children by id in order and calls the private
 * constructor only when all are present, so each field is non-null.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class FragmentUserEmailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addEmail;

  @NonNull
  public final AutoCompleteTextView emailText;

  @NonNull
  public final RecyclerView emailsRecyclerView;

  /**
   * Looked up by id, whereas the root is reached through getRoot; both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout userInput;

  private FragmentUserEmailsBinding(@NonNull LinearLayout rootView, @NonNull Button addEmail,
      @NonNull AutoCompleteTextView emailText, @NonNull RecyclerView emailsRecyclerView,
      @NonNull LinearLayout userInput) {
    this.rootView = rootView;
    this.addEmail = addEmail;
    this.emailText = emailText;
    this.emailsRecyclerView = emailsRecyclerView;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserEmailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addEmail;
      Button addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.emailText;
      // The lookup result takes the variable's type, so a plain TextView under emailText would
      // throw ClassCastException here rather than reach the null check.
      AutoCompleteTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailsRecyclerView;
      RecyclerView emailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.userInput;
      LinearLayout userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // The lookups leave only the root's type unchecked, so this cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new FragmentUserEmailsBinding((LinearLayout) rootView, addEmail, emailText,
          emailsRecyclerView, userInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
