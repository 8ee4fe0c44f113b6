/*
 * Backs an expandable list in which each group is a DataMobileFleet row and its children are the
 * DataMobileDevice entries in that fleet's children list. Group rows show the name, the vehCant
 * count and an arrow that follows the expansion state. Child rows show plate, location, a speed
 * badge and a heading icon. Taps go to ListenerOnClickItemHistory: the location icon calls
 * onClickDeviceLocation and the basic-data area calls onClickDeviceHistory. The adapter is its own
 * MainScope coroutine scope, used to post child-row updates to the main thread.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.co.melrevio.R
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AdapterExpandableListDevicesHistory constructor(private val context: Context, private var groupDevices: ArrayList<DataMobileFleet>, private val listenerOnClick: ListenerOnClickItemHistory) : BaseExpandableListAdapter(), CoroutineScope by MainScope() {

    private val debugTag = AdapterExpandableListDevicesHistory::class.simpleName ?: ""

    interface ListenerOnClickItemHistory {
        fun onClickDeviceLocation(childDevice: DataMobileDevice)
        fun onClickDeviceHistory(childDevice: DataMobileDevice)
    }

    /**
     * Only swaps the list reference; it does not notify the adapter, so the list shows the new
     * data only after a separate data-changed notification.
     */
    fun setData(data:ArrayList<DataMobileFleet>) {
        groupDevices = data
    }


    /**
     * Read on every child bind, so a change affects only rows bound after it.
     */
    var isSeeLocationFromSensorsAllowed: Boolean = false

    override fun getGroup(groupPosition: Int): Any {
        return groupDevices[groupPosition]
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val t:DataMobileFleet = getGroup(groupPosition) as DataMobileFleet
            // Reuses the recycled row when the list supplies one; otherwise it inflates
            // item_list_devices without a parent.
            val itemV = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_list_devices, null)

            val textTitle : TextView = itemV.findViewById(R.id.textTitleListItem)
            val textNumber : TextView = itemV.findViewById(R.id.textNumber)
            textTitle.text = t.name
            textNumber.text = t.vehCant

            val arrow = itemV.findViewById<ImageView>(R.id.img_arrow)
            // The up arrow is shown while the group is expanded and the down arrow while it is
            // collapsed.
            val image : Int = if (isExpanded) R.drawable.icons_uparrow else R.drawable.icons_downarrow
            arrow.setImageDrawable( itemV.resources.getDrawable(image, context.theme))
            Utils().printLog("$debugTag: getGroupView: isExpanded = $isExpanded")
            return itemV
    }

    /**
     * Positions index straight into groupDevices, so they must be within its current size.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return groupDevices[groupPosition].children.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupDevices[groupPosition].children[childPosition]
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        // A recycled row keeps the click listeners from its previous bind; the setOnClickListener
        // calls below replace them on every bind.
        val infView = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_group_devices_history, null).apply {
            isClickable = false
        }

        val textPlate : TextView = infView.findViewById(R.id.textPlate)
        val location : TextView = infView.findViewById(R.id.textLocation)
        val speed_value : TextView = infView.findViewById(R.id.speed_value)
        val background_speed_value : FrameLayout = infView.findViewById(R.id.background_speed_value)
        val imgLocation : ImageView = infView.findViewById(R.id.imgLocation)
        val view_data_basic : LinearLayout = infView.findViewById(R.id.view_data_basic)

        // With an empty children list, the row is returned with whatever content it already had.
        if (groupDevices[groupPosition].children.isNotEmpty()){
            val d : DataMobileDevice = groupDevices[groupPosition].children[childPosition]

            textPlate.text = d.vehPlate
            location.text = d.location
            // Sensor text replaces d.location only when allowed and non-empty; for example, an
            // empty result leaves d.location in place.
            if (isSeeLocationFromSensorsAllowed && d.sensors.isNotEmpty()) {
                val locationFromSensorsString = Utils().getLocationFromSensorsString(d.sensors, "")
                Utils().printLog("$debugTag: onBindViewHolder: location from sensors = '$locationFromSensorsString'")
                if (locationFromSensorsString.isNotEmpty()) {
                    location.text = locationFromSensorsString
                }
            }
            imgLocation.setOnClickListener {
                listenerOnClick.onClickDeviceLocation(d)
            }
            view_data_basic.setOnClickListener {
                // The IO coroutine only hops back to Main, so onClickDeviceHistory runs on the
                // main thread.
                launch (Dispatchers.IO){
                    launch (Dispatchers.Main) {
                        listenerOnClick.onClickDeviceHistory(d)
                    }
                }
            }

            // Speed badge and heading are applied on the main thread
            launch (Dispatchers.IO) {

                // d.speed and d.heading are parsed from strings; for example, speed "45" selects
                // getSpeedValueBgDrawable(45) and heading "90" rotates the icon 90 degrees. A
                // non-numeric value throws inside this coroutine.
                launch (Dispatchers.Main) {
                    speed_value.text = d.speed
                    background_speed_value.background = context.getDrawable(Utils().getSpeedValueBgDrawable(d.speed.toInt()))
                    imgLocation.rotation = d.heading.toFloat()
                }
            }
        }
        return infView
    }

    override fun getGroupCount(): Int {
        return groupDevices.size
    }

    /**
     * Ids are plain positions, and because hasStableIds returns false they do not identify items
     * across data changes.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child reports itself as selectable.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
