/*
 * Config update naming a field, with its data as one string.
 */
package com.co.melrevio.model.retrofit

data class RequestSetAppSpaceConfig(val AuthObj: AuthObjX, val strField: String, val strDataJSON: String)
