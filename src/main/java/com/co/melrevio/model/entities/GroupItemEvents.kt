/*
 * Groups EventsUser items under one title; both default to empty.
 */
package com.co.melrevio.model.entities

import com.co.melrevio.model.roomdao.EventsUser

data class GroupItemEvents(

    var title : String = "",
    var items: List<EventsUser> = mutableListOf()

)
