/*
 * Sends a device location and its event code to the server on a background coroutine, and for
 * event 11 also records a local notification for the current user. The view model takes one
 * session manager from the application when it is built. sendLocationData hands that manager a
 * success callback and a failure callback. On success for event 11, the callback calls
 * saveAlertsNotificationDataDao, which builds the notification and inserts it through the app's
 * DAO.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.session.EdinsaSessionManager
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.NotificationData
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelSendLocation(app : Application) : AndroidViewModel(app){
    private val sessionManager = AppSpace.getEdinsaSessionManager(app)

    /**
     * Envía los datos de ubicación al servidor; el evento 11 (pánico) también se guarda como notificación
     */
    fun sendLocationData(
        context: Context,
        location: Location,
        event: Int,
        commandId: String,
        mobileId: Int,
    ) {
        // viewModelScope cancels this send when the view model is cleared, and Dispatchers.IO
        // keeps the network work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Event 11 also stores a local notification once the server has taken the send; a
            // failed send shows its message instead.
            sessionManager.sendLocationData(
                context,
                location,
                event,
                commandId,
                mobileId,
                { if (event == 11) saveAlertsNotificationDataDao(context, "Boton de panico", 11) },
                { _, message -> message?.let { Utils().showCustomToast(it, isError = true) } },
                {}
            )
        }
    }

    fun saveAlertsNotificationDataDao(context: Context, msn:String, type: Int) {
        // This uses a standalone scope, so the insert still completes if the view model is cleared
        // after the send succeeds.
        CoroutineScope(Dispatchers.IO).launch {
            val title = context.resources. getString(R.string.title_events)
            // For the panic call, msn "Boton de panico" gives the body "Evento enviado - Boton de
            // panico".
            val body = "Evento enviado - $msn"
            val hour = DateUtils.getCurrentDateTime()
            val user : DataUser?    = AppSpace.invoke(context).dataUserDao().getCurrentUser()

            // If there is no current user, the notification is stored under userID 0.
            val notificationEvent = NotificationData(
                title = title,
                message = body,
                dateTime = hour,
                type = type,
                userID = (user?.userID ?: 0)
            )

            AppSpace.invoke(context).notificationDataDao().insert(
                notificationEvent
            )
        }
    }
}
