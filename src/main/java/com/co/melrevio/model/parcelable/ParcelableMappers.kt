/*
 * Converts each record between its entity, network, Room, Parcelable and MKL forms by copying
 * fields one to one, so a value can move from storage or the network into a Parcelable and back.
 * Most types have a mapper in each direction, and nested virtual-key parts go through their own
 * smaller mappers. The virtual-key, joint-tech and Toppfly details can also be written as JSON
 * under one top-level key and read back from a string. The Room mappers also change types and
 * reset bookkeeping fields.
 */
package com.co.melrevio.model.parcelable

import com.co.melrevio.framework.mkl.MobokeyDetailsMKL
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.JointTechDetails
import com.co.melrevio.model.entities.MobokeyDetails
import com.co.melrevio.model.entities.ToppflyDetails
import com.co.melrevio.model.entities.VirtualKeyUser
import com.co.melrevio.model.retrofit.VirtualKeyAutomate
import com.co.melrevio.model.retrofit.VirtualKeyDetails
import com.co.melrevio.model.retrofit.VirtualKeyDetailsObject
import com.co.melrevio.model.retrofit.VirtualKeySecurity
import com.co.melrevio.model.retrofit.VirtualKeyShared
import com.co.melrevio.model.roomdao.DataMobileFleetRoom
import com.co.melrevio.model.roomdao.TechRequest
import com.google.gson.Gson

internal fun VirtualKeyUser.toVirtualKeyParcelable() = VirtualKeyUserParcelable(
    username = username, email = email, startDate = startDate, endDate = endDate
)

internal fun VirtualKeyUserParcelable.toVirtualKey() =
    VirtualKeyUser(username = username, email = email, startDate = startDate, endDate = endDate)

internal fun MobokeyDetails.toMobokeyDetailsParcelable() =
    MobokeyDetailsParcelable(name = name, address = address, bondState = bondState, masterKey = masterKey, uuid = uuid)

internal fun MobokeyDetailsParcelable.toMobokeyDetails() =
    MobokeyDetails(name = name, address = address, bondState = bondState, masterKey = masterKey, uuid = uuid)

/**
 * The MKL form has no master key or uuid, so both come back as empty strings, and a trip through
 * MKL loses them.
 */
internal fun MobokeyDetailsMKL.toMobokeyDetails() =
    MobokeyDetails(name = name, address = address, bondState = bondState, masterKey = "", uuid = "")

internal fun MobokeyDetails.toMobokeyDetailsMKL() =
    MobokeyDetailsMKL(name = name, address = address, bondState = bondState)

/**
 * Security, automate and shared sections are converted by their own mappers below, so a new nested
 * field has to be added both here and there.
 */
internal fun VirtualKeyDetails.toVirtualKeyDetailsParcelable() = VirtualKeyDetailsParcelable(
    start = start,
    doors = doors,
    trunk = trunk,
    security = security.toVirtualKeySecurityParcelable(),
    automate = automate.toVirtualKeyAutomateParcelable(),
    shared = shared.toVirtualKeySharedParcelable()
)

/**
 * Gson serializes the whole object, which is then wrapped as {"VIRTUALKEY":{...}}; the inner field
 * names are whatever Gson derives from VirtualKeyDetails.
 */
internal fun VirtualKeyDetails.toJsonString(): String {
    return "{\"VIRTUALKEY\":${Gson().toJson(this)}}"
}

internal fun VirtualKeyDetailsParcelable.toVirtualKeyDetails() = VirtualKeyDetails(
    start = start,
    doors = doors,
    trunk = trunk,
    security = security.toVirtualKeySecurity(),
    automate = automate.toVirtualKeyAutomate(),
    shared = shared.toVirtualKeyShared()
)

internal fun VirtualKeySecurity.toVirtualKeySecurityParcelable() = VirtualKeySecurityParcelable(
    autoLockDoors = autoLockDoors,
    automaticIgnition = automaticIgnition
)

internal fun VirtualKeySecurityParcelable.toVirtualKeySecurity() = VirtualKeySecurity(
    autoLockDoors = autoLockDoors,
    automaticIgnition = automaticIgnition
)

internal fun VirtualKeyAutomate.toVirtualKeyAutomateParcelable() = VirtualKeyAutomateParcelable(
    lockUnlockDoorsRange = lockUnlockDoorsRange,
    motorOnOffRangeMeters = motorOnOffRangeMeters
)

internal fun VirtualKeyAutomateParcelable.toVirtualKeyAutomate() = VirtualKeyAutomate(
    lockUnlockDoorsRange = lockUnlockDoorsRange,
    motorOnOffRangeMeters = motorOnOffRangeMeters
)

internal fun VirtualKeyShared.toVirtualKeySharedParcelable() = VirtualKeySharedParcelable(
    user = user,
    email = email,
    dateInit = dateInit,
    dateEnd = dateEnd
)

internal fun VirtualKeySharedParcelable.toVirtualKeyShared() = VirtualKeyShared(
    user = user,
    email = email,
    dateInit = dateInit,
    dateEnd = dateEnd
)

/**
 * Parses the whole string as VirtualKeyDetailsObject and returns its virtualKeyDetails property;
 * unlike the lock readers below, there is no empty default when the object is absent, and
 * malformed JSON makes Gson throw.
 */
internal fun virtualKeyDetailsJsonStringToObject(configVirtualKeyString: String): VirtualKeyDetails {
    return Gson().fromJson(configVirtualKeyString, VirtualKeyDetailsObject::class.java).virtualKeyDetails
}

internal fun JointTechDetails.toJointTechDetailsParcelable() = JointTechDetailsParcelable(
    mac = mac, name = name, password = password
)

/**
 * The result has the shape {"JOINT_TECH_LOCK":{...}}, with inner names taken from Gson's mapping
 * of JointTechDetails.
 */
internal fun JointTechDetails.toJsonString(): String {
    return "{\"JOINT_TECH_LOCK\":${Gson().toJson(this)}}"
}

internal fun JointTechDetailsParcelable.toJointTechDetails() = JointTechDetails(
    mac = mac, name = name, password = password
)

// Reads the "JOINT_TECH_LOCK" object; missing fields become empty strings.
@Suppress("UNCHECKED_CAST")
internal fun jointTechDetailsJsonStringToObject(string: String): JointTechDetails {
    // Gson reads the JSON into a plain map, and the inner object is cast unchecked and then read
    // only by the keys "MAC", "NAME" and "PASSWORD"; for example {"JOINT_TECH_LOCK":{"MAC":"a"}}
    // gives mac "a" and empty name and password.
    return (Gson().fromJson(string, HashMap<String, Any>()::class.java)["JOINT_TECH_LOCK"] as Map<String, String>?)?.let {
        val mac = it["MAC"] ?: ""
        val name = it["NAME"] ?: ""
        val password = it["PASSWORD"] ?: ""
        JointTechDetails(mac = mac, name = name, password = password)
    } ?: JointTechDetails("", "", "")
}

internal fun ToppflyDetails.toToppflyDetailsParcelable() = ToppflyDetailsParcelable(
    mac = mac, name = name, password = password
)

internal fun ToppflyDetails.toJsonString(): String {
    return "{\"TOPPFLY\":${Gson().toJson(this)}}"
}

internal fun ToppflyDetailsParcelable.toToppflyDetails() = ToppflyDetails(
    mac = mac, name = name, password = password
)

// Reads the "TOPPFLY" object; missing fields become empty strings.
@Suppress("UNCHECKED_CAST")
internal fun toppflyDetailsJsonStringToObject(string: String): ToppflyDetails {
    // This mirrors the joint-tech reader with the "TOPPFLY" key, so changes to the key names
    // should be made in both.
    return (Gson().fromJson(string, HashMap<String, Any>()::class.java)["TOPPFLY"] as Map<String, String>?)?.let {
        val mac = it["MAC"] ?: ""
        val name = it["NAME"] ?: ""
        val password = it["PASSWORD"] ?: ""
        ToppflyDetails(mac = mac, name = name, password = password)
    } ?: ToppflyDetails("", "", "")
}

/**
 * The integer vehicle count becomes its decimal string (5 becomes "5"), and children always start
 * as an empty list because the Room row holds none.
 */
internal fun DataMobileFleetRoom.toDataMobileFleet() = DataMobileFleet(
    fleetId = this.fleetId,
    name = this.name,
    vehCant = this.vehCant.toString(),
    children = arrayListOf()
)

/**
 * Every conversion sets id and timeStamp to 0, whatever the row held before.
 */
internal fun DataMobileFleet.toDataMobileFleetRoom(): DataMobileFleetRoom = DataMobileFleetRoom().also {
    it.id = 0
    it.fleetId = this.fleetId
    it.name = this.name
    // A count that is not a number, such as "abc", is stored as 0 and raises no error.
    try {
        it.vehCant = this.vehCant.toInt()
    } catch (exception: NumberFormatException) {
        it.vehCant = 0
    }
    it.timeStamp = 0
}

internal fun TechRequest.toTechRequestParcelable() = TechRequestParcelable(
    id = id, service = service, mda = mda, imei = imei, status = status, plate = plate
)

/**
 * TechRequest is built empty and then filled through its mutable properties.
 */
internal fun TechRequestParcelable.toTechRequest() = TechRequest().also {
    it.id = this.id
    it.service = this.service
    it.mda = this.mda
    it.imei = this.imei
    it.status = this.status
    it.plate = this.plate
}
