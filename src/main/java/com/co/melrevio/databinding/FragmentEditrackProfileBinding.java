/*
 * Holds typed references to the views of the fragment_editrack_profile layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up sixteen child views by id and builds the holder only when every one is found; otherwise
 * it throws, naming the first missing id. Callers then reach the widgets through the public final
 * fields and reach the tree itself through getRoot.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditrackProfileBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot, which returns it typed as
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor from a lookup in bind that
   * was checked for null, so it can be used without null checks for the life of this holder.
   */
  @NonNull
  public final Button btnCloseSession;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CardView cardViewTravel;

  @NonNull
  public final ImageView imgSos;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView textAccelerated;

  @NonNull
  public final TextView textBraking;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textNameUser;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTimeout;

  @NonNull
  public final TextView textTitleTravel;

  @NonNull
  public final TextView textTurns;

  @NonNull
  public final TextView textTypeUser;

  @NonNull
  public final TextView txtTestingVersion;

  /**
   * The constructor is private, so only bind calls it, after every lookup has succeeded; each
   * argument is therefore non-null and lies under rootView, and the parameter order must match the
   * argument order in bind.
   */
  private FragmentEditrackProfileBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCloseSession, @NonNull Button btnStart, @NonNull CardView cardViewTravel,
      @NonNull ImageView imgSos, @NonNull CircleImageView profileImage,
      @NonNull TextView textAccelerated, @NonNull TextView textBraking,
      @NonNull TextView textDistance, @NonNull TextView textNameUser, @NonNull TextView textSpeed,
      @NonNull TextView textTime, @NonNull TextView textTimeout, @NonNull TextView textTitleTravel,
      @NonNull TextView textTurns, @NonNull TextView textTypeUser,
      @NonNull TextView txtTestingVersion) {
    this.rootView = rootView;
    this.btnCloseSession = btnCloseSession;
    this.btnStart = btnStart;
    this.cardViewTravel = cardViewTravel;
    this.imgSos = imgSos;
    this.profileImage = profileImage;
    this.textAccelerated = textAccelerated;
    this.textBraking = textBraking;
    this.textDistance = textDistance;
    this.textNameUser = textNameUser;
    this.textSpeed = textSpeed;
    this.textTime = textTime;
    this.textTimeout = textTimeout;
    this.textTitleTravel = textTitleTravel;
    this.textTurns = textTurns;
    this.textTypeUser = textTypeUser;
    this.txtTestingVersion = txtTestingVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the inflated root is not laid out against any container and
   * stays detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentEditrackProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditrackProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the parent only
    // supplies layout params; adding the view by hand keeps root as the inflated view rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_editrack_profile, parent, false);
    // Attaching dereferences parent, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing child still fails with the view already
    // inside parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one; for example, if
   * btnCloseSession is found but btn_start is not, id still holds R.id.btn_start when the block is
   * left, and the error names that view.
   */
  @NonNull
  public static FragmentEditrackProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnCloseSession;
      Button btnCloseSession = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSession == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cardViewTravel;
      CardView cardViewTravel = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTravel == null) {
        break missingId;
      }

      id = R.id.img_sos;
      ImageView imgSos = ViewBindings.findChildViewById(rootView, id);
      if (imgSos == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textAccelerated;
      TextView textAccelerated = ViewBindings.findChildViewById(rootView, id);
      if (textAccelerated == null) {
        break missingId;
      }

      id = R.id.textBraking;
      TextView textBraking = ViewBindings.findChildViewById(rootView, id);
      if (textBraking == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textNameUser;
      TextView textNameUser = ViewBindings.findChildViewById(rootView, id);
      if (textNameUser == null) {
        break missingId;
      }

      id = R.id.textSpeed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTimeout;
      TextView textTimeout = ViewBindings.findChildViewById(rootView, id);
      if (textTimeout == null) {
        break missingId;
      }

      id = R.id.textTitleTravel;
      TextView textTitleTravel = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTravel == null) {
        break missingId;
      }

      id = R.id.textTurns;
      TextView textTurns = ViewBindings.findChildViewById(rootView, id);
      if (textTurns == null) {
        break missingId;
      }

      id = R.id.textTypeUser;
      TextView textTypeUser = ViewBindings.findChildViewById(rootView, id);
      if (textTypeUser == null) {
        break missingId;
      }

      id = R.id.txtTestingVersion;
      TextView txtTestingVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtTestingVersion == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeed; the cast needs rootView to be
      // a FrameLayout and otherwise throws ClassCastException after the children were already
      // found.
      return new FragmentEditrackProfileBinding((FrameLayout) rootView, btnCloseSession, btnStart,
          cardViewTravel, imgSos, profileImage, textAccelerated, textBraking, textDistance,
          textNameUser, textSpeed, textTime, textTimeout, textTitleTravel, textTurns, textTypeUser,
          txtTestingVersion);
    }
    // Converts the numeric id kept in id into its resource name, so the message shows which layout
    // entry is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
