/*
 * Builds one notification record from the localized notification title, the given message and
 * type, the current date-time and the current user's ID, then inserts it through the notification
 * DAO in a suspending call.
 */
package com.co.melrevio.view.fragments.editrack.events

import android.content.Context

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.NotificationData
import com.co.melrevio.tools.DateUtils

internal suspend fun FragmentPreoperationalCheck.saveAlertsNotificationData(context: Context, msn: String, type: Int) {
    val title = context.resources.getString(R.string.notification)
    val msnt = msn
    val date =  DateUtils.getCurrentDateTime()
    val appd = AppSpace(context).dataUserDao()

    val recordset = appd.getCurrentUser()
    // Notifications are stored under user 0 when nobody is logged in
    val iduser = recordset?.userID ?: 0

    val notifications = NotificationData(0, title, msnt, date, type, iduser)
    val notificationd = AppSpace(context).notificationDataDao()

    // No exception is caught here, so a failed insert reaches the caller.
    notificationd.insert(notifications)
}
