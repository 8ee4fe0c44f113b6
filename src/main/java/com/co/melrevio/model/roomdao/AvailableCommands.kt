/*
 * Room entity for a command record, keyed by id as declared in the annotation. toString renders
 * every field as a JSON-like object, including password.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity

@Entity(tableName = "AvailableCommands",primaryKeys = ["id"])
class AvailableCommands {

    var id: Int = 0

    var cmdID : String = ""

    var cmdDiviceID : String = ""

    var cmdName : String = ""

    var cmdAvailableApp : String = ""

    var cmsAccessControlID : Int = 0

    var password : String = ""

    /**
     * Every value is wrapped in double quotes, numbers included, and strings are concatenated
     * without escaping.
     */
    override fun toString(): String {
        return "{" +
                "\"id\":" + "\"" + id + "\"" +
                ",\"cmdID\":" + "\"" + cmdID + "\"" +
                ",\"cmdDiviceID\":" + "\"" + cmdDiviceID + "\"" +
                ",\"cmdName\":" + "\"" + cmdName + "\"" +
                ",\"cmdAvailableApp\":" + "\"" + cmdAvailableApp + "\"" +
                ",\"cmsAccessControlID\":" + "\"" + cmsAccessControlID + "\"" +
                ",\"password\":" + "\"" + password + "\"" +
                "}"
    }
}
