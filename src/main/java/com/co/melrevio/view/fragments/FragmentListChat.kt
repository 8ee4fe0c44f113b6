/*
 * Shows a chat list in a RecyclerView filled with nine generated sample entries. Each entry is
 * stamped with the current time from Utils, and tapping any of them opens ChatActivity. The
 * fragment records itself as the app's current fragment in AppSpace on every resume.
 */
package com.co.melrevio.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.ListChat
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.ChatActivity
import com.co.melrevio.view.adapters.AdapterListChat

class FragmentListChat : Fragment() {

    lateinit var contextApp: AppSpace
    lateinit var listChat: RecyclerView

    lateinit var adapter: AdapterListChat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val mView = inflater.inflate(R.layout.fragment_list_chat, container, false)

        contextApp = AppSpace.instanceApp

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be an AppCompatActivity; any other host throws a
        // ClassCastException here.
        val toolbar = (activity as AppCompatActivity).supportActionBar

        toolbar?.title = "Chat"

        listChat = view.findViewById(R.id.list_chat)
        listChat.layoutManager = LinearLayoutManager(context!!)
        val listItems = arrayListOf<ListChat>()

        // Builds ids 1 to 9 with titles "Usuario 1" to "Usuario 9", the same message, and true as
        // the last argument for every row.
        for (i in 1..9) {
            val titleItem = "Usuario $i"
            val messageItem = "Nuevo mensaje de entrada"
            val deliveryDate = Utils().getHourMinuteYearString()
            listItems.add(ListChat(i, titleItem, messageItem, deliveryDate, true))
        }

        val listener = object : AdapterListChat.OnClickListChatListener {
            override fun onClickListChat(item: ListChat) {
                // The tapped item is not passed on, so every row opens the same ChatActivity.
                startActivity(Intent(context!!, ChatActivity::class.java))
            }
        }
        adapter = AdapterListChat(listItems, listener)
        listChat.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the application instance before storing this fragment as current, so the field
        // set in onCreateView is not relied on.
        contextApp = AppSpace.instanceApp

        contextApp.currentFragment = this
    }

    override fun onStop() {
        super.onStop()
    }
}
