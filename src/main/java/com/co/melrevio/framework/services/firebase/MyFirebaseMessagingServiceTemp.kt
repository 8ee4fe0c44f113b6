/*
 * Turns Firebase data pushes into local notifications, in-app dialogs, stored alert records or
 * spoken text. onMessageReceived copies the data map into a JSONObject and reads its fields. It
 * dispatches on the numeric "type" to notificationDialog, which builds an explicit Intent for the
 * target screen and passes it to LocalNotificationsUtils.buildNotification with a string key for
 * each case. For type 15 the "eventid" value picks a subcase, and most subcases also write a
 * NotificationData row on an IO coroutine. The TextToSpeech engine is created in onCreate and
 * finishes starting up later, so a message spoken before onInit is held in pendingSpeech and
 * replayed there.
 */
package com.co.melrevio.framework.services.firebase

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.speech.tts.TextToSpeech
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.roomdao.NotificationData
import com.co.melrevio.repositories.PushRepository
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.LocalNotificationsUtils
import com.co.melrevio.tools.ServiceUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.MapsActivity
import com.co.melrevio.view.activities.ProfileActivity
import com.co.melrevio.view.activities.WSAlertsActivity
import com.co.melrevio.view.activities.WebViewNotificationActivity
import com.co.melrevio.view.activities.editrack.driver.MainNavigationDriverActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The service is also the TextToSpeech init listener, so the engine calls onInit on this same
 * instance.
 */
class MyFirebaseMessagingServiceTemp: FirebaseMessagingService(), TextToSpeech.OnInitListener {

    /**
     * Assigned in onCreate, so speakNotification can only run after onCreate has set it.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Holds at most one message: a later failed speak overwrites an earlier one that was never
     * spoken.
     */
    private var pendingSpeech: String? = null

    /**
     * Starts as the service itself and is the Context used for preferences, intents, notifications
     * and the database.
     */
    var context: Context = this

    /**
     * Takes the superclass's simple name, so log lines begin with "FirebaseMessagingService".
     */
    private val debugTag = FirebaseMessagingService::class.simpleName

    /**
     * Only its currentActivity is read, in type 15, to choose between an in-app dialog and a
     * notification.
     */
    public var contextApp = AppSpace.instanceApp

    override fun onCreate() {
        super.onCreate()

        // Engine startup is asynchronous, so speak returns ERROR until onInit reports SUCCESS.
        textToSpeech = TextToSpeech(this, this)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.getDefault())
            // The field is cleared before the call so that, if speak still fails,
            // speakNotification can store the message again instead of losing it.
            pendingSpeech?.let { pendingSpeech = null; speakNotification(it) }
        } else {
            // On failure pendingSpeech keeps its value and nothing is spoken.
            Utils().printLog(debugTag + ": textToSpeech Error al inicializar TextToSpeech")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Utils().printLog(debugTag + ": onNewToken: token = " + token)
        val managerPreferencesSecure = ManagerPreferencesSecure.getInstance(this.context)
        // Each token rotation overwrites the previous value under the same key.
        managerPreferencesSecure.putString("TOKEN_PUSH_NOTIFICATION", token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Utils().printLog("MyFirebaseMessagingService.kt->" + this::onMessageReceived.name + "()->Push entrante: " + remoteMessage.data)
        // Read once before dispatch, and only the type 7 branch uses it.
        val appInForeground = SystemUtils.isAppInForeground(context)
        Utils().printLog("MyFirebaseMessagingService.kt->" + this::onMessageReceived.name + "()->appForeground: $appInForeground")
        remoteMessage.data?.let {
            if (it.isNotEmpty()) {
                // JSONObject is built from the string map, so every value is a string, and optInt
                // parses numeric text such as "12" to 12.
                val dataPush = JSONObject(it)
                Utils().printLog("MyFirebaseMessagingService.kt->" + this::onMessageReceived.name + "()->dataPush: $dataPush")
                // optString returns "" for a missing key and never null, so the later toString()
                // calls and data!! pass "" along.
                val tittle: String? = dataPush.optString( "title" )
                // body and subtitle both read the "subtitle" key, so they hold the same text.
                val body: String? = dataPush.optString( "subtitle" )
                // A missing or non-numeric "type" yields 0. That matches no branch, so the message
                // is only logged.
                val type: Int = dataPush.optInt( "type" )
                val subtitle = dataPush.optString("subtitle")
                val url: String? = dataPush.optString("url")
                val vehicle: String? = dataPush.optString("vehId")
                val idMessage: String? = dataPush.optString("eventid")
                val data: String? = dataPush.optString("description")
                Utils().printLog(debugTag + ": onMessageReceived: dataPush = " + dataPush.toString())
                Utils().printLog(debugTag + ": onMessageReceived: type = '" + type + "', url = '" + url + "', title = '" + tittle + "', body = '" + body + "" + vehicle + "', eventid = '" + idMessage + "', subtitle = '" + subtitle + "'")
                // Each branch forwards to notificationDialog, which picks the target by the same
                // type. Types not listed here are ignored.
                when(type) {
                    //REPORT DEVICE
                    3, 6 -> {
                        notificationDialog(
                            tittle.toString(),
                            body.toString(),
                            type,
                            vehicle.toString(),
                            idMessage.toString(),
                            url.toString(),
                            data!!
                        )
                    }
                    //EVENTS
                    12 -> {
                        // Type 12 is shown only when Utils().isSpace() returns true; otherwise it
                        // produces no notification and no record.
                        if (Utils().isSpace()){
                            notificationDialog(
                                tittle.toString(),
                                body.toString(),
                                type,
                                vehicle.toString(),
                                idMessage.toString(),
                                url.toString(),
                                data!!
                            )
                        }
                    }
                    //CLOSE SESSION
                    7 -> {
                        // The login notification is posted before the foreground check, so it
                        // appears in both cases.
                        notificationDialog(
                            tittle.toString(),
                            body.toString(),
                            type,
                            vehicle.toString(),
                            idMessage.toString(),
                            url.toString(),
                            data!!
                        )
                        if (appInForeground) {
                            Utils().printLog("MyFirebaseMessagingService.kt->" + this::onMessageReceived.name + "()-> La app está en primer plano, se redirige a la pantalla de: ProfileActivity")
                            // In the foreground, ProfileActivity opens with CLOSE_SESSION set to
                            // the type (7). NEW_TASK is needed because the start comes from a
                            // Service context.
                            startActivity(Intent(context, ProfileActivity::class.java).putExtra("CLOSE_SESSION", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } else {
                            Utils().printLog("MyFirebaseMessagingService.kt->" + this::onMessageReceived.name + "()-> La app está en segundo plano")
                            // In the background, services are stopped first, and then closeSession
                            // clears the session flag and finishes the open task.
                            ServiceUtils.stopServices(context)
                            closeSession()
                        }
                    }
                    //NOTIFICATION
                    8 -> {
                        notificationDialog(
                            tittle.toString(),
                            body.toString(),
                            type,
                            vehicle.toString(),
                            idMessage.toString(),
                            url.toString(),
                            data!!
                        )
                    }
                    15 -> {
                        // Types 15 and 16 use data.toString() instead of data!!, which gives the
                        // same string because optString never returns null.
                        notificationDialog(
                            tittle.toString(),
                            body.toString(),
                            type,
                            vehicle.toString(),
                            idMessage.toString(),
                            url.toString(),
                            data.toString()
                        )
                    }
                    //Policies
                    16 -> {
                        Utils().printLog("MyFirebaseMessagingService: onMessageReceived: Policies case")
                        notificationDialog(
                                tittle.toString(),
                                body.toString(),
                                type,
                                vehicle.toString(),
                                idMessage.toString(),
                                url.toString(),
                                data.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one explicit Intent per call and sets its target and flags from the type. It then
     * posts it with the title, body and a per-case key. Unknown types fall through the when and
     * post nothing.
     */
    private fun notificationDialog(
        tittle: String,
        body: String,
        type: Int,
        vehicle: String,
        idMessage: String,
        url: String,
        data: String
    ): Unit {
        val intent = Intent()
        when (type) {
            7 -> {
                intent.setClass(this.context, LoginActivity::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK. Together they make a tap
                // replace the whole task with LoginActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "CLOSE_SESSION")
            }
            //REPORT DEVICE
            3 -> {
                intent.setClass(this.context, MapsActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses a MapsActivity already on top instead of
                // stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                // Type 3 opens the map in mode 8 with the event id. Type 6 below uses mode 3 with
                // the vehicle id.
                intent.putExtra("TYPE_MAP_DEVICE", 8)
                intent.putExtra("POINT_EVENT_ID", idMessage)
                LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "EVENTS")
            }
            //REPORT DEVICE
            6 -> {
                intent.setClass(this.context, MapsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("TYPE_MAP_DEVICE", 3)
                intent.putExtra("VEHICLE_ID_SELECT", vehicle)
                LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "COMMANDS")
            }
            //NOTIFICATION
            8 -> {
                intent.setClass(this, WebViewNotificationActivity::class.java)
                intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("type", type)
                intent.putExtra("TITTLE_NOTIFICATION", tittle)
                intent.putExtra("URL_NOTIFICATION", url)
                LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "PROMOTIONS")
            }

            //Event service
            12 -> {
                intent.setClass(this, WSAlertsActivity::class.java)
                // The preferences are read for every message, so a settings change applies to the
                // next push. The defaults are do-not-disturb off and a window of 00:00 to 07:00.
                val doNotDisturbPref: Boolean = ManagerPreferences().getBoolean(this, "NOTIFICATION_SERVER_ALERTS_DO_NOT_DISTURB", false)
                val startTimePref: String = ManagerPreferences().getString(this, "NOTIFICATION_SERVER_ALERTS_START_HOUR", "00:00") ?: "00:00"
                val endTimePref: String = ManagerPreferences().getString(this, "NOTIFICATION_SERVER_ALERTS_END_HOUR", "07:00") ?: "07:00"
                // The silent key is used only when do-not-disturb is on and isTimeInTimeRanges
                // returns true. With the preference off, the time is never checked. This intent
                // gets no flags.
                if(doNotDisturbPref){
                    val timeCurrent: String = Utils().getHourMinuteString()
                    val isTimeRanges: Boolean = Utils().isTimeInTimeRanges(timeCurrent, startTimePref, endTimePref)
                    if(isTimeRanges){
                        LocalNotificationsUtils.buildNotification(this, intent, tittle, body, "SERVER_ALERTS_SILENT")
                    }else{
                        LocalNotificationsUtils.buildNotification(this, intent, tittle, body, "SERVER_ALERTS")
                    }
                }else{
                    LocalNotificationsUtils.buildNotification(this, intent, tittle, body, "SERVER_ALERTS")
                }
                Utils().printLog("$debugTag: doNotDisturbPref = $doNotDisturbPref, startTimePref = $startTimePref, endTimePref = $endTimePref")
            }
            15 -> {
                // The "eventid" value picks the subcase. The if blocks are independent, but one
                // string matches at most one of them, and values outside "1" to "8" do nothing.
                if(idMessage == "1") {
                    val currentActivity = contextApp.currentActivity
                    // Expects the second space-separated word to be an integer: "Trip 42" splits
                    // to ["Trip", "42"] and gives 42.
                    val parts = data.split(" ") // Dividir la cadena en partes basadas en espacios en blanco
                    val datoNumerico = parts[1].toInt()

                    // When the driver screen is in front, the dialog is shown directly and no
                    // notification is posted. Otherwise the notification extras carry the same
                    // title, body and id.
                    if (currentActivity is MainNavigationDriverActivity) {
                        currentActivity.showDialogConfirmedTravel(tittle, body, datoNumerico)
                    } else {
                        intent.setClass(this, MainNavigationDriverActivity::class.java)
                        intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("TYPE_PUSH_NOTIFICATION", 1)
                        intent.putExtra("TITTLE_NOTIFICATION", tittle)
                        intent.putExtra("BODY_NOTIFICATION", body)
                        intent.putExtra("NEW_TRAVEL_ID", datoNumerico)
                        LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "NEW_TRAVEL")
                    }
                    // The record is saved in both paths, stored with type 1 for this subcase.
                    saveAlertsNotificationDataDao("Alerta administrativa", body, 1)
                }

                if (idMessage == "2"){
                    intent.setClass(this, MainNavigationDriverActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("TYPE_PUSH_NOTIFICATION", 2)
                    LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "ASSIGNED_MOBILE_TRAILER")
                    saveAlertsNotificationDataDao("Alerta administrativa", body, 2)
                }

                if (idMessage == "3"){
                    intent.setClass(this, MainNavigationDriverActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("TYPE_PUSH_NOTIFICATION", 3)
                    LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "MODIFICATION_TRAVEL")
                    saveAlertsNotificationDataDao("Alerta administrativa", body, 3)
                }

                if (idMessage == "4"){
                    intent.setClass(this, MainNavigationDriverActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("TYPE_PUSH_NOTIFICATION", 4)
                    LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "CANCEL_TRAVEL")
                    saveAlertsNotificationDataDao("Alerta administrativa", body, 4)
                }

                if(idMessage == "5") {
                    val currentActivity = contextApp.currentActivity

                    // Expects the form "<label> <id>, <label> <d> <t>". For example, "Trip 17, At
                    // D T" gives parts ["Trip 17", "At D T"], so idViaje is 17 and fecha is "D T".
                    val parts = data.split(", ") // Dividir la cadena en partes separadas por comas
                    val idPart = parts[0]
                    val datePart = parts[1]

                    // Extraer el ID del viaje de la primera parte
                    val idViaje = idPart.split(" ")[1].toInt()

                    // Extraer la fecha de la segunda parte
                    val fecha = datePart.split(" ")[1] + " " + datePart.split(" ")[2]

                    println("travelId: $idViaje")
                    println("date: $fecha")
                    // The date is appended on a new line, but only for the dialog and the
                    // notification.
                    var bodyWithDate:String = body + " \n " + fecha
                    if (currentActivity is MainNavigationDriverActivity) {
                        currentActivity.showDialogConfirmedTravel(tittle, bodyWithDate, idViaje)
                    } else {
                        intent.setClass(this, MainNavigationDriverActivity::class.java)
                        intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                        intent.putExtra("TYPE_PUSH_NOTIFICATION", 5)
                        intent.putExtra("TITTLE_NOTIFICATION", tittle)
                        intent.putExtra("BODY_NOTIFICATION", bodyWithDate)
                        intent.putExtra("NEW_TRAVEL_ID", idViaje)
                        LocalNotificationsUtils.buildNotification(this.context, intent, tittle, bodyWithDate, "APPOINTMENT_LOAD_UNLOAD_TRAVEL")
                    }
                    // The stored record keeps the plain body, without the appended date.
                    saveAlertsNotificationDataDao("Cita", body, 5)
                }

                if(idMessage == "6") {
                    intent.setClass(this, MainNavigationDriverActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("TYPE_PUSH_NOTIFICATION", 6)
                    // The description is appended to the body, and the combined text is used both
                    // for the notification and the stored record.
                    val newBody:String = body + " " + data
                    LocalNotificationsUtils.buildNotification(this.context, intent, tittle, newBody, "CONFIRM_FUEL_REQUEST")
                    saveAlertsNotificationDataDao("Alerta administrativa", newBody, 6)
                }

                if(idMessage == "7") {
                    intent.setClass(this, MainNavigationDriverActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("TYPE_PUSH_NOTIFICATION", 7)
                    LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "START_NEXT_DRIVER")
                    saveAlertsNotificationDataDao("Proximo viaje", body, 7)
                }

                if(idMessage == "8") {
                    // Subcase 8 posts nothing and saves nothing; it joins the title and body and
                    // speaks them aloud.
                    var newBody:String = tittle + " " + body
                    speakNotification(newBody)
                }
            }

            //policies notification
            16 -> {
                // The link is taken from the body (the "subtitle" text), not from the "url" field.
                // When none is found, null is passed as the extra.
                val policiesUrl = findUrl(body)
                Utils().printLog("MyFirebaseMessagingService: notificationDialog: policies case, url = $policiesUrl")
                intent.setClass(this, WebViewNotificationActivity::class.java)
                intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("type", type)
                intent.putExtra("TITTLE_NOTIFICATION", tittle)
                intent.putExtra("URL_NOTIFICATION", policiesUrl)
                LocalNotificationsUtils.buildNotification(this.context, intent, tittle, body, "PROMOTIONS")
            }
        }

    }

    /**
     * QUEUE_FLUSH drops anything the engine is still speaking or has queued, so the newest message
     * replaces it.
     */
    private fun speakNotification(message: String) {
        // Before the engine's onInit, speak fails; the message is then spoken from onInit.
        if (textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null) == TextToSpeech.ERROR) pendingSpeech = message
    }

    private fun closeSession() {
        Utils().printLog("unSubscribeUserDevice en closeSession MyFirebaseMessagingService")
        // Both callbacks are empty, so the outcome of the request does not affect the steps below,
        // which run straight after the call.
        PushRepository.getInstance(application).unSubscribeUserDevice(this.context, object : PushRepository.OnListenerUnSubscribeUserDevice {
            override fun onResponseSuccessUnSubscribeUserDevice(response: Err) {
            }

            override fun onResponseErrorUnSubscribeUserDevice(error: Int, message: String) {
            }
        })
        // Setting INIT_SESSION to false is the only session state this method changes.
        ManagerPreferences().putBoolean(this.context, "INIT_SESSION", false)
        Utils().printLog("MyFirebaseMessagingService.kt->closeSession()" + "->Se cierra la sesión de Firebase Authentication del usuario actual de Firebase Auth" )
        // Finishes the current activity and the ones below it in the same affinity; it does
        // nothing when no activity is tracked.
        AppSpace.instanceApp.currentActivity?.finishAffinity()
    }

    /**
     * Returns before the insert runs; the write happens later on a new IO scope that is not tied
     * to the service's lifetime.
     */
    fun saveAlertsNotificationDataDao(title: String, msn: String, type: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val date = DateUtils.getCurrentDateTime()
            val dataUserDao = AppSpace.invoke(context).dataUserDao()
            val dataUser = dataUserDao.getCurrentUser()
            // When no current user is stored, the row is saved with userId 0.
            val userId = dataUser?.userID ?: 0 // Obtener el userId del usuario actual de la base de datos o 0 en caso de que no esté disponible
            val notificationData = NotificationData(
                0,
                title,
                msn,
                date,
                type,
                userId,
            )
            val notificationDataDao = AppSpace.invoke(context).notificationDataDao()
            notificationDataDao.insert(notificationData)
        }
    }

    private fun findUrl(input: String): String? {
        // Buscar la primera coincidencia en la cadena de entrada (una URL http o https)
        val result = Regex("https?://\\S+", RegexOption.IGNORE_CASE).find(input) ?: return null
        val url = result.value.trimStart(*charArrayOf()).trimEnd(*charArrayOf())
        // The URL constructor serves only as a check: the matched string itself is returned, and
        // any exception while parsing gives null.
        return try {
            // Intentar convertir la URL a un objeto URL
            URL(url)
            url
        } catch (e: Exception) {
            // La cadena no es una URL válida
            null
        }
    }
}
