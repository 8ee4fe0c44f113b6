/*
 * Supplies the virtual key specifics to BLEDeviceStartHomeActivityUseCase: the stored details
 * string, its parsing into VirtualKeyDetails, the shared key container, the VIRTUAL_KEY device
 * type, and the launch of VirtualKeyHomeActivity. Besides vehicle ID and plate, the launch passes
 * a key ID and master key. All four come from the stored record when it has a virtual key
 * configuration, otherwise from the container.
 */
package com.co.melrevio.usecases.ble

import android.app.Activity
import android.content.Intent
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.parcelable.toVirtualKeyDetailsParcelable
import com.co.melrevio.model.parcelable.virtualKeyDetailsJsonStringToObject
import com.co.melrevio.model.retrofit.VirtualKeyDetails
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.view.activities.VirtualKeyHomeActivity

class VirtualKeyStartActivityUseCase(private val activity: Activity, private var dataMobileDeviceDetail: DataMobileDeviceDetail? = null): BLEDeviceStartHomeActivityUseCase<VirtualKeyDetails>(
    activity, dataMobileDeviceDetail){
    private val debugTag = VirtualKeyStartActivityUseCase::class.simpleName ?: ""
    /**
     * Obtained without the application argument that the JointTech and Toppfly start use cases
     * pass to AppSpace.
     */
    private val mobokeyBluetoothContainer = AppSpace.getMKDeviceInstance()
    override fun getDeviceDetailsString(): String? {
        return if(this.dataMobileDeviceDetail != null){ this.dataMobileDeviceDetail!!.configVirtualKey }
        else{ null }
    }
    override fun deviceDetailsStringToObject(detailsString: String): VirtualKeyDetails {
        return virtualKeyDetailsJsonStringToObject(detailsString)
    }
    override fun launchBLEHomeActivity(deviceDetails: VirtualKeyDetails){
        var vehID = ""
        var vehPlate = ""
        // Nullable: the record branch replaces null with an empty string, but the container branch
        // assigns mobokeyDetails.address and masterKey as they are.
        var moboKeyID: String? = ""
        var moboKeyMasterKey: String? = ""
        // Only a record with configVirtualKey set supplies the values. A record without it falls
        // back to the container for all four.
        if(dataMobileDeviceDetail?.configVirtualKey != null){
            vehID = dataMobileDeviceDetail!!.vehId
            vehPlate = dataMobileDeviceDetail!!.vehPlate
            moboKeyID = dataMobileDeviceDetail!!.virtualKeyID ?: ""
            moboKeyMasterKey = dataMobileDeviceDetail!!.mobokeyMasterKey ?: ""
        }
        else{
            vehID = mobokeyBluetoothContainer.vehicleID
            vehPlate = mobokeyBluetoothContainer.vehiclePlate
            moboKeyID = mobokeyBluetoothContainer.mobokeyDetails.address
            moboKeyMasterKey = mobokeyBluetoothContainer.mobokeyDetails.masterKey
        }
        val bundle = Intent(activity, VirtualKeyHomeActivity::class.java)
        bundle.putExtra("VEHICLE_ID_SELECT", vehID)
        bundle.putExtra("VEHICLE_PLATE", vehPlate)
        // The key ID and master key travel as separate extras next to the parcelable details, and
        // readers must use these exact keys.
        bundle.putExtra("VIRTUALKEY_MOBOKEY_ID", moboKeyID)
        bundle.putExtra("VIRTUALKEY_MOBOKEY_MASTER_KEY", moboKeyMasterKey)
        bundle.putExtra("VIRTUALKEY_DETAILS_STRING",
            deviceDetails.toVirtualKeyDetailsParcelable())
        activity.startActivity(bundle)
    }
    override fun getBLEContainer(): BLEDeviceContainer {
        return mobokeyBluetoothContainer
    }
    override fun getBLEDeviceType(): BLEDeviceType {
        return BLEDeviceType.VIRTUAL_KEY
    }
}
