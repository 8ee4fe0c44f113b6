/*
 * Room entity holding the period filter choice as one row: four flags for today, yesterday, last
 * 30 and personalized, plus start and end dates and times kept as plain strings.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "period_dates_filter_pref")
class DataPeriodDatesFilterPref {
    /**
     * The id is not generated, so callers choose it, and a second insert with the same id fails
     * under Room's default abort conflict strategy.
     */
    @PrimaryKey
    var id = 0
    var today = false
    var yesterday = false
    var last30 = false
    var personalized = false
    var startDate: String = ""
    var endDate: String = ""
    var startTime: String = ""
    var endTime: String = ""
    /**
     * Builds JSON-shaped text by hand: id is written as a bare number, while each flag is wrapped
     * in quotes, so true appears as "true". Field values are inserted verbatim.
     */
    override fun toString(): String {
        return "{" +
                "\"id\":"+id +", "+
                "\"today\":\"" + today + "\", "+
                "\"yesterday\":\"" + yesterday + "\", "+
                "\"last30\":\"" + last30 + "\", "+
                "\"personalized\":\"" + personalized + "\", "+
                "\"startDate\":\"" + startDate + "\", "+
                "\"endDate\":\"" + endDate + "\", "+
                "\"startTime\":\"" + startTime + "\", "+
                "\"endTime\":\"" + endTime + "\"" +
                "}"
    }
}
