/*
 * Supplies the JointTech lock specifics to BLEDeviceStartHomeActivityUseCase: where the stored
 * details string lives, how it is parsed into JointTechDetails, which shared container and device
 * type apply, and how JointTechHomeActivity is started. Vehicle ID and plate come from the stored
 * device record when it carries a lock configuration, otherwise from the application-wide
 * container obtained from AppSpace.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity
import android.content.Intent
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.JointTechDetails
import com.co.melrevio.model.parcelable.toJointTechDetailsParcelable
import com.co.melrevio.model.parcelable.jointTechDetailsJsonStringToObject
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.view.activities.JointTechHomeActivity

class JointTechStartActivityUseCase(private val activity: Activity, private var dataMobileDeviceDetail: DataMobileDeviceDetail? = null):
    BLEDeviceStartHomeActivityUseCase<JointTechDetails>(
        activity, dataMobileDeviceDetail){
    private val debugTag = JointTechStartActivityUseCase::class.simpleName ?: ""
    private val jointTechBluetoothContainer = AppSpace.getJointTechDeviceInstance(activity.application)
    /**
     * Returns null when no record was passed in, and also when the record has no
     * configJointTechLock.
     */
    override fun getDeviceDetailsString(): String? {
        return if(this.dataMobileDeviceDetail != null){ this.dataMobileDeviceDetail!!.configJointTechLock }
        else{ null }
    }
    override fun deviceDetailsStringToObject(detailsString: String): JointTechDetails {
        return jointTechDetailsJsonStringToObject(detailsString)
    }
    override fun launchBLEHomeActivity(deviceDetails: JointTechDetails){
        var vehID = ""
        var vehPlate = ""
        // Both the record and its configJointTechLock must be non-null. A record without a lock
        // configuration still falls back to the container's vehicle values.
        if(dataMobileDeviceDetail?.configJointTechLock != null){
            vehID = dataMobileDeviceDetail!!.vehId
            vehPlate = dataMobileDeviceDetail!!.vehPlate
        }
        else{
            vehID = jointTechBluetoothContainer.vehicleID
            vehPlate = jointTechBluetoothContainer.vehiclePlate
        }
        val bundle = Intent(activity, JointTechHomeActivity::class.java)
        // Extras are keyed by string literals, so whatever reads this intent must use the same
        // keys.
        bundle.putExtra("VEHICLE_ID_SELECT", vehID)
        bundle.putExtra("VEHICLE_PLATE", vehPlate)
        bundle.putExtra("JOINT_TECH_DETAILS_STRING",
            deviceDetails.toJointTechDetailsParcelable())
        activity.startActivity(bundle)
    }
    override fun getBLEContainer(): BLEDeviceContainer {
        return jointTechBluetoothContainer
    }
    override fun getBLEDeviceType(): BLEDeviceType {
        return BLEDeviceType.LOCK
    }
}
