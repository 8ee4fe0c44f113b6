/*
 * Keeps an in-memory list of recent searches mirrored from the Room DAO that AppSpace exposes. All
 * storage work runs on Dispatchers.IO, and each result is handed to a callback on
 * Dispatchers.Main. loadRecentSearchList refills the shared list. addOrUpdateSearchItemInStorage
 * reads that list to choose between insert and update, so it should run after a load.
 */
package com.co.melrevio.usecases

import android.app.Application
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataRecentSearch
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RecentSearchesUseCase(private val application: Application) : CoroutineScope by MainScope() {

	private val debugTag = RecentSearchesUseCase::class.simpleName ?: ""
	var recentSearchesArrayList: ArrayList<DataRecentSearch> = ArrayList()

	fun loadRecentSearchList(onLoadCompleted: (recentSearchesArrayList: List<DataRecentSearch>) -> Unit) {
		launch(Dispatchers.IO) {
			val list = AppSpace(application).DataRecentSearchDao().getAll()
			// Newest entries come first, ordered by descending timeStamp.
			val sortedItems = DataRecentSearch.getSet(list).sortedByDescending { it.timeStamp }

			sortedItems.forEach {
				Utils().printLog("$debugTag: loadRecentSearchList: item: " +
					"id = ${it.id}, " +
					"search = ${it.search}, " +
					"vehicle = ${it.byVehicle}, " +
					"fleet = ${it.byFleet}, " +
					"timeStamp = ${it.timeStamp}")
			}

			// The list is cleared and refilled rather than replaced, so any holder of this
			// reference sees the new contents.
			recentSearchesArrayList.clear()
			recentSearchesArrayList.addAll(sortedItems)

			// The callback receives the shared list itself, not a snapshot.
			launch(Dispatchers.Main) { onLoadCompleted(recentSearchesArrayList) }
		}
	}

	fun addOrUpdateSearchItemInStorage(recentSearch: DataRecentSearch, onCompleted: (result: Boolean) -> Unit) {
		launch(Dispatchers.IO) {
			var isAddable = true
			var isUpdatable = false

			recentSearchesArrayList.forEach {
				// An item counts as a duplicate only when search, byFleet and byVehicle all match.
				if (it.search == recentSearch.search
					&& it.byFleet == recentSearch.byFleet
					&& it.byVehicle == recentSearch.byVehicle) {

					isAddable = false

					// Copying the stored id makes the update target the existing row.
					recentSearch.id = it.id
					isUpdatable = true
				}
			}

			if (isAddable) { AppSpace(application).DataRecentSearchDao().insertAll(recentSearch) }
			if (isUpdatable) { AppSpace(application).DataRecentSearchDao().update(recentSearch) }

			// Exactly one of the two flags ends up true, so the callback always receives true.
			launch(Dispatchers.Main) { onCompleted(isAddable || isUpdatable) }
		}
	}

	fun clearAllSearches(onDataCleared: () -> Unit) {
		launch(Dispatchers.IO) {
			AppSpace(application).DataRecentSearchDao().deleteAll()

			launch(Dispatchers.Main) { onDataCleared() }
		}
	}
}
