/*
 * Maps a form ID string to the drawable resource used as that form's icon, falling back to a
 * profile icon for any ID it does not list.
 */
package com.co.melrevio.tools

import com.co.melrevio.R

/**
 * Holds no state, so getFormIcon can be called from anywhere without creating or sharing an
 * instance.
 */
object IconUtils {

    /**
     * Retorna el ícono del formulario correspondiente a su ID.
     * @param frmID ID del formulario.
     * @return ID del recurso drawable.
     */
    fun getFormIcon(frmID: String): Int {
        // Matching is exact string equality, so " 3025" falls back to R.drawable.ic_profile, as do
        // "3026" and "3027", which have no branch.
        return when (frmID) {
            "3025" -> R.drawable.form_3025
            "3028" -> R.drawable.form_3028
            "3029" -> R.drawable.form_3029
            "3030" -> R.drawable.form_3030
            "3031" -> R.drawable.form_3031
            "3032" -> R.drawable.form_3032
            "3033" -> R.drawable.form_3033
            "3034" -> R.drawable.form_3034
            "3035" -> R.drawable.form_3035
            "3036" -> R.drawable.form_3036
            "3037" -> R.drawable.form_3037
            "3038" -> R.drawable.form_3038
            "3039" -> R.drawable.form_3039
            "3040" -> R.drawable.form_3040
            "3041" -> R.drawable.form_3041
            "3042" -> R.drawable.form_3042
            "3043" -> R.drawable.form_3043
            "3044" -> R.drawable.form_3044
            else -> R.drawable.ic_profile
        }
    }
}
