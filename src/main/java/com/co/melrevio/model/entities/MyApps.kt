/*
 * A mutable holder for one app entry, where every field defaults to empty text or zero.
 */
package com.co.melrevio.model.entities

class MyApps(
    var idApp :String = "",
    var NameApp : String = "",
    var description : String = "",
    var textButon : String ="",
    var urlApp :String = "",
    var image :Int = 0
)
