/*
 * Room entity that links an email to an owner string. Leaving id at 0 lets Room assign the key on
 * insert.
 */
package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserShareEmail(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,
    @ColumnInfo(name = "email")
    var email: String = "",
    @ColumnInfo(name = "owner")
    var owner: String = ""
)
