/*
 * Holds the user's vehicle filter choices as one Room row of boolean flags, split into sensor
 * flags, status flags and the two extras safeParking and bluetoothDevices. Three maps give views
 * of the same flags, keyed by property name, by StatusFilter, or by sensor code.
 * getDicParamsForFilter turns the flags into request parameters: sensor codes joined under
 * FilterPerip, and one status code plus the extras under FilterStatus. Status flags count as one
 * choice, so when none or several are set, no status code is sent.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.co.melrevio.model.retrofit.DicParam

@Entity
class DataFilterPref {
    /**
     * NONE stands for "no single status". getCurrentStatusFilter returns it both when no status
     * flag is set and when several are.
     */
    enum class StatusFilter {
        ONLINE,
        NO_LOCATION,
        NO_GPS,
        NO_BATTERY,
        SLEEPING,
        ENABLES,
        DISABLES,
        CMD_OFF,
        NONE // Para indicar que no hay ningún filtro de status activo
    }

    @PrimaryKey
    var id: Int = 0
    var humidity: Boolean = false
    var datalink: Boolean = false
    var fuel: Boolean = false
    var temp: Boolean = false
    var tire: Boolean = false
    var pax: Boolean = false
    var volt: Boolean = false
    var idle: Boolean = false
    var rpm: Boolean = false
    var onLine: Boolean = false
    var noLocation: Boolean = false
    var noGps: Boolean = false
    var noBattery: Boolean = false
    var sleeping: Boolean = false
    var enables: Boolean = false
    var disables: Boolean = false
    var cmdOff: Boolean = false
    var safeParking: Boolean = false
    var bluetoothDevices: Boolean = false

    var mphCamera : Boolean = false;

    /**
     * Builds text from getAllFiltersMap with single-quoted keys and values and a trailing
     * separator, for example {'humidity': 'false', ..., 'cmdOff': 'true', }.
     */
    override fun toString(): String {
        var  jsonString = "{"

        for ((key, value) in getAllFiltersMap()) {
            jsonString += "'$key': '$value', "
        }
        jsonString += "}"

        return jsonString
    }


    // Método para establecer las propiedades desde otra instancia
    fun setFromOtherInstance(instance: DataFilterPref) {
        id = instance.id
        humidity = instance.humidity
        datalink = instance.datalink
        fuel = instance.fuel
        temp = instance.temp
        tire = instance.tire
        pax = instance.pax
        volt = instance.volt
        idle = instance.idle
        rpm = instance.rpm
        onLine = instance.onLine
        noLocation = instance.noLocation
        noGps = instance.noGps
        noBattery = instance.noBattery
        sleeping = instance.sleeping
        enables = instance.enables
        disables = instance.disables
        cmdOff = instance.cmdOff
        safeParking = instance.safeParking
        bluetoothDevices = instance.bluetoothDevices
        mphCamera = instance.mphCamera
    }

    /**
     * Clears every flag but keeps id, so the same row can be saved again.
     */
    fun cleanFilters(){
        humidity = false
        datalink = false
        fuel = false
        temp = false
        tire = false
        pax = false
        volt = false
        idle = false
        rpm = false
        onLine = false
        noLocation = false
        noGps = false
        noBattery = false
        sleeping = false
        enables = false
        disables = false
        cmdOff = false
        safeParking = false
        bluetoothDevices = false
        mphCamera = false
    }

    // Sets one sensor filter from its sensor code; unknown codes are ignored
    fun setSensorValueFromString(sensorName: String, value: Boolean) {
        // Takes the upper-case codes used by getSensorFiltersMap. "HUMD" sets humidity, but
        // "humidity" falls into the empty else branch and changes nothing.
        when (sensorName) {
            "PAX" -> pax = value
            "RPM" -> rpm = value
            "DTLK" -> datalink = value
            "FUEL" -> fuel = value
            "HUMD" -> humidity = value
            "IDLE" -> idle = value
            "TEMP" -> temp = value
            "TIRE" -> tire = value
            "VOLT" -> volt = value
            "MPH_CAMERA" -> mphCamera = value
            else -> {
            }
        }
    }

    /**
     * Takes the lower-case property names instead. Only the nine listed names match; any other
     * name, including the codes that setSensorValueFromString accepts, gives false.
     */
    fun getSensorValueFromString(sensorName: String): Boolean {
        return when (sensorName) {
            "fuel" -> fuel
            "temp" -> temp
            "pax" -> pax
            "volt" -> volt
            "idle" -> idle
            "rpm" -> rpm
            "datalink" -> datalink
            "humidity" -> humidity
            "tire" -> tire
            else -> false // valor por defecto si no se encuentra la propiedad
        }
    }


    /**
     * mapOf keeps insertion order, so toString lists the flags in this order.
     */
    fun getAllFiltersMap(): Map<String, Boolean> {

        return mapOf(
            "humidity" to humidity,
            "datalink" to datalink,
            "fuel" to fuel,
            "temp" to temp,
            "tire" to tire,
            "pax" to pax,
            "volt" to volt,
            "idle" to idle,
            "rpm" to rpm,
            "mphCamera" to mphCamera,
            "safeParking" to safeParking,
            "bluetoothDevices" to bluetoothDevices,
            "onLine" to onLine,
            "noLocation" to noLocation,
            "noGps" to noGps,
            "noBattery" to noBattery,
            "sleeping" to sleeping,
            "enables" to enables,
            "disables" to disables,
            "cmdOff" to cmdOff
        )
    }

    /**
     * Only the eight status flags, iterated in this order by getCurrentStatusFilter.
     */
    fun getStatusFiltersMap(): Map<StatusFilter, Boolean> {
        return mapOf(
            StatusFilter.ONLINE to onLine,
            StatusFilter.NO_LOCATION to noLocation,
            StatusFilter.NO_GPS to noGps,
            StatusFilter.NO_BATTERY to noBattery,
            StatusFilter.SLEEPING to sleeping,
            StatusFilter.ENABLES to enables,
            StatusFilter.DISABLES to disables,
            StatusFilter.CMD_OFF to cmdOff
        )
    }

    /**
     * Keys are the codes that getDicParamsForFilter joins into FilterPerip, in this order.
     */
    fun getSensorFiltersMap(): Map<String, Boolean> {
        return mapOf(
            "HUMD" to humidity,
            "DTLK" to datalink,
            "FUEL" to fuel,
            "TEMP" to temp,
            "TIRE" to tire,
            "PAX" to pax,
            "VOLT" to volt,
            "IDLE" to idle,
            "RPM" to rpm,
            "MPH_CAMERA" to mphCamera
        )
    }

    /**
     * Counts the active status flags. Exactly one returns that filter; zero or several return
     * NONE, so onLine and sleeping both true give NONE.
     */
    private fun getCurrentStatusFilter(): StatusFilter {
        val statusFilters = getStatusFiltersMap()
        var activeFilterCount = 0
        var activeFilter = StatusFilter.NONE

        for ((filter, isActive) in statusFilters) {
            if (isActive) {
                activeFilterCount++
                activeFilter = filter
            }
        }

        return if (activeFilterCount > 1) {
            StatusFilter.NONE // Si hay más de uno, regresa NONE
        } else if (activeFilterCount == 1) {
            activeFilter // Devuelve el único filtro activo
        } else {
            StatusFilter.NONE // Si no hay ningún filtro activo, también regresa NONE
        }
    }


    /**
     * The result always starts with basicDicParam. FilterPerip is added only when a sensor flag is
     * set, and FilterStatus only when the status text is non-empty.
     */
    fun getDicParamsForFilter(basicDicParam: DicParam): ArrayList<DicParam> {
        val dicParamList = ArrayList<DicParam>()
        dicParamList.add(basicDicParam)

        if(isOneSensorFilterChecked()){

            var sensorString = ""
            val sensorFilterMap = getSensorFiltersMap()

            for ((sensor, isActive) in sensorFilterMap) {

                if (isActive) {
                    // Comma-joins active codes in map order: fuel and rpm true give "FUEL,RPM".
                    sensorString += if (sensorString != "") ",$sensor" else sensor
                }
            }


            dicParamList.add(DicParam("FilterPerip",sensorString))
        }

        var statusString = ""

        if (getCurrentStatusFilter() != StatusFilter.NONE) {
            // Maps the single active status to its request code. The check above keeps NONE from
            // reaching this branch, but when must still list it to be exhaustive.
            statusString = when (getCurrentStatusFilter()) {

                StatusFilter.ONLINE -> "ONLINE"
                StatusFilter.NO_LOCATION -> "OFFLINE"
                StatusFilter.NO_GPS -> "NOGPS"
                StatusFilter.NO_BATTERY -> "BATERY"
                StatusFilter.SLEEPING -> "SLEEP"
                StatusFilter.ENABLES -> "IGNON"
                StatusFilter.DISABLES -> "IGNOFF"
                StatusFilter.CMD_OFF -> "EngineShutdown"
                StatusFilter.NONE -> ""

            }
        }


        // The extras are appended after any status code: noGps with safeParking gives
        // "NOGPS,SAFEPARKING". They are sent even when several status flags left the code empty.
        if (safeParking) {
            statusString += if (statusString.isNotEmpty()) ",SAFEPARKING" else "SAFEPARKING"
        }
        if (bluetoothDevices) {
            statusString += if (statusString.isNotEmpty()) ",BLUETOOTH" else "BLUETOOTH"
        }

        if(statusString.isNotEmpty()){
            dicParamList.add(DicParam("FilterStatus",statusString))
        }

        return dicParamList
    }

    /**
     * True exactly when getDicParamsForFilter would add FilterPerip or FilterStatus, so several
     * status flags alone count as no filter.
     */
    fun isAnyFilterChecked(): Boolean {
        return isOneStatusFilterChecked() || isOneSensorFilterChecked() || safeParking || bluetoothDevices
    }

    private fun isOneStatusFilterChecked(): Boolean {
        return getCurrentStatusFilter() != StatusFilter.NONE
    }

    /**
     * Scans every sensor flag, including mphCamera, and reports whether any is set.
     */
    private fun isOneSensorFilterChecked(): Boolean {

        val sensorFilterMap = getSensorFiltersMap()
        var isOneChecked = false

        for ((sensor, isActive) in sensorFilterMap) {
            if (isActive) {
                isOneChecked = true
            }
        }

        return isOneChecked
    }
}
