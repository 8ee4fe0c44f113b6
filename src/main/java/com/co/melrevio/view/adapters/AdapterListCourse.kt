/*
 * Binds each JourneyByMobileID of journeys to a card with its texts, sensor figures and a lite
 * map, and forwards a tap through OnClickMyAppListener. Each ViewHolder owns one map, which is
 * prepared asynchronously in the holder's init, while onBindViewHolder stores the journey with
 * bindMap. drawJourney draws once both the map and the journey are present, whichever arrives
 * last. The journey's number is its position plus one, so it follows the list order rather than
 * any id of the journey.
 */
package com.co.melrevio.view.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.ItemCourseBinding
import com.co.melrevio.model.roomdao.JourneyByMobileID
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * List of a vehicle's journeys. Each row shows the journey number (its name), the start and end of
 * the journey, its sensor summary and a small map with the start and finish points; tapping the
 * row hands the journey and its name to the listener.
 */
class AdapterListCourse(
    var journeys: ArrayList<JourneyByMobileID>,
    private val listener: OnClickMyAppListener
) : RecyclerView.Adapter<AdapterListCourse.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return journeys.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val journey = journeys[position]
        val context = holder.itemBinding.root.context
        // Position 0 becomes "1". The same text goes to the title, the id field and the listener,
        // so reordering journeys renumbers them.
        val nameCourse = "${position + 1}"

        holder.itemBinding.textNameCourse.text = context.getString(R.string.title_journey) + " " + nameCourse
        holder.itemBinding.textIdCourse.text = nameCourse
        holder.itemBinding.textDateInit.text = journey.rhwDateOn
        holder.itemBinding.textDateFinish.text = journey.rhwDateOff
        holder.itemBinding.textAddressInit.text = journey.rhwLocationOn
        holder.itemBinding.textAddressFinish.text = journey.rhwLocationOff

        holder.itemBinding.sensors.textSpeedAverage.text = journey.rhwAverageSpeed
        holder.itemBinding.sensors.textFuelConsumption.text = journey.rhwFuelConsumption
        holder.itemBinding.sensors.textSpeedingMax.text = journey.rhwMaxSpeed
        // rhwTimeIdle is shown as stored, with " min" appended and no conversion.
        holder.itemBinding.sensors.textTimeIdle.text = journey.rhwTimeIdle + " min"
        holder.itemBinding.sensors.textHourWork.text = journey.rhwTimeStr
        // rhwDistance is in metres, shown in km with two decimals as on the journey map.
        val distanceInKM = (journey.rhwDistance.toFloatOrNull() ?: 0f) / 1000
        // Example: "12345" gives 12.345 and shows "12.35 km"; a value that isn't a number counts
        // as 0 and shows "0.00 km". String.format uses the default locale, so the decimal
        // separator may be a comma.
        holder.itemBinding.sensors.textDistance.text = String.format("%.2f", distanceInKM) + " km"
        holder.itemBinding.sensors.textHardBraking.text = journey.rhwBraking
        holder.itemBinding.sensors.textSpeeding.text = journey.rhwExcVel
        holder.itemBinding.sensors.textAbruptAccelerated.text = journey.rhwAcelerated

        holder.bindMap(journey)

        holder.itemBinding.root.setOnClickListener {
            // The listener gets the journey and the number shown on this card.
            listener.onClickMyAppSelect(journey, nameCourse)
        }
    }

    inner class ViewHolder(val itemBinding: ItemCourseBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Null until getMapAsync delivers the map; drawJourney does nothing while it is null.
         */
        private var map: GoogleMap? = null
        /**
         * The journey last bound, kept so the map callback can draw it if the callback arrives
         * after bindMap.
         */
        private var journey: JourneyByMobileID? = null

        init {
            // The lite map is created once per holder; rebinding only redraws its markers.
            itemBinding.liteMap.onCreate(null)
            // The callback may come before or after the first bindMap; calling drawJourney here
            // draws a journey that was bound before the map was ready.
            itemBinding.liteMap.getMapAsync { googleMap ->
                map = googleMap
                googleMap.uiSettings.isMapToolbarEnabled = false
                drawJourney()
            }
        }

        fun bindMap(journey: JourneyByMobileID) {
            this.journey = journey
            drawJourney()
        }

        private fun drawJourney() {
            val googleMap = map ?: return
            val item = journey ?: return
            // Removes the markers of the journey this recycled holder showed before.
            googleMap.clear()
            val latOn = item.rhwLatOn.toDoubleOrNull()
            val lngOn = item.rhwLngOn.toDoubleOrNull()
            val latOff = item.rhwLatOff.toDoubleOrNull()
            val lngOff = item.rhwLngOff.toDoubleOrNull()
            // Journeys without coordinates keep an empty map.
            if (latOn != null && lngOn != null) {
                val start = LatLng(latOn, lngOn)
                googleMap.addMarker(MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start)))
                // Only the start point moves the camera, at zoom 13. A journey with only finish
                // coordinates gets its marker but no camera move.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 13f))
            }
            if (latOff != null && lngOff != null) {
                googleMap.addMarker(MarkerOptions().position(LatLng(latOff, lngOff))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_finish)))
            }
        }
    }

    interface OnClickMyAppListener {
        fun onClickMyAppSelect(item: JourneyByMobileID, nameCourse: String)
    }
}
