/*
 * Receives the events-by-user result for the map screen. The first event becomes the activity's
 * eventUser and is drawn as a marker, and an empty list changes nothing. On any error the progress
 * dialog is closed first. The code then either does nothing, resets the session and opens the
 * login screen, asks for a login update, or logs the message.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences

class EventsByUserListener(
    private val mapsActivity: MapsActivity
) : EventsRepository.OnListenerEventsByUser {
    override fun onResponseSuccessFullEventsByUser(response: ArrayList<EventsUser>) {
        if (response.isNotEmpty()) {
            mapsActivity.eventUser = response[0]
            mapsActivity.drawMarkerEventUser(mapsActivity.eventUser)
        }
    }

    override fun onResponseErrorEventsByUser(error: Int, message: String) {
        // Dismissing here, before the when, covers every error code, including 119.
        mapsActivity.progress.dismiss()
        when (error) {
            // no further action for this code
            119 -> {
            }
            // session ended: back to the login screen
            201 -> {
                ManagerPreferences().putBoolean(
                    mapsActivity,
                    "INIT_SESSION",
                    false
                )
                val currentActivity = mapsActivity.contextApp.currentActivity
                if (currentActivity is MainSpaceActivity) currentActivity.finish()
                val intent = Utils().getLoginIntent(mapsActivity)
                mapsActivity.startActivity(intent)
            }
            // login needs to be updated
            203 -> {
                mapsActivity.getLoginUpdate(4, "")
            }
            else -> {
                Utils().printLog(message)
            }
        }
    }
}
