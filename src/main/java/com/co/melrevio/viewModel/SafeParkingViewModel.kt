/*
 * Sends a safe-parking save request built from the device id, stored coordinates and a given email
 * string through the shared SafeParkingRepository, then tells SafeParkingBroadcasterUseCase the
 * outcome. On error codes 202 or 203 the emails are kept and delayedTaskHandler sends the same
 * request again. config must run before saveSafeParkingRequest, because the response callbacks use
 * the lateinit safeParkingBroadcasterUseCase that config creates.
 */
package com.co.melrevio.viewModel

import android.app.Application
import com.co.melrevio.R
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestSaveSafeParking
import com.co.melrevio.model.retrofit.ResponseCodeDesc
import com.co.melrevio.repositories.SafeParkingRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.SafeParkingBroadcasterUseCase
import com.co.melrevio.usecases.user.UserDetailsUseCase
import retrofit2.Response

class SafeParkingViewModel(application: Application) : RequesterViewModel(application) {

    private val debugTag = SafeParkingViewModel::class.simpleName

    private val safeParkingRepository = SafeParkingRepository.getInstance(application)
    private lateinit var userDetailsUseCase: UserDetailsUseCase
    private lateinit var safeParkingBroadcasterUseCase: SafeParkingBroadcasterUseCase

    // Delayed Tasks
    private var tempUpdate = 0
    /**
     * Emails to reuse on resend; only read when tempUpdate is 82.
     */
    private var tempEmails = ""

    var deviceId = ""
    var vehicleID: Long = 0
    var plate = ""
    var safeParkingAddress = ""

    /**
     * Sent as they stand, so they must be set before saveSafeParkingRequest or 0.0 goes in the
     * request.
     */
    var safeParkingLongitude = 0.0
    var safeParkingLatitude = 0.0

    fun config() {
        Utils().printLog(debugTag + ": config: mIsAuthLoaded: " + mIsAuthLoaded.value.toString())
        // The use cases are only built while auth is not yet loaded; parentConfig runs in either
        // case.
        if(mIsAuthLoaded.value != true) {
            userDetailsUseCase = UserDetailsUseCase(getApplication())
            userDetailsUseCase.loadUserFromLocalDatabase { }
            safeParkingBroadcasterUseCase = SafeParkingBroadcasterUseCase(getApplication())
        }
        parentConfig()
    }

    enum class SafeParkingStatus {
        AVAILABLE_ENABLED_BY_CURRENT_USER,
        AVAILABLE_AND_ENABLED_BY_ANOTHER_USER,
        AVAILABLE_AND_NOT_ENABLED,
        SERVICE_DISABLED_FOR_CURRENT_USER,
        UNKNOWN
    }

    fun saveSafeParkingRequest(emails: String) {
        // This local shadows the inherited auth, copying its expiration date, sign and token into
        // the request object.
        val auth = AuthObjX(auth.expirationDate, auth.sign, auth.token)

        // deviceId must hold a numeric string here, or toLong throws NumberFormatException before
        // any request is sent.
        val requestBody = RequestSaveSafeParking(auth, deviceId.toLong(), safeParkingLongitude,
            safeParkingLatitude, emails)

        Utils().printLog("$debugTag: saveSafeParkingRequest: vehicleID = $vehicleID, longitude = ${safeParkingLongitude}, latitude = $safeParkingLatitude, emails = $emails")
        safeParkingRepository.saveSafeParkingRequest(requestBody, object: SafeParkingRepository.OnSaveSafeParkingResponseListener{
            override fun onResponseSuccessFull(response: Response<ResponseCodeDesc>) {
                Utils().printLog("$debugTag: sendSafeParkingRequest: onResponseSuccessFull: response = $response")
                Utils().showCustomToast(R.string.safe_parking_correct_request)
                safeParkingBroadcasterUseCase.confirmResponseToSafeParkingListener(true)
            }

            override fun onResponseError(error: Int, message: String) {
                Utils().printLog("$debugTag: sendSafeParkingRequest: onResponseError: response = $message")
                // The listener gets true on errors as well, before the error is handled.
                safeParkingBroadcasterUseCase.confirmResponseToSafeParkingListener(true)
               if (error == 202 || error == 203) {
                    // Remember the request so delayedTaskHandler can send it again
                    tempUpdate = 82
                    tempEmails = emails
                }
               // The pending resend is stored before this call, so any delayedTaskHandler call
               // that follows already finds tempUpdate at 82.
               commonRequestErrorsHandler(error, message)
            }

        })
    }

    override fun delayedTaskHandler() {
        when (tempUpdate) {
            82 -> {
                // Resends with the stored emails; tempUpdate is cleared first so later
                // delayedTaskHandler calls do not send it again.
                tempUpdate = 0
                saveSafeParkingRequest(tempEmails)

            }
        }
    }

    override fun afterTokenLoaded() {

    }

}
