package com.co.melrevio.view.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.LocalImageManager
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.io.IOException
import java.util.Locale

class MapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, SafeParkingListener,
    GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener {
    val debugTag = MapsActivity::class.simpleName

    lateinit var binding: ActivityMapsBinding
    lateinit var deviceDetailCard: LinearLayout

    private lateinit var devicePlate: TextView
    private lateinit var deviceLocation: TextView
    private lateinit var deviceSpeedValue: TextView
    private lateinit var emptySensorView: LinearLayout
    private lateinit var viewDataDeploy: LinearLayout


    lateinit var markerDevice: Marker
    private var renderCluster: CustomClusterRender? = null
    private var safeParkingMarkerOptions: MarkerOptions? = null
    private var sacureParkingMarker: Marker? = null
    private var polyline: Polyline? = null

    lateinit var mMap: GoogleMap

    private var vehicleImageMapString: String = ""
    lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    private var localStorageVehBitmap: Bitmap? = null

    var distancePolyLine: Long = 0
    private var isSelectSearch = false
    private var latLngDeviceOld = LatLng(0.0, 0.0)
    private var latLngDeviceNew = LatLng(0.0, 0.0)
    private var pointsArray = ArrayList<LatLng>()
    var coordinatePolyLineNew = ArrayList<LatLng>()



    private fun validateMovementOnMapToMarker() {
        Utils().printLog("$debugTag: icon = $vehicleImageMapString")
        val widthDP = Utils().dp2Px(24, this)
        var bearing: Float
        var drawable: Drawable?
        var bitmap: Bitmap

        bearing = dataMobileDeviceDetail.heading.toFloat()
        drawable = resources.getDrawable(R.drawable.icons_location_arrow_top, theme)
        bitmap = drawable.toBitmap(width = widthDP, height = widthDP)
        var isFlat = true

        // A stopped vehicle shows the stop icon upright with no bearing; the heading arrow is only
        // used while moving.
        if (dataMobileDeviceDetail.speed.toDouble() == 0.0) {
            drawable = resources.getDrawable(R.drawable.ic_stop, theme)
            bitmap = drawable.toBitmap(width = widthDP, height = widthDP)
            isFlat = false
            bearing = 0f
        }

        // A stored vehicle image replaces the arrow or stop icon. It is loaded from disk and
        // scaled once, then kept in localStorageVehBitmap for later updates. The image name
        // "Incial.png" is treated as having no custom image.
        if (vehicleImageMapString.isNotEmpty() && vehicleImageMapString != "Incial.png") {
            if (localStorageVehBitmap == null) {
                val path = ManagerPreferences().getString(this@MapsActivity, "VEH_IMG_PATH", "") ?: ""
                if (LocalImageManager().imageFileExist(path, vehicleImageMapString)) {
                    Utils().printLog("URL de imagen a descargar 1 : $path")
                    localStorageVehBitmap = LocalImageManager().getBitmapFromStorage(path, vehicleImageMapString)
                    // The image is scaled to the same 24 dp square as the built-in icons, so
                    // markers stay the same size whichever icon is used.
                    localStorageVehBitmap = Bitmap.createScaledBitmap(localStorageVehBitmap!!, widthDP, widthDP, false)

                }
            }
            if (localStorageVehBitmap != null) {
                isFlat = false
                bitmap = localStorageVehBitmap!!
                bearing = 0f
            }
        }

        val vehicleImageMap = BitmapDescriptorFactory.fromBitmap(bitmap)

        if (userViewModel.isSeeMovementOnMap) {
            // A zero latitude or longitude in the old position means no fix has been processed
            // yet, so this branch runs the first-time setup: create the marker or select the
            // cluster item. It also means a real position on the equator or prime meridian is
            // taken as "no previous fix".
            if (latLngDeviceOld.latitude == 0.0 || latLngDeviceOld.longitude == 0.0) {
                latLngDeviceOld = latLngDeviceNew
                // Creates an empty polyline on the first fix. Each later update in this mode adds
                // a new polyline from the whole pointsArray.
                polyline = mMap.addPolyline(PolylineOptions())
                if (isSelectSearch) {
                    renderCluster!!.setItemSelectSearch(dataMobileDeviceDetail.vehId)
                    Utils().printLog("movemos un nuevo dispositivo ${renderCluster!!.getItemSelectSearch()}")
                    Utils().printLog("isSelectSearch 1")
                    renderCluster!!.animateMarkerById(latLngDeviceNew, 5000)
                } else {

                    createMarkerDevice(latLngDeviceNew, bearing, vehicleImageMap, isFlat)
                    // Only flat markers rotate with the heading; an upright marker would just look
                    // tilted.
                    if (isFlat) markerDevice.setRotation(bearing)

                    Utils().transaction(markerDevice, latLngDeviceNew, 5000)
                    markerDevice.showInfoWindow()
                }

                pointsArray.add(latLngDeviceNew)

            } else if (latLngDeviceOld != latLngDeviceNew) {
                if (coordinatePolyLineNew.isNotEmpty()) {
                    // pointsArray now holds the same list as coordinatePolyLineNew rather than a
                    // copy, so later adds to pointsArray also grow that list.
                    pointsArray = coordinatePolyLineNew
                    Utils().printLog("Distancia recorrida $distancePolyLine")
                    // Spreads the 5000 ms animation evenly over the route points, e.g. 4 points
                    // gives 1250 ms per tick. Integer division, so with more than 5000 points this
                    // is 0; coordinatePolyLineNew is checked to be non-empty first, so it is never
                    // a division by zero.
                    val resquet = 5000 / pointsArray.size.toLong()
                    var previousPoint = LatLng(0.0, 0.0)
                    // Recorre los puntos de la ruta moviendo el marcador un punto por intervalo
                    val timer = object : CountDownTimer(5000, resquet) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Index of the route point due at this tick: elapsed time divided by
                            // the tick length. With 10 points, resquet is 500 ms, so at 2600 ms
                            // remaining the index is (5000 - 2600) / 500 = 4. Ticks can arrive
                            // late or round up past the end, so the next line drops any index past
                            // the last point.
                            val index = ((5000 - millisUntilFinished) / resquet).toInt()
                            if (index >= pointsArray.size) return
                            val point = pointsArray[index]
                            if (isSelectSearch) {
                                renderCluster!!.animateMarkerById(point, resquet)
                            } else {
                                // previousPoint starts at (0,0), so the first tick only moves the
                                // marker; a bearing needs two real points. Rotation is applied
                                // only to flat markers, because the stop icon and the stored
                                // vehicle image are drawn upright.
                                if (isFlat && previousPoint.latitude != 0.0) {
                                    markerDevice.rotation = Utils().calculateBearing(
                                        previousPoint.latitude,
                                        previousPoint.longitude,
                                        point.latitude,
                                        point.longitude
                                    )
                                }
                                Utils().transaction(markerDevice, point, resquet)
                            }
                            previousPoint = point
                        }

                        override fun onFinish() {}
                    }
                    timer.start()
                } else {
                    pointsArray.add(latLngDeviceNew)
                    Utils().printLog("coordenadas nuevo latLngDeviceNew $latLngDeviceNew")
                    if (isSelectSearch) {
                        renderCluster!!.setItemSelectSearch(dataMobileDeviceDetail.vehId)
                        Utils().printLog("movemos un nuevo dispositivo ${renderCluster!!.getItemSelectSearch()}")
                        Utils().printLog("isSelectSearch 4")
                        deleteZoneSelectDeviceSearch()
                        renderCluster!!.animateMarkerById(latLngDeviceNew, 5000)
                    } else {
                        Utils().transaction(markerDevice, latLngDeviceNew, 5000)
                    }

                    val newBearing = Utils().calculateBearing(
                        latLngDeviceOld.latitude,
                        latLngDeviceOld.longitude,
                        latLngDeviceNew.latitude,
                        latLngDeviceNew.longitude
                    )
                    // The bearing is computed from the previous fix to the new one rather than
                    // from the reported heading, so the arrow follows the direction actually
                    // travelled.
                    if (isFlat && !isSelectSearch) markerDevice.rotation = newBearing
                }

                val colorPoliLine = getColor(R.color.colorPrimary)
                polyline = mMap.addPolyline(
                    PolylineOptions().addAll(pointsArray).color(
                        colorPoliLine
                    ).width(8.0f)
                )
                if (!isSelectSearch) markerDevice.showInfoWindow()
                // The old position is stored only after drawing, so the bearing above still uses
                // the previous fix.
                latLngDeviceOld = latLngDeviceNew
            }
        } else {
            // In this mode no route is kept. The marker just jumps to the new fix with the
            // reported heading, and no polyline is drawn.
            if (latLngDeviceOld.latitude == 0.0 || latLngDeviceOld.longitude == 0.0) {
                latLngDeviceOld = latLngDeviceNew
                if (isSelectSearch) {
                    renderCluster!!.setItemSelectSearch(dataMobileDeviceDetail.vehId)
                    Utils().printLog("movemos un nuevo dispositivo ${renderCluster!!.getItemSelectSearch()}")
                    Utils().printLog("isSelectSearch 5")
                    deleteZoneSelectDeviceSearch()
                    renderCluster!!.animateMarkerById(latLngDeviceNew, 5000)
                } else {
                    createMarkerDevice(
                        latLngDeviceOld,
                        bearing,
                        vehicleImageMap,
                        isFlat
                    )
                }

            } else if (latLngDeviceOld != latLngDeviceNew) {
                if (!isSelectSearch) {
                    markerDevice.showInfoWindow()
                    markerDevice.position = latLngDeviceNew
                    markerDevice.rotation = bearing
                    markerDevice.setIcon(vehicleImageMap)
                    markerDevice.setFlat(isFlat)
                } else {
                    renderCluster!!.animateMarkerById(latLngDeviceNew, 5000)
                }
                latLngDeviceOld = latLngDeviceNew
            }
        }
        // The cluster renderer draws the searched device, so markerDevice only gets an info window
        // when no search item is selected. markerDevice is a lateinit property, so this needs
        // createMarkerDevice to have run at least once.
        if (!isSelectSearch) {
            if (!markerDevice.isInfoWindowShown) markerDevice.showInfoWindow()
            mMap.setInfoWindowAdapter(CustomInfoWindowAdapter(this, dataMobileDeviceDetail))
        }




    }

    private fun createMarkerDevice(
        latLngDevice: LatLng,
        bearing: Float,
        vehicleImageMap: BitmapDescriptor,
        isFlat: Boolean
    ) {

        // The non-null assertion throws if the map returns no marker.
        markerDevice = mMap.addMarker(
            MarkerOptions()
                .position(latLngDevice)
                .title(dataMobileDeviceDetail.vehPlate)
                .rotation(bearing)
                .icon(vehicleImageMap)
                .anchor(0.5f, 0.5f)
                .flat(isFlat)
        )!!
    }











    private fun setSafeParkingMarker(position: LatLng) {
        // Para que solo se muestre un marcador, si se agrega el marcador y ya existe un anterior
        // se remueve el primero
        if (sacureParkingMarker != null) sacureParkingMarker?.remove()

        safeParkingMarkerOptions = MarkerOptions()
            .position(position)
            .title(dataMobileDeviceDetail.vehPlate)
            .icon(
                BitmapDescriptorFactory.fromResource(R.drawable.ic_safe_parking_marker)
            ).flat(false)

        sacureParkingMarker = mMap.addMarker(safeParkingMarkerOptions!!)

    }

    /**
     * Returns the first address line for the position, or "" when the geocoder finds nothing or an
     * IOException occurs.
     */
    fun getAddressFrom(latLng: LatLng): String {
        var addressStr = ""
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses: MutableList<Address>? =
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)

            if(!addresses.isNullOrEmpty()) {
                Utils().printLog("MapsActivity: address = $addresses")
                addressStr = addresses[0].getAddressLine(0)
            }else{
                Utils().printLog("MapsActivity: null address list null")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return addressStr
    }

    @SuppressLint("SetTextI18n")
    fun displayMobileInfoEvent() {
        // Shows the detail card with the event data and hides the empty-sensor placeholder.
        deviceDetailCard.visibility = View.VISIBLE

        devicePlate.text = eventUser.VEH_LCNS
        deviceLocation.text = eventUser.emuLocation
        deviceSpeedValue.text = eventUser.emuSpeed
        binding.msgChild.visibility = View.VISIBLE
        binding.msgChild.text = eventUser.emuEventName

        viewDataDeploy.visibility = View.VISIBLE
        emptySensorView.visibility = View.GONE
    }


}
