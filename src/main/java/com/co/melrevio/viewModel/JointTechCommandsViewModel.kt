/*
 * Holds a device id, plate and JointTech device name and exposes a progress flag as read-only
 * LiveData backed by a private mutable one. config hides progress, then hands off to the inherited
 * parentConfig; the two inherited hooks are overridden with empty bodies.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.tools.Utils

class JointTechCommandsViewModel(application: Application) : RequesterViewModel(application) {

    private val debugTag = JointTechCommandsViewModel::class.simpleName ?: ""

    var deviceId: String = ""
    var vehPlate: String = ""
    var jointTechDeviceName: String = ""

    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress

    fun config() {
        // Only the log call depends on this check, which is true while the inherited mIsAuthLoaded
        // holds no value; both branches set progress to false.
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTag: config")
            _mShowProgress.value = false
        } else {
            _mShowProgress.value = false
        }
        // Runs after the progress flag is set, so observers see it hidden before parent setup
        // starts.
        parentConfig()
    }

    override fun afterTokenLoaded() {

    }

    override fun delayedTaskHandler() {

    }

}
