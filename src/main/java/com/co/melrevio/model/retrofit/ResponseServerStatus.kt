/*
 * Simple XML maps one anyType element onto these nullable fields, and toString renders them as a
 * JSON-like string.
 */
package com.co.melrevio.model.retrofit

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = true makes parsing fail on any XML element or attribute not declared here.
 */
@Root(name = "anyType", strict = true)
class ResponseServerStatus(
    @field:Attribute(name = "type") var type: String? = null,
    @field:Element(name = "Name") var name: String? = null,
    @field:Element(name = "Server") var server: String? = null,
    @field:Element(name = "Total") var total: Int? = null,
    @field:Element(name = "Lumbral") var lumbral: Long? = null,
    @field:Element(name = "Color") var color: String? = null,
) {
    override fun toString(): String {
        // Every value is quoted, including the numbers, and null fields appear as the text null.
        return "{\"name\":\"$name\",\"server\":\"$server\",\"total\":\"$total\",\"lumbral\":\"$lumbral\",\"color\":\"$color\"}"
    }
}
