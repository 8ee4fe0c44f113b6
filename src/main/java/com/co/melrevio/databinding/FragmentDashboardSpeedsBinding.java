/*
 * Gives typed field access to the views of fragment_dashboard_speeds, whose root is a ScrollView.
 * bind looks up eight descendants by id, reuses the root itself as the speedsLayout field and
 * passes all of them to the private constructor. A missing descendant ends in a
 * NullPointerException that names its id. Both inflate overloads create the tree and delegate to
 * bind.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentDashboardSpeedsBinding implements ViewBinding {
  /**
   * The same object is also stored in speedsLayout, because bind uses the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A chart-library PieChart. If the view with id chart1 has a different class, bind throws
   * ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final PieChart chart1;

  @NonNull
  public final TextView clickAddSpeedMarker;

  @NonNull
  public final LinearLayout devicesFilteredBlock;

  /**
   * A LinearLayout under its own id locationPlanetBtnX, separate from the locationPlanetBtn id the
   * other dashboard bindings use.
   */
  @NonNull
  public final LinearLayout locationPlanetBtnX;

  @NonNull
  public final RecyclerView recyclerSpeed;

  @NonNull
  public final RecyclerView recyclerVehiclesFiltered;

  @NonNull
  public final TextView speedRangeLabel;

  @NonNull
  public final LinearLayout speedTitleTab;

  /**
   * Refers to the root view, not a child, so it is always the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView speedsLayout;

  private FragmentDashboardSpeedsBinding(@NonNull ScrollView rootView, @NonNull PieChart chart1,
      @NonNull TextView clickAddSpeedMarker, @NonNull LinearLayout devicesFilteredBlock,
      @NonNull LinearLayout locationPlanetBtnX, @NonNull RecyclerView recyclerSpeed,
      @NonNull RecyclerView recyclerVehiclesFiltered, @NonNull TextView speedRangeLabel,
      @NonNull LinearLayout speedTitleTab, @NonNull ScrollView speedsLayout) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.clickAddSpeedMarker = clickAddSpeedMarker;
    this.devicesFilteredBlock = devicesFilteredBlock;
    this.locationPlanetBtnX = locationPlanetBtnX;
    this.recyclerSpeed = recyclerSpeed;
    this.recyclerVehiclesFiltered = recyclerVehiclesFiltered;
    this.speedRangeLabel = speedRangeLabel;
    this.speedTitleTab = speedTitleTab;
    this.speedsLayout = speedsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardSpeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardSpeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dashboard_speeds, parent, false);
    if (attachToParent) {
      // parent must not be null on this path, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardSpeedsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Control leaves the block only through a break, since it ends in a return; the error code
    // after it is therefore reached only on a failed lookup.
    missingId: {
      id = R.id.chart1;
      PieChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.clickAddSpeedMarker;
      TextView clickAddSpeedMarker = ViewBindings.findChildViewById(rootView, id);
      if (clickAddSpeedMarker == null) {
        break missingId;
      }

      id = R.id.devicesFilteredBlock;
      LinearLayout devicesFilteredBlock = ViewBindings.findChildViewById(rootView, id);
      if (devicesFilteredBlock == null) {
        break missingId;
      }

      id = R.id.locationPlanetBtnX;
      LinearLayout locationPlanetBtnX = ViewBindings.findChildViewById(rootView, id);
      if (locationPlanetBtnX == null) {
        break missingId;
      }

      id = R.id.recyclerSpeed;
      RecyclerView recyclerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpeed == null) {
        break missingId;
      }

      id = R.id.recyclerVehiclesFiltered;
      RecyclerView recyclerVehiclesFiltered = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVehiclesFiltered == null) {
        break missingId;
      }

      id = R.id.speedRangeLabel;
      TextView speedRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedRangeLabel == null) {
        break missingId;
      }

      id = R.id.speedTitleTab;
      LinearLayout speedTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (speedTitleTab == null) {
        break missingId;
      }

      // The root is not searched for, because it is the layout's top view. The cast needs rootView
      // to be a ScrollView and throws ClassCastException otherwise.
      ScrollView speedsLayout = (ScrollView) rootView;

      // Passes the same ScrollView twice, once as rootView and once as speedsLayout.
      return new FragmentDashboardSpeedsBinding((ScrollView) rootView, chart1, clickAddSpeedMarker,
          devicesFilteredBlock, locationPlanetBtnX, recyclerSpeed, recyclerVehiclesFiltered,
          speedRangeLabel, speedTitleTab, speedsLayout);
    }
    // id holds the last constant that was tried. For example, if speedRangeLabel is missing, the
    // seven lookups before it succeeded and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
