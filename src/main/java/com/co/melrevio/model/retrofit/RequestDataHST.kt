/*
 * Bundles an AuthObjX with a string date range, mobile id, option and filters.
 */
package com.co.melrevio.model.retrofit

data class RequestDataHST(
    val AuthObj: AuthObjX,
    val dEndDate: String,
    val dStartDate: String,
    val intMobileId: String,
    val intOption: Int,
    val strFilters: String
)
