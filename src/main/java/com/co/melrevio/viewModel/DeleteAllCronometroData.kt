/*
 * Suspends while passing the user and form IDs to deleteBy on the AppSpace
 * cronometroControlDataDao.
 */
package com.co.melrevio.viewModel

import android.content.Context
import com.co.melrevio.application.AppSpace

internal suspend fun deleteAllCronometroData(context: Context, userID: Int, frmID: String) {
    AppSpace(context).cronometroControlDataDao().also { dao ->
        dao.deleteBy(userID, frmID)
    }
}
