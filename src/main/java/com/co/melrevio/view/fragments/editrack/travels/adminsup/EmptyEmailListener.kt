/*
 * Listener for AdapterEmails whose remove-email callback ignores the email it gets.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import com.co.melrevio.view.adapters.editrack.AdapterEmails

class EmptyEmailListener : AdapterEmails.OnEmailListener {

    override fun onClickRemoveEmail(email: String) {
        //No function
    }
}
