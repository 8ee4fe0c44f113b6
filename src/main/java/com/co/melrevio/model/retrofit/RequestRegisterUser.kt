/*
 * Pairs the auth object with the user data for registration.
 */
package com.co.melrevio.model.retrofit

data class RequestRegisterUser(val AuthObj: AuthObjX, val User: RegisterUser)
