/*
 * Supplies the Toppfly specifics to BLEDeviceStartHomeActivityUseCase: the stored details string,
 * its parsing into ToppflyDetails, the shared container, the TOPPFLY device type, and the launch
 * of ToppflyHomeActivity. Vehicle ID and plate are taken from the stored device record when it has
 * a Toppfly configuration, otherwise from the application-wide container obtained from AppSpace.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity
import android.content.Intent
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.ToppflyDetails
import com.co.melrevio.model.parcelable.toToppflyDetailsParcelable
import com.co.melrevio.model.parcelable.toppflyDetailsJsonStringToObject
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.ToppflyHomeActivity

class ToppflyStartActivityUseCase(private val activity: Activity, private var dataMobileDeviceDetail: DataMobileDeviceDetail? = null):
    BLEDeviceStartHomeActivityUseCase<ToppflyDetails>(
        activity, dataMobileDeviceDetail){
    /**
     * Falls back to an empty tag when the class has no simple name.
     */
    private val debugTag = ToppflyStartActivityUseCase::class.simpleName ?: ""
    private val toppflyBluetoothContainer = AppSpace.getToppflyDeviceInstance(activity.application)
    override fun getDeviceDetailsString(): String? {
        // Returns null when no record was passed in, and also when the record has no
        // configToppfly.
        return if(this.dataMobileDeviceDetail != null){ this.dataMobileDeviceDetail!!.configToppfly }
        else{ null }
    }
    override fun deviceDetailsStringToObject(detailsString: String): ToppflyDetails {
        return toppflyDetailsJsonStringToObject(detailsString)
    }
    override fun launchBLEHomeActivity(deviceDetails: ToppflyDetails){
        var vehID = ""
        var vehPlate = ""
        // Example: a record that is present but has configToppfly null uses the container's
        // vehicleID and vehiclePlate, not the record's.
        if(dataMobileDeviceDetail?.configToppfly != null){
            vehID = dataMobileDeviceDetail!!.vehId
            vehPlate = dataMobileDeviceDetail!!.vehPlate
        }
        else{
            vehID = toppflyBluetoothContainer.vehicleID
            vehPlate = toppflyBluetoothContainer.vehiclePlate
        }
        val bundle = Intent(activity, ToppflyHomeActivity::class.java)
        bundle.putExtra("VEHICLE_ID_SELECT", vehID)
        bundle.putExtra("VEHICLE_PLATE", vehPlate)
        bundle.putExtra("TOPPFLY_DETAILS_STRING",
            deviceDetails.toToppflyDetailsParcelable())
        // Logs the parcelable form of the details, converting it a second time just for the
        // message.
        Utils().printLog("$debugTag: launchBLEHomeActivity: deviceDetails = ${deviceDetails.toToppflyDetailsParcelable()}")
        activity.startActivity(bundle)
    }
    override fun getBLEContainer(): BLEDeviceContainer {
        return toppflyBluetoothContainer
    }
    override fun getBLEDeviceType(): BLEDeviceType {
        return BLEDeviceType.TOPPFLY
    }
}
