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
        // Event 11 also stores a local notification before the send is started; the insert runs on
        // its own coroutine, so it is not ordered against the network call and happens even if
        // that call fails.
        if (event == 11) saveAlertsNotificationDataDao(context, "Boton de panico", 11)

        viewModelScope.launch(Dispatchers.IO) {
            // The success and failure callbacks only read or ignore their arguments, so send
            // results and errors never reach the caller.
            sessionManager.sendLocationData(
                context,
                location,
                event,
                commandId,
                mobileId,
                {error -> error?.codeField },
                {_, _ -> },
                {}
            )
        }
    }

    fun saveAlertsNotificationDataDao(context: Context, msn:String, type: Int) {
        // Runs on a standalone scope rather than viewModelScope, so the notification insert is not
        // cancelled when this ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val title = context.resources. getString(R.string.title_events)
            val body = "Evento enviado - $msn"
            val hour = DateUtils.getCurrentDateTime()
            val user : DataUser?    = AppSpace.invoke(context).dataUserDao().getCurrentUser()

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
