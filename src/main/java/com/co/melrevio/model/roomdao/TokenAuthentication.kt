/*
 * Room entity for an authentication token record with its code, description, expiration, sign and
 * token, keyed by an id the caller sets.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TokenAuthentication")
data class TokenAuthentication  (
    @PrimaryKey(autoGenerate = false) var id : Int = 0,
    @ColumnInfo(name = "Code") var code: Int = 0,
    @ColumnInfo(name = "Desc") var desc: String = "",
    @ColumnInfo(name = "ExpirationDate") var expirationDate: String = "",
    @ColumnInfo(name = "Sign") var sign: String = "",
    @ColumnInfo(name = "Token") var token: String = ""
) {
    override fun toString(): String {
        // Emits a JSON-shaped string keyed by the column names, quoting id and code as strings
        // too.
        return "{\"id\":\"${id}\",\"Code\":\"${code}\",\"Desc\":\"${desc}\",\"ExpirationDate\":\"${expirationDate}\",\"Sign\":\"${sign}\",\"Token\":\"${token}\"}"
    }
}
