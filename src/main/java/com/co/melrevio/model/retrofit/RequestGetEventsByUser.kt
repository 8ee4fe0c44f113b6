/*
 * Pairs an AuthObjX with an event id; as a plain class, equality is by reference.
 */
package com.co.melrevio.model.retrofit

class RequestGetEventsByUser(
    val AuthObj: AuthObjX,
    val intEventID: Int
)
