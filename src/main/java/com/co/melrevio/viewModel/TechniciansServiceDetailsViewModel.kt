/*
 * Drives a technician's service-request screen through LiveData that the UI observes: the selected
 * request, a screen mode with its ordinal as the edit step, and a horizontal progress percent.
 * setTechRequest picks a total step count from the service text, and each status method sets the
 * mode, copies its ordinal into the edit step and recomputes progress from a separate step
 * counter. actionContinueButton and actionBackButton choose the next or previous mode from the
 * current ordinal and the service type. The detail loaders read a service record from Room on the
 * IO dispatcher, then switch to Main to post a label-to-value map and the parsed accessories.
 * config must run first, because it seeds the counters that nextEditionStep reads with !!.
 */
package com.co.melrevio.viewModel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.TechTextSuggestedImageType
import com.co.melrevio.model.entities.TypeImagesTechnicianService
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestAuthObj
import com.co.melrevio.model.roomdao.MotivesReviewTechnician
import com.co.melrevio.model.roomdao.Peripherals
import com.co.melrevio.model.roomdao.TechRequest
import com.co.melrevio.model.roomdao.TechnicianServices
import com.co.melrevio.repositories.TechniciansRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferencesSecure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class TechniciansServiceDetailsViewModel(application: Application)
  : RequesterViewModel(application) {
  /**
   * Prefix for log lines; it is empty when the class has no simple name.
   */
  private val debugTag = this::class.simpleName ?: ""
  internal val context = application
  /**
   * Copied from the request id in setTechRequest and stays 0 until then.
   */
  var idServiceSelect = 0

  /**
   * Internal and mutable, so code in the same module can replace the shared repository before
   * getMotives uses it.
   */
  internal var techniciansRepository: TechniciansRepository = TechniciansRepository.getInstance(application)

  private val _mTechRequest = MutableLiveData<TechRequest>()
  val mTechRequest: LiveData<TechRequest> get() = _mTechRequest

  private val _mActivityTitle = MutableLiveData<String>()
  val mActivityTitle: LiveData<String> get() = _mActivityTitle

  /**
   * The ordinals are the values of mCurrentEditStep (STATUS_CLOSED 0, DETAILS 1, START 2 … CLOSING
   * 7), so reordering entries changes every step number the UI receives.
   */
  enum class ScreenMode {
    STATUS_CLOSED,
    DETAILS,
    START,
    REVIEW,
    UNINSTALLATION,
    INSTALLATION,
    TESTING,
    CLOSING
  }

  private val _mScreenMode = MutableLiveData<ScreenMode>()
  val mScreenMode: LiveData<ScreenMode> get() = _mScreenMode

  /**
   * Holds a ScreenMode ordinal, not the progress counter; it is null until config runs, and config
   * uses that null as its first-run test.
   */
  private val _mCurrentEditStep = MutableLiveData<Int>()
  val mCurrentEditStep: LiveData<Int> get() = _mCurrentEditStep

  /**
   * Step counter used for the progress percent; only config, addEditionSteps, removeEditionSteps
   * and returnFromEdition change it, and the status methods only read it.
   */
  private val _newCurrentEditStep = MutableLiveData<Int>()
  private val newCurrentEditStep: LiveData<Int> get() = _newCurrentEditStep

  private val _mHorizontalProgress = MutableLiveData<Int>()
  val mHorizontalProgress: LiveData<Int> get() = _mHorizontalProgress

  private val _mRequestEnded = MutableLiveData<Boolean>()
  val mRequestEnded: LiveData<Boolean> get() = _mRequestEnded

  internal val _mServicesByTechnician = MutableLiveData<TechnicianServices>()
  internal val mServicesByTechnician : LiveData<TechnicianServices>
    get() = _mServicesByTechnician

  internal val _mMapDetailsService = MutableLiveData<Map<String, String>>()
  val mMapDetailService : LiveData<Map<String, String>>
    get() = _mMapDetailsService

  private val _mPeripherals = MutableLiveData<List<Peripherals>>()
  val mPeripherals : LiveData<List<Peripherals>>
    get() = _mPeripherals

  /**
   * For revision services it decides whether continue and back pass through uninstallation and
   * installation or go straight between review and testing.
   */
  private val _mChangeUnit = MutableLiveData<Boolean>()
  val mChangeUnit : LiveData<Boolean> get() = _mChangeUnit

  /**
   * Stays 0 until setTechRequest matches a service type.
   */
  private val _mTotalEditionSteps = MutableLiveData<Int>()
  val mTotalEditionSteps : LiveData<Int> get() = _mTotalEditionSteps

  internal val _mMotivesReview = MutableLiveData<List<MotivesReviewTechnician>>()
  val mMotivesReview : LiveData<List<MotivesReviewTechnician>>
    get() = _mMotivesReview

  private val _mShowProgress = MutableLiveData<Boolean>()
  val mShowProgress: LiveData<Boolean> get() = _mShowProgress

  /**
   * The spinner shows only while the parent's auth value is still null; parentConfig then runs on
   * every call.
   */
  fun config() {
    if (mIsAuthLoaded.value == null) {
      Utils().printLog("$debugTag: config")
      _mShowProgress.value = true
    } else {
      _mShowProgress.value = false
    }
    parentConfig()
    // Runs only on the first call, so later calls, for example after the screen is rebuilt, keep
    // the current step, progress and flags.
    if (_mCurrentEditStep.value == null) {
      // The counter must be 0 before addEditionSteps, because ?.plus leaves a null value null;
      // afterwards it holds 1.
      _newCurrentEditStep.value = 0
      addEditionSteps()
      _mCurrentEditStep.value = ScreenMode.DETAILS.ordinal
      _mRequestEnded.value = false
      _mScreenMode.value = ScreenMode.DETAILS
      _mHorizontalProgress.value = 0
      _mChangeUnit.value = false
      _mTotalEditionSteps.value = 0
      // Motives are requested once per view model, on the first config call.
      getMotives()
    }
  }

  override fun afterTokenLoaded() {
  }

  override fun delayedTaskHandler() {
  }

  /**
   * Sets the title to the request label followed by the id, then sizes the progress bar for the
   * service type.
   */
  fun setTechRequest(value: TechRequest) {
    val appContext = getApplication<Application>()
    _mTechRequest.value = value
    idServiceSelect = value.id
    _mActivityTitle.value = appContext.getString(R.string.request) + " " +
      value.id

    // Set the total edition steps for the service type
    if (value.service.contains("Programacion_de_Instalacion")) {
      // With the counter at 1 after config, a total of 4 gives a progress of 1 * 100 / 4 = 25.
      setTotalEditionSteps(4)
    }
    if (value.service.contains("Programacion_de_Revision")) {
      setTotalEditionSteps(4)
    }
    // The three checks are separate, so text containing several type names keeps the last match
    // and uninstallation's 3 wins; text matching none keeps the previous total.
    if (value.service.contains("Programacion_de_Desinstalacion")) {
      setTotalEditionSteps(3)
    }
  }

  /**
   * Also recomputes progress right away, which does nothing while the counter is still null.
   */
  fun setTotalEditionSteps(value: Int) {
    _mTotalEditionSteps.value = value
    // Calculate the bar.
    nextEditionStep()
  }

  /**
   * Does not recompute progress; the next status method call applies the new counter. A null
   * counter stays null.
   */
  fun addEditionSteps() {
    _newCurrentEditStep.value = newCurrentEditStep.value?.plus(1)
    Utils().printLog("newCurrentEditStep: ${newCurrentEditStep.value.toString()}")
  }

  /**
   * No lower bound is applied, so repeated calls can push the counter below zero.
   */
  fun removeEditionSteps() {
    _newCurrentEditStep.value = newCurrentEditStep.value?.minus(1)
    Utils().printLog("newCurrentEditStep: ${newCurrentEditStep.value.toString()}")
  }

  /**
   * Unlike the other status methods, it leaves progress untouched.
   */
  fun statusClosed() {
    _mCurrentEditStep.value = ScreenMode.STATUS_CLOSED.ordinal
    _mScreenMode.value = ScreenMode.STATUS_CLOSED
  }

  /**
   * Resets the counter to 0, not the 1 that config leaves, and does not recompute progress.
   */
  fun returnFromEdition() {
    _mCurrentEditStep.value = ScreenMode.DETAILS.ordinal
    _mScreenMode.value = ScreenMode.DETAILS
    _newCurrentEditStep.value = 0
  }

  /**
   * Each status method follows the same order: ordinal, then mode, then progress from the
   * unchanged counter.
   */
  fun statusStart() {
    _mCurrentEditStep.value = ScreenMode.START.ordinal
    _mScreenMode.value = ScreenMode.START
    nextEditionStep()
  }

  fun statusInstallation() {
    _mCurrentEditStep.value = ScreenMode.INSTALLATION.ordinal
    _mScreenMode.value = ScreenMode.INSTALLATION
    nextEditionStep()
  }

  fun statusReview() {
    _mCurrentEditStep.value = ScreenMode.REVIEW.ordinal
    _mScreenMode.value = ScreenMode.REVIEW
    nextEditionStep()
  }

  fun statusUninstallation() {
    _mCurrentEditStep.value = ScreenMode.UNINSTALLATION.ordinal
    _mScreenMode.value = ScreenMode.UNINSTALLATION
    nextEditionStep()
  }

  fun statusTesting() {
    _mCurrentEditStep.value = ScreenMode.TESTING.ordinal
    _mScreenMode.value = ScreenMode.TESTING
    nextEditionStep()
  }

  fun statusClose() {
    _mCurrentEditStep.value = ScreenMode.CLOSING.ordinal
    _mScreenMode.value = ScreenMode.CLOSING
    nextEditionStep()
  }

  /**
   * Progress uses integer division: counter 3 with total 4 gives 75, and counter 5 with total 4
   * takes the else branch. The total must already be set, as config does, because it is read with
   * !!.
   */
  fun nextEditionStep() {
    newCurrentEditStep.value?.let {
      if (it <= mTotalEditionSteps.value!!) {
        _mHorizontalProgress.value = (it * 100) / mTotalEditionSteps.value!!
      } else {
        val appContext = getApplication<Application>()
        _mRequestEnded.value = true
        // Message is the request label, the id and the closed suffix; the id prints as "null" when
        // no request has been set.
        val idReq = appContext.getString(R.string.request) + " " +
          _mTechRequest.value?.id.toString() + " " +
          appContext.getString(R.string.request_clossed_suffix)
        Utils().showCustomToast(idReq, Toast.LENGTH_LONG)
      }
    }
  }

  /**
   * Needs a request set first (read with !!). Each branch returns after one move. Installation
   * runs START, INSTALLATION, TESTING, CLOSING; uninstallation runs START, UNINSTALLATION,
   * CLOSING; revision runs START, REVIEW, then UNINSTALLATION and INSTALLATION when a unit change
   * is flagged, then TESTING and CLOSING. DETAILS and STATUS_CLOSED have no branch, so a press
   * there changes nothing.
   */
  fun actionContinueButton() {
    val typeService = mTechRequest.value!!.service
    val pageValue = mCurrentEditStep.value

    if (pageValue == ScreenMode.START.ordinal) {
      Utils().printLog("typeService " + typeService)

      if (typeService.contains("Programacion_de_Instalacion")) {
        statusInstallation()
      }
      if (typeService.contains("Programacion_de_Revision")) {
        statusReview()
      }
      if (typeService.contains("Programacion_de_Desinstalacion")) {
        statusUninstallation()
      }

      return
    }

    // Only revision services leave REVIEW; other types stay on this page.
    if (pageValue == ScreenMode.REVIEW.ordinal) {
      if (typeService.contains("Programacion_de_Revision")) {
        if (_mChangeUnit.value == true) {
          statusUninstallation()
        } else {
          statusTesting()
        }
      }
      return
    }

    if (pageValue == ScreenMode.UNINSTALLATION.ordinal) {
      if (typeService.contains("Programacion_de_Revision")) {
        statusInstallation()
      }
      if (typeService.contains("Programacion_de_Desinstalacion")) {
        statusClose()
      }
      return
    }

    if (pageValue == ScreenMode.INSTALLATION.ordinal) {
      statusTesting()
      return
    }

    if (pageValue == ScreenMode.TESTING.ordinal) {
      statusClose()
      return
    }

    // Ends the request without the toast that nextEditionStep shows when the counter passes the
    // total.
    if (pageValue == ScreenMode.CLOSING.ordinal) {
      _mRequestEnded.value = true
    }
  }

  /**
   * Reverses the routes of actionContinueButton; leaving START goes back to DETAILS through
   * returnFromEdition, which resets the counter to 0.
   */
  fun actionBackButton() {
    val typeService = mTechRequest.value!!.service
    val pageValue = mCurrentEditStep.value


    if (pageValue == ScreenMode.START.ordinal) {
      returnFromEdition()
      return
    }

    if (pageValue == ScreenMode.REVIEW.ordinal) {
      if (typeService.contains("Programacion_de_Revision")) {
        statusStart()
      }
      return
    }

    if (pageValue == ScreenMode.UNINSTALLATION.ordinal) {
      if (typeService.contains("Programacion_de_Revision")) {
        statusReview()
      }
      if (typeService.contains("Programacion_de_Desinstalacion")) {
        statusStart()
      }

      return
    }

    if (pageValue == ScreenMode.INSTALLATION.ordinal) {
      if (typeService.contains("Programacion_de_Instalacion")) {
        statusStart()
      }
      if (typeService.contains("Programacion_de_Revision")) {
        statusUninstallation()
      }
      return
    }

    // For revision, the unit-change flag picks the page continue came from: INSTALLATION when the
    // unit was changed, REVIEW otherwise.
    if (pageValue == ScreenMode.TESTING.ordinal) {

      if (typeService.contains("Programacion_de_Instalacion")) {
        statusInstallation()
      }

      if (typeService.contains("Programacion_de_Revision")) {
        if (_mChangeUnit.value == true) {
          statusInstallation()
        } else {
          statusReview()
        }
      }
      return
    }

    // Installation and revision return to TESTING, and uninstallation returns to UNINSTALLATION.
    if (pageValue == ScreenMode.CLOSING.ordinal) {
      if (typeService.contains("Programacion_de_Instalacion")) {
        statusTesting()
      }
      if (typeService.contains("Programacion_de_Desinstalacion")) {
        statusUninstallation()
      }
      if (typeService.contains("Programacion_de_Revision")) {
        statusTesting()
      }
    }
  }

  /**
   * Function that returns a list with the suggested images grouped.
   */
  fun getSuggestedImagesTechnician(): List<TypeImagesTechnicianService>
  {
    // Builds a new list on each call with four fixed entries in this order, each pairing an image
    // type with its text from resources.
    val imgList : MutableList<TypeImagesTechnicianService> = ArrayList()

    this@TechniciansServiceDetailsViewModel.context.let {
      imgList.add(
        TypeImagesTechnicianService(
          TechTextSuggestedImageType.FRONT_PLATE, it.resources.getString(R.string.text_suggested_front_plate)
        )
      )
      imgList.add(
        TypeImagesTechnicianService(
          TechTextSuggestedImageType.INSTRUMENT_PANEL, it.resources.getString(R.string.text_suggested_instrument_panel)
        )
      )
      imgList.add(
        TypeImagesTechnicianService(
          TechTextSuggestedImageType.SURFACE_CONDITION, it.resources.getString(R.string.text_suggested_surface_condition)
        )
      )
      imgList.add(
        TypeImagesTechnicianService(
          TechTextSuggestedImageType.VEHICLE_NEW, it.resources.getString(R.string.text_suggested_vehicle_news)
        )
      )
    }

    return imgList
  }

  /**
   * The DAO is read on IO, and the LiveData are set in a child coroutine on Main, where setting a
   * value directly is allowed. The map keys are localized labels, and mutableMapOf keeps insertion
   * order, so entries come out in the order they are added. A missing record posts an empty map.
   */
  fun getDataDetailTechnician(idService: Int) {
    var technicianServices: TechnicianServices?
    viewModelScope.launch(Dispatchers.IO) {
      val db = AppSpace.invoke(getApplication()).technicianServicesDao()
      technicianServices = db.findById(idService)
      launch (Dispatchers.Main) {
        _mServicesByTechnician.value = technicianServices
        val serviceObj = mServicesByTechnician.value
        val detailsService = mutableMapOf<String, String>()
        if(serviceObj != null){

          // Underscores become spaces, so "Programacion_de_Revision" shows as "Programacion de
          // Revision".
          detailsService[context.resources.getString(R.string.text_type_request)] = serviceObj.serviceType.replace("_", " ")
          detailsService[context.resources.getString(R.string.text_status)] = serviceObj.status
          detailsService[context.resources.getString(R.string.text_plate)] = serviceObj.mobilePlate
          detailsService[context.resources.getString(R.string.text_mda)] = serviceObj.jiraIssueID
          detailsService[context.resources.getString(R.string.text_imei)] = serviceObj.IMEI
          detailsService[context.resources.getString(R.string.text_contact)] = serviceObj.contactName
          detailsService[context.resources.getString(R.string.text_observations)] = serviceObj.technicalObservations

          // Takes the epoch milliseconds of "/Date(ms)/", also with an offset such as
          // "/Date(1600000000000-0500)/"; 0 when the value can't be read.
          val programStart = Utils().getUnixTimestampFromString(serviceObj.dateStart)
          detailsService[context.resources.getString(R.string.text_program_start)] = Utils().convertEpochToDate(programStart)
          detailsService[context.resources.getString(R.string.text_limit_date)] = serviceObj.deadLine
          // Shows the same programStart value as the program-start entry above.
          detailsService[context.resources.getString(R.string.text_start_date)] = Utils().convertEpochToDate(programStart)
          detailsService[context.resources.getString(R.string.text_ending)] = serviceObj.dateFinish
          detailsService[context.resources.getString(R.string.text_time_management)] = serviceObj.timeInManagement

          // When the field is empty, the parser is skipped and mPeripherals keeps its previous
          // list.
          if(serviceObj.installedAccessories.isNotEmpty()){
            parseJsonString(serviceObj.installedAccessories)
          }

        }
        _mMapDetailsService.value = detailsService
      }

    }
  }

  /**
   * Same IO-then-Main path as getDataDetailTechnician, but the map holds only plate, the text_mda
   * entry and IMEI.
   */
  fun getBasicDetailService(idService: Int){
    viewModelScope.launch(Dispatchers.IO) {
      val db = AppSpace.invoke(getApplication()).technicianServicesDao()
      val technicianServices = db.findById(idService)
      launch(Dispatchers.Main) {
        _mServicesByTechnician.value = technicianServices
        val serviceObj = mServicesByTechnician.value
        val detailsService = mutableMapOf<String, String>()
        if(serviceObj != null){
          detailsService[context.resources.getString(R.string.text_plate)] = serviceObj.mobilePlate
          detailsService[context.resources.getString(R.string.text_mda)] = serviceObj.jiraIssueID
          detailsService[context.resources.getString(R.string.text_imei)] = serviceObj.IMEI
          if(serviceObj.installedAccessories.isNotEmpty()){
            parseJsonString(serviceObj.installedAccessories)
          }

        }
        _mMapDetailsService.value = detailsService
      }
    }
  }

  /**
   * Expects a JSON array of objects with string fields id, msType and msDescription. JSONArray and
   * getString throw JSONException on other input. The whole list is replaced, and it is set
   * directly, so callers must be on Main, as both loaders are.
   */
  internal fun parseJsonString(stringJson:String){
    val jsonArray = JSONArray(stringJson)
    val periphericalList = arrayListOf<Peripherals>()
    for (i in 0 until jsonArray.length()) {
      val itemObject = jsonArray.getJSONObject(i)
      val id = itemObject.getString("id")
      val msType = itemObject.getString("msType")
      val msDescription = itemObject.getString("msDescription")
      val accessory = Peripherals(
        id,
        msType,
        msDescription
      )
      Utils().printLog("accessory $accessory")
      periphericalList.add(accessory)
    }
    _mPeripherals.value = periphericalList
  }

  fun setChangeUnit(value: Boolean){
    _mChangeUnit.value = value
  }

  /**
   * Session sign, token and expiration come from secure preferences, each defaulting to an empty
   * string, and form the auth object for the repository call.
   */
  private fun getMotives() {
    val mSignUrl = ManagerPreferencesSecure.getInstance(context).getString("SESSION_SIGN", "").toString()
    val mTokenUrl = ManagerPreferencesSecure.getInstance(context).getString("SESSION_TOKEN", "").toString()
    val mExpiration = ManagerPreferencesSecure.getInstance(context).getString("SESSION_EXPIRATION", "").toString()

    viewModelScope.launch(Dispatchers.IO) {
        // The IO coroutine only starts a Main child, so the repository call is made from the main
        // thread.
        launch (Dispatchers.Main){
          val auth = AuthObjX(
            ExpirationDate = mExpiration,
            Sign = mSignUrl,
            Token = mTokenUrl
          )
          val requestAuthObj = RequestAuthObj(auth)
          techniciansRepository.getMotives(
            requestAuthObj,
            object : TechniciansRepository.ListenerGetMotives {
              // The success callback only writes a log line; mMotivesReview is filled by
              // getListMotives instead.
              override fun onResponseSuccessFullGetMotives(response: List<MotivesReviewTechnician>) {
                Utils().printLog("")
              }

              override fun onResponseErrorGetMotives(error: Int, message: String) {

              }
            }
          )
       }
    }
  }

  /**
   * Loads every stored motive from Room on IO and posts the list on Main.
   */
  fun getListMotives(){
    viewModelScope.launch(Dispatchers.IO) {
      val db = AppSpace.invoke(getApplication()).motivesReviewTechnicianDao()
      val motives = db.getAll()
      launch (Dispatchers.Main){
        _mMotivesReview.value = motives
      }
    }
  }

}
