/*
 * Decides from the first locally stored user whether policy views are allowed, and holds the
 * policy details picked for display.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PolicyViewModel (application: Application) : AndroidViewModel(application) {

    private val _mIsLoading = MutableLiveData<Boolean>()
    val mIsLoading: LiveData<Boolean> = _mIsLoading

    internal val _mArePolicyViewsAllowed = MutableLiveData<Boolean?>(null)
    val mArePolicyViewsAllowed: LiveData<Boolean?> = _mArePolicyViewsAllowed

    fun config() {
        this.viewModelScope.launch(context = Dispatchers.IO) {

            val database = AppSpace(getApplication<Application>()).dataUserDao()
            val userList = database.getAll()
            // Only the first stored row is used; with no rows nothing is published and
            // mArePolicyViewsAllowed stays null, so observers can tell undecided from denied.
            val userAuth = if (userList.isNotEmpty()) userList[0] else null

            if (userAuth != null) {
                val moduleIDs            = Utils().getUserAccessControlFromDataUser(userAuth)
                val isAccessAllowed = moduleIDs.contains(298)

                // Transition from the IO thread to the main thread
                launch(Dispatchers.Main) {
                    // Setting LiveData.value off the main thread throws, which is why this
                    // assignment runs in the Main-dispatched child coroutine.
                    _mArePolicyViewsAllowed.value = isAccessAllowed
                }
            }
        }
    }


    private val _mPolicyDetails = MutableLiveData<PolicyFullDetailsData?>()
    val mPolicyDetails: LiveData<PolicyFullDetailsData?> = _mPolicyDetails

    /**
     * This uses the value setter, so callers must be on the main thread.
     */
    fun setPolicyDetails(value: PolicyFullDetailsData) {
        _mPolicyDetails.value = value
    }
}
