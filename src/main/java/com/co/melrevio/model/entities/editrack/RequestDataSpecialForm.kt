/*
 * Carries an AuthObjX, mobile, form and notification integers, several date strings, a JSON string
 * and a GenericFile list.
 */
package com.co.melrevio.model.entities.editrack

import com.co.melrevio.model.retrofit.AuthObjX

/**
 * A plain class, not a data class, so it has no generated equals, hashCode, copy or toString, and
 * instances compare by identity.
 */
class RequestDataSpecialForm(
        var AuthObj: AuthObjX,
        var intMobileID: Int,
        var dtForm: String,
        var dtDate: String,
        var sJSON: String,
        var dtDateName: String,
        var iForm: Int,
        var dtDateValidity: String,
        var intNotification: Int,
        var GenericFileList: ArrayList<GenericFile>)
