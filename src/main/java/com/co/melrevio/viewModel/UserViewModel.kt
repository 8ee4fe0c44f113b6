package com.co.melrevio.viewModel

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the signed-in user read from the local database and answers permission checks from that
 * user's access control codes.
 */
class UserViewModel(application: Application) : AndroidViewModel(application) {
    //1. Auxiliary variables
    private val debugTag = UserViewModel::class.simpleName

    val mDataUser = MutableLiveData<DataUser>()

    fun loadFromDatabase() {
        // Reset before the read so observers see false until a user row is actually found; with an
        // empty table it stays false.
        mDataLoadedFromLocalDatabase.value = false

        viewModelScope.launch(Dispatchers.IO) {
            /**
             * The user data is read from the database on the IO dispatcher, since the
             * database functions cannot be executed in the main thread. The LiveData
             * properties are then updated on the main dispatcher.
             */
            val dataSets = AppSpace(getApplication<Application>()).dataUserDao().getAll()
            var dataUser: DataUser? = null
            // Only the first stored row is used; an empty table leaves the user null and nothing
            // is published.
            if (dataSets.isNotEmpty()) dataUser = dataSets[0]

            // LiveData value may only be set on the main thread, so the result is handed back
            // there.
            launch(Dispatchers.Main) {
                if (dataUser != null) {
                    mDataUser.value = dataUser
                    mDataLoadedFromLocalDatabase.value = true
                    Utils().printLog("${debugTag}: loadFromDatabase: user = ${mDataUser.value?.user}")
                }
            }
        }
    }

    /**
     * Set to true once the user data has been loaded from the local database,
     * so observers can react to the change.
     */
    val mDataLoadedFromLocalDatabase = MutableLiveData<Boolean>()

    fun getUsername(): String {
        // Returns "UNKNOWN" until a user has been loaded.
        return if (mDataUser.value != null) mDataUser.value!!.userName
        else "UNKNOWN"
    }

    /**
     * Throws if called before a user is loaded; callers without their own null check depend on
     * loading having finished.
     */
    private fun getUserAccessControl(): List<Int> {
        return Utils().getUserAccessControlFromDataUser(mDataUser.value!!)
    }

    fun isAllowedToLogIn(dataUser: DataUser): Boolean {
        val accessControl = Utils().getUserAccessControlFromDataUser(dataUser)
        val loginAccessControl = accessControl.contains(10)
        // The resource holds comma-separated integers; any non-numeric entry makes toInt throw.
        val distributorIDsAllowed = res().getString(R.string.DistributorID)
            .split(",").map { it.toInt() }
        // A user with distributor 0 always passes, and a 0 in the allowed list admits every
        // distributor. For example, "3,7" admits users 0, 3 and 7.
        val accessToApp = if (dataUser.distributorID == 0) true
        else distributorIDsAllowed.contains(0) || distributorIDsAllowed.contains(dataUser.distributorID)
        Utils().printLog("${debugTag}: isAllowedToLogIn: user DistributorID ${dataUser.distributorID}")
        Utils().printLog("${debugTag}: isAllowedToLogIn: app DistributorID ${distributorIDsAllowed}")
        Utils().printLog("${debugTag}: isAllowedToLogIn: loginAccessControl ${loginAccessControl}")
        Utils().printLog("${debugTag}: isAllowedToLogIn: accessToApp ${accessToApp}")
        // Login needs both access code 10 and a matching distributor.
        return loginAccessControl.and(accessToApp)
    }

    /**
     * Unlike the checks below, this has no null guard and throws when no user is loaded.
     */
    fun isShareLocationAllowed(): Boolean {
        return getUserAccessControl().contains(64)
    }

    // Define a function that checks if user has Safe Parking permission
    fun isSafeParkingAllowed(): Boolean {
        // If user data is not available yet
        if (mDataUser.value == null) return false

        // Check if user has Access Control Permission for SafeParking
        val accessControlPermission = getUserAccessControl().contains(16)

        // Check if user has PersonID not 0
        val isPersonIDCorrect = mDataUser.value!!.personID != 0

        // If user has both permissions, return true
        val allowed = accessControlPermission && isPersonIDCorrect

        // Log debug information for debugging purposes
        Utils().printLog("${debugTag}: isSafeParkingAllowed: accessControlPermission = ${accessControlPermission}")
        Utils().printLog("${debugTag}: isSafeParkingAllowed: isPersonIDCorrect = ${isPersonIDCorrect}")
        Utils().printLog("${debugTag}: isSafeParkingAllowed: allowed = ${allowed}")

        // Return true only if all conditions are met
        return allowed
    }

    // Define a function that checks if user has MPH Cameras permission
    fun isMphCameraAllowed(): Boolean {
        // If user data is not available yet
        if (mDataUser.value == null) return false

        // Check if user has Access Control Permission for MphCameras
        val accessControlPermission = getUserAccessControl().contains(55)

        // Log debug information for debugging purposes
        Utils().printLog("${debugTag}: isMphCameraAllowed: accessControlPermission = ${accessControlPermission}")

        // Return true only if all conditions are met
        return accessControlPermission
    }

    // Define a function that checks if user can see the movement of vehicles on the map
    fun isSeeMovementOnMap(): Boolean {
        // If user data is not available yet
        if (mDataUser.value == null) return false

        // Check if user has Access Control Permission for SeeMovementOnMap
        return getUserAccessControl().contains(266)
    }

    fun isWhatsAppAllowed(): Boolean {
        if (mDataUser.value == null) return false
        // Check if user has Access Control Permission for WhatsApp
        return getUserAccessControl().contains(271)
    }

    /**
     * Returns an empty string when no user is loaded.
     */
    fun numberWhatsApp(): String {
        if (mDataUser.value == null) return ""
        // Strip the brackets around the stored mobile contact
        return mDataUser.value!!.mobileContact.replace("[", "")
            .replace("]", "")
    }

    /**
     * Has no null guard; throws when no user is loaded.
     */
    fun isSeeLocationFromSensorsAllowed(): Boolean {
        return getUserAccessControl().contains(244)
    }

    // Define a function that checks if user is an admin or not
    fun isAnAdministrator(): Boolean {
        // False when no user is loaded, since null never equals 1.
        return mDataUser.value?.profile == 1
    }


    private fun res(): Resources {
        return getApplication<Application>().applicationContext.resources
    }

}
