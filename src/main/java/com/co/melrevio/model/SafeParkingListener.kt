/*
 * Single-method callback that passes one Boolean, correctRequest, to the implementer.
 */
package com.co.melrevio.model

interface SafeParkingListener {
    fun onSafeParkingResponse(correctRequest: Boolean)
}
