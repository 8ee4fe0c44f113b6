/*
 * Bundles an AuthObjX with a key string and a process-function name string.
 */
package com.co.melrevio.model.entities.editrack

import com.co.melrevio.model.retrofit.AuthObjX

data class RequestAutoComplete(var AuthObj: AuthObjX, var strKey: String, var strProcessFunction: String)
