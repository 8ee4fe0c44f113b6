/*
 * Suggestion request carrying a free-text comment alongside the auth object.
 */
package com.co.melrevio.model.retrofit

data class RequestSuggestionsSpace(val AuthObj: AuthObjX, val strComment: String )
