/*
 * Request body wrapping one AuthObjX under its unannotated property name AuthObj.
 */
package com.co.melrevio.model.retrofit

data class RequestAuthObj(
    val AuthObj: AuthObjX
)
