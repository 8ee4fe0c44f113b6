/*
 * Hosts the chat list fragment in a plain AppCompatActivity after login. The test opens the first
 * conversation, sends a message, and checks it both on screen and in the database's chat table. A
 * second ChatActivity, built without an intent, must then show the same messages loaded back.
 */
package com.co.melrevio.view.fragments

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.view.activities.ChatActivity
import com.co.melrevio.view.activities.idleUntil
import com.co.melrevio.view.activities.logInOnTheStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat list and a conversation, kept in the chat table of the app's database. */
@RunWith(RobolectricTestRunner::class)
class FragmentListChatTest {

    /**
     * Unspecified measure specs plus an explicit layout create rows, so getChildAt returns views.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    @Test
    fun aConversationOpensFromTheListAndKeepsTheMessages() {
        logInOnTheStandIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment's view before findViewById runs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentListChat()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.list_chat).laidOut()
        // Nine conversations are listed.
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals("Usuario 1", list.getChildAt(0).findViewById<TextView>(R.id.txt_name).text)

        list.getChildAt(0).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Sending waits until the conversation knows its user.
        assertTrue(idleUntil { chat.nameUser == "operador@melrevio.test" })
        chat.findViewById<EditText>(R.id.edit_chat).setText("Hola, ¿llegó el vehículo?")
        chat.findViewById<android.view.View>(R.id.img_send_chat).performClick()

        val messages = chat.findViewById<RecyclerView>(R.id.list_chat).laidOut()
        assertEquals(2, messages.adapter!!.itemCount)
        // The sent message comes first, with view type 1.
        assertEquals(1, messages.adapter!!.getItemViewType(0))
        assertEquals("Hola, ¿llegó el vehículo?", messages.getChildAt(0).findViewById<TextView>(R.id.text_message_chat).text)
        assertEquals("Mensaje de pruebas", messages.getChildAt(1).findViewById<TextView>(R.id.text_message_chat).text)
        // The DAO is queried on the IO dispatcher, and the test polls until two rows are stored.
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { AppSpace(AppSpace.instanceApp).chatDao().getAll() }.size == 2 })
        val again = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // Two messages are shown again even without an intent.
        assertTrue(idleUntil { again.findViewById<RecyclerView>(R.id.list_chat).adapter?.itemCount == 2 })
    }
}
