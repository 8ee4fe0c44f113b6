/*
 * Room entity for a recent search: the text, whether it was by fleet or by vehicle, and a
 * timestamp. Equality compares only the text and the two flags, ignoring id and timeStamp, and
 * getSet uses that equality to drop repeated searches.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recentsearch")
class DataRecentSearch {
    /**
     * Left at 0, the key is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var search: String = ""
    var byFleet = false
    var byVehicle = false
    var timeStamp: Long = 0

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // A non-DataRecentSearch argument makes the cast throw, which is turned into false.
        return try {
            val dataRecentSearch = other as DataRecentSearch
            search == dataRecentSearch.search && byFleet == dataRecentSearch.byFleet && byVehicle == dataRecentSearch.byVehicle
        } catch (e: ClassCastException) {
            false
        }
    }

    companion object {

        // Keeps only the last occurrence of each equal search, in list order
        fun getSet(list: List<DataRecentSearch>): Set<DataRecentSearch> {
            val set: MutableSet<DataRecentSearch> = LinkedHashSet()
            // For example, [A, B, A2] with A == A2 skips A at index 0 because A2 follows it, then
            // adds B and A2, giving [B, A2].
            for (i in list.indices) {
                var add = true
                // Compares each item with every later one, so the cost grows with the square of
                // the list size.
                for (j in i + 1 until list.size) {
                    if (list[i] == list[j]) {
                        add=false
                    }
                }
                if(add){
                    set.add(list[i])
                }
            }
            return set
        }
    }
}
