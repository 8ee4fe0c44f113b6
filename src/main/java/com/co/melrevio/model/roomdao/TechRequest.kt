/*
 * Holds one request's id, status and text fields, printable as JSON.
 */
package com.co.melrevio.model.roomdao

class TechRequest() {
    var id = 0
    var status = 0
    var service = ""
    var mda = ""
    var imei = ""
    var plate = ""

    override fun toString(): String {
        // Id and status appear as quoted strings.
        return "{\"id\": \"$id\", \"service\":\"$service\", \"mda\":\"$mda\", \"imei\":\"$imei\", \"status\":\"$status\", \"plate\":\"$plate\"}"
    }
}
