/*
 * Holds a user and a password, both empty by default; setValues replaces both in one call.
 */
package com.co.melrevio.model.entities

class UserCredentials(var user:String = "", var password:String = "") {

    fun setValues(user:String, password:String) {
        this.user = user
        this.password = password
    }

    override fun toString(): String {
        return "{user:${user}, password:${password}}"
    }
}
