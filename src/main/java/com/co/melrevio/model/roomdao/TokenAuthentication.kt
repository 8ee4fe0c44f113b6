package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TokenAuthentication")
data class TokenAuthentication  (
    @PrimaryKey(autoGenerate = false) var id : Int = 0,
    @ColumnInfo(name = "Code") var Code: Int = 0,
    @ColumnInfo(name = "Desc") var Desc: String = "",
    @ColumnInfo(name = "ExpirationDate") var ExpirationDate: String = "",
    @ColumnInfo(name = "Sign") var Sign: String = "",
    @ColumnInfo(name = "Token") var Token: String = ""
) {
    override fun toString(): String {
        // Values are interpolated without escaping, so a quote in any field yields invalid JSON;
        // numbers are written as strings.
        return "{\"id\":\"${id}\",\"Code\":\"${Code}\",\"Desc\":\"${Desc}\",\"ExpirationDate\":\"${ExpirationDate}\",\"Sign\":\"${Sign}\",\"Token\":\"${Token}\"}"
    }
}
