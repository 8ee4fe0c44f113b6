/*
 * Writes debug lines under the showNotAllowedUserMsg label, printing each stored user's user field
 * or noting an empty user list, and noting when the token list is empty.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.tools.Utils

internal suspend fun logNotAllowedUsers(
    dataUsers: List<DataUser>,
    activity: LoginActivity,
    authTokens: List<TokenAuthentication>
) {
    // Every line carries the activity's debug tag as a prefix.
    if (dataUsers.isEmpty()) Utils().printLog("${activity.debugTag}: showNotAllowedUserMsg: dataUsers list is empty")
    else {
        dataUsers.forEach { userData ->
            Utils().printLog("${activity.debugTag}: showNotAllowedUserMsg: userData.User = ${userData.user}")
        }
    }
    if (authTokens.isEmpty()) {
        Utils().printLog("${activity.debugTag}: showNotAllowedUserMsg: authTokens list is empty")
        authTokens.forEach { authentication ->
            Utils().printLog("${activity.debugTag}: showNotAllowedUserMsg: token = $authentication")
        }
    }

}
