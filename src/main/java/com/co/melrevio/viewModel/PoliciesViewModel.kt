/*
 * Holds the state of the policies screen. A request reads the first stored user to decide whether
 * policy views are allowed, then builds auth data from the first stored token and fetches all
 * policies through the repository. Each vehicle in the response becomes a basic row and a
 * full-detail row, and the summary figures are posted as LiveData. The selected tab decides which
 * cached basic rows are shown, and every new response refilters and recounts the rows. The loading
 * flag blocks overlapping requests and is cleared on every path where a request ends.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.PolicyBasicDetailsData
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestAllPolicies
import com.co.melrevio.model.retrofit.ResponsePoliciesData
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.PoliciesRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.PolicyActivity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PoliciesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Prefix added to every log message written by this class.
     */
    private val debugTag = PoliciesViewModel::class.java.simpleName

    /**
     * Stores the last successful response together with the time it was received.
     */
    private val appConfigRepository = AppConfigRepository(
        getApplication<AppSpace>().applicationContext,
        AppSpace.invoke(getApplication())
    )
    private val policiesRepository = PoliciesRepository.getInstance()

    /**
     * Both caches are replaced as a whole by setStates, and a row in each has the same id. The
     * basic list feeds filtering and the chart counts, and the full list feeds the details screen.
     */
    private var policiesList: List<PolicyBasicDetailsData> = emptyList()
    private var policiesFullList: List<PolicyFullDetailsData> = emptyList()

    /**
     * Stays false when no user is stored, because only a found user can change it.
     */
    private val _mArePolicyViewsAllowed = MutableLiveData(false)
    val mArePolicyViewsAllowed: LiveData<Boolean> = _mArePolicyViewsAllowed

    // High state:
    private val _mTraveledDistance = MutableLiveData(-1)
    val mTraveledDistance: LiveData<Int> = _mTraveledDistance
    /**
     * Both distances stay at -1 until a response arrives and setStates overwrites them.
     */
    private val _mAvailableDistance = MutableLiveData(-1)
    val mAvailableDistance: LiveData<Int> = _mAvailableDistance
    /**
     * The "-" value is shown until setStates copies in the count from a response; id, name and
     * perc keep these starting values.
     */
    private val _mActivePolicies = MutableLiveData(
        DataMobileStatus().apply {
            id = 0
            name = "PolicyActive"
            value = "-"
            perc = "0"
        }
    )
    val mActivePolicies: LiveData<DataMobileStatus> = _mActivePolicies
    private val _mPoliciesNearExp = MutableLiveData(
        DataMobileStatus().apply {
            id = 0
            name = "PolicyToExpire"
            value = "-"
            perc = "0"
        }
    )
    val mPoliciesNearExp: LiveData<DataMobileStatus> = _mPoliciesNearExp

    // Chip tabs state:
    private val _mSelectedTab = MutableLiveData<PolicySelectedTab>()
    val mSelectedTab: LiveData<PolicySelectedTab> = _mSelectedTab
    /**
     * Has no value until a tab is first selected, which config or setSelectedTab does.
     */
    private val _mFilteredPoliciesList = MutableLiveData<List<PolicyBasicDetailsData>>()
    val mFilteredPoliciesList: LiveData<List<PolicyBasicDetailsData>> = _mFilteredPoliciesList

    // Loading state:
    private val _mIsLoading = MutableLiveData<Boolean>()
    val mIsLoading: LiveData<Boolean> = _mIsLoading

    // Policies charts state:
    private val _mPoliciesDistribution = MutableLiveData<List<Pair<PolicySelectedTab, Int>>>()
    val mPoliciesDistribution: LiveData<List<Pair<PolicySelectedTab, Int>>> = _mPoliciesDistribution

    fun config() {
        // Sets a default only when no tab has been chosen yet, so calling config again keeps the
        // user's earlier choice.
        if (_mSelectedTab.value == null) {
            setSelectedTab(PolicySelectedTab.WITH_POLICY)
        }
    }

    /**
     * Writes LiveData through value, so it must run on the main thread. It refilters at once using
     * whatever rows are cached, which gives an empty list before the first response.
     */
    fun setSelectedTab(
        tab: PolicySelectedTab
    ) {
        _mSelectedTab.value = tab
        filterPoliciesList()
    }

    fun requestPoliciesData() {

        // This guard prevents overlapping requests while one is already running. The flag is
        // cleared whenever a request ends without data and after setStates posts its values.
        if (_mIsLoading.value == true) {
            return
        }

        // Set on the calling thread before the coroutine starts, so an immediate second call
        // already sees true and returns.
        _mIsLoading.value = true

        viewModelScope.launch(Dispatchers.IO) {

            // Determine if policy views are allowed
            val userList = AppSpace.invoke(getApplication()).dataUserDao().getAll()
            // Only the first stored user is checked, and extra rows are ignored.
            val userData: DataUser? = if (userList.isNotEmpty()) userList[0] else null
            userData?.let {
                val roomModelAdapter = Utils()
                // Views are allowed only when the user's access-control list contains the code
                // 298.
                val arePolicyViewsAllowed = roomModelAdapter.getUserAccessControlFromDataUser(it).contains(298)

                // LiveData value may only be set on the main thread, so the result is posted from
                // the IO coroutine.
                launch(Dispatchers.Main) {
                    _mArePolicyViewsAllowed.value = arePolicyViewsAllowed
                }
            }

            // Request policies data from the server
            val authenticationTokenList =
                AppSpace.invoke(getApplication()).tokenAuthenticationDao().getAll()
            // Without a token no request is sent, and only the loading flag is reset.
            if (authenticationTokenList.isEmpty()) {
                launch(Dispatchers.Main) {
                    _mIsLoading.value = false
                }
                return@launch
            }

            // Only the first stored token is used to authenticate.
            val authToken = authenticationTokenList[0]
            val authObj = AuthObjX(
                authToken.expirationDate,
                authToken.sign,
                authToken.token
            )

            val reqAllPolicies = RequestAllPolicies(authObj)

            // The first callback receives the parsed data and the second receives an error code.
            // Every branch that ends without data clears the loading flag.
            policiesRepository.getAllPolicies(
                reqAllPolicies,
                { policiesData ->
                    if (policiesData == null) {
                        Utils().printLog("$debugTag: requestPolicyDetails: onCompletion: data is null")
                        viewModelScope.launch(Dispatchers.Main) {
                            _mIsLoading.value = false
                        }
                        return@getAllPolicies
                    }

                    Utils().printLog("$debugTag: requestPolicyDetails: onCompletion: policiesData = $policiesData")

                    // States are rebuilt before the response is saved together with the current
                    // time in milliseconds.
                    setStates(policiesData)
                    appConfigRepository.setPoliciesLastResponse(
                        policiesData,
                        System.currentTimeMillis()
                    )
                },
                {
                    Utils().printLog("$debugTag: requestPolicyDetails: onError: code = $it")
                    viewModelScope.launch(Dispatchers.Main) {
                        _mIsLoading.value = false
                    }
                }
            )
        }
    }

    /**
     * The tabs overlap: WITH_POLICY includes rows that are near expiry. For rows with (hasPolicy,
     * isExpirationNear) of (true,false), (true,true) and (false,false), WITH_POLICY shows 2 rows,
     * NEAR_TO_EXPIRE 1 and WITHOUT_POLICY 1. A null tab gives an empty list.
     */
    private fun filterPoliciesList() {
        val filteredList = when (_mSelectedTab.value) {
            PolicySelectedTab.WITHOUT_POLICY -> policiesList.filter { !it.hasPolicy }
            PolicySelectedTab.NEAR_TO_EXPIRE -> policiesList.filter { it.hasPolicy && it.isExpirationNear }
            PolicySelectedTab.WITH_POLICY -> policiesList.filter { it.hasPolicy }
            else -> listOf()
        }
        _mFilteredPoliciesList.value = filteredList
    }

    private fun setStates(
        policiesData: ResponsePoliciesData
    ) {
        val context = getApplication<AppSpace>().applicationContext

        val utils = Utils()

        val tempPoliciesList: MutableList<PolicyBasicDetailsData> = mutableListOf()
        val tempPoliciesFullList: MutableList<PolicyFullDetailsData> = mutableListOf()

        // The index i becomes the shared id of both rows, which lets goToPolicyDetailsActivity
        // find the full row for a tapped basic row.
        policiesData.vehPolicies.forEachIndexed { i, responsePolicyVehicle ->
            val vehPolicyData = responsePolicyVehicle.vehCustomData

            val policyNumberText = vehPolicyData?.policyNumber ?: "-"
            val vehPlate = responsePolicyVehicle.vehPlate
            val vehDesc = responsePolicyVehicle.vehBrand
            val endDateText = vehPolicyData?.endDate ?: "-"

            // Status 2 counts as both near expiry and active, status 1 as active only, and any
            // other status as neither. The status text below still picks the near-expiry string
            // for every status other than 0 and 1.
            val policyToExpire = responsePolicyVehicle.status == 2
            val policyActive = responsePolicyVehicle.status == 1 || responsePolicyVehicle.status == 2

            // Without custom vehicle data, both kilometre figures become 0 and the text fields
            // become "-".
            val usedKm = vehPolicyData?.kilometersUsed ?: 0
            val availableKm = if (vehPolicyData != null) vehPolicyData.kilometersAvailable else 0

            val statusText = when (responsePolicyVehicle.status) {
                0 -> context.getString(R.string.vehiclesWithoutPolicy)
                1 -> context.getString(R.string.vehiclesWithPolicy)
                else -> context.getString(R.string.vehiclesWithNearExpPolicy2)
            }
            val startDateText = vehPolicyData?.startDate ?: "-"
            // When no day difference is returned, the validity text is "-". Otherwise a value such
            // as 365 becomes "365 " followed by the validityDays string.
            val daysDiff = utils.getDaysDifferenceYMD(startDateText, endDateText)
            val daysDiffText = daysDiff?.let { "$it ${context.getString(R.string.validityDays) }" } ?: "-"

            tempPoliciesList.add(
                PolicyBasicDetailsData(
                    i,
                    policyNumberText,
                    vehPlate,
                    vehDesc,
                    endDateText,
                    policyToExpire,
                    policyActive
                )
            )
            tempPoliciesFullList.add(
                PolicyFullDetailsData(
                    i,
                    policyNumberText,
                    vehPlate,
                    "$usedKm km",
                    "$availableKm km",
                    statusText,
                    responsePolicyVehicle.status,
                    daysDiffText,
                    startDateText
                )
            )
        }

        // Rows from earlier responses are dropped rather than merged.
        policiesList = tempPoliciesList
        policiesFullList = tempPoliciesFullList

        // Filtering and counting run only after the caches are swapped, so both use the new rows.
        filterPoliciesList()
        updatePoliciesDistribution()

        // The summary values are posted on the main thread. The loading flag is cleared last, so
        // the guard holds until they are set.
        viewModelScope.launch(Dispatchers.Main) {
            _mTraveledDistance.value = policiesData.distanceTraveled.toInt()
            _mAvailableDistance.value = policiesData.distancePolicies.toInt()
            // copy changes only the displayed value and keeps the other fields. If the current
            // value were null, null would be stored.
            _mActivePolicies.value = _mActivePolicies.value?.copy(value = "${policiesData.numActivePolicies}")
            _mPoliciesNearExp.value = _mPoliciesNearExp.value?.copy(value = "${policiesData.numPoliciesToExpire}")
            _mIsLoading.value = false
        }
    }

    /**
     * Unlike the tab filter, these counts do not overlap: WITH_POLICY excludes near-expiry rows.
     * zip pairs the enum entries, in declaration order, with the three counts in the order listed,
     * and stops at the shorter of the two lists.
     */
    private fun updatePoliciesDistribution() {
        val withPolicyCount = policiesList.count { it.hasPolicy && !it.isExpirationNear }
        val nearToExpireCount = policiesList.count { it.hasPolicy && it.isExpirationNear }
        val withoutPolicyCount = policiesList.count { !it.hasPolicy }

        val valuesList = listOf(withPolicyCount, nearToExpireCount, withoutPolicyCount)
        val distribution = PolicySelectedTab.entries.zip(valuesList)

        _mPoliciesDistribution.value = distribution

        Utils().printLog("$debugTag: updatePoliciesDistribution: distribution = $distribution")
    }

    fun goToPolicyDetailsActivity(
        id: Int
    ) {

        Utils().printLog("$debugTag: goToPolicyDetailsActivity: id = $id")

        val context = getApplication<AppSpace>().applicationContext
        // first throws when no full row has this id, for example before any response has loaded.
        val policyDetails = policiesFullList.first { it.id == id }

        val gson = Gson()
        val policyDetailsJson = gson.toJson(policyDetails)

        val policyActivityIntent = Intent(context, PolicyActivity::class.java)
        // Needed because the activity is started from the application context, not from an
        // Activity.
        policyActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The details are sent as a JSON string under this key, so the receiving screen must read
        // and parse the same key.
        policyActivityIntent.putExtra("POLICY_DETAILS_ACTIVITY", policyDetailsJson)
        context.startActivity(policyActivityIntent)
    }
}
