/*
 * Fills a LinearLayout with one inflated row per sensor of a device detail, after filtering the
 * sensors through Utils().listOfSensors. drawSensors clears the container first, toggles between
 * the container and the empty view, and for each sensor sets an icon and a text built from the
 * values of its sl entries. It also wires a click callback for four sensor keys. setSensorColors
 * restyles the rows for three of those keys, using the layout ids from item_sensors_list.
 */
package com.co.melrevio.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.co.melrevio.R
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail

class DeviceSensorsTools(
    private val context: Context,
) {
    /**
     * Used as a prefix for every log line this class writes.
     */
    private val debugTag = DeviceSensorsTools::class.simpleName

    fun drawSensors(
        viewSensorContainer: LinearLayout,
        emptySensorView: LinearLayout,
        dataMobileDeviceDetail: DataMobileDeviceDetail,
        isMphCameraAllowed: Boolean,
        showEmptySensorsMessage: Boolean,
        policySensor: String,
        onClickVirtualKeyIcon: (mobileDeviceDetail: DataMobileDeviceDetail) -> Unit,
        onClickLockIcon: (mobileDeviceDetail: DataMobileDeviceDetail) -> Unit,
        onClickToppflyIcon: (mobileDeviceDetail: DataMobileDeviceDetail) -> Unit,
        onClickMphCameraIcon: (mobileDeviceDetail: DataMobileDeviceDetail) -> Unit
    ) {
        Utils().printLog("$debugTag: drawSensors")

        val inflater = this.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // When the camera is not allowed, the filter receives "0" in place of the device's own
        // mphCamera value.
        val sensorMPH: String = if (isMphCameraAllowed) {
            dataMobileDeviceDetail.mphCamera
        } else {
            "0"
        }

        val listSensorFiltered =
            Utils().listOfSensors(this.context, dataMobileDeviceDetail.sensors, sensorMPH, policySensor)

        // Clearing the container first lets drawSensors be called again without stacking duplicate
        // rows.
        viewSensorContainer.removeAllViews()

        if (listSensorFiltered.isNotEmpty()) {
            viewSensorContainer.visibility = View.VISIBLE
            emptySensorView.visibility = View.GONE
        } else {
            viewSensorContainer.visibility = View.GONE
            // When the flag is false, the empty view keeps whatever visibility it already had. The
            // early return skips inflation entirely.
            if (showEmptySensorsMessage) {
                emptySensorView.visibility = View.VISIBLE
            }
            return
        }

        for (i in listSensorFiltered.indices) {
            Utils().printLog("$debugTag: drawSensors: sensor = ${listSensorFiltered[i].sensor}")
            // Inflated without a parent; addView at the end of the loop attaches each row to the
            // container in list order.
            val mChildView = inflater.inflate(R.layout.item_sensors_list, null) as LinearLayout

            val sensorImage = mChildView.findViewById<ImageView>(R.id.img_sensor)
            val sensorText = mChildView.findViewById<TextView>(R.id.text_sensor)

            sensorImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    this.context,
                    Utils().getSensorDrawable(listSensorFiltered[i].sensor)
                )
            )

            val textToShow = listSensorFiltered[i].sl
            // Sensors with any other key get no click listener. MPH_CAMERA gets a listener but
            // keeps the default colours.
            when (listSensorFiltered[i].sensor) {
                "LOCK" -> {
                    mChildView.setOnClickListener() {
                        Utils().printLog("$debugTag: setOnClickListener: JoinTech lock")
                        onClickLockIcon.invoke(dataMobileDeviceDetail)
                    }
                    setSensorColors(mChildView)
                }

                "MOBOKEY" -> {
                    mChildView.setOnClickListener() {
                        Utils().printLog("$debugTag: setOnClickListener: virtual key")
                        onClickVirtualKeyIcon.invoke(dataMobileDeviceDetail)
                    }
                    setSensorColors(mChildView)
                }

                "TOPPFLY" -> {
                    mChildView.setOnClickListener() {
                        Utils().printLog("$debugTag: setOnClickListener: Toppfly BLE")
                        onClickToppflyIcon.invoke(dataMobileDeviceDetail)
                    }
                    setSensorColors(mChildView)
                }

                "MPH_CAMERA" -> {
                    mChildView.setOnClickListener() {
                        Utils().printLog("$debugTag: setOnClickListener: MPH Camera")
                        onClickMphCameraIcon.invoke(dataMobileDeviceDetail)
                    }
                }
            }
            // Only the values are shown and the keys are ignored. Each value is followed by " \n",
            // so the text always ends with a line break, and an empty sl map leaves the text
            // blank.
            var textViewContent = ""
            for ((k, v) in textToShow) {
                textViewContent += if (k == "") {
                    "$v \n"
                } else {
                    "$v \n"
                }
            }
            sensorText.text = textViewContent
            viewSensorContainer.addView(mChildView)
        }
    }

    /**
     * Assumes the row contains the sensorContainer and text_sensor ids; it swaps the container
     * background for a stroked drawable and sets the text to the specialSensor colour.
     */
    private fun setSensorColors(viewItemSensor: LinearLayout) {
        val sensorContainer = viewItemSensor.findViewById<LinearLayout>(R.id.sensorContainer)
        sensorContainer.setBackgroundResource(R.drawable.corner_radius_stroke_item_sensor)

        val sensorText = viewItemSensor.findViewById<TextView>(R.id.text_sensor)
        sensorText.setTextColor(context.getColor(R.color.specialSensor))
    }
}
