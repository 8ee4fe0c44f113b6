package com.co.melrevio.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivitySearchBinding
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.InfoCamera
import com.co.melrevio.model.retrofit.LastStreaming
import com.co.melrevio.model.retrofit.ResponseTaskDynamicInfo
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.model.roomdao.DataRecentSearch
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEDeviceStartActivityUseCase
import com.co.melrevio.view.adapters.AdapterExpandableListDevices
import com.co.melrevio.view.adapters.AdapterRecentSearches
import com.co.melrevio.view.dialogsFragment.DialogSelectCamera
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.GetInfoCameraViewModel
import com.co.melrevio.viewModel.SearchViewModel
import java.util.Locale

class SearchActivity : AppCompatActivity() {

    private val debugTag: String = SearchActivity::class.simpleName.orEmpty()

    private lateinit var binding: ActivitySearchBinding

    private lateinit var adapterExpandableListDevices: AdapterExpandableListDevices

    private lateinit var adapterRecentSearches: AdapterRecentSearches

    // esto es un arreglo que se mantiene la info de las recientes búsquedas
    private val recentSearchesArrayList = ArrayList<DataRecentSearch>()

    // ancla al latifundio de data de esta vista
    private val searchViewModel: SearchViewModel by viewModels()
    // esto es para manejar las invocaciones hacia la cámara externa
    private val infoCameraViewModel: GetInfoCameraViewModel by viewModels()

    // handler y runnable para la actualización periódica del dispositivo seleccionado
    private lateinit var mHandler: Handler
    private var mRunnable: Runnable? = null

    lateinit var progress: AlertDialog

    // observador del progreso de las invocaciones de la cámara
    fun cameraProgressBar() {
        // configuro el observador de la barra de progreso
        infoCameraViewModel.mShowProgress.observe(this) { show: Boolean ->
            Utils().printLog("$debugTag: mShowProgress = $show")
            if (show) {
                progress.show()
            } else {
                progress.dismiss()
            }
        }
    }

    // creo la vista
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window,binding.root)
        Utils().updateNavigationBarAppearance(this)
        // ocultamos la barra de título
        supportActionBar?.hide()
        // configura el viewmodel de las invocaciones a la cámara
        infoCameraViewModel.config()
        // inicializo el handler y el objeto dialog progress
        mHandler = Handler(Looper.getMainLooper())
        // Built once and hidden at once; both view models' progress observers show and hide this
        // same dialog.
        progress = MessageFactory().setProgressDialogNoText(this)
        progress.dismiss()
        // procedemos con la configuración de los ViewModels de Lifecycle
        searchViewModel.config()
        // Inicializamos el RecyclerView de las búsquedas recientes
        binding.recyclerRecentSearches.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerRecentSearches.setHasFixedSize(true)
        adapterRecentSearches = AdapterRecentSearches(recentSearchesArrayList,
            object : AdapterRecentSearches.OnClickRecentSearch {
                override fun onClickRecentSearch(item: DataRecentSearch) {
                    // colocamos en la caja de la búsqueda el texto de la búsqueda
                    binding.editSearch.setText(item.search)
                    // View model state is set before the request, because the request reads
                    // searchText and dataSearchBy.
                    searchViewModel.searchText = item.search
                    // enviamos la petición para obtener los dispositivos según los filtros
                    searchViewModel.dataSearchBy.byFleet = item.byFleet
                    searchViewModel.dataSearchBy.byVehicle = item.byVehicle
                    // Anything but byFleet highlights the vehicle button.
                    if (item.byFleet)
                        selectSearchTypeButton("FLEET")
                    else
                        selectSearchTypeButton("VEHICLE")
                    searchViewModel.requestDataMobileConsoleFleet()
                }
            })
        binding.recyclerRecentSearches.adapter = adapterRecentSearches
        // se configura la expandible list view
        binding.expandableDevicesListView.setGroupIndicator(null)
        configExpandableListViewAdapter()
        // setea los listener
        setUIListeners()
        // coloca los livedata handlers para los observables de cada objeto
        setLiveDataHandlers()
        // ocultamos todas las vistas principales
        hideMainViews()
        // Registramos el Observer de Lifecycle
        lifecycle.addObserver(ActivityObserver())
        // All observers are registered in onCreate, before any camera request can be sent.
        responseDataInfoCamera()
        // lanzado de un proceso de streaming entre varios pasos
        responseLastStreaming()
        // comando de iniciar el streaming
        responseInitStreaming()
        // respuesta de las peticiones para saber si la camara esta bajo streaming
        responseTaskDynamicInfo()
        // muestra la barra de progreso de las invocaciones de la cámara
        cameraProgressBar()
    }

    /**
     * INICIO DE LA LÓGICA DE LA CÁMARA EXTERNA
     *
     * Se consulta el tipo de acceso a la cámara; si es una URL se abre directamente,
     * si no se despliega el dialogo para seleccionar la cámara y se solicita el último streaming.
     * Si el último streaming llega vacío se pregunta por la información dinámica del dispositivo
     * para saber si la cámara esta bajo streaming; si esta ocupada se alerta, si no se envía
     * el comando de inicio del streaming (hasta 10 intentos) y al confirmarse se vuelve a solicitar
     * el último streaming.
     * Con la url del streaming se lanza el Exoplayer según el tipo de archivo.
     *
     */


    // respuesta del get_info_camera
    // determina el tipo de acceso a la cámara
    private fun responseDataInfoCamera() {
        infoCameraViewModel.mInfoCameraLiveData.observe(this) { item: InfoCamera? ->
            if (item != null) {
                // en item type estan los tipos de request que puede llegar
                if (item.type != "") { // puede estar vacio quiere decir que no tiene nada
                    // "LAUNCH_URL" hands the URL to whatever app handles ACTION_VIEW. Any other
                    // non-empty type goes through camera selection, and an empty type does
                    // nothing.
                    if (item.type == "LAUNCH_URL") {
                        val myUrl = item.url
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(myUrl))
                        startActivity(intent)
                    }else{
                        // desplegamos un dialogo con las opciones a seleccionar
                        launchDialogSelectCamera()
                    }
                }
            } else {
                Utils().printLog("$debugTag sin datos InfoCamera")
            }
        }
    }


    // método de lanzado del dialogo fragments selección de cámara
    private fun launchDialogSelectCamera() {
        val dialogSelectCameraFragment = DialogSelectCamera(object : DialogSelectCamera.TransmitListener {
            override fun onClickTransmit(selectCamera: Int) {
                // Stored in the field so the later steps (start command, busy check on CAM1/CAM2)
                // use the camera the user picked.
                this@SearchActivity.selectCamera = selectCamera
                getLastStreamingRequest(selectCamera)
            }
        })
        // Not cancelable, so the flow only continues through the transmit button.
        dialogSelectCameraFragment.isCancelable = false // false Is modal
        dialogSelectCameraFragment.show(supportFragmentManager, "DialogSelectCamera")
    }

    // response de si la camara esta bajo streaming
    var petitionAttempts: Int = 0 // contador de intentos de inicio de streaming
    // obtenemos la información de la cámara si esta actualmente invocada
    private fun responseTaskDynamicInfo() {
        infoCameraViewModel.mTaskDynamicInfo.observe(this) { dataTaskDynamic: ResponseTaskDynamicInfo? ->
            if (dataTaskDynamic != null) {
                // Only code 0 is handled; any other code ends the flow with no message.
                if (dataTaskDynamic.code == 0) {
                    var alertStreaming = false
                    val dynamicJson = dataTaskDynamic.dynamicJson
                    if (dynamicJson != null && dynamicJson.isNotEmpty()) {
                        // Any one busy item among dynamicJson is enough to raise the busy alert.
                        for (item in dynamicJson) {
                            Utils().printLog("responseTaskDynamicInfo TaskDynamic for $dataTaskDynamic")
                            // verifica que el equipo no este reportando streaming
                            if (!item!!.CAM0.isNullOrEmpty()
                                || (!item.CAM1.isNullOrEmpty() && item.CAM1 == "2" && selectCamera == 1)
                                || (!item.CAM2.isNullOrEmpty() && item.CAM2 == "2" && selectCamera == 2)) {
                                alertStreaming = true
                            }
                        }
                        if (alertStreaming) {
                            alertDialogNoStreaming("El canal de Streaming se encuentra ocupado en este momento.")
                        } else {
                            // With the check "< 10", increments 1 to 9 send the start command
                            // again. The 10th shows the alert instead, and the alert resets the
                            // counter to 0.
                            petitionAttempts++
                            if (petitionAttempts < 10) {
                                getInitStreaming()
                            } else {
                                alertDialogNoStreaming("El dispositivo no recibió el comando.")
                            }
                        }
                    } else {
                        // An empty or null dynamicJson is treated as not busy and follows the same
                        // retry rule as a free channel.
                        petitionAttempts++
                        // lanzar hasta 10 intentos de activar el streaming
                        if (petitionAttempts < 10) {
                            getInitStreaming()
                        } else {
                            alertDialogNoStreaming("El dispositivo no recibió el comando.")
                        }
                    }
                }
            }
        }
    }

    // metodo del lanzado del encabezado inicial del streaming si la cámara no se encuentra bajo streaming
    private fun getInitStreaming() {
        // enviamos la petición de inicio del streaming
        infoCameraViewModel.initStreaming(mobileId, selectCamera, deviceId)
    }

    // response del init_streaming
    private fun responseInitStreaming() {
        infoCameraViewModel.mInitStreaming.observe(this) { errorObject: Err? ->
            if (errorObject != null) {
                // A successful start loops back to the last-streaming request. If that still
                // returns an empty URL, dynamic info is queried again, so the cycle goes on until
                // a URL arrives or the counter reaches 10.
                if (errorObject.codeField == 0) {  // inicio exitoso, obtenemos el último streaming
                    getLastStreamingRequest(selectCamera)
                } else {
                    // Any non-zero codeField stops the flow and shows descField as the message.
                    alertDialogNoStreaming(errorObject.descField)
                }
            }
        }
    }

    // alert de error en la solicitud de comando de streaming
    private fun alertDialogNoStreaming(message: String) {
        // Every failure path ends here, so the next attempt starts counting from 0.
        petitionAttempts = 0
        val dialogBuilder = android.app.AlertDialog.Builder(this, R.style.AlertTheme)
            .setMessage(message)
            .setPositiveButton(getString(R.string.accept)) { _, _ -> infoCameraViewModel.cleanLiveData() }
            .setCancelable(false)
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    // cuando esta habilitado el streaming, lanzamos el video exoplayer
    private fun launchedVideoExoPlayer(urlVideo: String, typeVideo: String, timeStreaming: String?) {
        // Reset on success so a later session starts with a full 10 attempts.
        petitionAttempts = 0 // limpia los intentos de comando streaming cuando hay streaming exitoso
        val intent = Intent(this, VideoExoPlayerActivity::class.java)
        intent.putExtra("URL_VIDEO", urlVideo)
        intent.putExtra("TYPE_VIDEO", typeVideo)
        intent.putExtra("TIME_VIDEO_STREAMING", timeStreaming)
        intent.putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        // LiveData re-delivers its last value when the activity becomes active again. Clearing it
        // before leaving keeps the same result from relaunching the player on return.
        infoCameraViewModel.cleanLiveData()
        startActivity(intent)
    }

    // si estoy requiriendo el uso de la aplicacion NODEMEDIA
    private fun launchVideoStreamingNodeMedia(urlVideo: String, timeStreaming: String?) {
        val intent = Intent(this, NodeMediaActivity::class.java)
        intent.putExtra("URL_VIDEO", urlVideo)
        intent.putExtra("TIME_VIDEO_STREAMING", timeStreaming)
        intent.putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        // Cleared for the same reason as before the ExoPlayer launch.
        infoCameraViewModel.cleanLiveData()
        startActivity(intent)
    }

    // invocación de la información dinámica del dispositivo
    private fun getTaskDynamicInfo() {
        infoCameraViewModel.taskDynamicInfo(mobileId)
    }

    // obtenemos el último de los streaming para decodificar
    private fun responseLastStreaming() {
        infoCameraViewModel.mLastStreamingData.observe(this) { dataLastStreaming: LastStreaming? ->
            Utils().printLog("responseLastStreaming response")
                if (dataLastStreaming != null) {
                    // An empty URL means no streaming is active yet, so the dynamic-info check
                    // starts the start-command sequence.
                    if (dataLastStreaming.urlStreamingAPP != "") {
                        val streamingUrl = dataLastStreaming.urlStreamingAPP
                        val timeStreaming = dataLastStreaming.dateInit
                        // Matching is by substring anywhere in the URL, and ".jpg"/".png" are
                        // checked first. For example, ".../a.png?x.mp4" opens as TYPE_JPG. A URL
                        // matching none of the four opens nothing.
                        if (streamingUrl.contains(".jpg") || streamingUrl.contains(".png"))
                            launchedVideoExoPlayer(streamingUrl, "TYPE_JPG", timeStreaming)
                        else if (streamingUrl.contains(".mp4"))
                            launchedVideoExoPlayer(streamingUrl, "TYPE_MP4", timeStreaming)
                        else if (streamingUrl.contains(".m3u8"))
                            launchedVideoExoPlayer(streamingUrl, "TYPE_M3U8", timeStreaming)
                    }else getTaskDynamicInfo()
                }
        }
    }

    private fun getLastStreamingRequest(selectCamera: Int) {
        infoCameraViewModel.getLastStreamingRequest(mobileId, selectCamera)
    }

    /**
     * FIN DE LA LÓGICA DE LA CÁMARA EXTERNA
     *
     * Todo este bloque de aqui en adelante se refiere a la vistas de búsqueda de los dispositivos
     *
     */
    private fun setUIListeners() {
        // colocamos la acción del botón para salir de la vista
        binding.backNav.setOnClickListener { finish() }

        binding.locationPlanetBtnX.setOnClickListener {
            Utils().printLog("$debugTag: locationPlanetBtnX")
            searchViewModel.jumpToMapAllDevices()
        }

        // cada vez que seleccione un grupo, realizo la petición para obtener sus dispositivos
        binding.expandableDevicesListView.setOnGroupClickListener { _, _, groupPosition: Int, _ ->
            if (!binding.expandableDevicesListView.isGroupExpanded(groupPosition)) {
                // Devices are requested only when the group is about to expand. Returning false
                // lets the list do its normal expand/collapse.
                searchViewModel.requestDataMobileConsoleDevices((searchViewModel.fleetsList[groupPosition] as DataMobileFleet).fleetId, groupPosition)
            }
            false
        }

        // el textEdit de búsqueda, queda controlado para que cuando exista un texto se muestre el botón de búsqueda

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the trimmed text, so whitespace alone keeps the search button hidden.
                if (binding.editSearch.text.trim().isNotEmpty()) {
                    binding.clickSearch.visibility = View.VISIBLE
                } else {
                    binding.clickSearch.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        binding.clickSearchByFleet.setOnClickListener {
            selectSearchTypeButton("FLEET")
            searchViewModel.setDefaultIndices()
            // The filter value is set before loading so the recent list is loaded with the fleet
            // filter; vehicle uses 16.
            searchViewModel.setSearchSelectedFilter(32)
            // carga las búsquedas recientes por flota
            searchViewModel.loadRecentSearchList()
        }

        binding.clickSearchByVehicle.setOnClickListener {
            selectSearchTypeButton("VEHICLE")
            searchViewModel.setDefaultIndices()
            searchViewModel.setSearchSelectedFilter(16)
            // carga las búsquedas recientes por vehículo
            searchViewModel.loadRecentSearchList()
        }

        binding.clickSearch.setOnClickListener {view: View ->
            hideKeyboard(view)
            // Stored trimmed, so leading and trailing spaces never reach the request or the filter
            // in updateDisplayFleetsInfo.
            searchViewModel.searchText = binding.editSearch.text.toString().trim()
            // enviamos la petición para obtener los dispositivos según los filtros
            searchViewModel.requestDataMobileConsoleFleet()
        }

        // Cuando seleccione el texto de Búsquedas recientes, le muestro las búsquedas recientes
        binding.recentSearchesLabel.setOnClickListener { searchViewModel.showRecentSearches() }

        // cuando me ordene en función de las cuantias
        binding.btnSortQuantitySearch.setOnClickListener {
            searchViewModel.setDefaultIndices()
            searchViewModel.configSortPreferencesByAmount()
            // The button is highlighted only if the toggle left amount selected; otherwise the
            // buttons keep their previous look.
            if (searchViewModel.sortPref.amount_sel)
                setSelectedOrderButton("AMOUNT")
        }

        // cuando me ordene en función de los alfabetos
        binding.btnSortAlphabeticSearch.setOnClickListener {
            searchViewModel.setDefaultIndices()
            searchViewModel.configSortPreferencesByAlphabetical()
            // Same rule as the amount button, for the alphabetical flag.
            if (searchViewModel.sortPref.alphabetic_sel)
                setSelectedOrderButton("ALPHABETICAL")
        }

        // borra el historial de búsquedas recientes
        binding.btnClearRecentSearches.setOnClickListener { searchViewModel.clearRecentSearchHistory() }
    }

    // definimos todos los manejadores de eventos LiveData
    private fun setLiveDataHandlers() {

        searchViewModel.mShowProgress.observe(this) { show: Boolean ->
            Utils().printLog("$debugTag: mShowProgress = $show")
            if (show) {
                progress.show()
            } else {
                progress.dismiss()
            }
        }

        searchViewModel.mCurrentView.observe(this) { currentView: Int? ->
            Utils().printLog("$debugTag: mCurrentView = $currentView")
            // View codes: 1 recent searches, 2 no results, 4 fleets and devices, 8 searching. Each
            // branch hides every main view first so only one stays visible.
            if (currentView == 2) {
                // Sin resultados...
                hideMainViews()
                // The message is refreshed only for a non-empty search, and it shows the current
                // box text.
                if (searchViewModel.searchText.isNotEmpty()) {
                    val resourceString = getString(R.string.label_message_without_result, binding.editSearch.text)
                    binding.msgWithoutResult.text = resourceString
                }
                binding.emptyFleetsMsgNoData.visibility = View.VISIBLE
            } else if (currentView == 1) {
                // Búsquedas recientes...
                hideMainViews()
                binding.recentSearchesContainer.visibility = View.VISIBLE
            } else if (currentView == 4) {
                // Flotas y dispositivos...
                hideMainViews()
                binding.expandableDevicesListView.visibility = View.VISIBLE
            } else if (currentView == 8) {
                // Buscando...
                hideMainViews()
                binding.emptyFleetsMsgSearch.visibility = View.VISIBLE
            }
        }

        // actualiza la lista de dispositivos por flotas y dispositivos
        searchViewModel.mUpdateDisplayFleetsInfo.observe(this) { update: Boolean ->
            Utils().printLog("$debugTag: mUpdateDisplayFleetsInfo = $update")
            if (update) {
                updateDisplayFleetsInfo()
            }
        }

        // recarga la lista de dispositivos por flotas y dispositivos, es decir vuelve a setear la lista
        searchViewModel.mReloadFleetsInfo.observe(this) { reload: Boolean ->
            Utils().printLog("$debugTag: mReloadFleetsInfo = $reload")
            if (reload) {
                // false rebuilds the adapter rather than just refreshing its data.
                updateDisplayFleetsInfo(false)
            }
        }

        // actualiza la vista de las búsquedas recientes
        searchViewModel.mUpdateRecentSearchView.observe(this) { update: Boolean ->
            Utils().printLog("$debugTag: mUpdateRecentSearchView = $update")
            if (update) {
                setRecentSearchesViews()
            }
        }

        // actualiza la vista que indica el orden de las flotas por dispositivos
        searchViewModel.mUpdateSortPreferences.observe(this) { update: Boolean ->
            Utils().printLog("$debugTag: mUpdateSortPreferences = $update")
            if (update) {
                setFilterPref()
            }
        }

        // indica si la acción de compartir la ubicación esta permitida, para controlar la vista del dispositivo
        searchViewModel.mIsShareLocationAllowed.observe(this) { isShareLocationAllowed: Boolean ->
            Utils().printLog("$debugTag: mIsShareLocationAllowed = $isShareLocationAllowed")
            adapterExpandableListDevices.isShareLocationAllowed = isShareLocationAllowed
        }

        // indica si la acción puede contar con el parqueo seguro, para controlar la vista del dispositivo
        searchViewModel.mIsSafeParkingAllowed.observe(this) { isSafeParkingAllowed: Boolean ->
            Utils().printLog("$debugTag: mIsShareLocationAllowed = $isSafeParkingAllowed")
            adapterExpandableListDevices.isSafeParkingAllowed = isSafeParkingAllowed
        }

        // indica si el dispositivo puede contar con la opción de cámara
        searchViewModel.mIsMphCameraAllowed.observe(this) { isMphCameraAllowed: Boolean ->
            Utils().printLog("$debugTag: setLiveDataHandlers isMphCameraAllowed = $isMphCameraAllowed")
            adapterExpandableListDevices.isMphCameraAllowed = isMphCameraAllowed
        }
        // obtiene dataDetail del dispositivo seleccionado
        searchViewModel.mDataMobileDeviceDetail.observe(this) { deviceDetail: DataMobileDeviceDetail ->
            Utils().printLog("SearchViewModel requestDataMobileConsoleDeviceDetail deployedValue: $deviceDetail")
            adapterExpandableListDevices.dataMobileDeviceDetail = deviceDetail
        }
    }

    // selección del modo de búsqueda
    private fun selectSearchTypeButton(selected: String) {
        val selectedVehicle = selected == "VEHICLE"
        if (selectedVehicle) {
            binding.clickSearchByFleet.background = getDrawable(R.drawable.corner_radius_button_search_noselected)
            binding.clickSearchByVehicle.background = getDrawable(R.drawable.corner_radius_button_search_selected)
            binding.fleetSearch.setTextColor(getColor(R.color.color_main_greeting))
            binding.vehicleSearch.setTextColor(getColor(R.color.colorPrimaryIconsTint))
        } else if (selected == "FLEET") {
            binding.clickSearchByFleet.background = getDrawable(R.drawable.corner_radius_button_search_selected)
            binding.clickSearchByVehicle.background = getDrawable(R.drawable.corner_radius_button_search_noselected)
            binding.fleetSearch.setTextColor(getColor(R.color.colorPrimaryIconsTint))
            binding.vehicleSearch.setTextColor(getColor(R.color.color_main_greeting))
        }
    }

    // oculta las vistas principales
    private fun hideMainViews() {
        binding.emptyFleetsMsgSearch.visibility = View.GONE
        binding.emptyFleetsMsgNoData.visibility = View.GONE
        binding.expandableDevicesListView.visibility = View.GONE
        binding.recentSearchesContainer.visibility = View.GONE
    }

    // Configura el adaptador de la lista expandible; se invoca en el onCreate y al recargar
    // la lista de dispositivos
    private fun configExpandableListViewAdapter() {
        adapterExpandableListDevices = AdapterExpandableListDevices(this, searchViewModel.fleetsList,
            searchViewModel.policies, true, object : AdapterExpandableListDevices.ListenerOnClickItem {
                override fun onClickDeviceDetail(
                    childDevice: DataMobileDevice,
                    groupPosition: Int,
                    childPosition: Int,
                ) {
                    searchViewModel.requestDataMobileConsoleDeviceDetail(childDevice.vehId, groupPosition, childPosition, false)
                }

                override fun onClickListenerItemDevice(
                    childDevice: DataMobileDevice,
                    groupPosition: Int,
                    childPosition: Int,
                ) {
                    searchViewModel.jumpToMapOneDevice(childDevice)
                }

                override fun onClickListenerFleet(
                    fleetId: String,
                    fleetName: String,
                    mobilesList: List<DataMobileDevice>,
                ) {
                    searchViewModel.jumpToMapFleetDevices(fleetId, fleetName, mobilesList)
                }

                override fun onVirtualKeyIconClicked(childDevice: DataMobileDevice) {
                    // The BLE screens get the last loaded detail, not the clicked childDevice, and
                    // nothing opens while no detail is loaded.
                    searchViewModel.mDataMobileDeviceDetail.value?.let {
                        jumpToBLEHomeActivity(it, BLEDeviceType.VIRTUAL_KEY)
                    }
                }

                override fun onLockIconClicked(childDevice: DataMobileDevice) {
                    searchViewModel.mDataMobileDeviceDetail.value?.let {
                        jumpToBLEHomeActivity(it, BLEDeviceType.LOCK)
                    }
                }

                override fun onToppflyIconClicked(childDevice: DataMobileDevice) {
                    searchViewModel.mDataMobileDeviceDetail.value?.let {
                        jumpToBLEHomeActivity(it, BLEDeviceType.TOPPFLY)
                    }
                }
//camara
                override fun onMphCameraIconClicked(childDevice: DataMobileDevice) {
                    // Does nothing until a device detail has been loaded. deviceId comes from that
                    // detail, not from childDevice.
                    searchViewModel.mDataMobileDeviceDetail.value?.let {
                        // mobileId and deviceId are kept in fields because every later streaming
                        // request reads them. They stay empty until a camera icon is clicked with
                        // a detail loaded.
                        mobileId = childDevice.vehId
                        deviceId = it.deviceID
                        // lanzo la invocación get_info_camera para retornar el tipo de acceso a la cámara
                        infoCameraViewModel.getInfoCameraRequest(mobileId, deviceId)
                    }
                }
            })

        // The new adapter has not seen earlier LiveData values, because observers run only on
        // change, so current values are applied here.
        searchViewModel.mIsShareLocationAllowed.value?.let {
            adapterExpandableListDevices.isShareLocationAllowed = it
        }

        searchViewModel.mIsSafeParkingAllowed.value?.let {
            adapterExpandableListDevices.isSafeParkingAllowed = it
        }

        searchViewModel.mIsMphCameraAllowed.value?.let {
            Utils().printLog("$debugTag: setLiveDataHandlers isMphCameraAllowed 2 = $it")
            adapterExpandableListDevices.isMphCameraAllowed = it
        }

        // The adapter is set last so the list gets it with the permissions already applied.
        binding.expandableDevicesListView.setAdapter(adapterExpandableListDevices)
    }

    // navego hacia el home de cada uno de los módulos BLE
    private fun jumpToBLEHomeActivity(
        bleDeviceDetail: DataMobileDeviceDetail,
        bleDeviceType: BLEDeviceType,
    ) {
        val bleUseCase = BLEDeviceStartActivityUseCase(this, bleDeviceType, bleDeviceDetail)
        bleUseCase.launch()
    }

    // configuramos la selección del botón seleccionado para ordenar las flotas y los dispositivos
    // según la cantidad de dispositivos en la flota o por orden alfabético
    private fun setSelectedOrderButton(selectedButton: String) {
        if (selectedButton == "AMOUNT") {
            binding.btnSortQuantitySearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_selected)
            binding.btnSortQuantitySearch.setTextColor(getColor(R.color.textColorSecondary))
            binding.btnSortAlphabeticSearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_noselected)
            binding.btnSortAlphabeticSearch.setTextColor(getColor(R.color.colorSecondaryText))
        } else if (selectedButton == "ALPHABETICAL") {
            binding.btnSortQuantitySearch.background = AppCompatResources.getDrawable(applicationContext, R.drawable.corner_radius_button_filter_noselected)
            binding.btnSortQuantitySearch.setTextColor(getColor(R.color.colorSecondaryText))
            binding.btnSortAlphabeticSearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_selected)
            binding.btnSortAlphabeticSearch.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary))
        }
        // Sort first, then save the preference, then redraw so the list shows the new order.
        searchViewModel.sortDevices()
        searchViewModel.saveDataSortPref()
        updateDisplayFleetsInfo()
    }

    private fun setRecentSearchesViews() {
        Utils().printLog("$debugTag: setRecentSearchesViews")
        // The adapter holds this same list object, so it is cleared and refilled in place instead
        // of being replaced.
        recentSearchesArrayList.clear()
        recentSearchesArrayList.addAll(searchViewModel.recentSearchesArrayList)
        adapterRecentSearches.notifyDataSetChanged()
    }

    private fun setFilterPref() {
        val sortPref = searchViewModel.sortPref
        if (sortPref.amount_sel) {
            binding.btnSortQuantitySearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_selected)
            binding.btnSortQuantitySearch.setTextColor(this.getColor(R.color.textColorSecondary))
            binding.btnSortAlphabeticSearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_noselected)
            binding.btnSortAlphabeticSearch.setTextColor(getColor(R.color.colorSecondaryText))
        } else if (sortPref.alphabetic_sel) {
            binding.btnSortQuantitySearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_noselected)
            binding.btnSortQuantitySearch.setTextColor(getColor(R.color.colorSecondaryText))
            binding.btnSortAlphabeticSearch.background = AppCompatResources.getDrawable(this, R.drawable.corner_radius_button_filter_selected)
            binding.btnSortAlphabeticSearch.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary))
        }
        // Only sorts; the caller decides when to redraw.
        searchViewModel.sortDevices()
    }

    override fun onStop() {

        mRunnable?.let {
            mHandler.removeCallbacks(mRunnable!!)
        }

        // Indices go back to defaults on stop, which also stops the periodic refresh from finding
        // a selected vehicle.
        searchViewModel.setDefaultIndices()

        Utils().printLog("$debugTag: onStop: firstVisiblePosition = ${binding.expandableDevicesListView.firstVisiblePosition}")

        // The scroll position is saved only while the fleets view is showing, and restored in
        // onResume under the same condition.
        if(searchViewModel.mCurrentView.value == 4){
            // guardo la posición de la lista de dispositivos por flotas y dispositivos
            searchViewModel.fleetListPosition = binding.expandableDevicesListView.firstVisiblePosition
            val view = binding.expandableDevicesListView.getChildAt(0)
            // top is the pixel offset of the first visible row; it is null when the list has no
            // children.
            searchViewModel.fleetListChildPosition = view?.top
        }

        super.onStop()
    }


    override fun onResume() {
        super.onResume()

        // The saved preference is reloaded before the buttons are drawn, so they match it after
        // returning from another screen.
        searchViewModel.getDataSortPref()
        setFilterPref()

        // restauro la posición guardada de la lista de flotas y vehículos
        if(searchViewModel.mCurrentView.value == 4) {
            val position = searchViewModel.fleetListPosition
            val childPosition = searchViewModel.fleetListChildPosition
            // A missing offset restores the row at the top edge.
            val top = childPosition ?: 0
            binding.expandableDevicesListView.setSelectionFromTop(position, top)
        }

        // corro cada 30 segundos la actualización del dispositivo seleccionado
        runRequestDataMobileSelectedDetail()
        // Registered on every resume so the app object points at the visible activity.
        AppSpace.instanceApp.currentActivity = this@SearchActivity
    }

// actualiza cada 30 segundos el estatus del vehículo seleccionado
    private fun runRequestDataMobileSelectedDetail() {
        mRunnable = Runnable {
            // Passing true as the last argument marks this as the periodic refresh, unlike the
            // click in onClickDeviceDetail, which passes false.
            if (searchViewModel.selectedFleetIndex != -1 && searchViewModel.selectedVehicleIndex != -1) {
                // Both indices point into fleetsList and its children. -1 in either one means no
                // vehicle is selected, and the detail request is skipped.
                val selectedVehicle = (searchViewModel.fleetsList[searchViewModel.selectedFleetIndex] as DataMobileFleet).children[searchViewModel.selectedVehicleIndex]
                val vehId = selectedVehicle.vehId
                searchViewModel.requestDataMobileConsoleDeviceDetail(vehId, searchViewModel.selectedFleetIndex, searchViewModel.selectedVehicleIndex, true)
            }
            // Reposts the same Runnable every 30000 ms, so the refresh repeats until onStop
            // removes it from the handler.
            mHandler.postDelayed(mRunnable!!, 30000)

        }
        // The first run comes 30 s after onResume, not at once. A new Runnable is made on each
        // resume, and onStop removes the pending one, so only one loop stays active.
        mHandler.postDelayed(mRunnable!!, 30000)
    }

    // método para el actualizado de los dispositivos por flotas y vehículos
    private fun updateDisplayFleetsInfo(update: Boolean = true) {
        // filtra las flotas por nombre cuando la búsqueda es por flota
        if (searchViewModel.dataSearchBy.byFleet) {
            // The filter replaces fleetsList itself, so each call narrows the previous result. The
            // match is a case-insensitive substring in the default locale: "ab" keeps "Flota AB".
            val filteredFleets: List<DataMobileFleet> = searchViewModel.fleetsList.filter { (it as DataMobileFleet).name.uppercase(Locale.getDefault()).contains(searchViewModel.searchText.uppercase(Locale.getDefault())) }
            searchViewModel.fleetsList = ArrayList<DataMobileFleet>(filteredFleets)
        }
        // An empty list is passed to the adapter as data, so no old entries stay on screen.
        if (searchViewModel.fleetsList.isNotEmpty()) {
            if (update) {
                updateListMobiles()
            } else {
                reloadListMobiles()
            }
        } else {
            updateListMobiles()
        }
    }

    private fun updateListMobiles() {
        Utils().printLog("$debugTag: updateListMobiles")
        adapterExpandableListDevices.setData(searchViewModel.fleetsList, searchViewModel.policies)
        adapterExpandableListDevices.notifyDataSetChanged()
    }

    private fun reloadListMobiles() {
        Utils().printLog("$debugTag: reloadListMobiles: clear")
        configExpandableListViewAdapter()
    }

    // oculta el teclado
    private fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // variables para el manejo del streaming

    var selectCamera = 1 // cámara seleccionada
    var mobileId: String = ""
    var deviceId: String = ""
}
