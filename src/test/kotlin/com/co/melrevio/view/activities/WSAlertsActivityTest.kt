/*
 * Follows server alerts from a logged-in profile. The test passes through the alerts list with its
 * three queues, then the options screen where do-not-disturb and its hours are set. A push message
 * is then delivered straight to the messaging service inside those hours. The test checks that the
 * message lands on the silent channel and that tapping it opens the alerts list. Each screen is
 * built by hand from the intent the previous one started. The quiet window runs from the current
 * hour to two hours later, so the message always falls inside it.
 */
package com.co.melrevio.view.activities

import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.services.firebase.MyFirebaseMessagingServiceTemp
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Server alerts, opened from an administrator's profile, and their quiet hours. */
@RunWith(RobolectricTestRunner::class)
class WSAlertsActivityTest {

    /**
     * Lazy, so it is read only once a test runs.
     */
    private val app by lazy { AppSpace.instanceApp }

    /**
     * Takes the same path a user does: clicking the row opens a TimePickerDialog, which is fetched
     * as the latest dialog, set to hour:00 and confirmed.
     */
    private fun pickTime(options: WSAlertsOptionsActivity, row: Int, hour: Int) {
        options.findViewById<View>(row).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theQueuesAreListedAndAnAlertInQuietHoursComesSilent() {
        logInOnTheStandIn()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        // The entry becomes visible only after loading, so the test polls before clicking it.
        assertTrue(idleUntil { profile.findViewById<View>(R.id.layoutServerAlerts).visibility == View.VISIBLE })
        profile.findViewById<View>(R.id.layoutServerAlerts).performClick()

        val alerts = Robolectric.buildActivity(WSAlertsActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val list = alerts.findViewById<RecyclerView>(R.id.recyclerViewServerAlerts)
        assertTrue(idleUntil { list.adapter!!.itemCount == 3 })
        // measure(0, 0) uses unspecified specs, and the explicit layout binds rows so getChildAt
        // returns views.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Cola de posiciones", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text)
        assertEquals("530", list.getChildAt(2).findViewById<TextView>(R.id.tvTotal).text)
        assertTrue(alerts.findViewById<TextView>(R.id.tvLastUpdate).text.startsWith(alerts.getString(R.string.label_last_update)))

        alerts.findViewById<View>(R.id.btnSettings).performClick()
        val options = Robolectric.buildActivity(WSAlertsOptionsActivity::class.java, shadowOf(alerts).nextStartedActivity).setup().get()
        // The start-time row stays hidden until do-not-disturb is switched on.
        assertEquals(View.GONE, options.findViewById<View>(R.id.startTimeParent).visibility)
        options.findViewById<View>(R.id.doNotDisturbParent).performClick()
        assertTrue(options.findViewById<CompoundButton>(R.id.doNotDisturbSwitch).isChecked)
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.startTimeParent).visibility)
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        pickTime(options, R.id.startTimeParent, hour)
        // Wraps past midnight. At hour 23 the end is (23 + 2) % 24 = 1, shown as "01:00".
        pickTime(options, R.id.endTimeParent, (hour + 2) % 24)
        assertEquals("%02d:00".format((hour + 2) % 24), options.findViewById<TextView>(R.id.endHour).text)
        // The switch is persisted in preferences, not only shown.
        assertTrue(ManagerPreferences().getBoolean(app, "NOTIFICATION_SERVER_ALERTS_DO_NOT_DISTURB", false))

        // The service is created and called directly, with no messaging back end involved.
        val service = Robolectric.buildService(MyFirebaseMessagingServiceTemp::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("melrevio@fcm.googleapis.com")
            .setData(mapOf("type" to "12", "title" to "Cola de eventos", "subtitle" to "530 en cola")).build())

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is looked up by the id kept in preferences, with 0 as the fallback.
        val alert = notifications.getNotification(ManagerPreferences().getInt(app, "CHANNEL_ID_NOTIFICATION", 0))
        assertEquals("SERVER_ALERTS_SILENT", alert.channelId)
        // The pending intent's saved intent targets the alerts list.
        assertEquals(WSAlertsActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component?.className)
    }
}
