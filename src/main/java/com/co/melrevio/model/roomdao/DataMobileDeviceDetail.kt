/*
 * Holds the full cached details of one vehicle as text columns in a Room table.
 * getVirtualKeyDetails turns the stored configVirtualKey text into a VirtualKeyDetails object only
 * when asked, so the raw text is what gets persisted. toString builds a JSON-shaped string from
 * the fields by plain interpolation.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.co.melrevio.model.parcelable.virtualKeyDetailsJsonStringToObject
import com.co.melrevio.model.retrofit.VirtualKeyDetails

@Entity
class DataMobileDeviceDetail {
    /**
     * Room assigns the key on insert while this stays 0.
     */
    @PrimaryKey(autoGenerate = true) var id: Int                 =0
    var timeStamp: Long         =0
    var vehId: String           =""
    var vehPlate: String        =""
    var vehName: String         =""
    var fecha: String           =""
    var longitude: String       =""
    var latitude: String        =""
    var location: String        =""
    var speed: String           =""
    var sensors: String         =""
    var route: String           =""
    var msg: String             =""
    var heading: String         =""
    var vehPassword: String     =""
    var vehLcns: String         =""
    var cmpID: String           =""
    var configVirtualKey: String=""
    var virtualKeyID: String    =""
    var mobokeyMasterKey: String =""
    var configJointTechLock: String =""
    var configToppfly: String    =""
    var fleetId: String          =""
    var mphCamera: String        =""
    /**
     * Stored under the column name DeviceID rather than the property name, so queries must use
     * that spelling.
     */
    @ColumnInfo(name = "DeviceID") var deviceID: String         =""



    /**
     * An empty configVirtualKey returns null without calling the parser; any other text is handed
     * to virtualKeyDetailsJsonStringToObject, and its result is returned as is.
     */
    fun getVirtualKeyDetails(): VirtualKeyDetails?{
        if(configVirtualKey.length>0)
            return virtualKeyDetailsJsonStringToObject(configVirtualKey)
        else{
            return null
        }
    }

    /**
     * Values are inserted without escaping, so a quote inside a field ends up unescaped in the
     * output. fleetId and configToppfly are left out. mobokeyMasterKey appears under both
     * "masterKey" and "mobokeyMasterKey", and configVirtualKey and virtualKeyID appear twice each.
     * Every value, including id and timeStamp, is written as a quoted string.
     */
    override fun toString(): String {
        return "{\"id\":\"$id\"" +
                ",\"vehId\":\"$vehId\"" +
                ",\"vehPlate\":\"$vehPlate\"" +
                ",\"vehName\":\"$vehName\"" +
                ",\"fecha\":\"$fecha\"" +
                ",\"longitude\":\"$longitude\"" +
                ",\"latitude\":\"$latitude\"" +
                ",\"location\":\"$location\"" +
                ",\"speed\":\"$speed\"" +
                ",\"sensors\":\"$sensors\"" +
                ",\"route\":\"$route\"" +
                ",\"msg\":\"$msg\"" +
                ",\"heading\":\"$heading\"" +
                ",\"vehPassword\":\"$vehPassword\"" +
                ",\"vehLcns\":\"$vehLcns\"" +
                ",\"configVirtualKey\":\"$configVirtualKey\"" +
                ",\"virtualKeyID\":\"$virtualKeyID\"" +
                ",\"masterKey\":\"$mobokeyMasterKey\"" +
                ",\"cmpID\":\"$cmpID\"" +
                ",\"configVirtualKey\":\"$configVirtualKey\"" +
                ",\"virtualKeyID\":\"$virtualKeyID\"" +
                ",\"mobokeyMasterKey\":\"$mobokeyMasterKey\"" +
                ",\"configJointTechLock\":\"$configJointTechLock\"" +
                ",\"timeStamp\":\"$timeStamp\""+
                ",\"mphCamera\":\"$mphCamera\""+
                ",\"DeviceID\":\"$deviceID\"" + "}"
    }
}
