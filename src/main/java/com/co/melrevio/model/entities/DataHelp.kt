/*
 * Mutable help entry with an index, title and text, defaulting to zero and empty.
 */
package com.co.melrevio.model.entities

data class DataHelp(
    var index: Int = 0,
    var title: String = "",
    var text: String = ""
)
