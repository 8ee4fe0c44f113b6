/*
 * Holds an end date, authorized quantity and service center, each nullable.
 */
package com.co.melrevio.model.retrofit

data class Fuel (
        val dateEnd:String?,
        val authorizedQty: Int?,
        val serviceCenter:String?
)
