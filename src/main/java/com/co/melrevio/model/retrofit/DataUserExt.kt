/*
 * Converts a user record into a DataUser. The constructor takes every field as received, with text
 * fields nullable. toDataUser then builds the DataUser, turning each null string into an empty
 * string and always setting id to 0. Email, IsMobile and Err are not passed to DataUser, so they
 * are lost in the conversion.
 */
package com.co.melrevio.model.retrofit

import com.co.melrevio.model.roomdao.DataUser

class DataUserExt (
    val AbbreviationCountry:String?,
    val AccessControl:String?,
    val ConsoleID:Int,
    val CurrencySymbol:String?,
    val DateTime1:String,
    val DateTime2:String,
    val DistributorID:Int,
    val Email:String?,
    val Err:Err2,
    val IsMobile:Boolean,
    val IsDriver:Boolean,
    val Lang:Int,
    val LastLogin:String,
    val Latlng:String?,
    val MapTypeId:Int,
    val MobileContact:String?,
    val PersonID:Int,
    val Profile:Int,
    val UDistance:Int,
    val UFuel:Int,
    val User:String?,
    val UserID:Int,
    val UserIDParent:Int,
    val UserName:String?,
    val ViewAdmin:String?,
    val ZoneTime:Int,
    val UserType: Int
) {
    /**
     * Callers can rely on non-null strings: for example, a null Latlng arrives as "".
     */
    fun toDataUser(): DataUser {
        // The fields are passed by name, so their order here does not need to match DataUser's
        // parameter order.
        return DataUser(
            id = 0,
            abbreviationCountry = AbbreviationCountry ?: "",
            accessControl = AccessControl ?: "",
            consoleID = ConsoleID,
            currencySymbol = CurrencySymbol ?: "",
            dateTime1 = DateTime1,
            dateTime2 = DateTime2,
            distributorID = DistributorID,
            lang = Lang,
            lastLogin = LastLogin,
            latlng = Latlng ?: "",
            mapTypeId = MapTypeId,
            personID = PersonID,
            profile = Profile,
            uDistance = UDistance,
            uFuel = UFuel,
            user = User ?: "",
            userID = UserID,
            userIDParent = UserIDParent,
            userName = UserName ?: "",
            viewAdmin = ViewAdmin ?: "",
            zoneTime = ZoneTime,
            mobileContact = MobileContact ?: "",
            isDriver = IsDriver,
            userType = UserType
        )
    }
}
