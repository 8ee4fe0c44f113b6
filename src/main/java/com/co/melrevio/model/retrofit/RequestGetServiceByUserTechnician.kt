/*
 * Carries the auth object and an integer technician ID, both as reassignable vars.
 */
package com.co.melrevio.model.retrofit

data class RequestGetServiceByUserTechnician (
    var AuthObj: AuthObjX,
    var iTechnicianID: Int)
