/*
 * Room entity for one row of the eventsuser table. Every column has a default, so a row can be
 * created empty and filled field by field before the DAO stores it.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id left at 0 makes Room assign a new key on insert; emuID is an ordinary
 * column, not the key.
 */
@Entity(tableName = "eventsuser")
data class EventsUser (
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var emuID: Int = 0,
    var emuMobileID: Int = 0,
    var emuEventName: String = "",
    var emuUserID: Int = 0,
    var emuState: String = "",
    var emuComment: String = "",
    var emuDateTime: String = "",
    var emuLocation: String = "",
    var emuLat: Double = 0.0,
    var emuLng: Double = 0.0,
    var emuEventID: Int = 0,
    var emuTimeUTC: String = "",
    var emuCatalogEventID: Int = 0,
    var emuCatalogJudgmentID: Int = 0,
    var emuSpeed: String = "",
    var emuHeading: String = "",
    var emuColor: String = "",
    var VEH_LCNS: String = "",
    var VEH_NAM: String = "",
    var statusViewed: Boolean = true,
    var emuLocID: String = "",
    var emuAuxData: String = ""

)
