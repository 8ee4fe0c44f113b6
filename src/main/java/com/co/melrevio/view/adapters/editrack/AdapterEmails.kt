/*
 * Shows each attached email address as a list row with a cancel icon, and passes the address of a
 * tapped cancel icon to an OnEmailListener so the owner can remove it; the adapter only reads
 * listValue and never edits it.
 */
package com.co.melrevio.view.adapters.editrack

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.co.melrevio.R

class AdapterEmails(
    private val context: Context,
    private val listValue: ArrayList<String>,
    private val listener: OnEmailListener) :
ArrayAdapter<String> (context, R.layout.item_email_attached, listValue) {

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Inflates with a null parent and ignores convertView, so every call builds a new row
        // view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_email_attached, null)

        val txtEmail = view.findViewById<TextView>(R.id.txtEmail)
        val imgCancel = view.findViewById<ImageView>(R.id.imgCancel)

        val item = listValue[position]

        // Set item
        txtEmail.text = item

        // Remove me
        imgCancel.setOnClickListener {
            listener.onClickRemoveEmail(item)
        }

        return view
    }

    interface OnEmailListener {
        fun onClickRemoveEmail(email: String)
    }
}
