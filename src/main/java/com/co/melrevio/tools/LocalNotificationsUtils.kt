/*
 * Posts and cancels the app's local notifications through NotificationManager, and records
 * reminder notifications in the local Room database. The reminder methods read flags and dates
 * from ManagerPreferences and decide whether a reminder is due. When it is, they post it through
 * the four-argument buildNotification under a fixed ID (104, 105 or 106) and write back a flag or
 * date so the service path does not repeat it. They also insert a NotificationData row when the
 * DAO finds no matching one; the preoperational method adds the condition that it acted on this
 * call. The Intent-based buildNotification instead takes a fresh ID from a counter kept in
 * preferences and posts each notification together with a group summary.
 */
package com.co.melrevio.tools

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.NotificationData

import com.co.melrevio.usecases.ManagerPreferences

/**
 * Holds no fields of its own: every call reads and writes its state through ManagerPreferences and
 * the AppSpace database, so calls from a service and from an activity see the same flags.
 */
object LocalNotificationsUtils {

    /**
     * Posts notification 102, whose action button opens this app's system details screen so the
     * user can grant file and media access. Posting again replaces the earlier notification rather
     * than adding a second one.
     */
    fun showFilePermissionNotification(context: Context) {
        val notificationChannel = context.resources.getString(R.string.SpaceServiceChannel)
        // The "package" scheme plus this app's package name makes the settings screen open on this
        // app instead of the app list.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // refreshes its extras instead of creating another.
        val notificationIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The vibration pattern alternates wait and vibrate durations in milliseconds: wait 1 s,
        // vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, notificationChannel)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Necesitas otorgar un permiso")
                .setContentText("Otorga el permiso: 'Archivos y contenido multimedia' para continuar con el envío de datos pendientes")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .addAction(
                    R.mipmap.ic_launcher,
                    "¡Clic aquí para otorgar!",
                    notificationIntent,
                )
                .setSound(defaultSoundUri)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose ID already exists leaves that channel's importance unchanged,
        // so repeating this on every call is harmless after the first.
        val channel = NotificationChannel(
            notificationChannel,
            "spy notifications channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(102, builder.build())

    }

    /**
     * Posts a plain text notification on the default channel; type is used as the notification ID,
     * so posting the same type again replaces the visible notification of that type.
     */
    fun buildNotification(
        context: Context,
        type: Int,
        title: String,
        body: String
    ) {

        val notificationChannel = context.resources.getString(R.string.default_notification_channel_id)
        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // BigTextStyle lets a long body expand beyond the single line that setContentText shows.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, notificationChannel)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            notificationChannel,
            "EDITRACK notifications channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(type, builder.build())

    }

    /**
     * Removes a posted notification by ID, for example 104, 105 or 106 from the reminders, or a
     * counter ID from the Intent-based buildNotification.
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Decides between the start-of-day and end-of-day reminder. It returns the reminder's label
     * only when called with isFromActivity true and a reminder was due; otherwise it returns an
     * empty string.
     */
    suspend fun showWorkingDayReminderNotification(
        context: Context,
        isFromActivity: Boolean = false
    ): String {

        var sourceName = ""
        val hasSendStartedForm = ManagerPreferences().getBoolean(
            context,
            "HAS_SEND_STARTED_FORM",
            false
        )
        val hasShownStartedFormFromService = ManagerPreferences().getBoolean(
            context,
            "HAS_SHOWN_STARTED_FORM_FROM_SERVICE",
            false
        )

        // Until the start form is sent, only the start reminder can fire; the end reminder is
        // considered only after it has been sent.
        if (!hasSendStartedForm) {
            // A service call fires once, until the flag is set; an activity call fires every time
            // and does not set the flag. Nothing in this object sets either flag back to false.
            if (!hasShownStartedFormFromService || isFromActivity) {
                val title = context.resources.getString(R.string.notification)
                val body = "Registra el inicio de tu jornada"
                buildNotification(context, 104, title, body)
                if (!isFromActivity) {
                    ManagerPreferences().putBoolean(
                        context,
                        "HAS_SHOWN_STARTED_FORM_FROM_SERVICE",
                        true
                    )
                } else {
                    sourceName = "Inicio de jornada"
                }
                //region NOTIFICATION DATA

                val currentDateTime = DateUtils.getCurrentDateTime()
                val db = AppSpace(context)
                // With no current user the record is stored under user ID 0.
                val currentUserId = db.dataUserDao().getCurrentUser()?.userID ?: 0
                // The lookup uses the current date-time string, body, type and user, so a second
                // call that yields the same date-time string does not add a duplicate row.
                val notificationData = db.notificationDataDao().getDataBy(
                    currentDateTime, body, 104, currentUserId
                )

                if (notificationData == null) {
                    db.notificationDataDao().insert(
                        NotificationData(
                            0,
                            title,
                            body,
                            currentDateTime,
                            104,
                            currentUserId
                        )
                    )
                }

                //endregion
            }
        } else {

            // A stored value of 0 (the default) means no start time is known, and the check below
            // then skips the end reminder entirely.
            val startedFormDateTimeInMilliseconds = ManagerPreferences().getLong(
                context,
                "STARTED_FORM_DATE_TIME",
                0L
            )

            val startedFormDateTime = DateUtils.formatTimestampToDateTime(
                startedFormDateTimeInMilliseconds
            )

            if (startedFormDateTimeInMilliseconds != 0L) {

                val elapsedTimeInMilliseconds: Long =
                    System.currentTimeMillis() - startedFormDateTimeInMilliseconds

                val elapsedTimeFormatted: String =
                    DateUtils.millisecondsToTimeFormat(elapsedTimeInMilliseconds)

                val timeToNotifyEndOfWorkingDay =
                    UnitUtils.hoursToMilliseconds(8)

                val hasShownEndReminderFromService = ManagerPreferences().getBoolean(
                    context,
                    "HAS_SHOWN_END_REMINDER_FROM_SERVICE",
                    false
                )

                // The comparison is strict, so the reminder fires only once elapsed time passes
                // the threshold, not when it equals it; the service-only flag works the same way
                // as for the start reminder.
                if (elapsedTimeInMilliseconds > timeToNotifyEndOfWorkingDay && (!hasShownEndReminderFromService || isFromActivity)) {
                    val title = context.resources.getString(R.string.notification)
                    val body = "Registra el fin de tu jornada"
                    buildNotification(context, 105, title, body)
                    if (!isFromActivity) {
                        ManagerPreferences().putBoolean(
                            context,
                            "HAS_SHOWN_END_REMINDER_FROM_SERVICE",
                            true
                        )
                    } else {
                        sourceName = "Fin de jornada"
                    }
                    //region NOTIFICATION DATA

                    val currentDateTime = DateUtils.getCurrentDateTime()
                    val db = AppSpace(context)
                    val currentUserId = db.dataUserDao().getCurrentUser()?.userID ?: 0
                    val notificationData = db.notificationDataDao().getDataBy(
                        currentDateTime, body, 105, currentUserId
                    )

                    if (notificationData == null) {
                        db.notificationDataDao().insert(
                            NotificationData(
                                0,
                                title,
                                body,
                                currentDateTime,
                                105,
                                currentUserId
                            )
                        )
                    }
                    //endregion
                }
            }
        }

        // Empty unless an activity call triggered a reminder.
        return sourceName
    }

    /**
     * Reminds about the preoperational check once the current date is past the current travel's
     * start date. A service call posts notification 106 at most once per calendar day. An activity
     * call posts nothing, but on its first call of the day it returns the label "Chequeo
     * preoperacional".
     */
    suspend fun showPreoperationalReminderNotification(
        context: Context,
        isFromActivity: Boolean = false
    ): String {

        var sourceName = ""
        // Both keys hold date strings compared with today's date string; the empty default never
        // matches, so on first use both "already done today" checks are false.
        val lastPreopDate = ManagerPreferences().getString(
            context,
            "LAST_PREOPERATIONAL_NOTIFICATION_DATE",
            ""
        )
        val lastReturnedPreopDate = ManagerPreferences().getString(
            context,
            "LAST_RETURNED_PREOPERATIONAL_NAME_DATE",
            ""
        )

        val travel = EditrackUtils.getCurrentTravel(context)
        val mobile = EditrackUtils.getCurrentMobile(context)

        // Without both a current travel and a current mobile nothing happens and an empty string
        // is returned.
        if (travel != null && mobile != null) {

            val travelDateString = travel.dIni
            // Only the first ten characters of the current date-time are kept, and they are
            // compared as the day with the stored strings.
            val currentDateString = DateUtils.getCurrentDateTime().substring(0, 10)
            val travelDate = DateUtils.stringToLocalDate(travelDateString)
            val currentDate = DateUtils.stringToLocalDate(currentDateString)

            val hasShownNotificationToday = lastPreopDate == currentDateString
            val hasShownReturnedPreopToday = lastReturnedPreopDate == currentDateString

            // isAfter is strict, so nothing fires on the travel's own start date; it starts on the
            // following day.
            if (currentDate.isAfter(travelDate)) {
                val title = context.resources.getString(R.string.notification)
                val body = "Registra el chequeo preoperacional"
                if (!isFromActivity) {
                    if (!hasShownNotificationToday) {
                        buildNotification(
                            context,
                            106,
                            title,
                            body
                        )
                        ManagerPreferences().putString(
                            context,
                            "LAST_PREOPERATIONAL_NOTIFICATION_DATE",
                            currentDateString
                        )
                    }
                }
                // The activity path uses a separate per-day key, so an activity call and a service
                // call on the same day each act once.
                if (isFromActivity) {
                    if (!hasShownReturnedPreopToday) {
                        ManagerPreferences().putString(
                            context,
                            "LAST_RETURNED_PREOPERATIONAL_NAME_DATE",
                            currentDateString
                        )
                        sourceName = "Chequeo preoperacional"
                    }
                }
                //region NOTIFICATION DATA

                val currentDateTime = DateUtils.getCurrentDateTime()
                val db = AppSpace(context)
                val currentUserId = db.dataUserDao().getCurrentUser()?.userID ?: 0
                val notificationData = db.notificationDataDao().getDataBy(
                    currentDateTime, body, 106, currentUserId
                )

                // A row is stored only when this call did its daily action. For example, two
                // activity calls on the same day: the first returns the label and inserts a row,
                // while the second returns an empty string and inserts nothing.
                val wasRecordedNow = if (isFromActivity) !hasShownReturnedPreopToday else !hasShownNotificationToday
                if (notificationData == null && wasRecordedNow) {
                    db.notificationDataDao().insert(
                        NotificationData(
                            0,
                            title,
                            body,
                            currentDateTime,
                            106,
                            currentUserId
                        )
                    )
                }

                //endregion
            }
        }

        return sourceName
    }

    /**
     * Posts a notification that opens intent when tapped, under a new ID taken from a counter in
     * preferences, then posts or refreshes the group summary for channelID.
     */
    fun buildNotification(
        context: Context,
        intent: Intent,
        title: String,
        body: String,
        channelID: String = "EVENTS"
    ) {

        // The channel data supplies the localized name shown in the summary, the summary's
        // notification ID and the summary's priority.
        val notificationChannelData = Utils().getNotificationChannelByString(channelID)
        val notificationChannelName =
            context.getString(notificationChannelData.channelNameStringID)
        val notificationGroupId = notificationChannelData.notificationGroupID

        // Read before the counter is written below, so this request code equals newID. For
        // example, a stored counter of 7 gives request code 8 and notification ID 8, and 8 is
        // saved. A distinct request code gives each notification its own PendingIntent instead of
        // sharing one.
        val newChannelID =
            ManagerPreferences().getInt(context, "CHANNEL_ID_NOTIFICATION", 0) + 1
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.getActivity(
                    context,
                    newChannelID,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    newChannelID,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ONE_SHOT
                )
            }
        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // setGroup(channelID) joins this notification to the summary built below, which uses the
        // same group key.
        val builder =
            NotificationCompat.Builder(context, channelID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setGroup(channelID)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        // Aumentar el valor de channelID en 1
        val newID = ManagerPreferences()
            .getInt(context, "CHANNEL_ID_NOTIFICATION", 0) + 1
        // Persisting the incremented counter makes the next call use the following ID, so earlier
        // notifications stay visible instead of being replaced.
        ManagerPreferences().putInt(
            context,
            "CHANNEL_ID_NOTIFICATION",
            newID
        )

        // The summary collapses all notifications of this group. GROUP_ALERT_CHILDREN makes only
        // the children sound or vibrate, not the summary.
        val group = NotificationCompat.Builder(context, channelID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setStyle(
                NotificationCompat.InboxStyle()
                    .setSummaryText(notificationChannelName)
            )
            .setPriority(notificationChannelData.channelImportance)
            .setGroup(channelID)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setGroupSummary(true)
            .build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created with channelID, the same ID the builders use, so the
        // notifications are delivered on it.
        val channel = NotificationChannel(
            channelID,
            "notifications channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(newID, builder.build())
        // The summary always uses the group's fixed ID, so each call replaces the previous summary
        // instead of adding another.
        notificationManager.notify(notificationGroupId, group)
    }
}
