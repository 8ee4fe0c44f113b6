/*
 * Pairs a Bitmap with its TechTextSuggestedImageType; neither field has a default.
 */
package com.co.melrevio.model.entities

import android.graphics.Bitmap

data class ImageCameraTechnician(
    var typeImage : TechTextSuggestedImageType,
    var imageSuggested : Bitmap
)
