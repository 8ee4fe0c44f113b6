/*
 * Holds typed references to the child views of the activity_maps layout, so screen code can reach
 * each one through a final field instead of looking it up by id. Either inflate overload builds
 * the view tree from R.layout.activity_maps and hands its root to bind. bind searches that tree
 * for every required id in a fixed order and stops at the first one it cannot find; otherwise it
 * passes all the views to the private constructor. The root must be a CoordinatorLayout, because
 * it is both what getRoot returns and the containerMap field. A binding keeps only references to
 * views and changes none of them.
 */
package com.co.melrevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.co.melrevio.R;

/**
 * Implements ViewBinding so the root is reachable through the common getRoot call. The class is
 * final and its one constructor is private, so the static inflate and bind methods are the way to
 * obtain an instance, and each instance wraps exactly one view tree.
 */
public final class ActivityMapsBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to CoordinatorLayout. It is private and exposed only
   * through getRoot, and it refers to the same object as containerMap, because bind passes the one
   * root reference for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once in the constructor. The NonNull annotations hold
   * because bind returns an instance only after each lookup has come back non-null, so callers
   * need not null-check any of these fields.
   */
  @NonNull
  public final LinearLayout actionCommands;

  @NonNull
  public final LinearLayout actionEvent;

  @NonNull
  public final LinearLayout actionGoogle;

  @NonNull
  public final LinearLayout actionHistories;

  @NonNull
  public final LinearLayout actionJourney;

  @NonNull
  public final LinearLayout actionNight;

  @NonNull
  public final LinearLayout actionSafeParking;

  @NonNull
  public final LinearLayout actionSatellite;

  @NonNull
  public final LinearLayout actionShareLocation;

  @NonNull
  public final LinearLayout actionTraffic;

  @NonNull
  public final LinearLayout actionWaze;

  @NonNull
  public final ImageView backNav;

  /**
   * Bound from R.id.background_speed_value. The field name is the camel-case form of a snake-case
   * id, so searching the layouts for the field name will not find the view.
   */
  @NonNull
  public final LinearLayout backgroundSpeedValue;

  @NonNull
  public final ImageView btnCloseSearch;

  /**
   * Bound from R.id.btn_commands and typed as LinearLayout despite the btn prefix, so callers get
   * only what LinearLayout and View offer.
   */
  @NonNull
  public final LinearLayout btnCommands;

  /**
   * The only field typed as Button. It is bound from R.id.btnDisableSafeParking, an id that keeps
   * the field's camel case, unlike snake-case neighbours such as btn_filter_dates.
   */
  @NonNull
  public final Button btnDisableSafeParking;

  /**
   * Bound from R.id.btn_filter_dates. The lookup in bind is generic and is cast to the declared
   * type at the assignment, so a view of another class under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnFilterDates;

  @NonNull
  public final ImageView btnGoogleMaps;

  @NonNull
  public final LinearLayout btnHistories;

  @NonNull
  public final CardView btnHome;

  @NonNull
  public final LinearLayout btnJourney;

  /**
   * Bound from R.id.btn_map_center. It is one of several CardView fields, alongside btnHome,
   * btnMenu, btnMenuFloating, btnMyLocation, btnSafeParking, btnShareLocation and odometerAnalog,
   * so swapping two of them in the constructor call still compiles.
   */
  @NonNull
  public final CardView btnMapCenter;

  @NonNull
  public final CardView btnMenu;

  @NonNull
  public final CardView btnMenuFloating;

  @NonNull
  public final CardView btnMyLocation;

  @NonNull
  public final ImageView btnNightMap;

  @NonNull
  public final ImageView btnPoints;

  @NonNull
  public final CardView btnSafeParking;

  @NonNull
  public final ImageView btnSatelliteMap;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final CardView btnShareLocation;

  @NonNull
  public final ImageView btnTraffic;

  @NonNull
  public final ImageView btnWaze;

  @NonNull
  public final ImageView btnZones;

  /**
   * A TextView bound from R.id.click_search, while the two fields after it that share the prefix
   * are LinearLayouts.
   */
  @NonNull
  public final TextView clickSearch;

  @NonNull
  public final LinearLayout clickSearchByFleet;

  @NonNull
  public final LinearLayout clickSearchByVehicle;

  @NonNull
  public final ImageView closeMapOptions;

  @NonNull
  public final LinearLayout closeSafeParkingPanel;

  /**
   * Not found by id. bind casts the root itself to CoordinatorLayout and stores it here, so
   * containerMap and getRoot() are the same object for every instance.
   */
  @NonNull
  public final CoordinatorLayout containerMap;

  /**
   * Starts the run of fields bound from ids that keep the field's camel case, such as
   * R.id.dataAltitude. Within this run, dataImgCourse is an ImageView rather than a TextView.
   */
  @NonNull
  public final TextView dataAltitude;

  @NonNull
  public final TextView dataBattery;

  @NonNull
  public final TextView dataBatteryBack;

  @NonNull
  public final TextView dataGpsStatus;

  @NonNull
  public final ImageView dataImgCourse;

  @NonNull
  public final TextView dataLastEvent;

  @NonNull
  public final TextView dataLastReportingGPS;

  @NonNull
  public final TextView dataLatitude;

  @NonNull
  public final TextView dataLongitude;

  @NonNull
  public final TextView dataOnTime;

  @NonNull
  public final TextView dataSpeed;

  @NonNull
  public final TextView dataStoppedTime;

  @NonNull
  public final TextView dataTracking;

  /**
   * Bound from R.id.device_sensors_container. The binding holds only the container, so any
   * children added to it at run time are not reachable through fields here.
   */
  @NonNull
  public final LinearLayout deviceSensorsContainer;

  /**
   * The only EditText field, and so the one view here whose getText returns an Editable.
   */
  @NonNull
  public final EditText editSearch;

  /**
   * Bound from R.id.empty_sensor_view. Its visibility is whatever the layout sets, since bind
   * changes no view properties.
   */
  @NonNull
  public final LinearLayout emptySensorView;

  @NonNull
  public final TextView fleetSearch;

  @NonNull
  public final LinearLayout googleMapsBox;

  @NonNull
  public final TextView googleMapsLabel;

  /**
   * One of two HorizontalScrollView fields; the other is viewButtons. This one uses the camel-case
   * R.id.horizontalScrollSensor, while viewButtons comes from R.id.view_buttons.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollSensor;

  @NonNull
  public final ImageView imgArrowDirection;

  @NonNull
  public final ImageView imgBgMenuFloating;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMenuFloating;

  @NonNull
  public final ImageView imgSafeParkingGreen;

  @NonNull
  public final ImageView imgSafeParkingRed;

  @NonNull
  public final ImageView imgSensor;

  @NonNull
  public final TextView labelNight;

  @NonNull
  public final TextView labelSatellite;

  @NonNull
  public final TextView labelTrafficBtn;

  @NonNull
  public final TextView labelWazeBtn;

  /**
   * Bound from R.id.maps_activity_title.
   */
  @NonNull
  public final TextView mapsActivityTitle;

  @NonNull
  public final TextView msgChild;

  @NonNull
  public final LinearLayout nightBox;

  @NonNull
  public final CardView odometerAnalog;

  @NonNull
  public final ImageView pointerOdometer;

  /**
   * The only RecyclerView, bound from R.id.recycler_recent_searches. bind sets neither an adapter
   * nor a layout manager, and without an adapter the list shows no items.
   */
  @NonNull
  public final RecyclerView recyclerRecentSearches;

  @NonNull
  public final LinearLayout satelliteBox;

  /**
   * Bound from R.id.speed_unity, as speedValue below is from R.id.speed_value.
   */
  @NonNull
  public final TextView speedUnity;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textOdometer;

  @NonNull
  public final TextView textPlate;

  @NonNull
  public final TextView textSensor;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final LinearLayout trafficBox;

  @NonNull
  public final LinearLayout vehicleDetailCard;

  @NonNull
  public final TextView vehicleSearch;

  @NonNull
  public final LinearLayout viewBtnActions;

  /**
   * Bound from R.id.view_btns_floating. The view* ids mix styles: viewDataVehicle uses
   * R.id.viewDataVehicle, but viewDataDeploy uses R.id.view_data_deploy. The id therefore cannot
   * be inferred from the field name.
   */
  @NonNull
  public final LinearLayout viewBtnsFloating;

  @NonNull
  public final HorizontalScrollView viewButtons;

  @NonNull
  public final LinearLayout viewDataBasic;

  @NonNull
  public final LinearLayout viewDataDeploy;

  @NonNull
  public final LinearLayout viewDataVehicle;

  @NonNull
  public final LinearLayout viewNavigateWith;

  @NonNull
  public final LinearLayout viewNavigation;

  @NonNull
  public final LinearLayout viewOdometerTimer;

  @NonNull
  public final LinearLayout viewSafeParkingPanel;

  @NonNull
  public final LinearLayout viewTimer;

  /**
   * The only FrameLayout field, bound from R.id.viewTypeSearch.
   */
  @NonNull
  public final FrameLayout viewTypeSearch;

  /**
   * The last field and the last lookup in bind, bound from R.id.waze_box.
   */
  @NonNull
  public final LinearLayout wazeBox;

  /**
   * Only bind calls this constructor. It copies each reference into its field with no checks of
   * its own and relies on bind for the non-null guarantee. Many parameters share a type, with
   * dozens of LinearLayouts, ImageViews and TextViews. A swap of two same-typed parameters here,
   * in the assignments, or in bind's argument list still compiles but puts a view in the wrong
   * field. Keep all three in the same order, which is sorted by field name.
   */
  private ActivityMapsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout actionCommands, @NonNull LinearLayout actionEvent,
      @NonNull LinearLayout actionGoogle, @NonNull LinearLayout actionHistories,
      @NonNull LinearLayout actionJourney, @NonNull LinearLayout actionNight,
      @NonNull LinearLayout actionSafeParking, @NonNull LinearLayout actionSatellite,
      @NonNull LinearLayout actionShareLocation, @NonNull LinearLayout actionTraffic,
      @NonNull LinearLayout actionWaze, @NonNull ImageView backNav,
      @NonNull LinearLayout backgroundSpeedValue, @NonNull ImageView btnCloseSearch,
      @NonNull LinearLayout btnCommands, @NonNull Button btnDisableSafeParking,
      @NonNull ImageView btnFilterDates, @NonNull ImageView btnGoogleMaps,
      @NonNull LinearLayout btnHistories, @NonNull CardView btnHome, @NonNull LinearLayout btnJourney,
      @NonNull CardView btnMapCenter, @NonNull CardView btnMenu, @NonNull CardView btnMenuFloating,
      @NonNull CardView btnMyLocation, @NonNull ImageView btnNightMap, @NonNull ImageView btnPoints,
      @NonNull CardView btnSafeParking, @NonNull ImageView btnSatelliteMap,
      @NonNull ImageView btnSearch, @NonNull CardView btnShareLocation,
      @NonNull ImageView btnTraffic, @NonNull ImageView btnWaze, @NonNull ImageView btnZones,
      @NonNull TextView clickSearch, @NonNull LinearLayout clickSearchByFleet,
      @NonNull LinearLayout clickSearchByVehicle, @NonNull ImageView closeMapOptions,
      @NonNull LinearLayout closeSafeParkingPanel, @NonNull CoordinatorLayout containerMap,
      @NonNull TextView dataAltitude, @NonNull TextView dataBattery,
      @NonNull TextView dataBatteryBack, @NonNull TextView dataGpsStatus,
      @NonNull ImageView dataImgCourse, @NonNull TextView dataLastEvent,
      @NonNull TextView dataLastReportingGPS, @NonNull TextView dataLatitude,
      @NonNull TextView dataLongitude, @NonNull TextView dataOnTime, @NonNull TextView dataSpeed,
      @NonNull TextView dataStoppedTime, @NonNull TextView dataTracking,
      @NonNull LinearLayout deviceSensorsContainer, @NonNull EditText editSearch,
      @NonNull LinearLayout emptySensorView, @NonNull TextView fleetSearch,
      @NonNull LinearLayout googleMapsBox, @NonNull TextView googleMapsLabel,
      @NonNull HorizontalScrollView horizontalScrollSensor, @NonNull ImageView imgArrowDirection,
      @NonNull ImageView imgBgMenuFloating, @NonNull ImageView imgLocation,
      @NonNull ImageView imgMenuFloating, @NonNull ImageView imgSafeParkingGreen,
      @NonNull ImageView imgSafeParkingRed, @NonNull ImageView imgSensor,
      @NonNull TextView labelNight, @NonNull TextView labelSatellite,
      @NonNull TextView labelTrafficBtn, @NonNull TextView labelWazeBtn,
      @NonNull TextView mapsActivityTitle, @NonNull TextView msgChild,
      @NonNull LinearLayout nightBox, @NonNull CardView odometerAnalog,
      @NonNull ImageView pointerOdometer, @NonNull RecyclerView recyclerRecentSearches,
      @NonNull LinearLayout satelliteBox, @NonNull TextView speedUnity,
      @NonNull TextView speedValue, @NonNull TextView textLocation, @NonNull TextView textOdometer,
      @NonNull TextView textPlate, @NonNull TextView textSensor, @NonNull TextView textTimer,
      @NonNull LinearLayout trafficBox, @NonNull LinearLayout vehicleDetailCard,
      @NonNull TextView vehicleSearch, @NonNull LinearLayout viewBtnActions,
      @NonNull LinearLayout viewBtnsFloating, @NonNull HorizontalScrollView viewButtons,
      @NonNull LinearLayout viewDataBasic, @NonNull LinearLayout viewDataDeploy,
      @NonNull LinearLayout viewDataVehicle, @NonNull LinearLayout viewNavigateWith,
      @NonNull LinearLayout viewNavigation, @NonNull LinearLayout viewOdometerTimer,
      @NonNull LinearLayout viewSafeParkingPanel, @NonNull LinearLayout viewTimer,
      @NonNull FrameLayout viewTypeSearch, @NonNull LinearLayout wazeBox) {
    // Assigned first. containerMap, set further down, receives the same root reference, so the two
    // fields never differ.
    this.rootView = rootView;
    this.actionCommands = actionCommands;
    this.actionEvent = actionEvent;
    this.actionGoogle = actionGoogle;
    this.actionHistories = actionHistories;
    this.actionJourney = actionJourney;
    this.actionNight = actionNight;
    this.actionSafeParking = actionSafeParking;
    this.actionSatellite = actionSatellite;
    this.actionShareLocation = actionShareLocation;
    this.actionTraffic = actionTraffic;
    this.actionWaze = actionWaze;
    this.backNav = backNav;
    this.backgroundSpeedValue = backgroundSpeedValue;
    this.btnCloseSearch = btnCloseSearch;
    this.btnCommands = btnCommands;
    this.btnDisableSafeParking = btnDisableSafeParking;
    this.btnFilterDates = btnFilterDates;
    this.btnGoogleMaps = btnGoogleMaps;
    this.btnHistories = btnHistories;
    this.btnHome = btnHome;
    this.btnJourney = btnJourney;
    this.btnMapCenter = btnMapCenter;
    this.btnMenu = btnMenu;
    this.btnMenuFloating = btnMenuFloating;
    this.btnMyLocation = btnMyLocation;
    this.btnNightMap = btnNightMap;
    this.btnPoints = btnPoints;
    this.btnSafeParking = btnSafeParking;
    this.btnSatelliteMap = btnSatelliteMap;
    this.btnSearch = btnSearch;
    this.btnShareLocation = btnShareLocation;
    this.btnTraffic = btnTraffic;
    this.btnWaze = btnWaze;
    this.btnZones = btnZones;
    this.clickSearch = clickSearch;
    this.clickSearchByFleet = clickSearchByFleet;
    this.clickSearchByVehicle = clickSearchByVehicle;
    this.closeMapOptions = closeMapOptions;
    this.closeSafeParkingPanel = closeSafeParkingPanel;
    this.containerMap = containerMap;
    this.dataAltitude = dataAltitude;
    this.dataBattery = dataBattery;
    this.dataBatteryBack = dataBatteryBack;
    this.dataGpsStatus = dataGpsStatus;
    this.dataImgCourse = dataImgCourse;
    this.dataLastEvent = dataLastEvent;
    this.dataLastReportingGPS = dataLastReportingGPS;
    this.dataLatitude = dataLatitude;
    this.dataLongitude = dataLongitude;
    this.dataOnTime = dataOnTime;
    this.dataSpeed = dataSpeed;
    this.dataStoppedTime = dataStoppedTime;
    this.dataTracking = dataTracking;
    this.deviceSensorsContainer = deviceSensorsContainer;
    this.editSearch = editSearch;
    this.emptySensorView = emptySensorView;
    this.fleetSearch = fleetSearch;
    this.googleMapsBox = googleMapsBox;
    this.googleMapsLabel = googleMapsLabel;
    this.horizontalScrollSensor = horizontalScrollSensor;
    this.imgArrowDirection = imgArrowDirection;
    this.imgBgMenuFloating = imgBgMenuFloating;
    this.imgLocation = imgLocation;
    this.imgMenuFloating = imgMenuFloating;
    this.imgSafeParkingGreen = imgSafeParkingGreen;
    this.imgSafeParkingRed = imgSafeParkingRed;
    this.imgSensor = imgSensor;
    this.labelNight = labelNight;
    this.labelSatellite = labelSatellite;
    this.labelTrafficBtn = labelTrafficBtn;
    this.labelWazeBtn = labelWazeBtn;
    this.mapsActivityTitle = mapsActivityTitle;
    this.msgChild = msgChild;
    this.nightBox = nightBox;
    this.odometerAnalog = odometerAnalog;
    this.pointerOdometer = pointerOdometer;
    this.recyclerRecentSearches = recyclerRecentSearches;
    this.satelliteBox = satelliteBox;
    this.speedUnity = speedUnity;
    this.speedValue = speedValue;
    this.textLocation = textLocation;
    this.textOdometer = textOdometer;
    this.textPlate = textPlate;
    this.textSensor = textSensor;
    this.textTimer = textTimer;
    this.trafficBox = trafficBox;
    this.vehicleDetailCard = vehicleDetailCard;
    this.vehicleSearch = vehicleSearch;
    this.viewBtnActions = viewBtnActions;
    this.viewBtnsFloating = viewBtnsFloating;
    this.viewButtons = viewButtons;
    this.viewDataBasic = viewDataBasic;
    this.viewDataDeploy = viewDataDeploy;
    this.viewDataVehicle = viewDataVehicle;
    this.viewNavigateWith = viewNavigateWith;
    this.viewNavigation = viewNavigation;
    this.viewOdometerTimer = viewOdometerTimer;
    this.viewSafeParkingPanel = viewSafeParkingPanel;
    this.viewTimer = viewTimer;
    this.viewTypeSearch = viewTypeSearch;
    this.wazeBox = wazeBox;
  }

  /**
   * The return type is narrowed from View, which ViewBinding declares, to CoordinatorLayout.
   * Callers holding the concrete binding therefore get the layout class without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach. With a null parent the
   * inflater has no ViewGroup from which to build layout params, so the root's layout_ attributes
   * in the XML are ignored.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to parent. parent may be null
   * only while attachToParent is false, since the true branch calls parent.addView without a null
   * check.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root from the XML, but always
    // with attach false. When the inflater attaches, it returns the parent rather than the
    // inflated view. Attaching by hand below keeps the value given to bind equal to the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing view, the root stays attached to
      // parent.
      parent.addView(root);
    }
    // Every call of either inflate ends here, so a layout lacking any required id fails with the
    // exception that bind throws.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree and never inflates. rootView must be a
   * CoordinatorLayout whose subtree holds every id below, each with a view of the declared class.
   * Otherwise this throws NullPointerException naming the first missing id, or ClassCastException
   * when a view has the wrong class.
   */
  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // A labelled block is used rather than a loop. Each failed lookup breaks straight out, and the
    // success path returns from inside, so the code after the closing brace runs only on a miss.
    // id is assigned before every break, which lets Java accept its use after the block.
    missingId: {
      // Lookups run in field-name order and the first miss wins. Example: if a layout lacks both
      // btnHome and waze_box, the btnHome check fails first, the break leaves id equal to
      // R.id.btnHome, and the message names btnHome. waze_box is never checked.
      id = R.id.actionCommands;
      // The lookup searches the tree under rootView. If an id occurs more than once, whichever
      // match the search meets first is bound.
      LinearLayout actionCommands = ViewBindings.findChildViewById(rootView, id);
      if (actionCommands == null) {
        break missingId;
      }

      id = R.id.actionEvent;
      LinearLayout actionEvent = ViewBindings.findChildViewById(rootView, id);
      if (actionEvent == null) {
        break missingId;
      }

      id = R.id.actionGoogle;
      LinearLayout actionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (actionGoogle == null) {
        break missingId;
      }

      id = R.id.actionHistories;
      LinearLayout actionHistories = ViewBindings.findChildViewById(rootView, id);
      if (actionHistories == null) {
        break missingId;
      }

      id = R.id.actionJourney;
      LinearLayout actionJourney = ViewBindings.findChildViewById(rootView, id);
      if (actionJourney == null) {
        break missingId;
      }

      id = R.id.actionNight;
      LinearLayout actionNight = ViewBindings.findChildViewById(rootView, id);
      if (actionNight == null) {
        break missingId;
      }

      id = R.id.actionSafeParking;
      LinearLayout actionSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (actionSafeParking == null) {
        break missingId;
      }

      id = R.id.actionSatellite;
      LinearLayout actionSatellite = ViewBindings.findChildViewById(rootView, id);
      if (actionSatellite == null) {
        break missingId;
      }

      id = R.id.actionShareLocation;
      LinearLayout actionShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionShareLocation == null) {
        break missingId;
      }

      id = R.id.actionTraffic;
      LinearLayout actionTraffic = ViewBindings.findChildViewById(rootView, id);
      if (actionTraffic == null) {
        break missingId;
      }

      id = R.id.actionWaze;
      LinearLayout actionWaze = ViewBindings.findChildViewById(rootView, id);
      if (actionWaze == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }

      // The id is snake case while the field is camel case, and this line is the only link between
      // them. Renaming the id in the layout means updating the R.id reference here; the field name
      // can stay.
      id = R.id.background_speed_value;
      LinearLayout backgroundSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpeedValue == null) {
        break missingId;
      }

      id = R.id.btnCloseSearch;
      ImageView btnCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSearch == null) {
        break missingId;
      }

      id = R.id.btn_commands;
      LinearLayout btnCommands = ViewBindings.findChildViewById(rootView, id);
      if (btnCommands == null) {
        break missingId;
      }

      id = R.id.btnDisableSafeParking;
      // Typed as Button, so a view of another class under this id, for example a plain TextView,
      // fails the cast on this assignment with ClassCastException. That is a different exception
      // from the NullPointerException used for missing ids.
      Button btnDisableSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableSafeParking == null) {
        break missingId;
      }

      id = R.id.btn_filter_dates;
      ImageView btnFilterDates = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDates == null) {
        break missingId;
      }

      id = R.id.btn_google_maps;
      ImageView btnGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleMaps == null) {
        break missingId;
      }

      id = R.id.btn_histories;
      LinearLayout btnHistories = ViewBindings.findChildViewById(rootView, id);
      if (btnHistories == null) {
        break missingId;
      }

      id = R.id.btnHome;
      CardView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_journey;
      LinearLayout btnJourney = ViewBindings.findChildViewById(rootView, id);
      if (btnJourney == null) {
        break missingId;
      }

      id = R.id.btn_map_center;
      CardView btnMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnMapCenter == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      CardView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_menu_floating;
      CardView btnMenuFloating = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFloating == null) {
        break missingId;
      }

      id = R.id.btn_my_location;
      CardView btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btn_night_map;
      ImageView btnNightMap = ViewBindings.findChildViewById(rootView, id);
      if (btnNightMap == null) {
        break missingId;
      }

      id = R.id.btn_points;
      ImageView btnPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnPoints == null) {
        break missingId;
      }

      id = R.id.btnSafeParking;
      CardView btnSafeParking = ViewBindings.findChildViewById(rootView, id);
      if (btnSafeParking == null) {
        break missingId;
      }

      id = R.id.btn_satellite_map;
      ImageView btnSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSatelliteMap == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_share_location;
      CardView btnShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLocation == null) {
        break missingId;
      }

      id = R.id.btn_traffic;
      ImageView btnTraffic = ViewBindings.findChildViewById(rootView, id);
      if (btnTraffic == null) {
        break missingId;
      }

      id = R.id.btn_waze;
      ImageView btnWaze = ViewBindings.findChildViewById(rootView, id);
      if (btnWaze == null) {
        break missingId;
      }

      id = R.id.btn_zones;
      ImageView btnZones = ViewBindings.findChildViewById(rootView, id);
      if (btnZones == null) {
        break missingId;
      }

      id = R.id.click_search;
      TextView clickSearch = ViewBindings.findChildViewById(rootView, id);
      if (clickSearch == null) {
        break missingId;
      }

      id = R.id.click_search_by_fleet;
      LinearLayout clickSearchByFleet = ViewBindings.findChildViewById(rootView, id);
      if (clickSearchByFleet == null) {
        break missingId;
      }

      id = R.id.click_search_by_vehicle;
      LinearLayout clickSearchByVehicle = ViewBindings.findChildViewById(rootView, id);
      if (clickSearchByVehicle == null) {
        break missingId;
      }

      id = R.id.close_map_options;
      ImageView closeMapOptions = ViewBindings.findChildViewById(rootView, id);
      if (closeMapOptions == null) {
        break missingId;
      }

      id = R.id.closeSafeParkingPanel;
      LinearLayout closeSafeParkingPanel = ViewBindings.findChildViewById(rootView, id);
      if (closeSafeParkingPanel == null) {
        break missingId;
      }

      // No lookup here, because the container is the root itself. A root of another class throws
      // ClassCastException at this cast, but only after every earlier lookup has succeeded, so a
      // missing earlier id is reported first.
      CoordinatorLayout containerMap = (CoordinatorLayout) rootView;

      id = R.id.dataAltitude;
      TextView dataAltitude = ViewBindings.findChildViewById(rootView, id);
      if (dataAltitude == null) {
        break missingId;
      }

      id = R.id.dataBattery;
      TextView dataBattery = ViewBindings.findChildViewById(rootView, id);
      if (dataBattery == null) {
        break missingId;
      }

      id = R.id.dataBatteryBack;
      TextView dataBatteryBack = ViewBindings.findChildViewById(rootView, id);
      if (dataBatteryBack == null) {
        break missingId;
      }

      id = R.id.dataGpsStatus;
      TextView dataGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (dataGpsStatus == null) {
        break missingId;
      }

      id = R.id.dataImgCourse;
      ImageView dataImgCourse = ViewBindings.findChildViewById(rootView, id);
      if (dataImgCourse == null) {
        break missingId;
      }

      id = R.id.dataLastEvent;
      TextView dataLastEvent = ViewBindings.findChildViewById(rootView, id);
      if (dataLastEvent == null) {
        break missingId;
      }

      id = R.id.dataLastReportingGPS;
      TextView dataLastReportingGPS = ViewBindings.findChildViewById(rootView, id);
      if (dataLastReportingGPS == null) {
        break missingId;
      }

      id = R.id.dataLatitude;
      TextView dataLatitude = ViewBindings.findChildViewById(rootView, id);
      if (dataLatitude == null) {
        break missingId;
      }

      id = R.id.dataLongitude;
      TextView dataLongitude = ViewBindings.findChildViewById(rootView, id);
      if (dataLongitude == null) {
        break missingId;
      }

      id = R.id.dataOnTime;
      TextView dataOnTime = ViewBindings.findChildViewById(rootView, id);
      if (dataOnTime == null) {
        break missingId;
      }

      id = R.id.dataSpeed;
      TextView dataSpeed = ViewBindings.findChildViewById(rootView, id);
      if (dataSpeed == null) {
        break missingId;
      }

      id = R.id.dataStoppedTime;
      TextView dataStoppedTime = ViewBindings.findChildViewById(rootView, id);
      if (dataStoppedTime == null) {
        break missingId;
      }

      id = R.id.dataTracking;
      TextView dataTracking = ViewBindings.findChildViewById(rootView, id);
      if (dataTracking == null) {
        break missingId;
      }

      id = R.id.device_sensors_container;
      LinearLayout deviceSensorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSensorsContainer == null) {
        break missingId;
      }

      id = R.id.editSearch;
      // Looked up like any other view. Its text, hint and listeners stay as the layout set them.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_sensor_view;
      LinearLayout emptySensorView = ViewBindings.findChildViewById(rootView, id);
      if (emptySensorView == null) {
        break missingId;
      }

      id = R.id.fleet_search;
      TextView fleetSearch = ViewBindings.findChildViewById(rootView, id);
      if (fleetSearch == null) {
        break missingId;
      }

      id = R.id.google_maps_box;
      LinearLayout googleMapsBox = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsBox == null) {
        break missingId;
      }

      id = R.id.google_maps_label;
      TextView googleMapsLabel = ViewBindings.findChildViewById(rootView, id);
      if (googleMapsLabel == null) {
        break missingId;
      }

      id = R.id.horizontalScrollSensor;
      HorizontalScrollView horizontalScrollSensor = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollSensor == null) {
        break missingId;
      }

      id = R.id.img_arrow_direction;
      ImageView imgArrowDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDirection == null) {
        break missingId;
      }

      id = R.id.imgBgMenuFloating;
      ImageView imgBgMenuFloating = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMenuFloating == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgMenuFloating;
      ImageView imgMenuFloating = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuFloating == null) {
        break missingId;
      }

      id = R.id.imgSafeParkingGreen;
      ImageView imgSafeParkingGreen = ViewBindings.findChildViewById(rootView, id);
      if (imgSafeParkingGreen == null) {
        break missingId;
      }

      id = R.id.imgSafeParkingRed;
      ImageView imgSafeParkingRed = ViewBindings.findChildViewById(rootView, id);
      if (imgSafeParkingRed == null) {
        break missingId;
      }

      id = R.id.img_sensor;
      ImageView imgSensor = ViewBindings.findChildViewById(rootView, id);
      if (imgSensor == null) {
        break missingId;
      }

      id = R.id.label_night;
      TextView labelNight = ViewBindings.findChildViewById(rootView, id);
      if (labelNight == null) {
        break missingId;
      }

      id = R.id.label_satellite;
      TextView labelSatellite = ViewBindings.findChildViewById(rootView, id);
      if (labelSatellite == null) {
        break missingId;
      }

      id = R.id.label_traffic_btn;
      TextView labelTrafficBtn = ViewBindings.findChildViewById(rootView, id);
      if (labelTrafficBtn == null) {
        break missingId;
      }

      id = R.id.label_waze_btn;
      TextView labelWazeBtn = ViewBindings.findChildViewById(rootView, id);
      if (labelWazeBtn == null) {
        break missingId;
      }

      id = R.id.maps_activity_title;
      TextView mapsActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapsActivityTitle == null) {
        break missingId;
      }

      id = R.id.msgChild;
      TextView msgChild = ViewBindings.findChildViewById(rootView, id);
      if (msgChild == null) {
        break missingId;
      }

      id = R.id.night_box;
      LinearLayout nightBox = ViewBindings.findChildViewById(rootView, id);
      if (nightBox == null) {
        break missingId;
      }

      id = R.id.odometerAnalog;
      CardView odometerAnalog = ViewBindings.findChildViewById(rootView, id);
      if (odometerAnalog == null) {
        break missingId;
      }

      id = R.id.pointerOdometer;
      ImageView pointerOdometer = ViewBindings.findChildViewById(rootView, id);
      if (pointerOdometer == null) {
        break missingId;
      }

      id = R.id.recycler_recent_searches;
      // Only the lookup happens here. As noted on the field, bind leaves the adapter and layout
      // manager unset.
      RecyclerView recyclerRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentSearches == null) {
        break missingId;
      }

      id = R.id.satellite_box;
      LinearLayout satelliteBox = ViewBindings.findChildViewById(rootView, id);
      if (satelliteBox == null) {
        break missingId;
      }

      id = R.id.speed_unity;
      TextView speedUnity = ViewBindings.findChildViewById(rootView, id);
      if (speedUnity == null) {
        break missingId;
      }

      id = R.id.speed_value;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textOdometer;
      TextView textOdometer = ViewBindings.findChildViewById(rootView, id);
      if (textOdometer == null) {
        break missingId;
      }

      id = R.id.textPlate;
      TextView textPlate = ViewBindings.findChildViewById(rootView, id);
      if (textPlate == null) {
        break missingId;
      }

      id = R.id.text_sensor;
      TextView textSensor = ViewBindings.findChildViewById(rootView, id);
      if (textSensor == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.traffic_box;
      LinearLayout trafficBox = ViewBindings.findChildViewById(rootView, id);
      if (trafficBox == null) {
        break missingId;
      }

      id = R.id.vehicle_detail_card;
      LinearLayout vehicleDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailCard == null) {
        break missingId;
      }

      id = R.id.vehicle_search;
      TextView vehicleSearch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSearch == null) {
        break missingId;
      }

      id = R.id.view_btn_actions;
      LinearLayout viewBtnActions = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnActions == null) {
        break missingId;
      }

      id = R.id.view_btns_floating;
      LinearLayout viewBtnsFloating = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnsFloating == null) {
        break missingId;
      }

      id = R.id.view_buttons;
      HorizontalScrollView viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.view_data_basic;
      LinearLayout viewDataBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewDataBasic == null) {
        break missingId;
      }

      id = R.id.view_data_deploy;
      LinearLayout viewDataDeploy = ViewBindings.findChildViewById(rootView, id);
      if (viewDataDeploy == null) {
        break missingId;
      }

      id = R.id.viewDataVehicle;
      LinearLayout viewDataVehicle = ViewBindings.findChildViewById(rootView, id);
      if (viewDataVehicle == null) {
        break missingId;
      }

      id = R.id.view_navigate_with;
      LinearLayout viewNavigateWith = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigateWith == null) {
        break missingId;
      }

      id = R.id.viewNavigation;
      LinearLayout viewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigation == null) {
        break missingId;
      }

      id = R.id.viewOdometerTimer;
      LinearLayout viewOdometerTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewOdometerTimer == null) {
        break missingId;
      }

      id = R.id.viewSafeParkingPanel;
      LinearLayout viewSafeParkingPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewSafeParkingPanel == null) {
        break missingId;
      }

      id = R.id.viewTimer;
      LinearLayout viewTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewTimer == null) {
        break missingId;
      }

      id = R.id.viewTypeSearch;
      FrameLayout viewTypeSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeSearch == null) {
        break missingId;
      }

      // Once this check passes, every required view has been found, so the constructor call below
      // cannot receive a null.
      id = R.id.waze_box;
      LinearLayout wazeBox = ViewBindings.findChildViewById(rootView, id);
      if (wazeBox == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as containerMap, so the private root and the
      // public containerMap field get the same object. The argument order must match the
      // constructor's parameter order exactly.
      return new ActivityMapsBinding((CoordinatorLayout) rootView, actionCommands, actionEvent,
          actionGoogle, actionHistories, actionJourney, actionNight, actionSafeParking,
          actionSatellite, actionShareLocation, actionTraffic, actionWaze, backNav,
          backgroundSpeedValue, btnCloseSearch, btnCommands, btnDisableSafeParking, btnFilterDates,
          btnGoogleMaps, btnHistories, btnHome, btnJourney, btnMapCenter, btnMenu, btnMenuFloating,
          btnMyLocation, btnNightMap, btnPoints, btnSafeParking, btnSatelliteMap, btnSearch,
          btnShareLocation, btnTraffic, btnWaze, btnZones, clickSearch, clickSearchByFleet,
          clickSearchByVehicle, closeMapOptions, closeSafeParkingPanel, containerMap, dataAltitude,
          dataBattery, dataBatteryBack, dataGpsStatus, dataImgCourse, dataLastEvent,
          dataLastReportingGPS, dataLatitude, dataLongitude, dataOnTime, dataSpeed,
          dataStoppedTime, dataTracking, deviceSensorsContainer, editSearch, emptySensorView,
          fleetSearch, googleMapsBox, googleMapsLabel, horizontalScrollSensor, imgArrowDirection,
          imgBgMenuFloating, imgLocation, imgMenuFloating, imgSafeParkingGreen, imgSafeParkingRed,
          imgSensor, labelNight, labelSatellite, labelTrafficBtn, labelWazeBtn, mapsActivityTitle,
          msgChild, nightBox, odometerAnalog, pointerOdometer, recyclerRecentSearches, satelliteBox,
          speedUnity, speedValue, textLocation, textOdometer, textPlate, textSensor, textTimer,
          trafficBox, vehicleDetailCard, vehicleSearch, viewBtnActions, viewBtnsFloating,
          viewButtons, viewDataBasic, viewDataDeploy, viewDataVehicle, viewNavigateWith,
          viewNavigation, viewOdometerTimer, viewSafeParkingPanel, viewTimer, viewTypeSearch,
          wazeBox);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has every earlier view but lacks waze_box yields "Missing required
    // view with ID: " followed by the package name and ":id/waze_box". Every missing view raises
    // the same NullPointerException type; only the message tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
