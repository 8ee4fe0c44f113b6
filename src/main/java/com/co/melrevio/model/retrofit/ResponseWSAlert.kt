/*
 * Simple XML reads an ArrayOfAnyType root, parsing each inline anyType child as a
 * ResponseServerStatus.
 */
package com.co.melrevio.model.retrofit

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ArrayOfAnyType", strict = false)
data class ResponseWSAlert(
    @field:ElementList(entry = "anyType", inline = true)
    var dataList: List<ResponseServerStatus>? = null // Lista de alertas dentro del XML
)
