/*
 * Wraps the dialog_date_filter_editrack layout, a LinearLayout root holding eighteen child views.
 * These are a close image button, a save button, eight image views, four RelativeLayouts, one
 * nested LinearLayout and three text views. Both inflate overloads create the tree from the layout
 * and then call bind. bind looks up each child by id in a fixed order and constructs the binding
 * only after every lookup has succeeded. The first id that is not found stops the lookups and is
 * reported by name in a NullPointerException. Every field is final and set once by the private
 * constructor, so each refers to the same view for the whole life of the binding.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class DialogDateFilterEditrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSave;

  /**
   * First of four check-mark image views whose names end in Custom, LastAppointments, Today and
   * Yesterday. bind requires all four to exist in the layout.
   */
  @NonNull
  public final ImageView imvCheckMarkCustom;

  @NonNull
  public final ImageView imvCheckMarkLastAppointments;

  @NonNull
  public final ImageView imvCheckMarkToday;

  @NonNull
  public final ImageView imvCheckMarkYesterday;

  /**
   * First of four more image views with the same suffixes as the check marks. All eight image
   * views share the type ImageView, so only their order tells them apart in the constructor.
   */
  @NonNull
  public final ImageView imvCustom;

  @NonNull
  public final ImageView imvLastAppointments;

  @NonNull
  public final ImageView imvToday;

  @NonNull
  public final ImageView imvYesterday;

  /**
   * A nested LinearLayout, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearCustom;

  /**
   * First of four RelativeLayouts with the same four suffixes. Each is looked up by its own id.
   */
  @NonNull
  public final RelativeLayout rlyCustom;

  @NonNull
  public final RelativeLayout rlyLastAppointments;

  @NonNull
  public final RelativeLayout rlyToday;

  @NonNull
  public final RelativeLayout rlyYesterday;

  /**
   * txtDateFrom and txtDateTo are plain TextViews. Nothing in this class reads or formats their
   * text.
   */
  @NonNull
  public final TextView txtDateFrom;

  @NonNull
  public final TextView txtDateTo;

  @NonNull
  public final TextView txtFormName;

  /**
   * The eighteen arguments come in the same order as the lookups in bind. Swapping two of the
   * eight ImageView arguments, or two of the four RelativeLayout arguments, would still compile
   * but would wire a field to the wrong view.
   */
  private DialogDateFilterEditrackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSave,
      @NonNull ImageView imvCheckMarkCustom, @NonNull ImageView imvCheckMarkLastAppointments,
      @NonNull ImageView imvCheckMarkToday, @NonNull ImageView imvCheckMarkYesterday,
      @NonNull ImageView imvCustom, @NonNull ImageView imvLastAppointments,
      @NonNull ImageView imvToday, @NonNull ImageView imvYesterday,
      @NonNull LinearLayout linearCustom, @NonNull RelativeLayout rlyCustom,
      @NonNull RelativeLayout rlyLastAppointments, @NonNull RelativeLayout rlyToday,
      @NonNull RelativeLayout rlyYesterday, @NonNull TextView txtDateFrom,
      @NonNull TextView txtDateTo, @NonNull TextView txtFormName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.imvCheckMarkCustom = imvCheckMarkCustom;
    this.imvCheckMarkLastAppointments = imvCheckMarkLastAppointments;
    this.imvCheckMarkToday = imvCheckMarkToday;
    this.imvCheckMarkYesterday = imvCheckMarkYesterday;
    this.imvCustom = imvCustom;
    this.imvLastAppointments = imvLastAppointments;
    this.imvToday = imvToday;
    this.imvYesterday = imvYesterday;
    this.linearCustom = linearCustom;
    this.rlyCustom = rlyCustom;
    this.rlyLastAppointments = rlyLastAppointments;
    this.rlyToday = rlyToday;
    this.rlyYesterday = rlyYesterday;
    this.txtDateFrom = txtDateFrom;
    this.txtDateTo = txtDateTo;
    this.txtFormName = txtFormName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout passed in from bind.
    return rootView;
  }

  @NonNull
  public static DialogDateFilterEditrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateFilterEditrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches below only when requested, so bind receives the
    // same root in both cases.
    View root = inflater.inflate(R.layout.dialog_date_filter_editrack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateFilterEditrackBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups inside one labeled block, each followed by a null check that breaks out.
    // For example, if the first twelve succeed and rlyToday is absent, id is R.id.rlyToday at the
    // break. rlyYesterday, txtDateFrom, txtDateTo and txtFormName are then not looked up.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imvCheckMarkCustom;
      ImageView imvCheckMarkCustom = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckMarkCustom == null) {
        break missingId;
      }

      id = R.id.imvCheckMarkLastAppointments;
      ImageView imvCheckMarkLastAppointments = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckMarkLastAppointments == null) {
        break missingId;
      }

      id = R.id.imvCheckMarkToday;
      ImageView imvCheckMarkToday = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckMarkToday == null) {
        break missingId;
      }

      id = R.id.imvCheckMarkYesterday;
      ImageView imvCheckMarkYesterday = ViewBindings.findChildViewById(rootView, id);
      if (imvCheckMarkYesterday == null) {
        break missingId;
      }

      id = R.id.imvCustom;
      ImageView imvCustom = ViewBindings.findChildViewById(rootView, id);
      if (imvCustom == null) {
        break missingId;
      }

      id = R.id.imvLastAppointments;
      ImageView imvLastAppointments = ViewBindings.findChildViewById(rootView, id);
      if (imvLastAppointments == null) {
        break missingId;
      }

      id = R.id.imvToday;
      ImageView imvToday = ViewBindings.findChildViewById(rootView, id);
      if (imvToday == null) {
        break missingId;
      }

      id = R.id.imvYesterday;
      ImageView imvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (imvYesterday == null) {
        break missingId;
      }

      id = R.id.linearCustom;
      LinearLayout linearCustom = ViewBindings.findChildViewById(rootView, id);
      if (linearCustom == null) {
        break missingId;
      }

      id = R.id.rlyCustom;
      RelativeLayout rlyCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlyCustom == null) {
        break missingId;
      }

      id = R.id.rlyLastAppointments;
      RelativeLayout rlyLastAppointments = ViewBindings.findChildViewById(rootView, id);
      if (rlyLastAppointments == null) {
        break missingId;
      }

      id = R.id.rlyToday;
      RelativeLayout rlyToday = ViewBindings.findChildViewById(rootView, id);
      if (rlyToday == null) {
        break missingId;
      }

      id = R.id.rlyYesterday;
      RelativeLayout rlyYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rlyYesterday == null) {
        break missingId;
      }

      id = R.id.txtDateFrom;
      TextView txtDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtDateFrom == null) {
        break missingId;
      }

      id = R.id.txtDateTo;
      TextView txtDateTo = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTo == null) {
        break missingId;
      }

      id = R.id.txtFormName;
      TextView txtFormName = ViewBindings.findChildViewById(rootView, id);
      if (txtFormName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DialogDateFilterEditrackBinding((LinearLayout) rootView, btnClose, btnSave,
          imvCheckMarkCustom, imvCheckMarkLastAppointments, imvCheckMarkToday,
          imvCheckMarkYesterday, imvCustom, imvLastAppointments, imvToday, imvYesterday,
          linearCustom, rlyCustom, rlyLastAppointments, rlyToday, rlyYesterday, txtDateFrom,
          txtDateTo, txtFormName);
    }
    // Converts the stored int id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
