package com.co.melrevio.model.roomdao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Motive text is unique, so two rows can never share the same motive.
 */
@Entity(tableName = "motivesreviewtechnician", indices = [Index(value = ["Motive"], unique = true)])
data class MotivesReviewTechnician(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "Motive") var motive: String = "",
    @ColumnInfo(name = "Select") var select : Boolean = false
)
