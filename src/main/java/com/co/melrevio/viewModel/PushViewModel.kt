/*
 * Forwards a device subscription request with the user id, token and user type to the
 * PushRepository instance, passing the Application as context.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.co.melrevio.repositories.PushRepository

class PushViewModel(application: Application):AndroidViewModel(application) {
    private val repository: PushRepository = PushRepository.getInstance(application)
    private val context: Application = application

    fun subscribeDevice(userId: Int, token: String, userType: Int) {
        repository.subscribeDevice(context, userId, token, userType)
    }
}
