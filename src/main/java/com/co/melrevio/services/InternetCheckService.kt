package com.co.melrevio.services

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.LocalNotificationsUtils
import com.co.melrevio.tools.RoomUtils
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.SplashActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InternetCheckService : Service() {

    var context: Context = this
    private val handler = Handler(Looper.getMainLooper())
    private val delayMillis: Long = 5000
    private val serviceScope = CoroutineScope(Dispatchers.IO)

    /**
     * Runs on the main looper every delayMillis (5000 ms) and reposts itself at the end, so the
     * loop continues until onDestroy removes the callback. The database and notification work is
     * pushed to serviceScope so the main thread is not blocked.
     */
    private val internetCheckRunnable = object : Runnable {
        override fun run() {
            // Verifica el estado de la conexión
            managePendingService(context)

            serviceScope.launch(Dispatchers.IO) {
                launch(Dispatchers.IO) {
                    val dataUserDao = AppSpace(context).dataUserDao()
                    val currentUser = dataUserDao.getCurrentUser()

                    // Reminders are only shown to a logged-in user flagged as driver; with no
                    // current user nothing is shown for this tick, but the next tick is still
                    // scheduled.
                    if (currentUser == null || !currentUser.isDriver) {
                        return@launch
                    }

                    LocalNotificationsUtils.showWorkingDayReminderNotification(context)
                    LocalNotificationsUtils.showPreoperationalReminderNotification(context)
                }
            }

            // Programa el siguiente chequeo
            handler.postDelayed(this, delayMillis)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Utils().printLog("InternetCheckService.kt->onStartCommand()")
        // A null intent means the system restarted the sticky service on its own; no foreground
        // notification is posted and no check loop is started until a screen starts the service
        // again with an intent.
        if (intent == null) {
            Utils().printLog("InternetCheckService.kt->onStartCommand()->Reinicio del sistema... esperando MainNavigationDriverActivity.kt o MainNavigationAdminSupervisorActivity.kt para lanzar el service")
            return START_STICKY
        } else {
            Utils().printLog("InternetCheckService.kt->onStartCommand()->Inicio normal del service")
        }

        // Crear el servicio en primer plano
        showForegroundNotification()
        // Each start command replaces any pending copy of the runnable, so repeated starts keep a
        // single check loop; removeCallbacks in onDestroy clears it.
        startInternetCheck() // Iniciar el servicio de verificación de conexión
        return START_STICKY // Asegura que el sistema intente mantener el servicio vivo
    }

    /**
     * When the app is swiped from recents, an alarm restarts this service about 1000 ms later. The
     * restart intent carries no extras but is not null, so onStartCommand takes the normal start
     * path.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        val restartServiceIntent = Intent(applicationContext, this.javaClass)
        restartServiceIntent.setPackage(packageName)

        val pendingFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
            } else {
                // FLAG_ONE_SHOT lets the pending intent fire only once before Android 14; the
                // Android 14+ branch leaves it out.
                PendingIntent.FLAG_ONE_SHOT.or(PendingIntent.FLAG_MUTABLE)
            }

        val restartServicePendingIntent =
            PendingIntent.getService(applicationContext, 1, restartServiceIntent, pendingFlags)

        val alarmService = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmService.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 1000,
            restartServicePendingIntent
        )

        super.onTaskRemoved(rootIntent)
    }


    private fun startInternetCheck() {
        // Inicia la verificación periódica
        handler.removeCallbacks(internetCheckRunnable)
        handler.postDelayed(internetCheckRunnable, delayMillis)
    }

    private fun showForegroundNotification() {
        // Crear canal de notificación (necesario en Android 8.0+)
        val channelId = context.resources.getString(R.string.SpaceServiceChannel)
        // Shown to the user in system settings; the channel ID comes from resources, and calling
        // createNotificationChannel again with the same ID does not create a duplicate.
        val channelName = "EDITRACK notifications channel"
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // Intent para abrir la aplicación al tocar la notificación
        val notificationIntent = Intent(this, SplashActivity::class.java).apply {
            setPackage(packageName)
        }

        // Request code 0 with the same intent means later calls reuse or update one PendingIntent
        // instead of making new ones.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.getActivity(
                    context,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_MUTABLE
                )
            }

        // Crear la notificación
        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(getString(R.string.operations_in_background, getString(R.string.app_name)))
            .setSmallIcon(R.mipmap.ic_launcher) // Asegúrate de tener un ícono
            .setContentText(getString(R.string.tap_to_open_app))
            .setContentIntent(pendingIntent)
            .setOngoing(true) // Notificación persistente
            .build()

        // Iniciar el servicio en primer plano
        startForeground(1, notification)
    }

    // Usamos un hilo (Coroutine) separado para hacer el llamado de la función que revisa y sincroniza forms
    fun managePendingService(context: Context) {
        if (SystemUtils.isNetworkAvailable(context)) {
            serviceScope.launch(Dispatchers.IO) {
                launch(Dispatchers.IO) {
                    val totalPendingRows: Int
                    totalPendingRows = withContext(Dispatchers.IO) {
                        RoomUtils.totalPendingRows(context)
                    }
                    //* Valida si existen formularios pendientes
                    if (totalPendingRows != 0) {
                        //* Valida que el service no esté corriendo
                        if (!ServiceUtils.isServiceRunning(context, PendingServiceNew::class.java)) {
                            //* Inicia el service para sincronizar los pendientes
                            SystemUtils.ignoringBatteryOptimizations(context)
                            val intent = Intent(context, PendingServiceNew::class.java)
                            ContextCompat.startForegroundService(context, intent)
                        }
                    } else {
                        // With nothing pending, the stored special form UUID is reset to an empty
                        // string, and it is written only when not already empty.
                        if (ManagerPreferences().getString(context, "CURRENT_PENDING_SPECIAL_FORM_UUID", "") != "") {
                            ManagerPreferences().putString(context, "CURRENT_PENDING_SPECIAL_FORM_UUID", "")
                        }
                        //* Valida si el service se está ejecutando
                        if (ServiceUtils.isServiceRunning(context, PendingServiceNew::class.java)) {
                            //* De ser asi, detiene el service
                            val intent = Intent(context, PendingServiceNew::class.java)
                            // After stopping the sync service, its notification with ID 101 is
                            // also cancelled so it does not linger.
                            context.stopService(intent)

                            LocalNotificationsUtils.cancelNotification(
                                context,
                                101
                            )
                        }
                    }
                }
            }
        } else {
            //* Valida si el service se está ejecutando
            if (ServiceUtils.isServiceRunning(context, PendingServiceNew::class.java)) {
                //* De ser asi, detiene el service
                context.stopService(Intent(context, PendingServiceNew::class.java))
            }
        }
    }

    override fun onDestroy() {
        // Cancelar el Handler y el scope de corrutinas cuando el servicio se destruye
        handler.removeCallbacks(internetCheckRunnable)
        // Cancels coroutines that have not finished yet; removing the handler callback first stops
        // new ticks from launching more work into the cancelled scope.
        serviceScope.cancel()
        super.onDestroy()
    }

}
