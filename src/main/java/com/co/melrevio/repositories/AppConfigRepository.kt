/*
 * Keeps the app's session state in three stores. ManagerPreferencesSecure holds the credentials
 * and the cached policies response, Room tables reached through DaoDatabase hold the auth token
 * and user record, and ManagerPreferences holds plain flags for remembering the user, biometric
 * login and session start. Every getter reads its store again on each call, so nothing is cached
 * in the object. The Room getters treat the first row of getAll() as the current session, the set
 * methods insert rows and the clear methods delete every row.
 */
package com.co.melrevio.repositories

import android.content.Context
import com.co.melrevio.model.retrofit.ResponsePoliciesData
import com.co.melrevio.model.roomdao.DaoDatabase
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.google.gson.Gson

class AppConfigRepository(private val context: Context, private val db: DaoDatabase) {

    fun setUserName(username: String) {
        ManagerPreferencesSecure.getInstance(context).putString("SESSION_USER", username)
    }

    fun getUserName():String {
        // A missing key or a null result from the store both become an empty string, so callers
        // never receive null.
        return ManagerPreferencesSecure.getInstance(context).getString("SESSION_USER", "") ?: ""
    }

    fun setPassword(password: String) {
        ManagerPreferencesSecure.getInstance(context).putString("SESSION_PASS", password)
    }

    fun getPassword(): String {
        return ManagerPreferencesSecure.getInstance(context).getString("SESSION_PASS", "") ?: ""
    }

    fun setUserToken(token: TokenAuthentication) {
        // getUserToken reads only the first row, so inserting another token without calling
        // clearUserToken does not necessarily change what getUserToken returns.
        db.tokenAuthenticationDao().insertAll(token)
    }

    fun getUserToken(): TokenAuthentication? {
        var sessionToken = db.tokenAuthenticationDao().getAll().firstOrNull()
        return sessionToken
    }

    fun clearUserToken() {
        db.tokenAuthenticationDao().deleteAll()
    }

    fun setUserData(userData: DataUser) {
        db.dataUserDao().insertAll(userData)
    }

    fun getUserData(): DataUser? {
        var sessionData = db.dataUserDao().getAll().firstOrNull()
        return sessionData
    }

    fun getUserID(): Int {
        var sessionData = db.dataUserDao().getAll().firstOrNull()
        // Returns 0 when no user row is stored.
        return sessionData?.userID ?: 0
    }

    fun getDriverID(): Int {
        val sessionData = db.dataUserDao().getAll().firstOrNull()
        // With no stored user, or no access-control value, the method returns 0 before any
        // permission check.
        val accessControl = sessionData?.accessControl ?: return 0
        // Con el permiso 290 o el 289 no se devuelve el ID del usuario
        if (Utils().userHasPermission(accessControl, "290") || Utils().userHasPermission(accessControl, "289")) {
            return 0
        }
        // For example, a user with userID 57 and neither permission gets 57, while the same user
        // holding "289" gets 0.
        return sessionData?.userID ?: 0
    }

    fun clearUserData() {
        db.dataUserDao().deleteAll()
    }

    fun isWhatsAppAllowed(): Boolean {
        val sessionData = getUserData() ?: return false
        Utils().printLog("AppConfigRepository: isWhatsAppAllowed: userData = $sessionData")
        // Returns true only when the list that Utils parses from the stored user contains 271.
        // With no stored user it returns false.
        return Utils().getUserAccessControlFromDataUser(sessionData).contains(271)
    }

    fun getWhatsAppPhone(): String {
        val sessionData = getUserData() ?: return ""
        Utils().printLog("AppConfigRepository: getWhatsAppPhone: userData = $sessionData")
        // Only square brackets are removed, so "[123]" becomes "123", while any other characters
        // such as quotes or commas are kept.
        return sessionData.mobileContact.replace("[", "").replace("]", "")
    }

    fun setRememberData(value: Boolean) {
        // These flags go to the non-secure ManagerPreferences store, with a new ManagerPreferences
        // object built on each call, and they default to false when unset.
        ManagerPreferences().putBoolean(context, "REMEMBER_USER", value)
    }

    fun getRememberData(): Boolean {
        return ManagerPreferences().getBoolean(context, "REMEMBER_USER", false)
    }

    fun setLoginWithBiometrics(value: Boolean) {
        ManagerPreferences().putBoolean(context, "LOGIN_USING_BIOMETRICS", value)
    }

    fun getLoginWithBiometrics(): Boolean {
        return ManagerPreferences().getBoolean(context, "LOGIN_USING_BIOMETRICS", false)
    }

    fun setInitializedSession(value: Boolean) {
        ManagerPreferences().putBoolean(context, "INIT_SESSION", value)
    }

    fun getInitializedSession(): Boolean {
        return ManagerPreferences().getBoolean(context, "INIT_SESSION", false)
    }

    fun setPoliciesLastResponse(data: ResponsePoliciesData, timeStamp: Long) {
        val dataStringUser = Gson().toJson(data)
        // The JSON and its timestamp are kept under separate keys, and getPoliciesLastResponse
        // reads both back as one Pair.
        ManagerPreferencesSecure.getInstance(context).putString("POLICES_LAST_REQUEST", dataStringUser)
        ManagerPreferencesSecure.getInstance(context).putLong("POLICES_LAST_REQUEST_TIMESTAMP", timeStamp)
    }

    fun getPoliciesLastResponse(): Pair<ResponsePoliciesData, Long>? {

        val urlStored = ManagerPreferencesSecure.getInstance(context).getString("POLICES_LAST_REQUEST", "")
        val timeStamp = ManagerPreferencesSecure.getInstance(context).getLong("POLICES_LAST_REQUEST_TIMESTAMP", 0)
        // When nothing is stored, Gson returns null for the empty string, so the method returns
        // null. Malformed JSON throws, the exception is caught, and the result is also null. The
        // timestamp, which defaults to 0, is returned only together with parsed data.
        return try {
            val responseData = Gson().fromJson(urlStored, ResponsePoliciesData::class.java) ?: return null
            Pair(responseData, timeStamp)
        } catch (err: Exception) {
            null
        }
    }
}
