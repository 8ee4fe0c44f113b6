/*
 * Shows one recorded vehicle journey on a Google map and can replay it point by point. onCreate
 * copies the journey record and identifiers from the intent extras into MapsCourseViewModel, then
 * requests the map; onMapReady fills the text fields and draws the route. After that, the view
 * model's LiveData drives the screen: the animation step pair decides whether to redraw the route,
 * add one heading marker, or draw a start or finish marker, and the expanded-card flag shows or
 * hides the detail panel and changes the map's bottom padding. Drawing flags and the last camera
 * position live in the view model, so they outlast the activity being recreated.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMapsCourseBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.MapsCourseViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

class MapsCourseActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var binding: ActivityMapsCourseBinding
    /**
     * Stays null until onMapReady, and every drawing path checks it, so LiveData events that
     * arrive earlier update only the buttons and panel.
     */
    private var map: GoogleMap? = null
    private val debugTag = MapsCourseActivity::class.simpleName
    /**
     * Scoped to the activity by viewModels(), so its state survives configuration changes while
     * the activity's own fields do not.
     */
    private val mapsCourseViewModel: MapsCourseViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapsCourseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        mapsCourseViewModel.config()
        val info: Bundle? = intent.extras

        // Each of these keys is read with a non-null assertion, so a bundle that lacks any of them
        // throws here.
        if (info != null) {
            mapsCourseViewModel.mobile = info.getParcelable("JourneyByMobileID")!!
            mapsCourseViewModel.deviceId = info.getString("VEHICLE_ID_SELECT")!!
            mapsCourseViewModel.deviceIPlate =
                info.getString("VEHICLE_PLATE_MAP_JOURNEY_ACTIVITY")!!
            mapsCourseViewModel.nameCourse = info.getString("NameCourse")!!
            mapsCourseViewModel.latLngO = LatLng(
                mapsCourseViewModel.mobile.rhwLatOn.toDouble(),
                mapsCourseViewModel.mobile.rhwLngOn.toDouble()
            )
            mapsCourseViewModel.latLngD = LatLng(
                mapsCourseViewModel.mobile.rhwLatOff.toDouble(),
                mapsCourseViewModel.mobile.rhwLngOff.toDouble()
            )
            mapsCourseViewModel.dateInit = mapsCourseViewModel.mobile.rhwDateOn
            mapsCourseViewModel.dateEnd = mapsCourseViewModel.mobile.rhwDateOff
        }
        // The map arrives later through onMapReady, so no drawing can happen during onCreate.
        val mapView = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapView.getMapAsync(this)

        // Sets the play and pause icons from the view model's current flags before any LiveData
        // event arrives.
        configPlayPauseButtons()
        setUIListeners()
        setLiveDataHandlers()
        // The result code is set up front, so it is already in place however the activity
        // finishes.
        setResult(48)
        lifecycle.addObserver(ActivityObserver())
    }

    private fun setLiveDataHandlers() {
        mapsCourseViewModel.mHistoryIsLoaded.observe(this) { isHistoryLoaded: Boolean ->
            Utils().printLog("$debugTag, mHistoryIsLoaded = $isHistoryLoaded, map = $map")
        }

        mapsCourseViewModel.mCurrentMarker.observe(this) {
            Utils().printLog("$debugTag, mCurrentMarker = $it")
        }

        // 300 dp of bottom padding with the card open and 100 dp with it closed, so that bounds
        // and centring fit the visible part of the map.
        mapsCourseViewModel.mExpandedBottomCard.observe(this) {
            if (it) {
                binding.viewData.visibility = View.VISIBLE
                mapsCourseViewModel.isVisibleView = true
                if (map != null) {
                    map?.setPadding(0, 0, 0, Utils().dp2Px(300, this))
                }
            } else {
                binding.viewData.visibility = View.GONE
                mapsCourseViewModel.isVisibleView = false
                if (map != null) {
                    map?.setPadding(0, 0, 0, Utils().dp2Px(100, this))
                }
            }
        }

        // first is the step name and second is the marker index, which only STEP reads.
        mapsCourseViewModel.mAnimationStepPair.observe(this) {
            Utils().printLog("$debugTag: mAnimationStepPair: string = ${it.first}")
            configPlayPauseButtons()
            // Before the map exists, only the buttons are refreshed here; onMapReady then draws
            // through addJourneyToMap.
            if (map != null) {
                when(it.first) {
                    "STOP" -> {
                        addJourneyToMap()
                    }
                    "STEP" -> {
                        addMarkerAndMoveCamera(it.second!!)
                    }
                    "START" -> {
                        /** DRAWS "START" MARKER ONCE THE ANIMATION BEGINS. */
                        drawExtremeMarker(mapsCourseViewModel.latLngO, true)
                    }
                    "END" -> {
                        /** DRAWS "FINISH" MARKER ONCE THE ANIMATION CONCLUDES. */
                        drawExtremeMarker(mapsCourseViewModel.latLngO, false)
                        // Clearing removes every marker and the polyline. addJourneyToMap then
                        // redraws, and because the step is "END" rather than "STOP" it draws only
                        // up to mCurrentMarker.
                        map?.clear()
                        addJourneyToMap()
                        Utils().showCustomToast(getString(R.string.journey_finish_msg))
                    }
                }

            }
        }
    }

    /**
     * Play is shown while paused or stopped and pause otherwise, so exactly one of the two icons
     * is visible.
     */
    private fun configPlayPauseButtons() {
        val paused = mapsCourseViewModel.paused
        if (paused ||  mapsCourseViewModel.stopped) {
            binding.imgMapPlay.visibility = View.VISIBLE
            binding.imgMapPause.visibility = View.GONE
        } else {
            binding.imgMapPlay.visibility = View.GONE
            binding.imgMapPause.visibility = View.VISIBLE
        }
    }

    private fun setUIListeners() {
        binding.imgMapPlay.setOnClickListener {
            // When the replay is stopped, the old route is wiped so the new run starts on an empty
            // map.
            if (mapsCourseViewModel.stopped) {
                map?.clear()
            }
            mapsCourseViewModel.markerPlay()
            configPlayPauseButtons()
        }

        binding.imgMapPause.setOnClickListener {
            mapsCourseViewModel.markerPause()
            configPlayPauseButtons()
        }

        binding.textNameCourse.setOnClickListener {
            mapsCourseViewModel.toggleBottomCardVisibility()
        }

        binding.backNavJourneySelect.setOnClickListener {
            setResult(48)
            finish()
        }
    }

    private fun addJourneyToMap() {
        // Draws nothing unless the map exists and mIsAuthLoaded is true. In that case the route
        // only appears on a later call, from onMapReady or from a STOP or END step.
        if (map != null && mapsCourseViewModel.mIsAuthLoaded.value == true) {
            // Scroll and zoom are turned off in onMapReady and stay off for 2000 ms after the
            // first draw, while the first bounds animation runs.
            if (!mapsCourseViewModel.firstZoomDone) {
                Handler(Looper.getMainLooper()).postDelayed({
                    Utils().printLog("$debugTag: addJourneyToMap: enabling gestures")
                    mapsCourseViewModel.firstZoomDone = true
                    configMapGestures()
                }, 2000L)
            }
            // Only draw up to the current marker while an animation step other than "STOP" is active
            val isPartialJourney = mapsCourseViewModel.mAnimationStepPair.value?.first ?: "STOP" != "STOP"
            addPartialJourneyToMap(isPartialJourney)
        }
    }

    private fun addPartialJourneyToMap(isPartialJourney: Boolean = false) {
        /**
         * Se isPartialJourney = TRUE
         * Vai desenhar all pontos ate o atual animation.
         */

        if (mapsCourseViewModel.arrayDataHST.isEmpty()) {
            Utils().printLog("$debugTag: addPartialJourneyToMap: arrayDataHST is empty, nothing to draw")
        } else {
            // The bounds always include the origin, even when that point is not in arrayDataHST.
            val builder = LatLngBounds.Builder()
            builder.include(mapsCourseViewModel.latLngO)
            val options = PolylineOptions().color(
                resources.getColor(
                    R.color.bgMapPolylineColor,
                    theme
                )
            ).width(5.toFloat())
            // Example: with 50 points and mCurrentMarker at 12, the loop covers indices 0 to 12
            // and draws 13 arrows; a full draw covers 0 to 49.
            val lastNumPointShown = if (isPartialJourney) {
                mapsCourseViewModel.mCurrentMarker.value!!
            } else {
                mapsCourseViewModel.arrayDataHST.lastIndex
            }

            // Each point adds a flat arrow rotated by its heading, and also extends both the
            // camera bounds and the polyline.
            for (i in 0..lastNumPointShown) {
                val hst = mapsCourseViewModel.arrayDataHST[i]
                val lng = LatLng(hst.latitude.toDouble(), hst.longitude.toDouble())
                map!!.addMarker(
                    MarkerOptions()
                        .position(lng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icons_location_arrow_top))
                        .rotation(hst.heading.toFloat())
                        .flat(true)
                )
                builder.include(lng)
                options.add(lng)
            }
            // Start and finish markers always use the first and last entries of the whole array,
            // even when only part of the route is drawn.
            drawExtremeMarker(
                LatLng(
                    mapsCourseViewModel.arrayDataHST.first().latitude.toDouble(),
                    mapsCourseViewModel.arrayDataHST.first().longitude.toDouble()
                ), true
            )
            drawExtremeMarker(
                LatLng(
                    mapsCourseViewModel.arrayDataHST.last().latitude.toDouble(),
                    mapsCourseViewModel.arrayDataHST.last().longitude.toDouble()
                ), false
            )
            map!!.addPolyline(options)
            // The first draw animates to the route bounds with 100 px padding. Later draws, such
            // as after recreation, jump straight to the camera saved in onDestroy, or to the
            // bounds if none was saved.
            if (mapsCourseViewModel.journeyWasDrawn) {
                if (mapsCourseViewModel.cameraPosition != null) {
                    map!!.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                            mapsCourseViewModel.cameraPosition!!
                        )
                    )
                } else {
                    map!!.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
                }
            } else {
                map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
                mapsCourseViewModel.journeyWasDrawn = true
            }
        }
    }

    private fun configMapGestures() {
        // Both gestures follow firstZoomDone: off until the delayed callback in addJourneyToMap
        // sets it, then on.
        map!!.uiSettings.isScrollGesturesEnabled = mapsCourseViewModel.firstZoomDone
        map!!.uiSettings.isZoomGesturesEnabled = mapsCourseViewModel.firstZoomDone
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the current activity on the app-wide instance each time it
        // returns to the foreground.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        if (map != null) {
            // Saving into the view model lets a recreated activity restore the same view instead
            // of animating to the bounds again.
            mapsCourseViewModel.cameraPosition = map!!.cameraPosition
            Utils().printLog("$debugTag: onDestroy: cameraPosition = ${mapsCourseViewModel.cameraPosition}")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        configMapGestures()

        binding.textNameCourse.text = mapsCourseViewModel.deviceIPlate
        binding.tittleJourney.text = getString(R.string.title_journey) + " " + mapsCourseViewModel.nameCourse
        binding.textIdCourse.text = mapsCourseViewModel.nameCourse
        binding.textDateInit.text = mapsCourseViewModel.mobile.rhwDateOn
        binding.textDateFinish.text = mapsCourseViewModel.mobile.rhwDateOff
        binding.textAddressInit.text = mapsCourseViewModel.mobile.rhwLocationOn
        binding.textAddressFinish.text = mapsCourseViewModel.mobile.rhwLocationOff

        binding.sensorsLayout.textSpeedAverage.text = mapsCourseViewModel.mobile.rhwAverageSpeed
        binding.sensorsLayout.textFuelConsumption.text = mapsCourseViewModel.mobile.rhwFuelConsumption
        binding.sensorsLayout.textSpeedingMax.text = mapsCourseViewModel.mobile.rhwMaxSpeed
        binding.sensorsLayout.textTimeIdle.text = mapsCourseViewModel.mobile.rhwTimeIdle + " min"
        binding.sensorsLayout.textHourWork.text = mapsCourseViewModel.mobile.rhwTimeStr
        // rhwDistance is in metres: for example "12345" becomes 12.345 and then "12.35 km".
        // String.format uses the default locale, so the decimal separator may be a comma.
        val distanceInKM = mapsCourseViewModel.mobile.rhwDistance.toFloat() / 1000
        val distanceRounded: String = String.format("%.2f", distanceInKM)
        binding.sensorsLayout.textDistance.text = "$distanceRounded km"
        binding.sensorsLayout.textHardBraking.text = mapsCourseViewModel.mobile.rhwBraking
        binding.sensorsLayout.textSpeeding.text = mapsCourseViewModel.mobile.rhwExcVel
        binding.sensorsLayout.textAbruptAccelerated.text = mapsCourseViewModel.mobile.rhwAcelerated

        map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Reads the card state directly, because the padding set in the observer was skipped if it
        // fired before the map existed.
        val dp = if (mapsCourseViewModel.mExpandedBottomCard.value == true) 300 else 100
        map!!.setPadding(0, 0, 0, Utils().dp2Px(dp, this))
        addJourneyToMap()
    }

    /**
     * true draws the start icon and false draws the finish icon; this does nothing while the map
     * is null.
     */
    private fun drawExtremeMarker(latLng: LatLng, type: Boolean) {
        if (map != null) {
            val icon = if (type) BitmapDescriptorFactory.fromResource(R.drawable.ic_start)
                else {
                BitmapDescriptorFactory.fromResource(R.drawable.ic_finish)
            }

            map!!.addMarker(
                MarkerOptions()
                    .position(latLng).icon(icon)
            )
        }
    }

    /**
     * numMarker indexes arrayDataHST and is read before the map check, so it must be a valid
     * index.
     */
    private fun addMarkerAndMoveCamera(numMarker: Int) {
        val lat = mapsCourseViewModel.arrayDataHST[numMarker].latitude.toDouble()
        val long = mapsCourseViewModel.arrayDataHST[numMarker].longitude.toDouble()
        val latLng = LatLng(lat, long)
        val azimuth = mapsCourseViewModel.arrayDataHST[numMarker].heading.toFloat()

        if (map != null) {
            map!!.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icons_location_arrow_top))
                    .rotation(azimuth).flat(true)
            )

            // Centralizar a câmera na nova localização
            val cameraPosition = CameraPosition.Builder()
                .target(latLng)
                .zoom(map!!.cameraPosition.zoom)
                .bearing(map!!.cameraPosition.bearing)
                .build()

            // moveCamera jumps without animation, so the camera can keep up with quick successive
            // STEP events.
            map!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }
}
