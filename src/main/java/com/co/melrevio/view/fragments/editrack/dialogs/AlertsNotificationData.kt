package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.NotificationData
import com.co.melrevio.tools.DateUtils

/**
 * Guarda un registro de notificación relacionado con alertas
 * @param context Contexto de la actividad/fragmento
 * @param msn Mensaje de la notificación
 * @param type Tipo de la notificación
 */
internal suspend fun saveAlertsNotificationData(context: Context, msn: String, type: Int) {
    // The title always comes from the events string resource, whatever the type is.
    val title = context.resources.getString(R.string.title_events)
    val message = "Evento enviado - $msn"
    // An id of 0 is passed so the DAO can assign a new one. When no current user exists, the
    // record is stored with userID 0.
    val data = NotificationData(
        0,
        title,
        message,
        DateUtils.getCurrentDateTime(),
        type,
        AppSpace(context).dataUserDao().getCurrentUser()?.userID ?: 0
    )
    // AppSpace is built a second time here, so the user lookup and the insert each use their own
    // instance.
    AppSpace(context).notificationDataDao().insert(data)
}
