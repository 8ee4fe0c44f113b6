/*
 * Drives a technician's service-request screen by chaining two repository calls and exposing the
 * results as LiveData. Once the parent hooks fire, it fetches the technician's details, passes the
 * returned person id to a services lookup, and converts each service into a TechRequest whose
 * status is a TechRequestFilterType ordinal. The full list is kept privately, per-status counters
 * are recounted from it, and the active filter is reapplied to publish the visible list. config
 * needs to run before a successful response arrives, because the success path reads mActiveFilter
 * with a non-null assertion. A separate method loads the services stored in the local Room table.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.TechRequestFilter
import com.co.melrevio.model.entities.TechRequestFilterType
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestAuthObj
import com.co.melrevio.model.retrofit.RequestGetServiceByUserTechnician
import com.co.melrevio.model.retrofit.ResponseTechnicianDetails
import com.co.melrevio.model.roomdao.TechRequest
import com.co.melrevio.model.roomdao.TechnicianServices
import com.co.melrevio.repositories.TechniciansRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferencesSecure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both overridden hooks of RequesterViewModel restart the same details-then-services chain;
 * mIsAuthLoaded and parentConfig also come from that parent.
 */
class TechniciansMainViewModel(application: Application) : RequesterViewModel(application) {
    private val context = application
    /**
     * Unfiltered list from the latest services response, or an empty list after an error response;
     * every filter change is computed from it.
     */
    private lateinit var allTechRequests: List<TechRequest>
    private val debugTag = TechniciansMainViewModel::class.simpleName ?: ""
    /**
     * Filtered list the screen shows, derived from allTechRequests and the active filter.
     */
    private val _mTechRequests = MutableLiveData<List<TechRequest>>()
    private var techniciansRepository = TechniciansRepository.getInstance(application)
    private val _mActiveFilter = MutableLiveData<TechRequestFilterType>()
    private val _mDateString = MutableLiveData<String>()
    private val _mDataErrorService = MutableLiveData<String>()
    private val _mListServicesTechnician = MutableLiveData<List<TechnicianServices>>()
    private val _mShowProgress = MutableLiveData<Boolean>()
    val mTechRequests: LiveData<List<TechRequest>>
        get() = _mTechRequests

    val mActiveFilter: LiveData<TechRequestFilterType>
        get() = _mActiveFilter

    val mDateString: LiveData<String>
        get() = _mDateString

    val mDataError: LiveData<String>
        get() = _mDataErrorService

    val mListServicesTechnician: LiveData<List<TechnicianServices>>
        get() = _mListServicesTechnician

    val mShowProgress: LiveData<Boolean>
        get() = _mShowProgress

    /**
     * Per-status counts recomputed after each successful services response and read by
     * getTechRequestsFilters; they are 0 before the first success and are left unchanged by an
     * error response.
     */
    private var closedRequests: Int = 0
    private var overdueRequests: Int = 0
    private var pendingRequests: Int = 0
    private var newRequests: Int = 0

    /**
     * Shows the progress indicator only while mIsAuthLoaded has no value yet. It then runs the
     * parent setup, and applies defaults only if no list has been published.
     */
    fun config() {
        if (mIsAuthLoaded.value == null) {
            Utils().printLog("$debugTag: config")
            _mShowProgress.value = true
        } else {
            _mShowProgress.value = false
        }
        parentConfig()

        // A repeated config call after data has loaded keeps the chosen filter and date instead of
        // resetting them to ALL and today.
        if (_mTechRequests.value == null) {

            _mActiveFilter.value = TechRequestFilterType.ALL

            _mDateString.value = Utils().getDateTodayDay()
        }
    }

    override fun afterTokenLoaded() {
        getTechnicianDetails()
    }

    override fun delayedTaskHandler() {
        getTechnicianDetails()
    }

    /**
     * Resolves the filter type to a string resource id through Utils and loads that text from the
     * application context.
     */
    fun getFilterName(type: TechRequestFilterType): String {
        val id = Utils().getTechFilterStringId(type)
        return getApplication<Application>().getString(id)
    }

    /**
     * Builds the four filter entries in the fixed order closed, overdue, pending and new, each
     * with its current counter and icon; ALL is not among them. The counts are a snapshot taken
     * when this is called.
     */
    fun getTechRequestsFilters(): List<TechRequestFilter> {
        return mutableListOf(
            TechRequestFilter(
                TechRequestFilterType.CLOSED, getApplication<Application>().getString(
                    R.string.technicians_requests_clossed
                ), closedRequests, R.drawable.icons_closed
            ),
            TechRequestFilter(
                TechRequestFilterType.OVERDUE, getApplication<Application>().getString(
                    R.string.technicians_requests_overdue
                ), overdueRequests, R.drawable.icons_overdue
            ),
            TechRequestFilter(
                TechRequestFilterType.PENDING, getApplication<Application>().getString(
                    R.string.technicians_requests_pending
                ), pendingRequests, R.drawable.icons_pending
            ),
            TechRequestFilter(
                TechRequestFilterType.NEW, getApplication<Application>().getString(
                    R.string.technicians_requests_new
                ), newRequests, R.drawable.icons_new
            )
        )

    }

    /**
     * Reads the session sign, token and expiration from secure preferences on every call. On
     * success it hands the returned Per_ID to getServiceByUser, so the progress indicator stays on
     * until that second call answers. On error it hides progress and shows the message as a toast.
     */
    private fun getTechnicianDetails() {

        val sign = ManagerPreferencesSecure.getInstance(context).getString("SESSION_SIGN", "")
            .toString()
        val token =
            ManagerPreferencesSecure.getInstance(context).getString("SESSION_TOKEN", "")
                .toString()
        val expiration =
            ManagerPreferencesSecure.getInstance(context).getString("SESSION_EXPIRATION", "")
                .toString()

        // The IO coroutine only starts a child on Main, so the request is built and the repository
        // call is made from the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                val requestTechnician =
                    RequestAuthObj(
                        AuthObjX(
                            ExpirationDate = expiration,
                            Sign = sign,
                            Token = token
                        )
                    )
                techniciansRepository.getTechnicianDetails(
                    requestTechnician,
                    object : TechniciansRepository.ListenerGetTechnicianDetails {
                        override fun onResponseSuccessFullTechnicianDetails(response: ResponseTechnicianDetails) {
                            // in response have details of technician for show
                            getServiceByUser(response.dynamicJson.Per_ID)
                        }

                        override fun onResponseErrorTechnicianDetails(error: Int, message: String) {
                            _mShowProgress.value = false
                            Utils().showCustomToast(message)
                        }
                    })
            }
        }
    }

    /**
     * Sends the same session credentials plus the person id and rebuilds the request lists from
     * the response.
     */
    private fun getServiceByUser(perID: Int) {

        val sign = ManagerPreferencesSecure.getInstance(context).getString("SESSION_SIGN", "")
            .toString()
        val token =
            ManagerPreferencesSecure.getInstance(context).getString("SESSION_TOKEN", "")
                .toString()
        val expiration =
            ManagerPreferencesSecure.getInstance(context).getString("SESSION_EXPIRATION", "")
                .toString()

        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.Main) {
                val requestTechnician =
                    RequestGetServiceByUserTechnician(
                        AuthObjX(
                            ExpirationDate = expiration,
                            Sign = sign,
                            Token = token
                        ),
                        perID
                    )
                techniciansRepository.getServiceByUser(
                    requestTechnician,
                    object : TechniciansRepository.ListenerGetServiceByUser {
                        override fun onResponseSuccessFullGetServiceByUser(response: List<TechnicianServices>) {
                            val techRequests = mutableListOf<TechRequest>()
                            response.forEach {
                                var status = 0
                                // Maps the service's status text to a filter ordinal: for example
                                // "Vencido" becomes OVERDUE.ordinal, and a blank status is counted
                                // as NEW. Any other text keeps 0, the ordinal of whichever type is
                                // declared first.
                                when (it.status) {
                                    "Pendiente" -> status = TechRequestFilterType.PENDING.ordinal
                                    "Vencido" -> status = TechRequestFilterType.OVERDUE.ordinal
                                    "Cerrado" -> status = TechRequestFilterType.CLOSED.ordinal
                                    "Nuevo", "" -> status = TechRequestFilterType.NEW.ordinal
                                }
                                // Copies only the fields the request list uses from each service
                                // into a fresh TechRequest.
                                val request = TechRequest()
                                request.id = it.ID
                                request.service = it.serviceType
                                request.mda = it.jiraIssueID
                                request.imei = it.IMEI
                                request.status = status
                                request.plate = it.mobilePlate
                                techRequests.add(request)
                            }

                            // Replaced before counting and filtering, because both read this list.
                            allTechRequests = techRequests

                            getFiltersCounters()

                            // Reapplies the current filter so the published list matches the
                            // selected chip; if PENDING was chosen before the response, only
                            // pending requests are shown.
                            setActiveTechRequestFilter(
                                mActiveFilter.value!!
                            )

                            // Turn off loader in on response get list service
                            _mShowProgress.value = false
                        }

                        // Assigns an empty list so allTechRequests becomes initialized. The
                        // published list and the counters keep their previous values, so a later
                        // filter change publishes an empty list.
                        override fun onResponseErrorGetServiceByUser(
                            error: Int,
                            message: String
                        ) {
                            // Turn off loader in on response error other detail
                            val techRequests = mutableListOf<TechRequest>()
                            allTechRequests = techRequests
                            _mShowProgress.value = false
                        }
                    })
            }
        }

    }

    /**
     * Each counter is the number of requests whose ordinal equals that type's. For example,
     * statuses PENDING, PENDING, NEW give pending 2, new 1, and closed and overdue 0. A request
     * whose ordinal matches none of these four types is counted in none of them.
     */
    private fun getFiltersCounters() {
        closedRequests = allTechRequests.filter { it.status == TechRequestFilterType.CLOSED.ordinal }.size
        overdueRequests = allTechRequests.filter { it.status == TechRequestFilterType.OVERDUE.ordinal }.size
        pendingRequests = allTechRequests.filter { it.status == TechRequestFilterType.PENDING.ordinal }.size
        newRequests = allTechRequests.filter { it.status == TechRequestFilterType.NEW.ordinal }.size
        Utils().printLog("$debugTag,getFiltersCounters:  closedRequests: $closedRequests,  overdueRequests: $overdueRequests, pendingRequests: $pendingRequests, newRequests: $newRequests ")
    }

    /**
     * Always records the chosen type first, so the selection survives until data arrives. ALL
     * publishes the whole list, and any other type publishes only the requests with that ordinal.
     */
    fun setActiveTechRequestFilter(type: TechRequestFilterType) {
        _mActiveFilter.value = type
        if (!::allTechRequests.isInitialized) return
        if (type == TechRequestFilterType.ALL) {
            // allTechRequests is lateinit; before the first fetch response (success or error)
            // only the chosen filter is stored and applied once the list arrives.
            _mTechRequests.value = allTechRequests
        } else {
            // Logs both ordinals for every element while comparing them, so a long list writes two
            // log lines per request.
            _mTechRequests.value = allTechRequests.filter {
                Utils().printLog("it.status " + it.status)
                Utils().printLog("type.ordinal " + type.ordinal)
                it.status == type.ordinal
            }
        }
    }

    /**
     * Reads every row of the local technician services table on the IO dispatcher, then publishes
     * it on Main. This does not touch allTechRequests, the counters or the filtered list.
     */
    fun getServicesAllDao() {

        viewModelScope.launch(Dispatchers.IO) {
            val servicesByTechnicianDao = AppSpace.invoke(context).technicianServicesDao().getAll()

            launch(Dispatchers.Main) {
                Utils().printLog("$debugTag: getServiceByUser: data get all servicesByTechnicianDao $servicesByTechnicianDao")
                _mListServicesTechnician.value = servicesByTechnicianDao as List<TechnicianServices>?
            }
        }
    }
}
