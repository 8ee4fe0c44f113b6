/*
 * Pairs a key with a task type, both required non-null strings.
 */
package com.co.melrevio.model.retrofit

data class RequestTaskDynamicInfo(
        val Key :String,
        val TypeTask :String)
