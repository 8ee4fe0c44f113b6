/*
 * Declares the Retrofit contract for the app's backend calls: each method binds one endpoint path,
 * its static headers and a request body type to the type the reply is decoded into. Retrofit
 * generates the implementation from a builder configured elsewhere with a base URL. Methods
 * returning Call do nothing until the caller runs execute or enqueue, while the suspend methods
 * perform the request inside a coroutine. Relative paths are appended to the base URL, and
 * validateURLStreaming takes a complete URL instead. Most calls send the same Accept and NameApp
 * headers.
 */
package com.co.melrevio.model.retrofit

import com.co.melrevio.demo.RouteDemoResponse
import com.co.melrevio.model.RouteCityCleanResponse
import com.co.melrevio.model.entities.editrack.RequestAutoComplete
import com.co.melrevio.model.entities.editrack.RequestDataSpecialForm
import com.co.melrevio.model.entities.editrack.RequestGetOurLocation
import com.co.melrevio.model.roomdao.DataUser

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths here have no leading slash, so they resolve beneath the base URL's own path segment rather
 * than at the host root; that only works if the base URL ends with a slash, which Retrofit
 * requires.
 */
interface ApiServices {




    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("APIINS/rest/GetAllPolicies")
    fun getAllPolicies(
        @Body data: RequestAllPolicies
    ):Call<ResponseAllPolicies>

    /**
     * Because this suspend function returns the body type directly, a non-2xx status is thrown as
     * an HttpException instead of returned, so callers must catch it.
     */
    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceForms/rest/GetAllFormsByPerson")
    suspend fun getAllFormsByPerson(
    @Body data: RequestAllFormsByPerson
    ):ResponseDataList

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceForms/rest/GetFormGenericAutoComplete")
    fun GetFormGenericAutoComplete(
        @Body data: RequestAutoComplete
    ):Call<ResponseDataList>

    /**
     * The same throwing behaviour applies here; the reply is decoded only as Err, the status
     * object that many endpoints in this interface return in place of data.
     */
    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceForms_Test/rest/GetOurLocation")
    suspend fun GetOurLocation(
        @Body data: RequestGetOurLocation
    ):Err

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceForms/rest/SendDataFormAsync")
    fun sendDataFormAsync(
        @Body data: RequestDataSpecialForm
    ):Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceAA/rest/GetActiveDirectoryURL")
    fun getActiveDirectoryURL(
        @Body data: RequestActiveDirectoryURL
    ):Call<String>

    @Headers("Accept:Application/json", "Content-Type:application/wt", "NameApp:spy")
        @POST("TraQuiloApi/rest/RegisterUser")
    fun registerUser(
        @Body data: RequestRegisterUser
    ): Call<ResponseRegisterUser>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("SendLocation")
    fun sendLocation(
        @Body data: RequestSendLocation
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("GetMobileLocation")
    fun getLocationDevice(
        @Body data: LocationManualRequest
    ): Call<LocationDriverResponse>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceAA/rest/SetAppSpaceConfig")
    fun setDataSpeedConfig(
        @Body data: RequestSetAppSpaceConfig
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("Itinerary/rest/GetTravelByDriverID")
    fun getTravelByDriverID(
        @Body data: RequestGetTravelByDriverID
    ): Call<ResponseTravelsByDriver>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("Itinerary/rest/GetETAByTravelID")
    fun getETAByTravelID(
        @Body data: RequestETAByTravelID
    ): Call<ResponseETAByTravel>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceBL/rest/GetDataMobileConsole")
    fun getDataMobileConsole(
        @Body data: RequestDataMobileConsole
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceCommand/REST/SendCommand")
    fun sendCommand(
        @Body data: RequestSendCommand
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceCommand/rest/InitStreaming")
    fun initStreaming(
        @Body data: RequestInitStreaming
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceCommand/REST/GetStatusCommand")
    fun getStatusCommand(
        @Body data: RequestGetStatusCommand
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceCommand/rest/GetAvailableCommandsApp")
    fun getAvailableCommandsApp(
        @Body data: RequestGetAvailableCommands
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceCommand/rest/GetInfoCamera")
    fun getInfoCamera(
        @Body data: RequestGetInfoCamera
    ): Call<ResponseInfoCamera>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceCommand/rest/GetLastStreaming")
    fun getLastStreaming(
        @Body data: RequestGetLastStreaming
    ): Call<ResponseLastStreaming>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceBL/rest/GetDataHSTText")
    fun getDataHST(
        @Body data: RequestDataHST
    ): Call<ResponseDataList>

    /**
     * This is the only call that adds the AddLine header on top of the usual pair.
     */
    @Headers("Accept:Application/json", "AddLine:true", "NameApp:spy")
    @POST("ServiceLastLocation/rest/GetLocationByMobileList")
    fun getDataMobileLocationCache(
        @Body data: RequestDataMobileLocationCache
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceBL/rest/GetDataMobileStatus")
    fun getDataMobileStatus(
        @Body data: RequestDataMobileStatus
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceSpaceBO/rest/SuggestionsSpace")
    fun suggestionsSpace(
        @Body data: RequestSuggestionsSpace
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ChatNotification/rest/UnSubscribeUserDevice")
    fun unSubscribeUserDevice(
        @Body data: SubscribeDevice
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ChatNotification/rest/SubscribeUserDevice")
    fun getSubscribeDevice(
        @Body data: SubscribeDevice
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceAA/rest/getTA")
    fun login(
        @Body data: RequestLogin
    ): Call<Authentication>

    /**
     * Both this method and getDataUserExt post the same AuthObj to the same path; choosing one or
     * the other only picks whether the reply is decoded as DataUser or as DataUserExt.
     */
    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceAA/rest/getDataUser")
    fun getDataUser(
        @Body data: AuthObj
    ): Call<DataUser>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceAA/rest/getDataUser")
    fun getDataUserExt(
        @Body data: AuthObj
    ): Call<DataUserExt>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceReport/Rest/GetJourneyByMobileID")
    fun getJourneyByMobileID(
        @Body data: RequestJourneyByMobileID
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("Itinerary/rest/GetHSEQTravelID")
    fun getHSEQTravelID(
        @Body data:  RequestDataByTravelID
    ): Call<ResponseHSEQTTravelID>;

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("TraQuiloApi/rest/checkIMEI")
    fun getIMEIExistence(
        @Body data:  RequestIMEIInfo
    ): Call<ResponseIMEI>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceSpaceBO/rest/GetEventUserByEventID")
    fun getEventUserByEventID(
        @Body data: RequestGetEventsByUser
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("TechnicianApi_Test/rest/GetServiceByUser")
    fun getServiceByUserTechnician(
        @Body data:  RequestGetServiceByUserTechnician
    ): Call<ResponseTechnicianServicesByUser>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("TechnicianApi_Test/rest/GetTechnicianDetails")
    fun getTechnicianDetails(
        @Body data:  RequestAuthObj
    ): Call<ResponseTechnicianDetails>

    /**
     * This method, getUnitReferences and getGetMotives all post to the same GetMotives path and
     * decode ResponseGetMotives; only getUnitReferences sends a different body type.
     */
    @Headers("Accept:Application/json","NameApp:spy")
    @POST("TechnicianApi_Test/rest/GetMotives")
    fun getUnitsBrand(
        @Body data:  RequestAuthObj
    ): Call<ResponseGetMotives>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("TechnicianApi_Test/rest/GetMotives")
    fun getUnitReferences(
        @Body data:  RequestGetUnitReferences
    ): Call<ResponseGetMotives>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("TechnicianApi_Test/rest/GetMotives")
    fun getGetMotives(
        @Body data:  RequestAuthObj
    ): Call<ResponseGetMotives>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceMaps/rest/GetPoints")
    fun getPoints(
        @Body data:  RequestPointsByNameLatLng
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ServiceMaps/rest/GetZones")
    fun getZones(
        @Body data:  RequestZonesByName
    ): Call<ResponseDataList>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("ChatNotification/rest/SendRawPushNotification")
    fun sendRawPushNotification(@Body data: RequestSendRowPush
    ): Call<Err>

    @Headers("Accept:Application/json", "NameApp:spy")
    @POST("wsalerts.asmx/GetQueue?")
    fun getMelrevioServerAlerts(
    ): Call<ResponseWSAlert>

    /**
     * The path value is URL-encoded before substitution, so rutaId "12" requests
     * CiudadLimpia/12.json, and a value "a/b" becomes a%2Fb instead of adding a path segment.
     * Unlike most methods here, this one sends no NameApp header.
     */
    @GET("CiudadLimpia/{ruta}.json")
    @Headers("Accept:Application/json")
    suspend fun  getRouter(
        @Path("ruta") rutaId: String
    ): Response<RouteCityCleanResponse>



    /**
     * As with registerUser, this Content-Type entry overrides the converter's media type, here
     * labelling the body application/DataWT.
     */
    @Headers("Accept:Application/json","Content-Type:application/DataWT","NameApp:spy")
    @POST("TaskDynamicInfo")
    fun taskDynamicInfo(
        @Body data:  RequestTaskDynamicInfo
    ): Call<ResponseTaskDynamicInfo>



    /**
     * api_key is URL-encoded normally, but encoded = true passes start and end through unchanged,
     * so a comma in a coordinate pair stays a literal comma rather than becoming %2C. Because the
     * result is a Response, an error status is returned to the caller instead of thrown.
     */
    @GET("v2/directions/driving-car")
    suspend fun getRouteOpenRouteService(
        @Query("api_key") key:String,
        @Query(value = "start", encoded = true) start:String,
        @Query(value = "end", encoded = true) end:String
    ): Response<RouteDemoResponse>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("ServiceSpaceBO/rest/GetURLsEvidences")
    fun getUrlsEvidences(
        @Body data:  RequestGetUrlsEvidences
    ): Call<ResponseUrlsEvidences>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("ServiceGeofencing/rest/SaveSafeParking")
    fun safeParkingRequest(
        @Body data:  RequestSaveSafeParking
    ): Call<ResponseCodeDesc>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("ServiceGeofencing/rest/GetSafeParking")
    fun getSafeParking(
        @Body data:  RequestGetSafeParking
    ): Call<ResponseSafeParking>

    @Headers("Accept:Application/json","NameApp:spy")
    @POST("ServiceBL/rest/SendSharePosition")
    fun shareLocationRequest(
        @Body data:  RequestShareLocation
    ): Call<ResponseCodeDesc>

    /**
     * The Double arguments are written in their string form, so lat 4.5 and lng -74.1 give
     * Roadspeed?Lat=4.5&Lng=-74.1.
     */
    @GET("Roadspeed")
    fun getRoadSpeed(
        @Query("Lat") lat:Double,
        @Query("Lng") lng:Double
    ): Call<RoadSpeedResponse>


    @GET
    suspend fun validateURLStreaming(@Url url:String): Response<String>

}
