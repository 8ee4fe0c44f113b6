/*
 * Holds typed references to the events layout. Its FrameLayout root holds an SOS image, two lists,
 * two card views and a progress layout. Both inflate methods end in bind, which resolves the six
 * children by id in a fixed order. bind either builds the instance or throws naming the first id
 * not found. The class only holds references; it sets no listeners or adapters.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Created only by bind, so all six view fields are non-null on any instance.
 */
public final class FragmentEditrackEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSos;

  @NonNull
  public final RecyclerView recyclerIncidents;

  @NonNull
  public final RecyclerView recyclerLogisticsEvents;

  @NonNull
  public final CardView viewCardFuelRequest;

  @NonNull
  public final CardView viewCardPreoperational;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Takes views in the order bind found them. The two RecyclerView and two CardView parameters
   * each share a type, so swapped arguments would still compile, silently exchanging the fields.
   */
  private FragmentEditrackEventsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSos,
      @NonNull RecyclerView recyclerIncidents, @NonNull RecyclerView recyclerLogisticsEvents,
      @NonNull CardView viewCardFuelRequest, @NonNull CardView viewCardPreoperational,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.imgSos = imgSos;
    this.recyclerIncidents = recyclerIncidents;
    this.recyclerLogisticsEvents = recyclerLogisticsEvents;
    this.viewCardFuelRequest = viewCardFuelRequest;
    this.viewCardPreoperational = viewCardPreoperational;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the root as FrameLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditrackEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout root. Attaching,
    // when asked, is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editrack_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all six ids; a missing view gives NullPointerException
   * and a wrong root type gives ClassCastException.
   */
  @NonNull
  public static FragmentEditrackEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id set to that view's id. For example, a tree without
    // recyclerIncidents is reported as missing it even if viewProgress is also absent.
    missingId: {
      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.recyclerIncidents;
      RecyclerView recyclerIncidents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIncidents == null) {
        break missingId;
      }

      id = R.id.recyclerLogisticsEvents;
      RecyclerView recyclerLogisticsEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLogisticsEvents == null) {
        break missingId;
      }

      id = R.id.view_card_fuel_request;
      CardView viewCardFuelRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewCardFuelRequest == null) {
        break missingId;
      }

      id = R.id.view_card_preoperational;
      CardView viewCardPreoperational = ViewBindings.findChildViewById(rootView, id);
      if (viewCardPreoperational == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new FragmentEditrackEventsBinding((FrameLayout) rootView, imgSos, recyclerIncidents,
          recyclerLogisticsEvents, viewCardFuelRequest, viewCardPreoperational, viewProgress);
    }
    // Turns the failing id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
