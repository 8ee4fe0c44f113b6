package com.co.melrevio.view.activities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityMapsBinding
import com.co.melrevio.model.SafeParkingListener
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.retrofit.RoadSpeedResponse
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.repositories.AllowedSpeedRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.LocalImageManager
import com.co.melrevio.usecases.ManagerPreferences
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Map screen: it holds the fleet list, the allowed speed timer, the vehicle card update
 * and the nested cluster renderer, info window adapter and cluster item.
 */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    SafeParkingListener,
    GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener {

    lateinit var binding: ActivityMapsBinding
    lateinit var mMap: GoogleMap
    val debugTag: String? = MapsActivity::class.simpleName
    lateinit var dataMobileDeviceDetail: DataMobileDeviceDetail
    private var latLngDeviceNew: LatLng = LatLng(0.0, 0.0)
    private var isCenterPositionDevice = false
    var fleetsList: List<DataMobileFleet> = listOf()
    private var handlerAllowedSpeed: Handler = Handler(Looper.getMainLooper())
    private var runnableAllowedSpeed: Runnable? = null

    /**
     * An empty or null list never replaces fleetsList, so the last non-empty list stays in place.
     */
    private fun responseFleetList(){
        getMapsViewModel().mFleetsList.observe(this, Observer<List<DataMobileFleet>> {
            if (!it.isNullOrEmpty()){
                this.fleetsList = it
            }
        })
    }

    /**
     * The first run is posted right away, then each run posts itself again 3000 ms later, so it
     * keeps going until runnableAllowedSpeed is removed from handlerAllowedSpeed. Calling this
     * twice starts a second loop and keeps only the newest runnable in the field.
     */
    private fun startTimerAllowedSpeed(){
        runnableAllowedSpeed = object : Runnable{
            override fun run() {
                // Polls the allowed speed every 3 seconds
                getUpdateAllowedSpeed()
                handlerAllowedSpeed.postDelayed(this, 3000)
            }
        }
        handlerAllowedSpeed.post(runnableAllowedSpeed!!)
    }

    private fun getUpdateAllowedSpeed(){
        // A zero latitude or a zero longitude counts as "no position yet" (the field starts at
        // 0.0, 0.0), so no speed request goes out until a real fix arrives. A real point on the
        // equator or the prime meridian is skipped the same way.
        if(latLngDeviceNew.latitude == 0.0) return
        if(latLngDeviceNew.longitude == 0.0) return
        getAllowedSpeedViewModel().getDataAllowedSpeed(latLngDeviceNew, object : AllowedSpeedRepository.ListenerAllowedSpeed {
            override fun onResponseSuccessfulAllowedSpeed(response: RoadSpeedResponse) {
                binding.textOdometer.text = "${response.limit}"
                // The needle is turned by the raw limit value in degrees, so a limit of 60 turns
                // it 60 degrees.
                binding.pointerOdometer.rotation = response.limit
            }
            // Errors are dropped, so the odometer keeps showing the last limit it received.
            override fun onResponseErrorAllowedSpeed(error: Int, message: String) {
            }
        })
    }

    private fun updateDataVehicleCard(){
        //dataTracking
        binding.dataTracking
        //dataLastReportingGPS
        binding.dataLastReportingGPS.text = dataMobileDeviceDetail.fecha
        //dataLastEvent
        binding.dataLastEvent
        //dataLatitude
        binding.dataLatitude.text = dataMobileDeviceDetail.latitude
        //dataLongitude
        binding.dataLongitude.text = dataMobileDeviceDetail.longitude
        //dataStoppedTime
        binding.dataStoppedTime
        //dataOnTime
        binding.dataOnTime
        //dataSpeed
        binding.dataSpeed.text = dataMobileDeviceDetail.speed+" km/h"
        //dataImgCourse
        binding.dataImgCourse.rotation = dataMobileDeviceDetail.heading.toFloat()
        //dataBattery
        binding.dataBattery
        //dataBatteryBack
        binding.dataBatteryBack
        //dataGpsStatus
        binding.dataGpsStatus
        //dataAltitude
        binding.dataAltitude
    }

    /**
     * Returning false keeps the map's default behaviour of moving the camera to the user's
     * location.
     */
    override fun onMyLocationButtonClick(): Boolean {
        return false
    }

    override fun onMyLocationClick(p0: Location) {
    }

    inner class CustomClusterRender(context: Context,
                                    map: GoogleMap,
                                    cManager: ClusterManager<DeviceInCluster>
                                    ): DefaultClusterRenderer<DeviceInCluster>(context, map, cManager){

        var markerToAnimate: Marker? = null
        var itemSelectSearch: String = ""

        /**
         * Does nothing until the searched item has been rendered. When isCenterPositionDevice is
         * set, the camera also follows the new position at zoom 13 over 1000 ms.
         */
        fun animateMarkerById(newLatLng: LatLng, duration: Long) {
            Utils().printLog("${debugTag}: CustomClusterRender animateMarkerById")
            markerToAnimate?.run {
                Utils().transaction(this, newLatLng, duration)
                if(isCenterPositionDevice){
                    mMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(newLatLng,
                        13f), 1000, null)
                }
            }
        }

        /**
         * Only the item whose vehId matches itemSelectSearch is kept as markerToAnimate. Markers
         * rendered later for other items leave the held marker alone.
         */
        override fun onClusterItemRendered(clusterItem: DeviceInCluster, marker: Marker) {
            super.onClusterItemRendered(clusterItem, marker)
            Utils().printLog("${debugTag}: CustomClusterRender onClusterItemRendered")
            if(clusterItem.vehId == itemSelectSearch){
                markerToAnimate = null
                Utils().printLog("item seleccionado en el buscador: ${itemSelectSearch}")
                markerToAnimate = marker
            }
        }

        /**
         * Icon rule: a moving device gets a flat arrow turned to its heading, a stopped one (speed
         * parses to 0.0) gets an upright stop icon at 0 degrees, and a named vehicle image
         * overrides both. speed and heading are parsed here, so a non-numeric value throws inside
         * the renderer.
         */
        override fun onBeforeClusterItemRendered(item: DeviceInCluster, markerOptions: MarkerOptions) {
            Utils().printLog("${debugTag}: CustomClusterRender onBeforeClusterItemRendered")
            Utils().printLog("${debugTag}: onBeforeClusterItemRendered icon = \"${item.vehImgPath}\"")
            var degree = 0f
            var bitmapD: Bitmap
            var sizeDp = 24
            sizeDp = Utils().dp2Px(sizeDp, this@MapsActivity)
            var move = true
            var drawable = resources.getDrawable(R.drawable.icons_location_arrow_top, theme)
            bitmapD = drawable.toBitmap(sizeDp, sizeDp)
            degree = item.heading.toFloat()
            if(item.speed.toDouble() == 0.0) {
                drawable = resources.getDrawable(R.drawable.ic_stop, theme)
                bitmapD = drawable.toBitmap(sizeDp, sizeDp)
                degree = 0f
                move = false
            }
            // "Incial.png" is handled like an empty path, so the arrow or stop icon stays. If the
            // image file is not found the drawable bitmap stays too, but rotation and flat are
            // still cleared.
            if(item.vehImgPath.isNotEmpty() && item.vehImgPath != "Incial.png") {
                // A vehicle image marker is neither rotated nor flat
                degree = 0f
                move = false
                val pathImg = ManagerPreferences().getString(this@MapsActivity,
                    "VEH_IMG_PATH", "") ?: ""
                if(LocalImageManager().imageFileExist(pathImg, item.vehImgPath)){
                    val bitmapDOut = LocalImageManager().getBitmapFromStorage(pathImg, item.vehImgPath)
                    // Every icon is scaled to the same square: 24 dp turned into pixels by dp2Px,
                    // so the image ignores its own aspect ratio.
                    bitmapD =  Bitmap.createScaledBitmap(bitmapDOut!!, sizeDp, sizeDp, false)
                }
            }
            val bitmapDescript = BitmapDescriptorFactory.fromBitmap(bitmapD)
            markerOptions.icon(bitmapDescript)
                .rotation(degree)
                .title(item.title)
                .flat(move)

        }

        override fun onClusterRendered(cluster: Cluster<DeviceInCluster>, marker: Marker) {
            super.onClusterRendered(cluster, marker)
            Utils().printLog("${debugTag}: CustomClusterRender onClusterRendered")
        }

        override fun getBucket(cluster: Cluster<DeviceInCluster>): Int {
            return super.getBucket(cluster)
        }

        /**
         * The resource is decoded twice: once for the size of the target bitmap, and once to draw
         * onto it. The count is drawn in white, 45 px and bold, centred on the bitmap.
         */
        @SuppressLint("ResourceType")
        private fun getBitmapFromResource(resId: Int, size: Int): Bitmap {
            Utils().printLog("${debugTag}: CustomClusterRender getBitmapFromResource")
            val sourceBitmap = BitmapFactory.decodeResource(resources, resId)

            val mBitmap = Bitmap.createBitmap(
                sourceBitmap.width,
                sourceBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(mBitmap)
            val textPaint = Paint()
            textPaint.textSize = 45f
            textPaint.isFakeBoldText = true
            textPaint.color = Color.WHITE
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawBitmap(
                BitmapFactory.decodeResource(resources, resId),
                0f,
                0f,
                textPaint
            )
            val xPos = canvas.width / 2
            // Moves the baseline down by half of (ascent + descent), so the text is centred
            // vertically and not only sitting on the centre line.
            val yPos = (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
            canvas.drawText(size.toString(), xPos.toFloat(), yPos.toFloat(), textPaint)
            return mBitmap
        }

        override fun onBeforeClusterRendered(cluster: Cluster<DeviceInCluster>, markerOptions: MarkerOptions) {
            super.onBeforeClusterRendered(cluster, markerOptions)
            Utils().printLog("${debugTag}: CustomClusterRender onBeforeClusterRendered")
            // Cluster size picks the icon: 0 to 8 yellow, 9 to 50 blue, 51 and up red. The first
            // two branches return at once, so only one icon is ever set.
            when (cluster.size) {
                in 0..8 -> {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getBitmapFromResource(R.drawable.yellow_cluster, cluster.size)))
                    return
                }
                in 9..50 -> {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getBitmapFromResource(R.drawable.blue_cluster, cluster.size)))
                    return
                }
                else -> {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getBitmapFromResource(R.drawable.red_cluster, cluster.size)))
                }
            }
        }
    }

    inner class DeviceInCluster(
        val lat: Double,
        val lng: Double,
        val vehId: String,
        private val title: String,
        val heading: String,
        val vehImgPath: String,
        val speed: String) : ClusterItem {

        /**
         * The position is fixed when the item is built, so a device that moves needs a new item.
         */
        private val position = LatLng(lat, lng)

        override fun getPosition(): LatLng {
            return position
        }

        override fun getTitle(): String {
            return title
        }

        override fun getSnippet(): String? {
            return null
        }

        override fun getZIndex(): Float? {
            return null
        }

    }

    /**
     * Every info window shows the single deviceDetail passed in at construction, whatever marker
     * was tapped.
     */
    class CustomInfoWindowAdapter(context: Context, private val deviceDetail: DataMobileDeviceDetail): GoogleMap.InfoWindowAdapter {
        private val inflater = LayoutInflater.from(context)

        /**
         * A non-null view here replaces the whole default info window frame, which is why
         * getInfoContents is never used.
         */
        override fun getInfoWindow(marker: Marker): View {
            val view = inflater.inflate(R.layout.custom_info_marker, null)
            view.findViewById<TextView>(R.id.markerSpeed).text = "${deviceDetail.speed} km/h"
            view.findViewById<ImageView>(R.id.markerCourse).rotation = deviceDetail.heading.toFloat()
            return view
        }

        override fun getInfoContents(marker: Marker): View? {
            return null
        }

    }
}
