/*
 * Loads the first stored user record from the local Room database and answers identity and
 * permission questions about it. loadUserFromLocalDatabase reads on the IO dispatcher, then
 * switches to Main to store the record in a companion-object field shared by every instance, and
 * only then runs the callback. The getters and permission checks read that shared field, so they
 * return defaults ("UNKNOWN", 0, false, empty list) until a load has stored a record, while
 * getDataUser throws instead. Most permission checks look for one numeric code in the list Utils
 * derives from the record.
 */
package com.co.melrevio.usecases.user

import android.app.Application
import android.content.res.Resources
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UserDetailsUseCase(private val application: Application) : CoroutineScope by MainScope() {

    companion object {
        val debugTag: String? = UserDetailsUseCase::class.simpleName
        /**
         * Held in the companion, so a record loaded through one instance is visible to all of
         * them. It is null until a load completes, and a load that finds an empty table sets it
         * back to null.
         */
        private var mDataUser: DataUser? = null
    }

    fun loadUserFromLocalDatabase(onLoadCompleted: () -> Unit) {
        launch(Dispatchers.IO) {
            val dataUserList = AppSpace(application)
                .dataUserDao()
                .getAll()
            Utils().printLog("$debugTag: init: dataUserList = ${dataUserList.size}")
            var dataUser: DataUser? = null
            // Only the first row is used, whatever the table holds.
            if (dataUserList.isNotEmpty()) {
                dataUser = dataUserList[0]
            }
            Utils().printLog("$debugTag: init: dataUser = ${dataUser?.user}")
            // The write happens on the main thread before onLoadCompleted, so the callback can
            // already rely on the getters returning the new record.
            launch(Dispatchers.Main) {
                mDataUser = dataUser
                Utils().printLog("$debugTag: init: user = ${mDataUser?.user}")
                onLoadCompleted()
            }
        }
    }

    fun getDataUser(): DataUser {
        // Throws NullPointerException if no load has stored a record yet, or the last load found
        // none.
        return mDataUser!!
    }

    fun getUsername(): String {
        return mDataUser?.userName ?: "UNKNOWN"
    }

    fun getUserString(): String {
        return mDataUser?.user ?: "UNKNOWN"
    }

    fun getUserID(): Int {
        return mDataUser?.userID ?: 0
    }

    fun getPersonID(): Int {
        return mDataUser?.personID ?: 0
    }

    fun getUserType(): String {
        return mDataUser?.let {
            Utils().getUserTypeEdinsaById(it.userType)
        } ?: run {
            "Usuario"
        }
    }

    fun getUserProfileStringResourceId(): Int {
        return mDataUser?.let {
            Utils().getUserTypeById(it.profile)
        } ?: run {
            R.string.user_type_user
        }
    }

    private fun getUserAccessControl(): List<Int> {
        return mDataUser?.let {
            Utils().getUserAccessControlFromDataUser(it)
        } ?: run {
            emptyList()
        }
    }

    /**
     * Checks the record passed in, not the stored one, so it works before anything is loaded.
     * Login needs access code 10 and a distributor match. For example, with the app list "3,5" a
     * user with distributorID 7 is refused, while distributorID 0 or an app list containing 0 lets
     * any distributor through.
     */
    fun isAllowedToLogIn(dataUser: DataUser): Boolean {
        val utils = Utils()
        val accessControlPermission = utils.getUserAccessControlFromDataUser(dataUser).contains(10)
        // Every comma-separated entry must parse as an Int, otherwise toInt throws
        // NumberFormatException and the check fails with an exception.
        val distributorIDs = String(res().getString(R.string.DistributorID).toCharArray()).split(",").map { it.toInt() }
        var distributorPermission = true
        if (dataUser.distributorID != 0) { // 0 is the super Distributor id
            if (
                !distributorIDs.contains(0)
                && !distributorIDs.contains(dataUser.distributorID)
            ) {
                distributorPermission = false
            }
        }
        Utils().printLog("$debugTag: onResponseSuccessFullDataUser: user DistributorID ${dataUser.distributorID}")
        Utils().printLog("$debugTag: onResponseSuccessFullDataUser: app DistributorID $distributorIDs")

        return (accessControlPermission && distributorPermission)
    }

    fun isShareLocationAllowed(): Boolean {
        return getUserAccessControl().contains(64) // Permiso de compartir Datos
    }

    fun isSafeParkingAllowed(): Boolean {
        // Needs both access code 16 and a non-zero personID, and is false when no user is loaded.
        return mDataUser?.let { dataUser ->
            val accessControlPermission = getUserAccessControl().contains(16) // Permiso de rastreo personal
            val isPersonIDCorrect = dataUser.personID != 0
            val allowed = accessControlPermission && isPersonIDCorrect
            Utils().printLog("$debugTag: isSafeParkingAllowed: accessControlPermission = $accessControlPermission")
            Utils().printLog("$debugTag: isSafeParkingAllowed: isPersonIDCorrect = $isPersonIDCorrect")
            Utils().printLog("$debugTag: isSafeParkingAllowed: allowed = $allowed")
            return@let allowed
        } ?: run {
            false
        }
    }

    fun isSeeLocationFromSensorsAllowed(): Boolean {
        return getUserAccessControl().contains(244) // Permiso de ver datos o zonas de sensor
    }

    fun isMphCameraAllowed(): Boolean {
        mDataUser?.let {
            val accessControlPermission = getUserAccessControl().contains(55)
            Utils().printLog("$debugTag: isMphCameraAllowed: accessControlPermission = $accessControlPermission")
            return accessControlPermission
        } ?: run {
            return false
        }
    }

    fun isSeeMovementOnMap(): Boolean {
        mDataUser?.let {
            return getUserAccessControl().contains(266) // Permiso de ver movimiento en el mapa
        } ?: run {
            return false
        }
    }

    /**
     * Administrator status comes from profile value 1, not from the access-control list.
     */
    fun isAnAdministrator(): Boolean {
        mDataUser?.let {
            return mDataUser?.profile == 1
        } ?: run {
            return false
        }
    }

    fun isSeeTechniciansAllowed(): Boolean {
        return getUserAccessControl().contains(154) // Ver Técnicos en el mapa
    }

    fun isDashboardAccessAllowed(): Boolean {
        return getUserAccessControl().contains(75) // Dashboards Permiso de ver página y datos
    }

    /**
     * Supplies the distributor list used by isAllowedToLogIn.
     */
    private fun res(): Resources {
        return application.applicationContext.resources
    }
}
