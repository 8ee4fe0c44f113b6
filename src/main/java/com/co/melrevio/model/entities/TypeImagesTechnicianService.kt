/*
 * Pairs a suggested-image type with its suggested text; both fields can be reassigned.
 */
package com.co.melrevio.model.entities

data class TypeImagesTechnicianService(
    var typeImage: TechTextSuggestedImageType,
    var textImageSuggested: String
)
