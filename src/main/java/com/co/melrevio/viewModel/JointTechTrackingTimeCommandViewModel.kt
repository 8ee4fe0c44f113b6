/*
 * Keeps the device id, plate and JointTech device name as plain strings that start empty, and
 * exposes a progress flag read-only through mShowProgress. config clears that flag and then calls
 * the inherited parentConfig; afterTokenLoaded and delayedTaskHandler are overridden with empty
 * bodies.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.tools.Utils

class JointTechTrackingTimeCommandViewModel(application: Application) : RequesterViewModel(application) {

    private val debugTag = JointTechTrackingTimeCommandViewModel::class.simpleName ?: ""

    var deviceId: String = ""
    var vehPlate: String = ""
    var jointTechDeviceName: String = ""

    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress: LiveData<Boolean> get() = _mShowProgress

    fun config() {
        // The check only decides whether to log; progress ends up false either way.
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTag: config")
            _mShowProgress.value = false
        } else {
            _mShowProgress.value = false
        }
        // Inherited setup always runs last, on every call.
        parentConfig()
    }

    override fun afterTokenLoaded() {

    }

    override fun delayedTaskHandler() {

    }

}
