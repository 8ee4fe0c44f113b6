/*
 * Gives the profile screen typed access to its view tree. That is the root ConstraintLayout plus
 * twenty-one children: an ImageView, a Button, eight LinearLayout rows, a CircleImageView, three
 * SwitchCompat controls and seven TextViews. inflate builds the tree from
 * R.layout.activity_profile and passes it to bind, and bind can also be called alone on an
 * existing tree. bind looks up every id once, in field order. It either returns an instance with
 * no null fields or throws, naming the first id it could not find.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Same object bind received, narrowed to ConstraintLayout; getRoot returns it so callers can set
   * it as content or add it to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backNavProfile;

  @NonNull
  public final Button btnCloseSession;

  @NonNull
  public final TextView companyNameProfile;

  @NonNull
  public final LinearLayout layoutBiometrics;

  @NonNull
  public final LinearLayout layoutChangePass;

  @NonNull
  public final LinearLayout layoutDataTreatment;

  @NonNull
  public final LinearLayout layoutModeMap;

  @NonNull
  public final LinearLayout layoutMyDates;

  @NonNull
  public final LinearLayout layoutMyLocation;

  @NonNull
  public final LinearLayout layoutServerAlerts;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final SwitchCompat switchBiometrics;

  @NonNull
  public final SwitchCompat switchModeMap;

  @NonNull
  public final SwitchCompat switchMyLocation;

  @NonNull
  public final TextView textNameUser;

  @NonNull
  public final TextView textNingName;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTypeUser;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView title;

  /**
   * Only reachable from bind after each view was found, so every public field of a returned
   * binding is non-null.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNavProfile, @NonNull Button btnCloseSession,
      @NonNull TextView companyNameProfile, @NonNull LinearLayout layoutBiometrics,
      @NonNull LinearLayout layoutChangePass, @NonNull LinearLayout layoutDataTreatment,
      @NonNull LinearLayout layoutModeMap, @NonNull LinearLayout layoutMyDates,
      @NonNull LinearLayout layoutMyLocation, @NonNull LinearLayout layoutServerAlerts,
      @NonNull LinearLayout layoutTerms, @NonNull CircleImageView profileImage,
      @NonNull SwitchCompat switchBiometrics, @NonNull SwitchCompat switchModeMap,
      @NonNull SwitchCompat switchMyLocation, @NonNull TextView textNameUser,
      @NonNull TextView textNingName, @NonNull TextView textStatus, @NonNull TextView textTypeUser,
      @NonNull TextView textVersion, @NonNull TextView title) {
    this.rootView = rootView;
    this.backNavProfile = backNavProfile;
    this.btnCloseSession = btnCloseSession;
    this.companyNameProfile = companyNameProfile;
    this.layoutBiometrics = layoutBiometrics;
    this.layoutChangePass = layoutChangePass;
    this.layoutDataTreatment = layoutDataTreatment;
    this.layoutModeMap = layoutModeMap;
    this.layoutMyDates = layoutMyDates;
    this.layoutMyLocation = layoutMyLocation;
    this.layoutServerAlerts = layoutServerAlerts;
    this.layoutTerms = layoutTerms;
    this.profileImage = profileImage;
    this.switchBiometrics = switchBiometrics;
    this.switchModeMap = switchModeMap;
    this.switchMyLocation = switchMyLocation;
    this.textNameUser = textNameUser;
    this.textNingName = textNingName;
    this.textStatus = textStatus;
    this.textTypeUser = textTypeUser;
    this.textVersion = textVersion;
    this.title = title;
  }

  /**
   * Returns the stored root to satisfy ViewBinding, with a ConstraintLayout return type instead of
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout parameters from the layout file are not applied
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with an explicit
   * addView call.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build suitable layout parameters for the root; attachment
    // is handled below, not here.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in two spellings, for example R.id.layout_change_pass and R.id.layoutBiometrics,
   * and each maps to a camelCase field such as layoutChangePass or layoutBiometrics. Example: if
   * switch_mode_map is missing while all earlier views exist, the block exits with id equal to
   * R.id.switch_mode_map. Later views such as textVersion are then never looked up.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report the view that
      // failed.
      id = R.id.backNavProfile;
      ImageView backNavProfile = ViewBindings.findChildViewById(rootView, id);
      if (backNavProfile == null) {
        break missingId;
      }

      id = R.id.btnCloseSession;
      Button btnCloseSession = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSession == null) {
        break missingId;
      }

      id = R.id.company_name_profile;
      TextView companyNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (companyNameProfile == null) {
        break missingId;
      }

      id = R.id.layoutBiometrics;
      LinearLayout layoutBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (layoutBiometrics == null) {
        break missingId;
      }

      id = R.id.layout_change_pass;
      LinearLayout layoutChangePass = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePass == null) {
        break missingId;
      }

      id = R.id.layout_data_treatment;
      LinearLayout layoutDataTreatment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataTreatment == null) {
        break missingId;
      }

      id = R.id.layoutModeMap;
      LinearLayout layoutModeMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeMap == null) {
        break missingId;
      }

      id = R.id.layout_my_dates;
      LinearLayout layoutMyDates = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyDates == null) {
        break missingId;
      }

      id = R.id.layoutMyLocation;
      LinearLayout layoutMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyLocation == null) {
        break missingId;
      }

      id = R.id.layoutServerAlerts;
      LinearLayout layoutServerAlerts = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerAlerts == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The lookup result is assigned to a CircleImageView, so a view of another class under this
      // id raises ClassCastException here instead of reaching the null check.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.switch_biometrics;
      SwitchCompat switchBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometrics == null) {
        break missingId;
      }

      id = R.id.switch_mode_map;
      SwitchCompat switchModeMap = ViewBindings.findChildViewById(rootView, id);
      if (switchModeMap == null) {
        break missingId;
      }

      id = R.id.switchMyLocation;
      SwitchCompat switchMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchMyLocation == null) {
        break missingId;
      }

      id = R.id.textNameUser;
      TextView textNameUser = ViewBindings.findChildViewById(rootView, id);
      if (textNameUser == null) {
        break missingId;
      }

      id = R.id.textNingName;
      TextView textNingName = ViewBindings.findChildViewById(rootView, id);
      if (textNingName == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTypeUser;
      TextView textTypeUser = ViewBindings.findChildViewById(rootView, id);
      if (textTypeUser == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only runs when all twenty-one views were found; the cast requires the tree's top view to
      // be a ConstraintLayout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, backNavProfile,
          btnCloseSession, companyNameProfile, layoutBiometrics, layoutChangePass,
          layoutDataTreatment, layoutModeMap, layoutMyDates, layoutMyLocation, layoutServerAlerts,
          layoutTerms, profileImage, switchBiometrics, switchModeMap, switchMyLocation,
          textNameUser, textNingName, textStatus, textTypeUser, textVersion, title);
    }
    // Builds a readable package:type/entry name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
