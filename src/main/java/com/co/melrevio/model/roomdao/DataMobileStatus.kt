/*
 * Holds named status counters (name, value and percentage) as Room rows. The companion picks
 * entries out of a list of them and returns them in a fixed name order, or, for speed ranges,
 * keeps those whose names parse as two different numbers.
 */
package com.co.melrevio.model.roomdao

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.co.melrevio.tools.Utils

@Entity
data class DataMobileStatus(
	@PrimaryKey(autoGenerate = true) var id: Int = 0,
	var name: String = "",
	var value: String = "",
	var perc: String = ""
){

	/**
	 * Gives a JSON-shaped text with all four fields as quoted strings, which replaces the data
	 * class default.
	 */
	override fun toString(): String {
		return "{\"id\": \"${id}\", " +
				"\"name\":\"${name}\", " +
				"\"value\":\"${value}\", " +
				"\"perc\":\"${perc}\"}"
	}

	companion object{

		/**
		 * The order here sets the output order of getStatusList, whatever order the input has.
		 */
		private val STATUS_LIST : List<String> = listOf("PolicyActive","PolicyToExpire",
			"ONLINE","OFFLINE",
			"IGNON","IGNOFF",
			"NOGPS",
			"BATERY",
			"SLEEP",
			"EngineShutdown"
		)

		private val FILTER_STATUS_LIST : List<String> = listOf(
			"ONLINE","OFFLINE",
			"IGNON","IGNOFF",
			"NOGPS",
			"BATERY",
			"SLEEP",
			"EngineShutdown"
		)

		private val DEVICES_LIST : List<String> = listOf(
			"FLEET","VEH"
		)

		/**
		 * The outer loop over names and the inner loop over the input group results by name.
		 * Example: input [IGNON, ONLINE, X, ONLINE] gives [ONLINE, ONLINE, IGNON]. Duplicates are
		 * kept, and names not in the list are dropped.
		 */
		fun getStatusList(status : List<DataMobileStatus>):MutableList<DataMobileStatus>{
			val statusList = mutableListOf<DataMobileStatus>()
			STATUS_LIST.forEach {statusName->
				if (status.isNotEmpty()){
					status.forEachIndexed {indx, item ->
						if (item.name == statusName){
							statusList.add(item)
						}
					}
				}
			}
			return statusList
		}

		/**
		 * Works like getStatusList but leaves out the two policy entries.
		 */
		fun getFilterStatusList(status: MutableList<DataMobileStatus>): MutableList<DataMobileStatus> {
			val statusList = mutableListOf<DataMobileStatus>()
			FILTER_STATUS_LIST.forEach {statusName ->
				if (status.isNotEmpty()){
					status.forEachIndexed { indx, item ->
						if (item.name == statusName){
							statusList.add(item)
						}
					}
				}
			}
			return statusList
		}

		/**
		 * Keeps only FLEET entries, then VEH entries.
		 */
		fun getDevicesList(status : List<DataMobileStatus>):MutableList<DataMobileStatus>{
			val statusList = mutableListOf<DataMobileStatus>()
			DEVICES_LIST.forEach {statusName ->
				if (status.isNotEmpty()){
					status.forEachIndexed {indx, item ->
						if (item.name == statusName){
							statusList.add(item)
						}
					}
				}
			}
			return statusList
		}

		/**
		 * Input order is kept. Example: "0_60" is kept and "60_60" is dropped; "a_b" is logged and
		 * skipped; "1_2_3" and names without "_" are skipped silently.
		 */
		fun getSpeedRangesList(status : MutableList<DataMobileStatus>):MutableList<DataMobileStatus>{
			val statusList = mutableListOf<DataMobileStatus>()

			if (status.isNotEmpty()){
				status.forEachIndexed {indx, item ->
					// only "from_to" ranges whose bounds differ are kept
					if (item.name.contains("_"))
						item.name.split("_").apply {
							if (this.size == 2) {
								try {
									if (this[0].toInt() != this[1].toInt())
										statusList.add(item)
								} catch (e: NumberFormatException) {
									Utils().printLog("DataMobileStatus: item in array don't contains a parsable number")
								}
							}
						}
				}
			}

			return statusList
		}
	}

	/**
	 * Compares the same four fields as the data class would, id included, so two rows differing
	 * only in id are unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DataMobileStatus) return false

		if (id != other.id) return false
		if (name != other.name) return false
		if (value != other.value) return false
		if (perc != other.perc) return false

		return true
	}

	/**
	 * Combines the fields that equals compares, so equal objects hash alike.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + value.hashCode()
		result = 31 * result + perc.hashCode()
		return result
	}
}
