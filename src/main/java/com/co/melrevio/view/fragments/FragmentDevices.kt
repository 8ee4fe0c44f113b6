/*
 * Shows the user's fleets as an expandable list of groups with their vehicles and keeps that list
 * in step with an activity-scoped DevicesViewModel. Each LiveData flag from that model triggers a
 * refresh: vm.fleetsList is copied into the local list the adapter holds, and each group's
 * expanded state is restored by fleetId. A second, fragment-scoped GetInfoCameraViewModel drives
 * the camera flow. A camera icon click leads to a camera info request, then camera selection, then
 * a last-streaming request; if no URL comes back, a channel status check and an init-streaming
 * command follow, and the flow loops back until a player opens or an alert ends it. onResume
 * starts the model's periodic updates and onPause stops them, saving the list's scroll and
 * expansion state into the model.
 */
package com.co.melrevio.view.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentDevicesBinding
import com.co.melrevio.model.entities.BLEDeviceType
import com.co.melrevio.model.entities.DataMobileFleet
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ble.BLEDeviceStartActivityUseCase
import com.co.melrevio.view.activities.FilterActivity
import com.co.melrevio.view.activities.MapsActivity
import com.co.melrevio.view.activities.NodeMediaActivity
import com.co.melrevio.view.activities.SearchActivity
import com.co.melrevio.view.activities.VideoExoPlayerActivity
import com.co.melrevio.view.adapters.AdapterExpandableListDevices
import com.co.melrevio.view.dialogsFragment.DialogSelectCamera
import com.co.melrevio.viewModel.DevicesViewModel
import com.co.melrevio.viewModel.GetInfoCameraViewModel

/**
 * Screen for the fleet list; it needs a host activity, because the DevicesViewModel instance is
 * shared with any other fragment of that activity that asks for it.
 */
class FragmentDevices : Fragment() {

    private var _binding: FragmentDevicesBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created in onCreateView before any listener or observer is registered, because every
     * observer below writes into it.
     */
    private lateinit var adapter: AdapterExpandableListDevices
    private val debugTag = FragmentDevices::class.simpleName
    /**
     * Blocks a second MapsActivity launch from repeated taps on the planet button; onPause clears
     * it so the button works again after returning.
     */
    var isClickPlanetBtn = false

    // ViewModel for Fragments
    private val vm: DevicesViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the camera flow's state lives and dies with it, unlike vm.
     */
    private val infoCameraViewModel: GetInfoCameraViewModel by viewModels()


    /**
     * The same list instance is handed to the adapter; updateDisplayFleetsInfo clears and refills
     * it in place, and group positions in the list view index into it.
     */
    private var fleetsList: MutableList<DataMobileFleet> = mutableListOf()
    /**
     * Snapshot of fleetId to expanded, taken just before fleetsList is refilled, so groups can be
     * reopened by fleet even if their order changes after a sort.
     */
    private var expandedGroupsMap: MutableMap<String, Boolean> = mutableMapOf()
    private var policies: MutableList<PolicyFullDetailsData> = mutableListOf()
    /**
     * Lets the saved list state from vm be restored once only, on the first refresh that has
     * fleets.
     */
    private var isFirstUpdate = true

     /**
      * deviceId and mobileId are set on a camera icon click and reused by every later request in
      * that camera flow.
      */
     var deviceId = ""
     var mobileId = ""
     /**
      * Count of init-streaming retries in the current camera flow; set back to 0 when the flow
      * ends in an alert or a player.
      */
     var petitionAttempts = 0
     /**
      * Camera channel picked in DialogSelectCamera; the channel check in
      * setLiveDataHandlersTaskDynamicInfo compares it with 1 and 2.
      */
     var selectCamera = 1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        _binding = FragmentDevicesBinding.inflate(inflater, container, false)
        val root = binding.root

        // Both view models are configured before the observers below are attached to them.
        vm.config()
        infoCameraViewModel.config()

        // Removes the list's default group arrow.
        binding.expandableListView.setGroupIndicator(null)
        // Se crea el adapter
        adapter = AdapterExpandableListDevices(
                requireContext(),
                fleetsList,
                vm.policies,
                true, object : AdapterExpandableListDevices.ListenerOnClickItem {

            //Click on item device
            override fun onClickDeviceDetail(childDevice: DataMobileDevice, groupPosition: Int, childPosition: Int) {
                        // The detail result comes back through mDataMobileDetails, whose observer
                        // stores it in adapter.dataMobileDeviceDetail for the icon handlers below.
                        vm.requestDataMobileConsoleDeviceDetail(childDevice.vehId, groupPosition, childPosition, false)
                    }

            //Click on device
            override fun onClickListenerItemDevice(childDevice: DataMobileDevice, groupPosition: Int, childPosition: Int) {
                        vm.jumpToMapOneDevice(childDevice, groupPosition, childPosition, false)
                    }

            //Click on fleet
            override fun onClickListenerFleet(fleetId: String, fleetName: String, mobilesList: List<DataMobileDevice>) {
                        vm.jumpToMapFleetDevices(fleetId, fleetName, mobilesList)
                    }

            override fun onVirtualKeyIconClicked(childDevice: DataMobileDevice) {
                // The BLE handlers pass adapter.dataMobileDeviceDetail, the detail last delivered
                // by mDataMobileDetails, not data taken from childDevice.
                jumpToBLEHomeActivity(adapter.dataMobileDeviceDetail, BLEDeviceType.VIRTUAL_KEY)
            }

            override fun onLockIconClicked(childDevice: DataMobileDevice) {
                jumpToBLEHomeActivity(adapter.dataMobileDeviceDetail, BLEDeviceType.LOCK)
            }

            override fun onToppflyIconClicked(childDevice: DataMobileDevice) {
                jumpToBLEHomeActivity(adapter.dataMobileDeviceDetail, BLEDeviceType.TOPPFLY)
            }

            // Starts the camera flow: it shows the overlay progress and keeps the vehicle id and
            // the id from the adapter's current detail for all later requests.
            override fun onMphCameraIconClicked(childDevice: DataMobileDevice) {
                binding.viewProgress.visibility = View.VISIBLE
                mobileId = childDevice.vehId
                deviceId = adapter.dataMobileDeviceDetail.deviceID

                infoCameraViewModel.getInfoCameraRequest(mobileId, deviceId)
            }

        }
        )

       // The adapter is set before setUIListeners, because the group click listener reads
       // positions from the list.
       binding.expandableListView.setAdapter(adapter)

        Utils().printLog("$debugTag: onCreateView")

        setUIListeners()
        setLiveDataHandlers()
        setLiveDataHandlersInfoCamera()
        setLiveDataHandlersLastStreaming()
        setLiveDataHandlersGetInitStreaming()
        setLiveDataHandlersTaskDynamicInfo()

        return root
    }

    /**
     * Hides the progress, then a type of "LAUNCH_URL" opens its url in an external viewer through
     * ACTION_VIEW. Any other non-empty type opens the camera selection dialog, and an empty type
     * ends the flow with nothing more shown.
     */
    private fun setLiveDataHandlersInfoCamera() {
        //**LISTENER RESPONSE VIEWMODEL InfoCamera
        infoCameraViewModel.mInfoCameraLiveData.observe(viewLifecycleOwner, Observer {
            binding.viewProgress.visibility = View.GONE

            if (it != null){
                if (it.type != ""){

                    if (it.type == "LAUNCH_URL"){
                        val url = it.url
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse( url )))

                    }else{
                        launchDialogSelectCamera()
                    }
                }

            } else {
                //sin data
                Utils().printLog("$debugTag sin datos InfoCamera")
            }

        })
    }

    /**
     * The dialog cannot be dismissed without choosing, so a selection always leads to
     * getLastStreamingRequest. If the fragment has no fragmentManager, for example when detached,
     * no dialog is shown and the flow stops.
     */
    private fun launchDialogSelectCamera() {
        val dialog = DialogSelectCamera(object : DialogSelectCamera.TransmitListener {
            override fun onClickTransmit(selectCamera: Int) {
                this@FragmentDevices.selectCamera = selectCamera

                getLastStreamingRequest()
            }
        })

        dialog.isCancelable = false

        val manager: FragmentManager? = fragmentManager
        if (manager != null) {
            dialog.show(manager, "DialogSelectCamera")
        }
    }

    /**
     * Called after a camera is chosen and again after each successful init streaming; its reply is
     * handled by setLiveDataHandlersLastStreaming.
     */
    private fun getLastStreamingRequest() {
        binding.viewProgress.visibility = View.VISIBLE

        infoCameraViewModel.getLastStreamingRequest(mobileId, selectCamera)
    }

    /**
     * Chooses the player type by substring of the URL. For example, ".../clip.mp4" gives TYPE_MP4.
     * A URL containing both ".png" and ".mp4" opens as TYPE_JPG, because the photo check wins. A
     * non-empty URL with none of these endings only hides the progress. A null response does the
     * same.
     */
    private fun setLiveDataHandlersLastStreaming() {

        //**LISTENER RESPONSE VIEWMODEL LastStreaming
        infoCameraViewModel.mLastStreamingData.observe(viewLifecycleOwner, Observer { lastStreaming ->
            binding.viewProgress.visibility = View.GONE

            Utils().printLog("responseLastStreaming response")

            if (lastStreaming != null) {

                if (lastStreaming.urlStreamingAPP != "") {

                    val urlStreamingAPP = lastStreaming.urlStreamingAPP
                    // dateInit is passed unchanged to the player as TIME_VIDEO_STREAMING.
                    val fixedTime = lastStreaming.dateInit

                    //Check if it's a photo
                    var isPhoto: Boolean = false
                    var isMp4: Boolean = false
                    var isM3u8: Boolean = false


                    if (urlStreamingAPP.contains(".jpg") || urlStreamingAPP.contains(".png") ){
                        isPhoto = true
                    }
                    if (urlStreamingAPP.contains(".mp4")){
                        isMp4 = true
                    }
                    if (urlStreamingAPP.contains(".m3u8")){
                        isM3u8 = true
                    }

                    if (isPhoto){
                        launchedVideoExoPlayer(urlStreamingAPP, "TYPE_JPG", fixedTime )
                    }else{
                        if (isMp4) {
                            launchedVideoExoPlayer(urlStreamingAPP, "TYPE_MP4", fixedTime )

                        } else if (isM3u8){
                            launchedVideoExoPlayer(urlStreamingAPP, "TYPE_M3U8", fixedTime )

                        }

                    }


                } else {
                    //Ninguna url disponible
                    getTaskDynamicInfo()
                }
            }
        })

    }

    private fun getTaskDynamicInfo(){
        // The reply arrives in mTaskDynamicInfo.
        infoCameraViewModel.taskDynamicInfo(mobileId)
    }

    /**
     * Only replies with code 0 are handled. A non-empty CAM0 in any entry marks the channel busy.
     * With CAM0 empty, CAM1 equal to "2" counts only when selectCamera is 1, and CAM2 equal to "2"
     * only when it is 2. For example, CAM1 "2" with selectCamera 2 does not mark it busy. The flag
     * is never cleared inside the loop, so one busy entry is enough.
     */
    private fun setLiveDataHandlersTaskDynamicInfo() {

        //**LISTENER RESPONSE VIEWMODEL TASK DYNAMIC TASK
        infoCameraViewModel.mTaskDynamicInfo.observe(viewLifecycleOwner, Observer { dinamicTask ->

            if (dinamicTask != null && dinamicTask.code == 0) {

                     if (dinamicTask.dynamicJson != null && dinamicTask.dynamicJson.isNotEmpty()) {

                        var flagCamOccupied = false

                        for (dynamicJsonCan in dinamicTask.dynamicJson) {

                            Utils().printLog("responseTaskDynamicInfo TaskDynamic for $dinamicTask")

                            val can = dynamicJsonCan!!
                            val camera0 = can.CAM0
                            val camera1 = can.CAM1
                            val camera2 = can.CAM2

                            //verify camera 1
                            if (camera0.isNullOrEmpty()) {

                                if (!camera1.isNullOrEmpty() && camera1 == "2" && selectCamera == 1) {
                                    flagCamOccupied = true
                                } else if (!camera2.isNullOrEmpty() && camera2 == "2" && selectCamera == 2) {
                                    flagCamOccupied = true
                                }

                            } else {

                                flagCamOccupied = true
                            }

                        }

                        if (flagCamOccupied) {
                            alertDialogNoStreaming("El canal de Streaming se encuentra ocupado en este momento.")

                        } else {
                            // The counter is raised before the check. Starting from 0, init
                            // streaming is sent on attempts 1 to 9, and the tenth pass through
                            // here shows the alert instead.
                            petitionAttempts += 1
                            if (petitionAttempts < 10) {
                                //emitting init Streaming
                                getInitStreaming()

                            } else {
                                alertDialogNoStreaming("El dispositivo no recibió el comando.")
                            }
                        }

                    } else {
                        //dynamicJson == empty
                         petitionAttempts += 1
                        // An empty or null dynamicJson is treated as a free channel and counts
                        // toward the same limit of 9 init requests.
                        if (petitionAttempts < 10) {
                            //emitting init Streaming
                            getInitStreaming()

                        } else {
                            alertDialogNoStreaming("El dispositivo no recibió el comando.")
                        }
                    }
                }


        })
    }

    private fun getInitStreaming(){
        binding.viewProgress.visibility = View.VISIBLE
        // The reply arrives in mInitStreaming.
        infoCameraViewModel.initStreaming(mobileId, selectCamera, deviceId)
    }

    /**
     * A codeField of 0 loops back to getLastStreamingRequest. The cycle of last streaming, then
     * task info, then init runs until a URL arrives, the channel is busy or the attempts run out.
     * Any other code shows the server's descField.
     */
    private fun setLiveDataHandlersGetInitStreaming() {

        //**LISTENER RESPONSE VIEWMODEL InitStreaming
        infoCameraViewModel.mInitStreaming.observe(viewLifecycleOwner, Observer { response ->
            binding.viewProgress.visibility = View.GONE

            if (response != null) {

                if (response.codeField == 0) {

                    getLastStreamingRequest()

                } else {

                    alertDialogNoStreaming(response.descField)

                }
            }

        })
    }

    /**
     * The failure end of the camera flow. The counter is reset so the next icon click starts at 0,
     * and the camera LiveData is cleared only when the user taps accept, since the dialog cannot
     * be cancelled.
     */
    private fun alertDialogNoStreaming(desc: String) {
        binding.viewProgress.visibility = View.GONE
        petitionAttempts = 0
        // Builder gets the nullable context, so this must run while the fragment is attached.
        AlertDialog.Builder(context, R.style.AlertTheme)
                .setMessage(desc)
                .setPositiveButton(
                        getString(R.string.accept)
                ) { dialog, which ->

                    infoCameraViewModel.cleanLiveData()

                }
                .setCancelable(false)
                .create().show()
    }

    /**
     * The success end of the camera flow: the counter is reset, then the camera LiveData is
     * cleared before the player starts. The extra keys are the names the receiving activity reads.
     */
    private fun launchedVideoExoPlayer(urlVideo: String, typeVideo: String, timeStreaming: String) {
        petitionAttempts = 0
        val intent = Intent(context, VideoExoPlayerActivity::class.java)
        intent.putExtra("URL_VIDEO", urlVideo)
        intent.putExtra("TYPE_VIDEO", typeVideo)
        intent.putExtra("TIME_VIDEO_STREAMING", timeStreaming)
        intent.putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        infoCameraViewModel.cleanLiveData()
        startActivity(intent)
    }

    /**
     * Like launchedVideoExoPlayer, but it sends no TYPE_VIDEO extra and does not reset
     * petitionAttempts.
     */
    private fun launchVideoStreamingNodeMedia(urlVideo: String,  timeStreaming: String) {
        val intent = Intent(context, NodeMediaActivity::class.java )
        intent.putExtra("URL_VIDEO", urlVideo)
        intent.putExtra("TIME_VIDEO_STREAMING", timeStreaming)
        intent.putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        infoCameraViewModel.cleanLiveData()
        startActivity(intent)
    }


    //UI.

    /**
     * This function initializes the UI control event handlers.
     */
    private fun setUIListeners() {
        //**CLICK LISTENERS
        binding.locationPlanetBtn.setOnClickListener { view: View? ->
            if (!isClickPlanetBtn) {
                // Map type 1 is passed to MapsActivity as TYPE_MAP_DEVICE; the flag set next
                // blocks further launches until onPause.
                launcherMapAllDevices(1)
                isClickPlanetBtn = true
            }

        }

        // Filters are chosen in FilterActivity; on return, vm.updateFiltersIcon in onResume
        // refreshes the icon through mIsAnyFilterChecked.
        binding.btnFilters.setOnClickListener { view: View? -> startActivity(Intent(context, FilterActivity::class.java)) }

        binding.searchIcon.setOnClickListener { view: View? -> startActivity(Intent(context, SearchActivity::class.java)) }


        //**EXPANDABLE LIST VIEW LISTENERS
        binding.expandableListView.setOnGroupClickListener(ExpandableListView.OnGroupClickListener { parent, v, groupPosition, id ->
            if (!parent.isGroupExpanded(groupPosition)) vm.requestDataMobileConsoleDevices(fleetsList[groupPosition].fleetId, groupPosition)
            // The listener runs before the list toggles the group, so dropped is true when the
            // group is about to open. The line above uses the same test to fetch that fleet's
            // devices only when opening. Returning false lets the list perform its normal toggle.
            val dropped = !parent.isGroupExpanded(groupPosition)
            val groupId = fleetsList[groupPosition].fleetId
            Utils().printLog("onGroupClickExpand: id = $id, groupPosition = $groupPosition, fleetId = $groupId, expanded = $dropped")
            false
        })


        //**SORT BUTTON LISTENERS
        binding.btnSortQuantity.setOnClickListener { view: View? -> vm.sortByQuantity() }
        // The sort buttons only call vm; the button highlight follows through the
        // mIsSortedByQuantity and mIsSortedByAlphabet observers.
        binding.btnSortAlphabetic.setOnClickListener { view: View? -> vm.sortByAlphabet() }

        //**OTHER
        vm.isAnyGroupExpandedLambda = { isAnyListExpanded() }

    }


    /**
     * This function initializes listeners that will capture live data changes.
     * The purpose is to continuously synchronize the information between the ViewModel and the UI.
     */
    private fun setLiveDataHandlers() {
        // Permission flags are copied into the adapter; the !! throws if vm posts null.
        vm.mIsShareLocationAllowed.observe(viewLifecycleOwner, Observer { isShareLocationAllowed: Boolean? -> adapter.isShareLocationAllowed = isShareLocationAllowed!! })
        vm.mIsSafeParkingAllowed.observe(viewLifecycleOwner, Observer { isSafeParkingAllowed: Boolean? -> adapter.isSafeParkingAllowed = isSafeParkingAllowed!! })
        vm.mIsSeeLocationFromSensorsAllowed.observe(viewLifecycleOwner, Observer { isSeeLocationFromSensorsAllowed: Boolean? -> adapter.isSeeLocationFromSensorsAllowed = isSeeLocationFromSensorsAllowed!! })

        vm.mIsMphCameraAllowed.observe(viewLifecycleOwner, Observer { isMphCameraAllowed: Boolean ->
            adapter.isMphCameraAllowed = isMphCameraAllowed
        })

        // Only a true value triggers work: vm.updatingUIFleets() is called, then the local list
        // and adapter are rebuilt from vm.
        vm.mUpdateUIFleets.observe(viewLifecycleOwner, Observer { updateUIFleets: Boolean? -> if (updateUIFleets!!) {
            vm.updatingUIFleets()
            updateDisplayFleetsInfo() }})

        vm.mIsAnyFilterChecked.observe(viewLifecycleOwner, Observer { isAnyFilterChecked: Boolean? ->
            val drawableFilterIcon = if (isAnyFilterChecked!!) R.drawable.ic_filter else R.drawable.ic_filter_empty
            binding.btnFilters.setImageDrawable(requireContext().getDrawable(drawableFilterIcon))
        })

        // Acts only on true, so the two sort observers together decide the highlight; a false
        // value leaves both buttons as they are.
        vm.mIsSortedByQuantity.observe(viewLifecycleOwner, Observer { isSortedByQuantity: Boolean ->
            if (isSortedByQuantity){
                binding.btnSortQuantity.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.corner_radius_button_filter_selected)
                binding.btnSortQuantity.setTextColor(requireContext().getColor(R.color.textColorSecondary))

                binding.btnSortAlphabetic.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.corner_radius_button_filter_noselected)
                binding.btnSortAlphabetic.setTextColor(requireContext().getColor(R.color.textTab))

            }
        })

        vm.mIsSortedByAlphabet.observe(viewLifecycleOwner, Observer { isSortedByAlphabet: Boolean ->
            if (isSortedByAlphabet){
                binding.btnSortQuantity.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.corner_radius_button_filter_noselected)
                binding.btnSortQuantity.setTextColor(requireContext().getColor(R.color.textTab))

                binding.btnSortAlphabetic.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.corner_radius_button_filter_selected)
                binding.btnSortAlphabetic.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary ))
            }
        })

        vm.mDataMobileDetails.observe(viewLifecycleOwner, Observer {
            // Every later BLE or camera icon click reads this stored detail.
            adapter.dataMobileDeviceDetail = it!!
        })

        // On request, sends vm the current per-position expansion list.
        vm.mUpdateExpandedGroups.observe(viewLifecycleOwner, Observer { updateExpandedGroups: Boolean? -> if (updateExpandedGroups!!) {
            vm.updatingExpandedGroups()
            expandedListUpdater() }})

        vm.mCollapseAllGroups.observe(viewLifecycleOwner, Observer { collapseAllGroups: Boolean? -> if (collapseAllGroups!!) {
            vm.collapsingGroups()
            // Collapses every index of the current fleetsList, so it relies on the list and the
            // view having the same group count.
            for (i in 0 until fleetsList.size) {
                binding.expandableListView.collapseGroup(i)
            } } })

        vm.mShowProgress.observe(viewLifecycleOwner, Observer { showProgress: Boolean? -> binding.progressCircular.visibility = if (showProgress!!) View.VISIBLE else View.GONE })
    }



    private fun jumpToBLEHomeActivity(dataMobileDeviceDetail: DataMobileDeviceDetail, bleType: BLEDeviceType) {
        // The use case starts the BLE screen for the given device type with the host activity.
        BLEDeviceStartActivityUseCase(requireActivity(), bleType, dataMobileDeviceDetail).launch()
    }

    /**
     * This function is necessary to configure the display upon returning to the Fleets page.
     */
    override fun onResume() {
        super.onResume()

        // Registers this instance as the app's current fragment every time it becomes visible.
        AppSpace.instanceApp.currentFragment = this

        Utils().printLog("$debugTag: ON_RESUME")
        // Restores the icon and sort state, then starts periodic updates and asks for fleet data;
        // the results arrive through the observers above.
        vm.updateFiltersIcon()
        vm.getDataSortPref()
        vm.startPeriodicUpdater()
        vm.requestDataMobileConsoleFleetIfReady() // Solicitar datos de los vehículos al api

        // If any group is open, vm gets the expansion list so updates can cover those groups.
        if (isAnyListExpanded()) expandedListUpdater()
    }

    /**
     * This function is necessary to save the display information when the Fleets page changes its status to "pause" mode.
     */
    override fun onPause() {
        super.onPause()

        Utils().printLog("$debugTag: onPause")
        // Stops updates first, then stores the list view state and first visible row in the
        // activity-scoped vm, where they outlive this view.
        vm.stopPeriodicUpdater()

        // Guardar estado de expansión de los grupos
        vm.listViewState = binding.expandableListView.onSaveInstanceState()
        vm.firstVisiblePosition = binding.expandableListView.getFirstVisiblePosition()

        Utils().printLog("$debugTag: onPause: firstVisiblePosition = ${vm.firstVisiblePosition}")
        Utils().printLog("$debugTag: onPause: verticalScrollbarPosition = ${binding.expandableListView.verticalScrollbarPosition}")
        Utils().printLog("$debugTag: onPause: listPaddingTop = ${binding.expandableListView.listPaddingTop}")

        // Resets the planet guard and hides the overlay progress shown by launcherMapAllDevices or
        // the camera flow.
        isClickPlanetBtn = false
        binding.viewProgress.visibility = View.GONE
    }


    /**
     * This function is intended to refresh the display on the Fleets page.
     */
    private fun updateDisplayFleetsInfo() {
        // Refreshes the list from vm and chooses one of three layouts. Fleets present shows the
        // list, with the offline panel when offline mode is on. No fleets while online shows the
        // empty message. No fleets while offline shows the list, with the panel only if offline
        // mode is available.
        Utils().printLog("$debugTag: updateDisplayFleetsInfo")

        adapter.selectedVehicleIndex = vm.selectedVehicleIndex

        // The expansion snapshot is only taken when there are old rows; on an empty list the
        // previous map is kept.
        if (!fleetsList.isEmpty()) {
            expandedGroupsMap = getGroupExpandedMap()
            fleetsList.clear()
        }

        fleetsList.addAll(vm.fleetsList)
        policies.clear()
        policies.addAll(vm.policies)

        if (!fleetsList.isEmpty()) {
            binding.expandableListView.visibility = View.VISIBLE
            binding.emptyFleetsMsg.visibility = View.GONE
            binding.offlineModePanel.visibility = if (vm.isOffline() && vm.isOfflineModeAvailable) View.VISIBLE else View.GONE
            updateListMobiles()
        }

        if (fleetsList.isEmpty() && !vm.isOffline()) {
            binding.expandableListView.visibility = View.GONE
            binding.emptyFleetsMsg.visibility = View.VISIBLE
            binding.offlineModePanel.visibility = View.GONE
        }

        if (fleetsList.isEmpty() && vm.isOffline()) {
            binding.expandableListView.visibility = View.VISIBLE
            binding.emptyFleetsMsg.visibility = View.GONE
            binding.offlineModePanel.visibility =  if (vm.isOfflineModeAvailable) View.VISIBLE else View.GONE
            updateListMobiles()
        }

        // The offline message text is rebuilt on every refresh, whether or not the panel is
        // visible.
        val lastOnlineDateString = Utils().getHoursStringFromDate(AppSpace.getConnectionStatusInstance().getLastOnlineDate())
        binding.txtMessage.text = getString(R.string.msg_offline_mode_since) +" "+ lastOnlineDateString

        // Saved list state is applied once, after the first refresh that has fleets, so later
        // refreshes keep the user's current scroll.
        if (isFirstUpdate && !fleetsList.isEmpty() && vm.listViewState != null) {
            isFirstUpdate = false

            // Restaurar estado de expansión de los grupos
            binding.expandableListView.onRestoreInstanceState(vm.listViewState)
        }
    }


    /**
     * Esta funcion coloca los datos procesados en el adaptador del expandableListView para que sea visualizado en el Frontend.
     */
    private fun updateListMobiles() {

        // Pushes both lists into the adapter, then reapplies expansion only when the group count
        // matches the snapshot. For example, 3 fleets before and 3 after reopens each group by
        // fleetId, and an id missing from the map means collapsed. Going from 3 to 4 fleets skips
        // this and leaves the view's own state.
        adapter.setData(fleetsList, policies)
        adapter.notifyDataSetChanged()

        if (fleetsList.size == expandedGroupsMap.size) {
            for (i in 0 until fleetsList.size) {
                val mobile = adapter.getGroup(i) as DataMobileFleet
                val expanded = expandedGroupsMap[mobile.fleetId] ?: false
                if (expanded) binding.expandableListView.expandGroup(i) else binding.expandableListView.collapseGroup(i)
            }
        }
    }

    /*
     Verifica si al menos un grupo está expandido
    */
    private fun isAnyListExpanded(): Boolean {
        // Checks every group index and stops at the first open one; an empty list gives false.
        for (i in 0 until fleetsList.size) {
            if (binding.expandableListView.isGroupExpanded(i)) return true
        }
        return false
    }


    /**
     * This function updates a list indicating which groups are currently expanded.
     */
    private fun expandedListUpdater() = vm.expandedListUpdater(getGroupExpandedList())


    /*
     Crea y actualiza la lista de grupos expandidos
    */
    private fun getGroupExpandedList(): List<Boolean> {

        // Indexed by position, unlike getGroupExpandedMap, which is keyed by fleetId and survives
        // reordering.
        val currentGroupExpandedList: MutableList<Boolean> = mutableListOf()

        for (i in 0 until fleetsList.size) {
            currentGroupExpandedList.add(i, binding.expandableListView.isGroupExpanded(i))
        }

        return currentGroupExpandedList
    }

    /*
    Crea y actualiza el mapa de grupos expandidos por flota
    */
    private fun getGroupExpandedMap(): MutableMap<String, Boolean> {

        // Read from the view before fleetsList is cleared, so positions still match the fleets
        // shown.
        val currentGroupExpandedMap: MutableMap<String, Boolean> = mutableMapOf()

        for (i in 0 until fleetsList.size) {
            currentGroupExpandedMap[fleetsList[i].fleetId] = binding.expandableListView.isGroupExpanded(i)

        }

        return currentGroupExpandedMap
    }


    /**
     * This function is responsible for launching the MapsActivity to display the map with the fleet positions.
     * Additionally, it shows a progress indicator and passes the map type.
     */
    private fun launcherMapAllDevices(typeMap: Int) {
        // The overlay progress stays visible until onPause hides it when MapsActivity covers this
        // screen.
        binding.viewProgress.visibility = View.VISIBLE
        val intent = Intent(context, MapsActivity::class.java)
        intent.putExtra("TYPE_MAP_DEVICE", typeMap)
        startActivity(intent)
    }

}
