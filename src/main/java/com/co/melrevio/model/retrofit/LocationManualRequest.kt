/*
 * Wraps one required oMobile value under the property name oMobile.
 */
package com.co.melrevio.model.retrofit

data class LocationManualRequest(
    var oMobile : oMobile
)
