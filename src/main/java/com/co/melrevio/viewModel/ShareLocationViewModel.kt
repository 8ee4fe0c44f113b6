/*
 * Sends a request to share the location of a plate with the given emails for a time window, then
 * shows a toast with the outcome. init loads the stored token rows on the IO dispatcher in
 * viewModelScope. sendShareLocationRequest builds its auth object from the first of those rows, so
 * it depends on that load having finished. The repository listener turns success into a
 * confirmation naming the plate and the window's length, and turns errors into either the server's
 * message or a generic one.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestShareLocation
import com.co.melrevio.model.retrofit.ResponseCodeDesc
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.ShareLocationRepository
import com.co.melrevio.repositories.ShareLocationRepository.OnShareLocationResponseListener
import com.co.melrevio.tools.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

class ShareLocationViewModel(application: Application): AndroidViewModel(
    application
) {
    private val debugTag = ShareLocationViewModel::class.simpleName

    /**
     * Empty until the coroutine in init finishes; the assignment happens on an IO thread.
     */
    private var auth: List<TokenAuthentication> = ArrayList()
    private var shareLocationRepository = ShareLocationRepository.getInstance(application)

    fun init(context: Context){
        //Load auth
        viewModelScope.launch(Dispatchers.IO){
            auth = AppSpace.invoke(context.applicationContext)
                .tokenAuthenticationDao().getAll()
            Utils().printLog("$debugTag: Saved token loaded")
        }
    }

    fun sendShareLocationRequest(applicationContext: Context, plate: String, emails: String,
                                 startDate: String, endDate: String){

        // Uses only the first token row; if init has not finished or the table is empty, auth[0]
        // throws IndexOutOfBoundsException.
        val authObj = AuthObjX(auth[0].expirationDate, auth[0].sign, auth[0].token)
        val shareLocationRequest = RequestShareLocation(authObj, plate, emails,
            startDate, endDate)

        Utils().printLog("$debugTag: ShareLocationRequest: emails = $emails")
        Utils().printLog("$debugTag: ShareLocationRequest: request = $shareLocationRequest")

        shareLocationRepository.sendShareLocationRequest(shareLocationRequest,
            object : OnShareLocationResponseListener{
                override fun onResponseSuccessFull(response: Response<ResponseCodeDesc>) {
                    // The confirmation appends the window's length, computed as end minus start in
                    // milliseconds. For example, times 9,000,000 ms apart give 2.5 hours, which
                    // millisToHoursAndMinutesString formats.
                    Utils().printLog("$debugTag: ShareLocationRequest: success = $response")
                    //Prepare user feedback message
                    val diffMillis = Utils().dateAndTimeStringToLong(endDate) - Utils()
                        .dateAndTimeStringToLong(startDate)
                    var msg = applicationContext.getString(
                        R.string.share_location_confirmation_msg,
                        plate)
                    msg += " - ${Utils().millisToHoursAndMinutesString(diffMillis, applicationContext)}"
                    Utils().showCustomToast(msg)
                    Utils().printLog("$debugTag: ShareLocationRequest: success: msg = $msg")
                }

                override fun onResponseError(error: Int, msgErr: String) {
                    Utils().printLog("$debugTag: ShareLocationRequest: error = $msgErr")
                    // Error 4 with non-empty text shows the server's own message. Any other code,
                    // or code 4 with empty text, falls back to the generic resource naming the
                    // plate.
                    var msg: String? = ""
                    //Add user feedback message
                    if(error == 4 && msgErr.isNotEmpty()){
                        msg = msgErr
                    }else{
                        msg = applicationContext.getString(
                            R.string.share_location_error_msg,
                            plate)
                    }

                    Utils().showCustomToast(msg)
                }
            })
    }
}
