/*
 * Binds a list of fleets, each holding its devices as children, to an expandable list. Fleet rows
 * show a name, a count and an expand arrow. Device rows show plate, location, speed and heading,
 * plus a sensor panel and a message for deployed devices, and have swipe buttons that open the
 * historical, commands and share-location screens. The owner passes fleets and policies at
 * construction or through setData, and sets the permission flags and dataMobileDeviceDetail before
 * the list draws. Taps are reported through ListenerOnClickItem, and the swipe-button handlers run
 * as coroutines in the adapter's own MainScope.
 */
package com.co.melrevio.view.adapters

import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.DeviceSensorsTools
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.CommandsActivity
import com.co.melrevio.view.activities.HistoricalActivity
import com.co.melrevio.view.activities.ShareLocationActivity
import com.co.melrevio.view.customviews.swipelayout.SwipeLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Because the class delegates CoroutineScope to MainScope(), a bare launch in the click handlers
 * starts on the main dispatcher, and every coroutine shares one scope per adapter instance.
 */
class AdapterExpandableListDevices
    (private val context: Context,
     private var groupDevices: List<DataMobileFleet>,
     private var policies: List<PolicyFullDetailsData>,
     private val showEmptySensorsMessage: Boolean,
     private val listenerOnClick: ListenerOnClickItem):
    BaseExpandableListAdapter(),
    CoroutineScope by MainScope() {

    // simpleName is null for anonymous or local classes, so the empty-string fallback keeps the
    // log prefix non-null.
    private val debugTag = AdapterExpandableListDevices::class.simpleName ?: ""
    // One shared instance is passed unchanged to drawSensors for every deployed child, so the
    // owner must assign it before rows are bound; each bind also logs it.
    var dataMobileDeviceDetail = DataMobileDeviceDetail()

    // When true and a device has a sensors string, the location text is replaced by the location
    // parsed from it, unless the parse returns an empty string.
    var isSeeLocationFromSensorsAllowed = false
    // Safe-parking visibility is only changed when this is true, so while it is false a recycled
    // row keeps whatever visibility it had.
    var isSafeParkingAllowed = false
    // When false, getChildView hides the share button and narrows the right swipe panel.
    var isShareLocationAllowed = false
    // Passed straight into DeviceSensorsTools.drawSensors for each deployed device.
    var isMphCameraAllowed = false

    var selectedVehicleIndex = -1

    // Only the references are swapped; rows read groupDevices and policies at bind time, so the
    // change shows the next time the list redraws.
    fun setData(fleets: List<DataMobileFleet>, policies: List<PolicyFullDetailsData>) {
        groupDevices = fleets
        this.policies = policies
    }

    // Callbacks from rows to the owner; the device methods receive the bound DataMobileDevice, and
    // the position pair where given.
    interface ListenerOnClickItem{
        fun onClickListenerItemDevice( childDevice: DataMobileDevice, groupPosition: Int,
                                       childPosition: Int)
        fun onClickDeviceDetail(childDevice: DataMobileDevice, groupPosition: Int, childPosition: Int)
        fun onLockIconClicked(childDevice: DataMobileDevice)
        fun onToppflyIconClicked(childDevice: DataMobileDevice)
        fun onMphCameraIconClicked(childDevice: DataMobileDevice)
        fun onVirtualKeyIconClicked(childDevice: DataMobileDevice)
        fun onClickListenerFleet(fleetId: String, fleetName: String,
                                 mobilesList: List<DataMobileDevice>)
    }

    // Indexes straight into the lists, so a position outside groupDevices or its children throws
    // IndexOutOfBoundsException.
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupDevices[groupPosition].children[childPosition]
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupDevices[groupPosition]
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        //Get the object from the list
        val data = getGroup(groupPosition) as DataMobileFleet

        //Creates an instance of the layout
        var v = convertView
        // Inflates only when the list has no recycled view; a reused view is rebound in full
        // below, because every listener and visibility is set again.
        if(v == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = inflater.inflate(R.layout.item_list_devices, null)
        }

        val title = v!!.findViewById<TextView>(R.id.textTitleListItem)
        val number = v.findViewById<TextView>(R.id.textNumber)
        val viewLocation = v.findViewById<LinearLayout>(R.id.img_location)
        val groupDivider = v.findViewById<LinearLayout>(R.id.groupDivider)

        title.text = data.name
        number.text = data.vehCant
        // The listener is replaced on each bind so a recycled header reports the fleet it now
        // shows, not the one it first showed.
        viewLocation.setOnClickListener{
            listenerOnClick.onClickListenerFleet(data.fleetId, data.name, data.children)
        }

        // Up arrow when expanded, down arrow when collapsed.
        val idRe = if(isExpanded) R.drawable.icons_uparrow else R.drawable.icons_downarrow

        v.findViewById<ImageView>(R.id.img_arrow).setImageDrawable(AppCompatResources.getDrawable(context, idRe))
        // Hides the divider when expanded and swaps the collapsed and expanded shapes below, so an
        // open header visually joins its children.
        groupDivider.visibility = if(isExpanded) View.GONE else View.VISIBLE

        if(isExpanded){
            v.findViewById<LinearLayout>(R.id.collapsedShape).visibility = View.GONE
            v.findViewById<LinearLayout>(R.id.expandedShape).visibility = View.VISIBLE
        }else{
            v.findViewById<LinearLayout>(R.id.collapsedShape).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(R.id.expandedShape).visibility = View.GONE
        }

        return v
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groupDevices[groupPosition].children.size
    }

    // Ids are just the child index, so children at the same index in different groups share an id;
    // hasStableIds returns false, so the list does not treat them as stable.
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        Utils().printLog("$debugTag: getChildView: dataMobileDeviceDetail = $dataMobileDeviceDetail")
        // Creates an instance of the layout
        var v = convertView
        if(v == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            v = inflater.inflate(R.layout.item_group_devices, null)
            // Runs only on first inflation; recycled views keep the setting.
            v.setClickable(false)
        }

        // Support items to expandable list object
        val vehicleID = v!!.findViewById<TextView>(R.id.textPlate)
        val vehiclePosition = v.findViewById<TextView>(R.id.textLocation)
        val mobileSpeed = v.findViewById<TextView>(R.id.speed_value)
        val mobileSpeedBg = v.findViewById<FrameLayout>(R.id.background_speed_value)
        val imgLocation = v.findViewById<ImageView>(R.id.imgLocation)
        val deviceDetail = v.findViewById<LinearLayout>(R.id.view_data_basic)
        val sensorsContainer = v.findViewById<LinearLayout>(R.id.device_sensors_container)
        val msg = v.findViewById<TextView>(R.id.msgChild)
        val emptySensorsMsg = v.findViewById<LinearLayout>(R.id.empty_sensor_view)
        val buttonsView = v.findViewById<LinearLayout>(R.id.view_data_deploy)
        val swipeLayout = v.findViewById<SwipeLayout>(R.id.swipeComponent)
        val imgSafeParking = v.findViewById<FrameLayout>(R.id.imgSafeParking)
        val shapeLayout = v.findViewById<LinearLayout>(R.id.backgroundShape)
        val historical = swipeLayout.findViewById<LinearLayout>(R.id.btn_device_historical)
        val shareLoc = swipeLayout.findViewById<LinearLayout>(R.id.btn_device_share_loc)
        val command = swipeLayout.findViewById<LinearLayout>(R.id.btn_device_commands)
        val viewItemMobile: LinearLayout = v.findViewById(R.id.viewItemDevice)

        // If the feature to share location is not allowed by policy, the right's items should
        // not be displayed to the user
        if(!isShareLocationAllowed){
            // Shrinks the right swipe panel to 60 dp (dp2Px converts to pixels for this screen) to
            // match the hidden share button.
            swipeLayout.findViewById<LinearLayout>(R.id.linearlayout_swipe_right)
                .layoutParams.width =
                Utils().dp2Px(60, swipeLayout.context)
            shareLoc.visibility = View.GONE
        }

        // Setting up the item to historical
        historical.setOnClickListener {
            // groupPosition and childPosition are captured from this bind; the inner Main launch
            // reads the list at tap time and starts the activity on the main thread.
            launch(Dispatchers.IO){
                launch(Dispatchers.Main){
                    val gpn = groupPosition
                    val cpn = childPosition
                    // When the group has no children, the tap does nothing.
                    if(groupDevices[gpn].children.isNotEmpty()){
                        val dataMobileDevice = groupDevices[gpn].children[cpn]

                        val i = Intent(context, HistoricalActivity::class.java)
                        i.putExtra("VEHICLE_ID_HST_SELECT", dataMobileDevice.vehId)
                        i.putExtra("VEHICLE_PLATE_HST_SELECT", dataMobileDevice.vehPlate)
                        i.putExtra("VEHICLE_NAME_HST_SELECT", dataMobileDevice.vehId)
                        context.startActivity(i)
                    }
                }
            }
        }

        // Setting up the items to commands
        command.setOnClickListener {
            launch(Dispatchers.IO){
                launch(Dispatchers.Main){
                    val gpn = groupPosition
                    val cpn = childPosition
                    if (groupDevices[gpn].children.isNotEmpty()){
                        val dataMobileDevice = groupDevices[gpn].children[cpn]

                        val i = Intent(context, CommandsActivity::class.java)
                        // Tells CommandsActivity which start mode to use; 0 is the value this
                        // screen sends.
                        i.putExtra("TYPE_START_COMMAND_ACTIVITY",0)
                        i.putExtra("VEHICLE_PLATE_COMMANDS_ACTIVITY", dataMobileDevice.vehPlate)
                        i.putExtra("VEHICLE_ID_COMMANDS_ACTIVITY", dataMobileDevice.vehId)
                        context.startActivity(i)
                    }
                }
            }
        }

        // Set up the items to share location
        shareLoc.setOnClickListener {
            launch(Dispatchers.IO){
                // Reads all stored users on the IO dispatcher and takes the first; an empty result
                // throws when indexed.
                val user = (AppSpace(context).dataUserDao().getAll())[0]
                Utils().printLog("$debugTag: AdapterExpandableListDevices: user = ${user.user}")
                // Moves back to the main thread to build the intent and start the activity with
                // the user name fetched above.
                launch(Dispatchers.Main){
                    val gpn = groupPosition
                    val cpn = childPosition
                    if(groupDevices[gpn].children.isNotEmpty()){
                        val dataMobileDevice = groupDevices[gpn].children[cpn]

                        val i = Intent(context, ShareLocationActivity::class.java)
                        i.putExtra("VEHICLE_ID_HST_SELECT", dataMobileDevice.vehId)
                        i.putExtra("VEHICLE_PLATE_HST_SELECT", dataMobileDevice.vehPlate)
                        i.putExtra("VEHICLE_NAME_HST_SELECT", dataMobileDevice.vehId)
                        i.putExtra("USER", user.user)
                        context.startActivity(i)
                    }
                }
            }
        }

        // Set up gesture for device sensors
        val gDetector = GestureDetector(context, CustomGestureDetector())
        // A press on the sensor panel turns off swiping so horizontal gestures there don't open
        // the swipe buttons; the return value is the detector's result.
        sensorsContainer.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> swipeLayout.swipeEnabled = false
            }
            gDetector.onTouchEvent(event)
        }

        // Re-enabling swiping when the user touches the item details
        val onTouchListener: (View, MotionEvent) -> Boolean = { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN)
                swipeLayout.swipeEnabled = true
            gDetector.onTouchEvent(event)
        }
        // A press on the details area or the message turns swiping back on, undoing the sensor
        // panel's switch.
        deviceDetail.setOnTouchListener(onTouchListener)
        msg.setOnTouchListener(onTouchListener)

        // Getting the normal view items and browse 'em
        if(groupDevices[groupPosition].children.isNotEmpty()) {
            val dataMobileDevice = groupDevices[groupPosition].children[childPosition]
            vehicleID.text = dataMobileDevice.vehPlate
            vehiclePosition.text = dataMobileDevice.location

            if (isSeeLocationFromSensorsAllowed && dataMobileDevice.sensors.isNotEmpty()) {
                val newLocation = Utils().getLocationFromSensorsString(dataMobileDevice.sensors, "")
                Utils().printLog("$debugTag: getChildView: location from sensors = '$newLocation'")
                if (newLocation.isNotEmpty()) vehiclePosition.text = newLocation
            }

            // Validating the policy Safe Parking
            if(isSafeParkingAllowed && dataMobileDevice.vhpSafeParking.isNotEmpty()){
                // The string is parsed as an integer: "1" shows the icon, "0" hides it, and
                // non-numeric text throws NumberFormatException.
                if(dataMobileDevice.vhpSafeParking.toInt() != 0)
                    imgSafeParking.visibility = View.VISIBLE
                else
                    imgSafeParking.visibility = View.GONE
            }

            // Round the bottom corners of the last child
            if(isLastChild)
                // Only the last child gets rounded bottom corners, so a group's rows close as one
                // card.
                shapeLayout.background = AppCompatResources.getDrawable(this.context, R.drawable.two_corners_round_bottom_no_stroke)
            else
                shapeLayout.background = AppCompatResources.getDrawable(this.context, R.drawable.four_corners_square_no_stroke)

            // Reports the tap and marks the row selected; a later bind resets the background
            // according to the deployed state.
            val onclickViewItem = View.OnClickListener {
                listenerOnClick.onClickListenerItemDevice(dataMobileDevice, groupPosition, childPosition)
                viewItemMobile.setBackgroundResource(R.drawable.corner_radius_item_mobile_select)
            }

            imgLocation.setOnClickListener(onclickViewItem)

            deviceDetail.setOnClickListener {
                Utils().printLog("$debugTag: getChildView: on click")
                listenerOnClick.onClickDeviceDetail(dataMobileDevice, groupPosition, childPosition)
            }

            // Validating if the device have sensors available
            Utils().printLog("$debugTag: getChildView: sensors: deployed = ${dataMobileDevice.deployed.toBoolean()}")
            // String.toBoolean is true only for "true" in any letter case; the else-if branch
            // therefore covers every other value, including an empty string.
            if (dataMobileDevice.deployed.toBoolean()) { // -- This string is a boolean
                Utils().printLog("$debugTag: draw sensors")
                // Builds the sensor string from the policies that match this device's plate.
                val sensors = Utils().policies2SensorString(context, policies, dataMobileDevice.vehPlate)
                // Draw sensors
                val deviceSensorsTools = DeviceSensorsTools(context)
                // The four lambdas are positional: virtual key, lock, Toppfly, then MPH camera, so
                // reordering them would route taps to the wrong callback.
                deviceSensorsTools.drawSensors(sensorsContainer,
                    emptySensorsMsg, dataMobileDeviceDetail,
                    isMphCameraAllowed,
                    showEmptySensorsMessage,
                    sensors,
                    {
                        Utils().printLog("$debugTag: sensors: onClickVirtualKeyIcon")
                        listenerOnClick.onVirtualKeyIconClicked(dataMobileDevice)
                    },
                    {
                        Utils().printLog("$debugTag: sensors: onClickLockIcon")
                        listenerOnClick.onLockIconClicked(dataMobileDevice)
                    },
                    {
                        Utils().printLog("$debugTag: sensors: onClickToppflyIcon")
                        listenerOnClick.onToppflyIconClicked(dataMobileDevice)
                    },
                    {
                        Utils().printLog("$debugTag: sensors: onClickMphCameraIcon")
                        listenerOnClick.onMphCameraIconClicked(dataMobileDevice)
                    })

                // A deployed device shows its message and buttons, and gets the selected-style
                // background.
                msg.visibility = View.VISIBLE
                msg.text = dataMobileDevice.msg
                // Displaying that the device have sensors
                buttonsView.visibility = View.VISIBLE
                viewItemMobile.setBackgroundResource(R.drawable.corner_radius_item_mobile_select)
            }else if(!dataMobileDevice.deployed.toBoolean()) {
                Utils().printLog("$debugTag: sensors: don't draw any sensor")
                buttonsView.visibility = View.GONE
                msg.visibility = View.GONE
                viewItemMobile.setBackgroundResource(R.drawable.corner_radius_item_mobile)
            }

            // The speed string is shown as-is and parsed as an integer to choose the background;
            // non-integer text such as "45.5" throws NumberFormatException.
            mobileSpeed.text = dataMobileDevice.speed
            mobileSpeedBg.background = AppCompatResources
                .getDrawable(this.context, Utils().getSpeedValueBgDrawable(dataMobileDevice.speed.toInt()))
            // heading is parsed as degrees, so "90" turns the icon a quarter turn clockwise.
            imgLocation.rotation = dataMobileDevice.heading.toFloat()
        }
        return v
    }

    override fun getGroupCount(): Int {
        return groupDevices.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    // Ids are plain positions, so they do not follow items when the data changes.
    override fun hasStableIds(): Boolean {
        return false
    }

    // Returns true for every child, so the list delivers child clicks.
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    // Adds no overrides, so each callback keeps SimpleOnGestureListener's default of returning
    // false; the detector is only used to pass touch events through.
    inner class CustomGestureDetector: GestureDetector.SimpleOnGestureListener()
}
