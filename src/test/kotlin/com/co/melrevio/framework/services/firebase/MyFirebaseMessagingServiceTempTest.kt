/*
 * Checks how the app's messaging service turns data-only push messages into notifications and
 * screens, under Robolectric. Each test builds RemoteMessages with a data map, hands them straight
 * to onMessageReceived of one created MyFirebaseMessagingServiceTemp, and then inspects the
 * shadowed NotificationManager and the activities started on the application. The lazy properties
 * make every push within a test reach the same service instance, and last() finds the newest
 * notification by the id the app keeps in preferences rather than by posting order.
 */
package com.co.melrevio.framework.services.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.LoginActivity
import com.co.melrevio.view.activities.MapsActivity
import com.co.melrevio.view.activities.ProfileActivity
import com.co.melrevio.view.activities.WSAlertsActivity
import com.co.melrevio.view.activities.WebViewNotificationActivity
import com.co.melrevio.view.activities.editrack.driver.MainNavigationDriverActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages handed to the app's messaging service as Firebase hands them. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTempTest {

    private val app by lazy { AppSpace.instanceApp }
    /**
     * create() runs the service's onCreate, so onMessageReceived is called on a fully created
     * service; no binding or intent is involved.
     */
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingServiceTemp::class.java).create().get() }
    private val notifications by lazy { shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) }

    private fun push(vararg data: Pair<String, String>) {
        // Only the data map is set, so the service must route by the data fields alone; the type
        // key picks the case.
        service.onMessageReceived(RemoteMessage.Builder("melrevio@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    /** The notification that the last message made, and the screen that it opens. */
    private fun last(): Pair<Notification, Intent> {
        // The notification is looked up by the int stored under CHANNEL_ID_NOTIFICATION (0 if
        // absent), so a push that posts nothing leaves this pointing at an earlier notification or
        // at none.
        val notification = notifications.getNotification(ManagerPreferences().getInt(app, "CHANNEL_ID_NOTIFICATION", 0))
        // savedIntent is the Intent wrapped in the notification's PendingIntent, i.e. what a tap
        // would start.
        return notification to shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun eachTypeMakesItsNotificationThatOpensItsScreen() {
        push("type" to "3", "title" to "Evento", "subtitle" to "Exceso de velocidad", "eventid" to "9001")
        // Declared var so each later push can rebind both values through let below.
        var (notification, intent) = last()
        assertEquals("EVENTS", notification.channelId)
        assertEquals(MapsActivity::class.java.name, intent.component?.className)
        // The default 0 makes the assertion fail if the extra is missing, so 8 proves the service
        // set it.
        assertEquals(8, intent.getIntExtra("TYPE_MAP_DEVICE", 0))
        assertEquals("9001", intent.getStringExtra("POINT_EVENT_ID"))

        push("type" to "6", "title" to "Comando", "subtitle" to "Apagado remoto ejecutado", "vehId" to "7001")
        last().let { (n, i) -> notification = n; intent = i }
        assertEquals("COMMANDS", notification.channelId)
        assertEquals(MapsActivity::class.java.name, intent.component?.className)
        assertEquals(3, intent.getIntExtra("TYPE_MAP_DEVICE", 0))
        assertEquals("7001", intent.getStringExtra("VEHICLE_ID_SELECT"))

        // Type 8 carries its link in a url field.
        push("type" to "8", "title" to "Novedades", "subtitle" to "Nueva versión", "url" to "https://www.example.com/news")
        last().let { (n, i) -> notification = n; intent = i }
        assertEquals("PROMOTIONS", notification.channelId)
        assertEquals(WebViewNotificationActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(WebViewNotificationActivity::class.java, intent).setup().get()
        // setup() takes the activity through resume; lastLoadedUrl shows the url extra reached the
        // WebView.
        assertEquals("https://www.example.com/news", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Type 16 has no url field: the link is embedded in the subtitle text.
        push("type" to "16", "title" to "Pólizas", "subtitle" to "Su póliza vence: https://www.example.com/policy")
        last().let { (n, i) -> notification = n; intent = i }
        assertEquals(WebViewNotificationActivity::class.java.name, intent.component?.className)
        // Example: from the subtitle text ending in a link, only the link itself is put in
        // URL_NOTIFICATION.
        assertEquals("https://www.example.com/policy", intent.getStringExtra("URL_NOTIFICATION"))

        push("type" to "12", "title" to "Cola de eventos", "subtitle" to "530 en cola")
        last().let { (n, i) -> notification = n; intent = i }
        assertEquals("SERVER_ALERTS", notification.channelId)
        assertEquals(WSAlertsActivity::class.java.name, intent.component?.className)

        // Here eventid is 1 but the travel id comes from the description's number.
        push("type" to "15", "title" to "Nuevo viaje", "subtitle" to "Tiene un viaje asignado", "eventid" to "1", "description" to "Viaje 77")
        last().let { (n, i) -> notification = n; intent = i }
        assertEquals("NEW_TRAVEL", notification.channelId)
        assertEquals(MainNavigationDriverActivity::class.java.name, intent.component?.className)
        // Example: description "Viaje 77" gives 77, not the eventid 1.
        assertEquals(77, intent.getIntExtra("NEW_TRAVEL_ID", 0))

        push("type" to "7", "title" to "Sesión", "subtitle" to "Su sesión fue cerrada")
        last().let { (n, i) -> notification = n; intent = i }
        assertEquals("CLOSE_SESSION", notification.channelId)
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // Besides the notification, type 7 starts ProfileActivity at once; nextStartedActivity
        // also removes it from the shadow's queue.
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component?.className)
        // The extra carries the message type, 7.
        assertEquals(7, profile.getIntExtra("CLOSE_SESSION", 0))
    }

    @Test
    fun aTypeTheAppDoesNotHandleIsLeftAlone() {
        push("type" to "99", "title" to "Otro", "subtitle" to "Mensaje de otro tipo")

        // An unknown type posts nothing at all, not even a generic notification.
        assertTrue(notifications.allNotifications.isEmpty())
        // Null means no activity was started by the service either.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
