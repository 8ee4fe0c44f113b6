/*
 * Publishes travel data to screens as pairs of fields: a private or internal mutable LiveData
 * written here, and a read-only LiveData that observers read. Remote lookups (trips per driver,
 * zones, points, ETA) go through the session manager, which takes a success callback, an error
 * callback with a code and message, and a trailing lambda; each of these clears the progress flag.
 * Local lookups fetch a DAO from a new AppSpace, run the query on the IO dispatcher, then switch
 * to Main to post the result. Seven of the local queries write to the same holder,
 * mListTravelsInfo, so whichever finishes last decides what observers see.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.DataPoints
import com.co.melrevio.model.entities.DataZones
import com.co.melrevio.model.retrofit.DynamicTravelsByDriver
import com.co.melrevio.model.retrofit.Fuel
import com.co.melrevio.model.retrofit.Points
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.TravelsDrivers
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.model.roomdao.TravelsMobile
import com.co.melrevio.model.roomdao.TravelsTrailer
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends AndroidViewModel so getApplication() can be passed to AppSpace. Every coroutine runs in
 * viewModelScope and is cancelled when the ViewModel is cleared.
 */
class ViewModelTravels(application: Application) : AndroidViewModel(application) {

    /**
     * Created once at construction and shared by getTravelsByDriver, getZones, getPoints and
     * getETAByTravelID.
     */
    private val sessionManager = AppSpace.getEdinsaSessionManager(getApplication())
    private val _mTravelsByDriver = MutableLiveData<List<DynamicTravelsByDriver>>()
    private val _mShowProgress = MutableLiveData<Boolean>()
    private val _mShowMessage = MutableLiveData<String>()
    private val _mSelectCodeTravel = MutableLiveData<String>()
    private val _dataMobileDeviceDetail = MutableLiveData<ArrayList<DataMobileDeviceDetail>>()
    private val _mListDataZones = MutableLiveData<List<DataZones>>()
    private val _mListDataPoints = MutableLiveData<List<DataPoints>>()
    /**
     * These holders are internal, not private, so code elsewhere in the module can write them as
     * well as the DAO methods below.
     */
    internal val _mListTravelsInfo = MutableLiveData<List<TravelsInfo>>()
    internal val _mListTravelsPointsByCode = MutableLiveData<List<Points>>()
    internal val _mTravelsInfoByCode = MutableLiveData<TravelsInfo>()
    internal val _mTravelMobileByCode = MutableLiveData<TravelsMobile>()
    internal val _mTravelTrailerByCode = MutableLiveData<TravelsTrailer>()
    internal val _mListTravelsFuelByCode = MutableLiveData<List<Fuel>>()
    private val _mConfirmedReceived = MutableLiveData<String>()

    /**
     * Set once at construction, so observers of text receive this value as soon as they subscribe.
     * Nothing in this class changes it afterwards.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is travel Fragment"
    }

    /**
     * _levelZoom and _mGetAllTravelsByDriver are written only by their setters and never read
     * here; this class only relays them to observers.
     */
    private val _levelZoom = MutableLiveData<Float>()
    private val _mGetAllTravelsByDriver = MutableLiveData<Boolean>()

    val text: LiveData<String> = _text
    val mTravelsByDriver: LiveData<List<DynamicTravelsByDriver>> = _mTravelsByDriver
    val mShowProgress: LiveData<Boolean> = _mShowProgress
    val mShowMessage: LiveData<String> = _mShowMessage
    val mSelectCodeTravel: LiveData<String> = _mSelectCodeTravel
    val mDataMobileDeviceDetail: LiveData<ArrayList<DataMobileDeviceDetail>> =
        _dataMobileDeviceDetail
    val mListDataZones: LiveData<List<DataZones>> = _mListDataZones
    val mListDataPoints: LiveData<List<DataPoints>> = _mListDataPoints
    val mListTravelsInfo: LiveData<List<TravelsInfo>> = _mListTravelsInfo
    val mListTravelsPointsByCode: LiveData<List<Points>> = _mListTravelsPointsByCode
    val mTravelsInfoByCode: LiveData<TravelsInfo> = _mTravelsInfoByCode
    val mTravelMobileByCode: LiveData<TravelsMobile> = _mTravelMobileByCode
    val mTravelTrailerByCode: LiveData<TravelsTrailer> = _mTravelTrailerByCode
    val mListTravelsFuelByCode: LiveData<List<Fuel>> = _mListTravelsFuelByCode
    val mConfirmedReceived: LiveData<String> = _mConfirmedReceived
    val levelZoom: LiveData<Float> = _levelZoom
    val mGetAllTravelsByDriver: LiveData<Boolean> = _mGetAllTravelsByDriver


    /**
     * Assigning .value is LiveData's setValue, which must run on the main thread, so callers must
     * call this from the UI thread.
     */
    fun setLevelZoom(level: Float) {
        _levelZoom.value = level
    }

    /**
     * Fetches nothing itself; it only publishes executeGet on mGetAllTravelsByDriver.
     */
    fun getAllTravelsByDriver(executeGet: Boolean) {
        _mGetAllTravelsByDriver.value = executeGet
    }

    /**
     * Obtener los viajes por conductor
     */
    fun getTravelsByDriver() {
        // The flag is set on the caller's thread before the coroutine starts, so the indicator is
        // already on when the request begins. Every callback below turns it off again.
        _mShowProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // The first lambda handles success, the second handles an error code with its message,
            // and the trailing lambda only clears progress.
            sessionManager.getTravelsByDriver({ travelsByDriverResponse ->
                _mTravelsByDriver.value = travelsByDriverResponse.dynamicJson
                _mShowProgress.value = false
            }, { responseCode, errorMessage ->
                when (responseCode) {
                    -103 -> {
                        _mShowProgress.value = false
                    }
                    55 -> { //Sin viajes
                        // An empty list is posted instead of keeping the old one, so observers
                        // redraw with no trips rather than showing stale entries.
                        _mTravelsByDriver.value = listOf()
                        _mShowProgress.value = false
                        Utils().showCustomToast("No tiene viajes asignados")
                    }
                    else -> {
                        // For any other code, the message goes both to mShowMessage and to a
                        // toast, and the trip list is left as it was.
                        _mShowMessage.value = errorMessage
                        _mShowProgress.value = false
                        Utils().showCustomToast(errorMessage)
                    }
                }
            }) {
                _mShowProgress.value = false
            }
        }
    }

    /**
     * Obtener todos los viajes de la base de datos local
     */
    fun getAllTravelsDao() {
        // Same pattern as the local lookups below: the DAO query runs on IO, then a child launch
        // on Main assigns .value, because setValue needs the main thread. The child is cancelled
        // together with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // A new AppSpace is built on every call, and the DAO is taken from it.
            val db = AppSpace(getApplication()).travelsInfoDao()
            val list = db.getAll()

            Utils().printLog("ViewModelTravels.kt->getAllTravelsDao()->list: $list")

            launch(Dispatchers.Main) {
                // This overwrites any list a filter method posted earlier. Example:
                // getAllTravelsDao() and then getAllByTravelName("x") are started back to back; if
                // the full query finishes second, the unfiltered list replaces the filtered one.
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Obtener viajes por tipo de destino sin query
     */
    fun getAllByTypeDestinationListNoFilter(typeDestinationList: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            // Only the list of destination type ints is applied; there is no search text.
            val list = db.getAllByTypeDestinationListNoFilter(typeDestinationList)

            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListNoFilter()->:Sin filtro")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListNoFilter()->typeDestinationList: $typeDestinationList")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListNoFilter()->list: $list")

            launch(Dispatchers.Main) {
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Obtener viajes por tipo de destino
     */
    fun getAllByTypeDestinationListTravelsAndSearch(
        search: String, typeDestinationList: List<Int>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            // This method and the three variants below differ only in which DAO query receives
            // search and typeDestinationList; all of them post to the same holder.
            val list = db.getAllByTypeDestinationListTravelsAndSearch(search, typeDestinationList)

            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListTravelsAndSearch()->Todos")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListTravelsAndSearch()->search: $search")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListTravelsAndSearch()->typeDestinationList: $typeDestinationList")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListTravelsAndSearch()->list: $list")

            launch(Dispatchers.Main) {
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Obtener viajes por tipo de destino por "Nombre del viaje"
     */
    fun getAllByTypeDestinationListAndTravelName(
        search: String, typeDestinationList: List<Int>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            val list = db.getAllByTypeDestinationListAndTravelName(search, typeDestinationList)

            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndTravelName()->Nombre del viaje")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndTravelName()->search: $search")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndTravelName()->typeDestinationList: $typeDestinationList")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndTravelName()->list: $list")

            launch(Dispatchers.Main) {
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Obtener viajes por tipo de destino por "Estado del viaje"
     */
    fun getAllByTypeDestinationListAndOperationStatus(
        search: String, typeDestinationList: List<Int>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            val list =
                db.getAllByTypeDestinationListAndOperationStatus(search, typeDestinationList)

            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndOperationStatus()->Estado del viaje")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndOperationStatus()->search: $search")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndOperationStatus()->typeDestinationList: $typeDestinationList")
            Utils().printLog("ViewModelTravels.kt->getAllByTypeDestinationListAndOperationStatus()->list: $list")

            launch(Dispatchers.Main) {
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Obtener viajes por tipo de destino por "Placa del remolque"
     */
    fun getByTypeDestinationListAndTrailerPlate(
        search: String, typeDestinationList: List<Int>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            val list =
                db.getByTypeDestinationListAndTrailerPlate(search, typeDestinationList)

            Utils().printLog("ViewModelTravels.kt->getByTypeDestinationListAndTrailerPlate()->Placa del remolque")
            Utils().printLog("ViewModelTravels.kt->getByTypeDestinationListAndTrailerPlate()->search: $search")
            Utils().printLog("ViewModelTravels.kt->getByTypeDestinationListAndTrailerPlate()->typeDestinationList: $typeDestinationList")
            Utils().printLog("ViewModelTravels.kt->getByTypeDestinationListAndTrailerPlate()->list: $list")

            launch(Dispatchers.Main) {
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Unlike the variants above, this one does not restrict the result by destination type.
     */
    fun getAllByTravelName(search: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            val list = db.getAllByTravelName(search)

            Utils().printLog("ViewModelTravels.kt->getAllByTravelName()->Nombre del viaje")
            Utils().printLog("ViewModelTravels.kt->getAllByTravelName()->search: $search")
            Utils().printLog("ViewModelTravels.kt->getAllByTravelName()->list: $list")

            launch(Dispatchers.Main) {
                _mListTravelsInfo.value = list
            }
        }
    }

    /**
     * Obtener el viaje por codigo unico de viaje
     */
    fun getTravelsInfoByCodeDao(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsInfoDao()
            val listDetail = db.getByCode(code)

            Utils().printLog("getTravelsInfoByCodeDao $listDetail")

            launch(Dispatchers.Main) {
                // The DAO result is posted unchanged, so observers of mTravelsInfoByCode receive
                // exactly what getByCode returned for this code.
                _mTravelsInfoByCode.value = listDetail
            }

        }
    }

    /**
     * Obtener los puntos de un viaje por codigo
     */
    fun getTravelsPointsByCodeDao(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsPointsDao()
            val listDetail = db.getByCode(code)

            Utils().printLog("getTravelsPointsByCodeDao $listDetail")

            launch(Dispatchers.Main) {
                // Each stored row is converted into the retrofit Points type, passing a, d, n, nx,
                // s, x, y in that order. The order must match the Points constructor's parameters.
                _mListTravelsPointsByCode.value = listDetail.map { Points(it.a, it.d, it.n, it.nx, it.s, it.x, it.y) }
            }

        }
    }

    /**
     * Obtener los datos de celular del viaje por codigo
     */
    fun getTravelsMobileByCodeDao(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsMobileDao()
            val mobile = db.getByCode(code)

            Utils().printLog("getTravelsMobileByCodeDao $mobile")

            launch(Dispatchers.Main) {
                // As with the trailer lookup below, the single row for the code is posted as
                // returned, with no conversion.
                _mTravelMobileByCode.value = mobile
            }

        }
    }

    /**
     * Obtener los datos del remolque del viaje por codigo
     */
    fun getTravelsTrailerByCodeDao(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsTrailerDao()
            val trailer = db.getByCode(code)

            Utils().printLog("getTravelsTrailerByCodeDao $trailer")

            launch(Dispatchers.Main) {
                _mTravelTrailerByCode.value = trailer
            }

        }
    }

    /**
     * Obtener los combustibles de un viaje por codigo
     */
    fun getTravelsFuelByCodeDao(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).travelsFuelDao()
            val listDetail = db.getByCode(code)

            Utils().printLog("getTravelsFuelByCodeDao $listDetail")

            launch(Dispatchers.Main) {
                // Only dateEnd, authorizedQty and serviceCenter are carried into each Fuel; any
                // other stored columns are dropped.
                _mListTravelsFuelByCode.value = listDetail.map { Fuel(it.dateEnd, it.authorizedQty, it.serviceCenter) }
            }

        }
    }

    /**
     * Obtener los conductores de un viaje por codigo
     */
    suspend fun getTravelDriversByCodeDao(code: String): List<TravelsDrivers> {
        // This is a suspend function with no dispatcher switch, so the query runs in the caller's
        // coroutine context. A caller on Main would run it there.
        val db = AppSpace(getApplication()).travelsDriversDao()
        // A null result from the DAO becomes an empty list, so callers never receive null.
        // Example: a code with no stored drivers returns emptyList().
        val travelsDrivers: List<TravelsDrivers> = db.getByCode(code) ?: emptyList()
        return travelsDrivers
    }

    /**
     * Only publishes the code; loading details for it is left to whoever observes
     * mSelectCodeTravel.
     */
    fun selectCodeTravel(code: String) {
        _mSelectCodeTravel.value = code
    }

    /**
     * Consultar los datos de celular guardados del vehiculo y el remolque
     */
    fun getDataMobileLocationCache(vehId: Int, trailerId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppSpace(getApplication()).dataMobileDeviceDetailDao()
            // Both ids filter the same query, so the rows returned must match the vehicle and the
            // trailer.
            val listDetail = db.getByVehIdAndTrailerId(vehId, trailerId)

            launch(Dispatchers.Main) {
                // The result is copied into a new ArrayList because the holder is typed as
                // ArrayList, not List.
                _dataMobileDeviceDetail.value = ArrayList(listDetail)
            }
        }
    }

    /**
     * Obtener lista de zonas por nombre
     */
    fun getZones(strName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This method never sets progress to true itself; it only clears the flag in each
            // callback.
            sessionManager.getZones(strName, { list ->
                _mShowProgress.value = false
                _mListDataZones.value = list
            }, { responseCode, errorMessage ->
                _mShowProgress.value = false
                // A null message becomes an empty toast, and on error mListDataZones keeps its
                // previous list.
                Utils().showCustomToast(errorMessage ?: "")
            }) {
                _mShowProgress.value = false
            }
        }
    }

    /**
     * Obtener lista de puntos por nombre y LatLng
     */
    fun getPoints(name: String, listLatLng: List<Double>) {
        viewModelScope.launch(Dispatchers.IO) {
            // listLatLng is passed through unchanged, together with name; on error mListDataPoints
            // keeps its previous value, as in getZones.
            sessionManager.getPoints(name, listLatLng, { list ->
                _mShowProgress.value = false
                _mListDataPoints.value = list
            }, { responseCode, errorMessage ->
                _mShowProgress.value = false
                Utils().showCustomToast(errorMessage ?: "")
            }) {
                _mShowProgress.value = false
            }
        }
    }

    /**
     * Obtener el ETA de un viaje dado su ID
     */
    fun getETAByTravelID(bolConfirmTrip: Boolean, travelId: Int) {
        // As in getTravelsByDriver, progress is shown before launching, and every callback path
        // below clears it.
        _mShowProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            sessionManager.getETAByTravelID(bolConfirmTrip, travelId, { eta ->
                if (eta.dynamicJson.MSG != null) {
                    _mConfirmedReceived.value = eta.dynamicJson.MSG ?: ""
                }
                _mShowProgress.value = false
            }, { responseCode, errorMessage ->
                when (responseCode) {
                    -103 -> {
                        _mShowProgress.value = false
                    }
                    else -> {
                        // For any other code, the message goes to mShowMessage, and the toast
                        // falls back to an empty string when the message is null.
                        _mShowMessage.value = errorMessage
                        _mShowProgress.value = false
                        Utils().showCustomToast(errorMessage ?: "")
                    }
                }
            }) {
                _mShowProgress.value = false
            }
        }
    }
}
