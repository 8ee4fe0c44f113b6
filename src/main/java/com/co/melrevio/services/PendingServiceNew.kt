/*
 * Runs a foreground service that, while the network is available, keeps uploading locally stored
 * pending special-form data and stops itself once nothing is left. onStartCommand posts an ongoing
 * notification and starts one coroutine loop on the IO dispatcher. Every 15 seconds that loop
 * checks connectivity and calls sendPendingData. sendPendingData works on one form at a time,
 * chosen by a uuid kept in preferences under CURRENT_PENDING_SPECIAL_FORM_UUID. For that form it
 * sends images first, then files, then the form data, and moves to the next uuid only when all
 * three are empty. stopService waits 5 seconds, then removes the notification and stops the
 * service.
 */
package com.co.melrevio.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.LocalNotificationsUtils
import com.co.melrevio.tools.PendingData
import com.co.melrevio.tools.RoomUtils
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.SplashActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PendingServiceNew : Service() {
    /**
     * Handle to the polling loop: startServiceTask reads its isActive, and onDestroy cancels it.
     */
    private var job: Job? = null
    private val context: Context = this
    /**
     * This scope is never cancelled as a whole; onDestroy cancels only job, so the coroutine that
     * onTimeout launches here is not cancelled by it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        Utils().printLog("PendingServiceNew.kt->onCreate()")
        // Creating a channel whose id already exists does not add a second channel, so calling
        // this again in onStartCommand is allowed.
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Utils().printLog("PendingServiceNew.kt->onStartCommand()")
        createNotificationChannel()
        // Posting the notification through startForeground comes before the loop starts, so the
        // service is in the foreground before any upload work runs.
        showForegroundNotification()
        // A start command launches the loop coroutine only when no loop is already active, so
        // onDestroy cancels the single running loop.
        startServiceTask()
        // With START_STICKY the system may recreate the service and call onStartCommand again with
        // a null intent; the intent is not read here, so that path also restarts the loop.
        return START_STICKY
    }

    /**
     * The system calls this when the time allowed for this kind of foreground service runs out,
     * and the service is expected to stop promptly.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        //Se detiene el servicio al agotarse el tiempo del servicio en primer plano
        stopForeground(true)
        stopSelf()
        // stopService suspends for 5 seconds before it stops the service again, and it catches and
        // logs any exception thrown at that point.
        coroutineScope.launch {
            launch(Dispatchers.IO) {
                stopService(context)
            }
        }
    }

    override fun onDestroy() {
        Utils().printLog("PendingServiceNew.kt->onDestroy()")
        // Cancellation takes effect at the loop's next suspension point, usually the 15-second
        // delay.
        job?.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Each call rebuilds the whole notification and passes it to startForeground with the same id,
     * 2, so the notification shown is replaced in place rather than added.
     */
    private fun showForegroundNotification(text: String = "") {
        val channelId = context.getString(R.string.SpaceServiceChannel)
        //Intent para abrir la app al dar clic en la notificación
        val intent = Intent(context, SplashActivity::class.java).apply {
            // setPackage limits the intent to this app's own package.
            setPackage(packageName)
        }
        //PendingIntent para abrir iniciar la actividad de la app
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PendingIntent.getActivity(
                context, 0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
            )
        } else {
            PendingIntent.getActivity(
                context, 0,
                intent,
                PendingIntent.FLAG_MUTABLE // Flags for Android < 34
            )
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(getString(R.string.sending_data))
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setProgress(0, 0, true) // Indefinite progress
            .setOngoing(true) // Set it as ongoing
            .build()

        startForeground(2, notification)
    }

    /**
     * The text becomes the notification's content text; the title always stays the sending_data
     * string.
     */
    private fun updateNotificationTitle(newText: String) {
        showForegroundNotification(newText)
    }

    // Create a Notification channel
    private fun createNotificationChannel() {
        val channelId = context.getString(R.string.SpaceServiceChannel)
        val name = "notifications channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, name, importance)
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    private fun startServiceTask() {
        if (job?.isActive == true) return
        job = coroutineScope.launch {
            // isActive turns false once job is cancelled, which ends the loop between passes.
            while (isActive) {
                // Verificar conexión a Internet
                if (!SystemUtils.isNetworkAvailable(context)) {
                    Utils().printLog("PendingServiceNew.kt->startServiceTask()->NO hay Internet. Servicio detenido.")
                    // This suspends for 5 seconds and then stops the service; break ends the loop
                    // so no further upload pass starts.
                    stopService(context)
                    break
                }

                Utils().printLog("PendingServiceNew.kt->startServiceTask()->SI hay Internet. Ejecutando tarea...")
                Utils().printLog("PendingServiceNew.kt->startServiceTask()->Hay Internet")
                // sendPendingData runs inline, so the 15-second wait counts from when it returns,
                // not from when the pass started.
                sendPendingData()

                delay(15 * 1000L)  // Esperar 15 segundos antes de volver a verificar
            }
        }
    }

    private suspend fun sendPendingData() {
        // If the total is 0, the notification text stays empty; a total of 3 shows "F.Especiales
        // restantes: 3".
        val total = RoomUtils.totalPendingSpecialForms(context)
        var msg = ""
        if (total != 0) {
            msg = "F.Especiales restantes: $total"
        }
        updateNotificationTitle(msg)

        //Se obtienen todos los datos guardados en local si los hay
        val dataSpecialImageDao = AppSpace(context).dataImageSpecialDao()

        val dataSpecialFileDao = AppSpace(context).dataSpecialFileDao()

        val dataSpecialFormDao = AppSpace(context).dataSpecialFormDao()

        // The session manager is passed only to sendSpecialFormData in step 6.
        val sessionManager = AppSpace.getEdinsaSessionManager(application)

        //Obtenemos las listas de pendientes y luego procedemos a enviarlas
        val specialImageList = dataSpecialImageDao.getPendingFirebase()
        val specialFileList = dataSpecialFileDao.getPendingFirebase()
        // Every stored form waits to be sent: a form's row is deleted once it is sent.
        val specialFormList = dataSpecialFormDao.getAll()

        //Paso 1: obtener uuid de formulario especial actual desde las preferencias
        val currentPendingSpecialFormUuid: String = ManagerPreferences().getString(
            context,
            "CURRENT_PENDING_SPECIAL_FORM_UUID",
            ""
        ).toString()
        Utils().printLog("PendingServiceNew.kt->sendPendingData()->Formulario especial actual uuid: $currentPendingSpecialFormUuid")
        Utils().printLog("PendingServiceNew.kt->sendPendingData()->Verificando pendientes de formularios especiales...")

        // When no form is in progress, the uuid is taken from the first pending image, else the
        // first pending file, else the first stored form. If all three lists are empty, the
        // preference stays "" and newUuid remains "".
        var newUuid = currentPendingSpecialFormUuid
        if (newUuid == "") {
            Utils().printLog("PendingServiceNew.kt->sendPendingData()->'currentPendingSpecialFormUuid' es '', se obtiene el uuid del formulario especial de la BD")
            if (specialImageList.isNotEmpty()) {
                val uuid = specialImageList[0].uuid
                ManagerPreferences().putString(
                    context,
                    "CURRENT_PENDING_SPECIAL_FORM_UUID",
                    uuid
                )
            } else if (specialFileList.isNotEmpty()) {
                val uuid = specialFileList[0].uuid
                ManagerPreferences().putString(
                    context,
                    "CURRENT_PENDING_SPECIAL_FORM_UUID",
                    uuid
                )
            } else if (specialFormList.isNotEmpty()) {
                val uuid = specialFormList[0].uuid
                ManagerPreferences().putString(
                    context,
                    "CURRENT_PENDING_SPECIAL_FORM_UUID",
                    uuid
                )
            }
            // This reads back the value just written, or "" when no list had an entry.
            newUuid = ManagerPreferences().getString(
                context,
                "CURRENT_PENDING_SPECIAL_FORM_UUID",
                ""
            ).toString()
        }
        Utils().printLog("PendingServiceNew.kt->sendPendingData()->Formulario especial actual uuid: $newUuid")

        //Paso 2: verificar si hay imágenes de firma o foto. De no haber pasamos al paso 4. De haber pasamos al paso 3
        val specialImageListOneSpecialForm = dataSpecialImageDao.getPendingListFirebaseByUuid(newUuid)
        if (specialImageListOneSpecialForm.isNotEmpty()) {
            //Paso 3: enviar imágenes de firma o foto
            Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se manda foto o firma del formulario especial de uuid: $newUuid")
            Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se manda la lista de imagenes a Firebase")
            PendingData.sendSpecialImageToFirebase(context, specialImageListOneSpecialForm)
        } else {
            Utils().printLog("PendingServiceNew.kt->sendPendingData()->NO hay fotos o firmas de formulario especial pendientes del formulario especial actual de uuid: $newUuid a Firebase")
        }

        //Paso 4: verificar si hay archivos pendientes. De no haber pasamos al paso 6. De haber pasamos al paso 5
        val specialFileListOneSpecialForm =
            dataSpecialFileDao.getPendingListFirebaseByUuid(newUuid)
        // Files go only in a pass where this form had no pending images, so a single pass sends
        // images or files but never both.
        if (specialImageListOneSpecialForm.isEmpty()) {
            if (specialFileListOneSpecialForm.isNotEmpty()) {
                //Paso 5: enviar archivos
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se manda archivo del formulario especial de uuid: $newUuid")
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se manda la lista de archivos a Firebase")
                PendingData.sendSpecialFileToFirebase(context, specialFileListOneSpecialForm)
            } else {
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->NO hay archivos pendientes a Firebase del formulario especial actual de uuid: $newUuid a Firebase")
            }
        }

        //Paso 6: verificar si hay información pendiente del formulario especial actual y enviarla
        val specialInfoListOneSpecialForm = dataSpecialFormDao.getByUuid(newUuid)
        // Form data goes only after both its images and its files are clear. When PendingData
        // invokes the callback, INIT_SESSION is set to false and services are stopped through
        // ServiceUtils.
        if (specialImageListOneSpecialForm.isEmpty() && specialFileListOneSpecialForm.isEmpty()) {
            if (specialInfoListOneSpecialForm.isNotEmpty()) {
                //Enviar datos del formulario (sendSpecialFormData)
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se manda el formulario especial actual de uuid: $newUuid")
                PendingData.sendSpecialFormData(
                    context,
                    specialInfoListOneSpecialForm,
                    sessionManager
                ) {
                    ManagerPreferences().putBoolean(context, "INIT_SESSION", false)
                    Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se pone en false la preferencia INIT_SESSION")
                    ServiceUtils.stopServices(context)
                }
            } else {
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->El formulario especial actual de uuid: $newUuid ya se envió")
            }
        }

        //Sin nada pendiente del formulario especial actual se pasa al siguiente o se detiene el servicio
        if (specialImageListOneSpecialForm.isEmpty() && specialFileListOneSpecialForm.isEmpty() && specialInfoListOneSpecialForm.isEmpty()) {
            Utils().printLog("PendingServiceNew.kt->sendPendingData()->Se enviaron todos los datos del formulario especial de uuid: $newUuid")
            //Paso 8: si ya no hay más datos pendientes salimos
            ManagerPreferences().putString(
                context,
                "CURRENT_PENDING_SPECIAL_FORM_UUID",
                ""
            )
            // This counts pending rows of every kind, not only special forms.
            val pendingTotal = RoomUtils.totalPendingRows(context)
            if (pendingTotal == 0) {
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->NO hay ningún dato pendiente, se detiene el servicio")
                ManagerPreferences().putString(
                    context,
                    "CURRENT_PENDING_SPECIAL_FORM_UUID",
                    ""
                )
                // stopSelf inside stopService leads to onDestroy, which cancels job, so the loop
                // ends at its next suspension point.
                stopService(context)
            } else {
                Utils().printLog("PendingServiceNew.kt->sendPendingData()->Todavía hay formularios especiales pendientes por enviar, se pasa al siguiente formulario especial")
                // With the preference cleared, the recursive call picks the next uuid. For
                // example, once form A is fully sent and form B still has an image pending, the
                // next call selects B through its first pending image.
                sendPendingData()
            }
        }
    }

    /**
     * The context parameter shadows the field of the same name. Any exception from cancelling
     * notification 101 or from stopping the service is caught and only logged, so callers inside
     * the loop or onTimeout do not fail.
     */
    suspend fun stopService(context: Context) {
        Utils().printLog("PendingServiceNew.kt->stopService()")
        delay(5 * 1000L)
        Utils().printLog("PendingServiceNew.kt->stopService()->Se ejecuta después de 5 segundos")
        try {
            LocalNotificationsUtils.cancelNotification(context, 101)
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            Utils().printLog("PendingServiceNew.kt->stopService()->Service stopped without being started: ${e.message}")
        }
    }
}
