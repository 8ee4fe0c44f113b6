/*
 * Shows a chat screen backed by a local database. On creation it loads stored users and chats off
 * the main thread, then fills the list on the main thread. Sending builds a Chat from the input,
 * appends it to listChat, stores it in the background and redraws the list, then messagePruebas
 * adds a second message the same way. listChat is the in-memory copy shown on screen, and
 * nameUser, set by loadChats, is stamped on each sent message.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityChatBinding
import com.co.melrevio.model.roomdao.Chat
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterMultipleRowChat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChatBinding
    lateinit var adapterChat: AdapterMultipleRowChat
    lateinit var recyclerChat: RecyclerView
    var listChat: ArrayList<Chat> = arrayListOf()
    lateinit var imgSendChat: ImageView
    lateinit var editChat: EditText
    var nameUser: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        recyclerChat = findViewById(R.id.list_chat)
        imgSendChat = findViewById(R.id.img_send_chat)
        editChat = findViewById(R.id.edit_chat)
        // The text is read before reloadChat clears the field, so this order keeps the typed
        // message.
        imgSendChat.setOnClickListener {
            val chat = Chat()
            chat.date = Utils().getHourMinuteYearString()
            chat.message = editChat.text.toString()
            chat.nameUser = nameUser
            // typeUser 1 separates these messages from the type 2 ones added by messagePruebas.
            chat.typeUser = 1
            listChat.add(chat)
            saveDBChat(chat)
            reloadChat()
            messagePruebas()
        }
        loadChats()
        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so AppSpace refers to whichever activity is in front.
        AppSpace.instanceApp.currentActivity = this
    }

    // Adds a canned reply from a second user after each sent message
    fun messagePruebas(){
        val chat = Chat()
        chat.date = Utils().getHourMinuteYearString()
        chat.message = "Mensaje de pruebas"
        chat.nameUser = "Usuario 2"
        chat.typeUser = 2
        listChat.add(chat)
        saveDBChat(chat)
        reloadChat()
    }
    fun loadChats(){
        lifecycleScope.launch(Dispatchers.IO) {
            // The reads run on the IO dispatcher, and only the Main block touches views and
            // nameUser. nameUser comes from the first stored user, so at least one user row is
            // expected.
            var listUser = AppSpace(this@ChatActivity).dataUserDao().getAll()
            listChat = AppSpace(applicationContext).chatDao().getAll() as ArrayList<Chat>
            launch(Dispatchers.Main) {
                nameUser = listUser[0].user
                reloadChat()
            }
        }
    }
    /**
     * Builds a new adapter over listChat on each call rather than updating the old one, then
     * empties the input field.
     */
    fun reloadChat(){
        adapterChat = AdapterMultipleRowChat(listChat)
        recyclerChat.adapter = adapterChat
        adapterChat.notifyDataSetChanged()
        editChat.setText("")
    }
    fun saveDBChat(chat:Chat){
            lifecycleScope.launch(Dispatchers.IO) {
                AppSpace(applicationContext).chatDao().insertAll(chat)
            }
    }


}
