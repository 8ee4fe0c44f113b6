/*
 * Binds the technicians_dashboard layout, exposing the btnAllFilter and cardDashboard cards and
 * the recyclerDashboardRequests list under a ConstraintLayout root. inflate creates the tree and
 * hands the root to bind. bind finds all three children before building the binding, or throws
 * NullPointerException naming the first one that is absent.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

public final class TechniciansDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnAllFilter;

  @NonNull
  public final CardView cardDashboard;

  @NonNull
  public final RecyclerView recyclerDashboardRequests;

  private TechniciansDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnAllFilter, @NonNull CardView cardDashboard,
      @NonNull RecyclerView recyclerDashboardRequests) {
    this.rootView = rootView;
    this.btnAllFilter = btnAllFilter;
    this.cardDashboard = cardDashboard;
    this.recyclerDashboardRequests = recyclerDashboardRequests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static TechniciansDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechniciansDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The addView below does it when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.technicians_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechniciansDashboardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // If only cardDashboard is missing, btnAllFilter passes, id becomes R.id.cardDashboard and
      // the break reports that name. recyclerDashboardRequests is then not looked up.
      id = R.id.btnAllFilter;
      CardView btnAllFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnAllFilter == null) {
        break missingId;
      }

      id = R.id.cardDashboard;
      CardView cardDashboard = ViewBindings.findChildViewById(rootView, id);
      if (cardDashboard == null) {
        break missingId;
      }

      id = R.id.recyclerDashboardRequests;
      RecyclerView recyclerDashboardRequests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDashboardRequests == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new TechniciansDashboardBinding((ConstraintLayout) rootView, btnAllFilter,
          cardDashboard, recyclerDashboardRequests);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
