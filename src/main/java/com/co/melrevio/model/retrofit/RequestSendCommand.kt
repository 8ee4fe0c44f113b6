/*
 * Command request; intMobileId and intCmdId are typed String, not Int.
 */
package com.co.melrevio.model.retrofit

data class RequestSendCommand(
    val AuthObj: AuthObjX,
    val intMobileId: String,
    val intCmdId: String,
    val strArgument: String,

    )
