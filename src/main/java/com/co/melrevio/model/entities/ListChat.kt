/*
 * One chat entry: ID, user name, message, date and Boolean status.
 */
package com.co.melrevio.model.entities

data class ListChat (
    var idChat : Int,
    var nameUser : String,
    var message : String,
    var date : String,
    var status : Boolean
)
