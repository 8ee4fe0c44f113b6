/*
 * Carries one VEH_ID string, which has no default value, unlike the other two classes.
 */
package com.co.melrevio.model.retrofit

data class oMobile(
    val VEH_ID: String)
