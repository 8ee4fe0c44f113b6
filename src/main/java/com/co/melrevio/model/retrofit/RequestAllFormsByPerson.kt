/*
 * Request body that pairs an AuthObjX with the bolIsEdelivery flag, keyed by property names.
 */
package com.co.melrevio.model.retrofit

data class RequestAllFormsByPerson(
    val AuthObj: AuthObjX,
    val bolIsEdelivery: Boolean
)
