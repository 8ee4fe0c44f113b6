/*
 * Builds the vehicle policy rows shown to the first stored user, or an empty list when that user
 * lacks access code 298. invoke reads a cached pair of response and save time from
 * AppConfigRepository. When the cache is five minutes old or older, it asks PoliciesRepository for
 * fresh data, using a request built by getRequestObject. It then parses the response it read
 * before making that request, so newly saved data only shows up on a later invoke.
 */
package com.co.melrevio.usecases

import android.content.Context
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestAllPolicies
import com.co.melrevio.model.retrofit.ResponsePoliciesData
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.PoliciesRepository
import com.co.melrevio.tools.Utils

class GetUpdatedPoliciesUseCase (
    private val policiesRepository: PoliciesRepository,
    private val appConfigRepository: AppConfigRepository
) {

    private val debugTag = this::class.simpleName

    /**
     * Only the first row of dataUserDao counts; with no users, the permission is false and the
     * result is empty.
     */
    fun invoke(context: Context): List<PolicyFullDetailsData> {
        val userList = AppSpace.invoke(context).dataUserDao().getAll()
        val dataUser = if(userList.isNotEmpty()) userList[0] else null

        val policiesPermission = if (dataUser != null) Utils().getUserAccessControlFromDataUser(dataUser).contains(298) else false

        Utils().printLog("$debugTag: invoke: policiesPermission = $policiesPermission")

        if (!policiesPermission) return emptyList()

        val lastResponse = appConfigRepository.getPoliciesLastResponse()
        val apiResponseData = lastResponse?.first
        // A missing cache gives 0L, so deltaTime equals the current epoch time and a refresh is
        // always attempted.
        val lastUpdateTimeMillis = lastResponse?.second ?: 0L

        val currentTimeMillis = System.currentTimeMillis()
        // Example: saved 120_000 ms ago gives deltaTime 120_000, which is below 300_000, so no
        // request is made and the cached data is parsed.
        val deltaTime = currentTimeMillis - lastUpdateTimeMillis

        Utils().printLog("$debugTag: invoke: deltaTime = $deltaTime")

        // if difference of time between current time and last lastUpdateTimeMillis is at least 5 minutes
        // perform a request to update the policies
        if (deltaTime >= 300_000) {
            Utils().printLog("$debugTag: invoke: updating policies with PoliciesRepository")

            val requestObject = getRequestObject(context)

            if (requestObject != null) {
                // The save time is updated only when a non-null response arrives, so a failed or
                // null result leaves the old timestamp and the next invoke tries again.
                policiesRepository.getAllPolicies(
                    requestObject,
                    onCompletion = {
                        if(it != null) appConfigRepository.setPoliciesLastResponse(it, System.currentTimeMillis())
                    },
                    onError = {

                    }
                )
            }
        }

        return parseResponse(context, apiResponseData)
    }

    /**
     * A null response, such as no cache yet, yields an empty list; otherwise each vehPolicies
     * entry becomes one row whose id is its list index.
     */
    private fun parseResponse(context: Context, data: ResponsePoliciesData?): List<PolicyFullDetailsData> {
        if (data == null) {
            Utils().printLog("$debugTag: parseResponse: data is null")
            return emptyList()
        }

        Utils().printLog("$debugTag: parseResponse: vehPolicies = ${data.vehPolicies.size}")

        val newList = ArrayList<PolicyFullDetailsData>()

        data.vehPolicies.forEachIndexed { index, element ->

            val policyNumber = element.vehCustomData?.policyNumber ?: "-"

            val startDate = element.vehCustomData?.startDate ?: "-"

            // A missing date is passed as "-"; a null difference is shown as "-" by the next line.
            val endDateDifference: Long? = Utils().getDaysDifferenceYMD(
                element.vehCustomData?.startDate ?: "-",
                element.vehCustomData?.endDate ?: "-"
            )

            val startEndDifference = endDateDifference?.let { "$it ${context.getString(R.string.validityDays)}" } ?: "-"

            // Status 0 means without policy and 1 means with policy; any other value, negative
            // ones included, gets the near-expiry text.
            val statusText = when (element.status) {
                0 -> context.getString(R.string.vehiclesWithoutPolicy)
                1 -> context.getString(R.string.vehiclesWithPolicy)
                else -> context.getString(R.string.vehiclesWithNearExpPolicy2)
            }

            newList.add(PolicyFullDetailsData(
                id = index,
                policyNumber,
                element.vehPlate,
                traveledDistance = "${element.vehCustomData?.kilometersUsed ?: 0} km",
                availableDistance = "${element.vehCustomData?.kilometersAvailable ?: 0} km",
                statusText,
                statusType = element.status,
                startEndDifference,
                startDate
            ))
        }

        return newList
    }

    /**
     * Repeats the user and permission checks and uses the first stored token row, returning null
     * if any of these is missing.
     */
    private fun getRequestObject(context: Context): RequestAllPolicies? {
        val userList = AppSpace.invoke(context).dataUserDao().getAll()
        val dataUser = if(userList.isNotEmpty()) userList[0] else null

        if(dataUser == null) return null

        val policiesPermission = Utils().getUserAccessControlFromDataUser(dataUser).contains(298)

        if(!policiesPermission) return null

        val authList = AppSpace.invoke(context).tokenAuthenticationDao().getAll()

        if(authList.isEmpty()) return null

        val authObj = authList[0]

        val authObjRetrofit = AuthObjX(authObj.expirationDate, authObj.sign, authObj.token)

        return RequestAllPolicies(authObjRetrofit)
    }

}
