/*
 * A mutable record that groups a name, an address, a bond state, a key string and a uuid.
 */
package com.co.melrevio.model.entities

data class MobokeyDetails(
    var name : String,
    var address : String,
    var bondState : Int,
    var masterKey : String,
    var uuid : String
)
