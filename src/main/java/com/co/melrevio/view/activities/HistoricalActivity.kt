/*
 * Shows the movement history of one vehicle. Its device id, plate and name come from the intent
 * extras and are stored in HistoryViewModel. The screen then reacts to one-shot navigation events
 * from the view model: each event toggles the refresh spinner, the filter labels, or the
 * visibility of the list, and the list itself reads the view model's historyData. The filter and
 * journey screens are opened through one result launcher that can trigger a reload. Tapping an
 * evidence entry fetches URLs, fills listVideos, shows a picker dialog, and opens
 * VideoExoPlayerActivity according to the file extension.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityHistorcalBinding
import com.co.melrevio.model.entities.FileEvidences
import com.co.melrevio.model.retrofit.ResponseUrlsEvidences
import com.co.melrevio.model.roomdao.DataHST
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterHistorical
import com.co.melrevio.viewModel.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoricalActivity : AppCompatActivity() {
    /**
     * Falls back to an empty tag when the class has no simple name.
     */
    private val debugTag: String = HistoricalActivity::class.simpleName ?: ""
    private lateinit var binding: ActivityHistorcalBinding
    private lateinit var adapterHst: AdapterHistorical
    private val historyViewModel: HistoryViewModel by viewModels()
    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires; both the filter screen and the journey screen report
     * back here.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        Utils().printLog("$debugTag: registerForActivityResult: resultCode = $resultCode")
        // Result code 47 asks for the history to be reloaded
        if (resultCode == 47) {
            historyViewModel.setValuesFromDataBase()
        } }

    /**
     * Filled by requestGetUrlsEvidences and read by position in createDialogEvidences, so a dialog
     * row index is a direct index into this list; cleared on each evidence tap.
     */
    var listVideos = arrayListOf<FileEvidences>()
    var listImages = arrayListOf<FileEvidences>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistorcalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        // Runs before the extras are read, so the extras applied below are set after the view
        // model's configuration.
        historyViewModel.config()

        // With no extras, the view model keeps its own values; when a single key is missing, only
        // that field gets its placeholder string.
        intent.extras?.let { arguments ->
            historyViewModel.deviceId = arguments.getString("VEHICLE_ID_HST_SELECT") ?: "DEVICE_ID_UNKNOWN"
            historyViewModel.devicePlate = arguments.getString("VEHICLE_PLATE_HST_SELECT") ?: "DEVICE_PLATE_UNKNOWN"
            historyViewModel.deviceName = arguments.getString("VEHICLE_NAME_HST_SELECT") ?: "DEVICE_NAME_UNKNOWN"
        }
        // This header text is also passed on as the map title in jumpToMapView.
        binding.vehPlate.text = "${getString(R.string.title_activity_historcal)}: ${historyViewModel.devicePlate}"
        binding.vehName.text = getString(R.string.vehicle_name_label)

        binding.listHistorical.layoutManager = LinearLayoutManager(this)
        // The adapter is handed the list held in historyData at this moment, so the
        // notifyDataSetChanged calls below only show changes made to that same list.
        adapterHst = AdapterHistorical(this, historyViewModel.historyData, object : AdapterHistorical.OnDataHistoryListener {
            override fun onDataHistoricalSelect(item: DataHST?) {
                jumpToMapView(item)
            }

            override fun onClickListenerEvidence(item: DataHST?) {
                // Cleared before each request so entries from a previous evidence tap do not pile
                // up in the next dialog.
                listVideos.clear()
                listImages.clear()
                item?.let { requestGetUrlsEvidences(it) }
            }
        })
        binding.listHistorical.adapter = adapterHst
        // Registered only after adapterHst is assigned, because events such as LoadListItems and
        // ShowHistory call into the lateinit adapter.
        historyViewModel.events.observe(this) { events -> validateEvents(events) }
        // Called here and again in onResume, so the view model is asked to refresh twice on first
        // launch.
        historyViewModel.refreshView()
        setUIListeners()
        lifecycle.addObserver(ActivityObserver())
    }

    fun validateEvents(event: Event<HistoryViewModel.HistoricalNavigation>) {
        // A null from getContentIfNotHandled means nothing is done for this emission.
        event.getContentIfNotHandled()?.let { contentIfNotHandled ->
            Utils().printLog("$debugTag: validateEvents: event = ${contentIfNotHandled::class.simpleName}")
            when(contentIfNotHandled) {
                HistoryViewModel.HistoricalNavigation.IsNotRefreshing -> {
                    binding.refreshLayout.isRefreshing = false
                }
                HistoryViewModel.HistoricalNavigation.IsRefreshing -> {
                    binding.refreshLayout.isRefreshing = true
                }
                // Resets the filter header exactly as Last30DaysData does; the empty message and
                // list visibility are left for showHistory.
                HistoryViewModel.HistoricalNavigation.ListIsEmpty -> {
                    binding.labelHstFilter.text = getString(R.string.label_date_last30mov)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
                HistoryViewModel.HistoricalNavigation.LoadListItems -> {
                    state_load_state_items()
                }
                HistoryViewModel.HistoricalNavigation.ShowHistory -> {
                    showHistory()
                }
                HistoryViewModel.HistoricalNavigation.Last30DaysData -> {
                    binding.labelHstFilter.text = getString(R.string.label_date_last30mov)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
                HistoryViewModel.HistoricalNavigation.PersonalizedData -> {
                    // Each bound reads as date and time joined by " | ", for example startDate
                    // "01/02" and startTime "08:00" give "01/02 | 08:00".
                    val filterDatesPref = historyViewModel.dataPeriodDatesFilterPref
                    binding.labelFilterHstFrom.text = "${filterDatesPref.startDate} | ${filterDatesPref.startTime}"
                    binding.labelFilterHstTo.text = "${filterDatesPref.endDate} | ${filterDatesPref.endTime}"

                    binding.normalFilterBox.visibility = View.GONE
                    binding.personalizedRangeFilterApplied.visibility = View.VISIBLE
                }
                HistoryViewModel.HistoricalNavigation.TodayData -> {
                    binding.labelHstFilter.text = getString(R.string.label_date_today)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
                HistoryViewModel.HistoricalNavigation.YesterdayData -> {
                    binding.labelHstFilter.text = getString(R.string.label_date_yesterday)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
            }
        }
    }

    private fun setUIListeners() {
        binding.backNav.setOnClickListener { onBackPressed() }
        // Swipe-to-refresh triggers the same database reload as result code 47.
        binding.refreshLayout.setOnRefreshListener { historyViewModel.setValuesFromDataBase() }
        binding.clickFilterHst.setOnClickListener {
            val intentPeriodDates = Intent(this, SelectPeriodDatesActivity::class.java)
            intentPeriodDates.putExtra("PREVIOUS_ACTIVITY", 2)
            // Whatever the period screen returns is handled by resultLauncher's callback.
            resultLauncher.launch(intentPeriodDates)
        }

        binding.btnJourneyHist.setOnClickListener {
            val journeyIntent = Intent(this, CourseListActivity::class.java)
            journeyIntent.putExtra("VEHICLE_ID_SELECT", historyViewModel.deviceId)
            journeyIntent.putExtra("VEHICLE_PLATE_HST_SELECT", historyViewModel.devicePlate)
            resultLauncher.launch(journeyIntent)
        }
    }

    /**
     * Unlike showHistory, it always shows the list and hides the empty message, whatever the list
     * size.
     */
    private fun state_load_state_items() {
        binding.emptyHstMsg.visibility = View.GONE
        binding.listHistorical.visibility = View.VISIBLE
        adapterHst.notifyDataSetChanged()
    }

    private fun jumpToMapView(item: DataHST?) {
        item?.let {
            val mapIntent = Intent(this, MapsActivity::class.java)
            mapIntent.putExtra("TYPE_MAP_DEVICE", 4)
            // Passes the selected history row's _ID, not the viewModel's deviceId.
            mapIntent.putExtra("VEHICLE_ID_SELECT", it._ID)
            mapIntent.putExtra("MAP_ACTIVITY_TITLE", binding.vehPlate.text)
            startActivity(mapIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen as the app-wide current activity each time it comes to the front.
        AppSpace.instanceApp.currentActivity = this
        historyViewModel.refreshView()
    }

    private fun showHistory() {
        Utils().printLog("$debugTag: showHistory: size = ${historyViewModel.historyData.size}")
        // An empty list swaps in the empty message; in both cases the adapter is then refreshed.
        if(historyViewModel.historyData.isNotEmpty()) {
            binding.emptyHstMsg.visibility = View.GONE
            binding.listHistorical.visibility = View.VISIBLE
        } else {
            binding.emptyHstMsg.visibility = View.VISIBLE
            binding.listHistorical.visibility = View.GONE
        }
        adapterHst.notifyDataSetChanged()
    }

    private fun requestGetUrlsEvidences(data: DataHST) {
        // Runs on the IO dispatcher inside lifecycleScope, so the coroutine is cancelled when the
        // activity is destroyed; the listener callbacks below run from that request.
        lifecycleScope.launch(Dispatchers.IO) {
            historyViewModel.getURLsEvidences(data, object : EventsRepository.OnListenerUrlsEvidences {
                override fun onResponseSuccessFullUrlsEvidences(response: ResponseUrlsEvidences) {
                    // A missing dynamicJson shows the "not available" alert, while a present
                    // dynamicJson whose URL is null shows nothing at all.
                    if(response.dynamicJson != null) {
                        if (response.dynamicJson.URL != null) {
                            Utils().printLog("Videos nuevos: ${response.dynamicJson.URL?.videos}")
                            Utils().printLog("Imagenes nuevas: ${response.dynamicJson.URL?.images}")

                            // Labels are numbered from one: the URL at index 0 becomes "Video 1"
                            // and the one at index 2 becomes "Video 3".
                            response.dynamicJson.URL.videos?.forEachIndexed{ i , value ->
                                listVideos.add(FileEvidences("Video ${i+1}", value)) // Añadir cada elemento a la lista
                            }

                            // Images are listed together with the videos
                            response.dynamicJson.URL.images?.forEachIndexed { i, value ->
                                listVideos.add(FileEvidences("Imagen ${i+1}", value)) // Añadir cada elemento a la lista
                            }
                            createDialogEvidences()
                        }
                    }else{
                        alertMessage("Los videos no se encuentran disponibles en este momento. " +
                                "Esta situación puede deberse a la pérdida de señal, desconexión de la unidad o problemas técnicos externos. ")
                    }
                }
                // The error code and message are not shown; the user gets the same text as for a
                // missing dynamicJson.
                override fun onResponseErrorUrlsEvidences(error: Int, message: String) {
                    alertMessage("Los videos no se encuentran disponibles en este momento. " +
                            "Esta situación puede deberse a la pérdida de señal, desconexión de la unidad o problemas técnicos externos. ")
                }
            })
        }
    }

    fun createDialogEvidences() {
        // Each adapter shows only the names, in list order, so a clicked position maps back to the
        // same index in the source list.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, listVideos.map { it.name })
        val adapter_image = ArrayAdapter(this, android.R.layout.simple_list_item_1, listImages.map { it.name })

        val listViewVideos = ListView(this).apply { this.adapter = adapter }
        val listViewImages = ListView(this).apply { this.adapter = adapter_image }

        listViewVideos.setOnItemClickListener { _, _, position, _ ->
            validateTypeFile(listVideos[position].url)
        }
        listViewImages.setOnItemClickListener { _, _, position, _ ->
            validateTypeFile(listImages[position].url)
        }

        // Both lists are stacked vertically in one layout, which becomes the dialog's content
        // view.
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(listViewVideos)
            addView(listViewImages)
        }

        val alertDialog = AlertDialog.Builder(this)
            .setTitle("Evidencias encontradas")
            .setView(layout) // Establecer el LinearLayout como contenido
            .setPositiveButton("Aceptar") { _, _ ->
            }
            .create()
        alertDialog.show()
    }

    fun alertMessage(message: String){
        val alertDialog = AlertDialog.Builder(this)
            .setTitle("Sin evidecias")
            .setMessage(message).setPositiveButton("Aceptar") { _, _ ->
            }
            .create()
        alertDialog.show()
    }

    /**
     * Matches by substring anywhere in the URL, and the image check runs first: "a.jpg" gives
     * TYPE_JPG, "b.mp4" gives TYPE_MP4, "c.png?x.mp4" gives TYPE_JPG, and a URL with none of these
     * extensions opens nothing.
     */
    fun validateTypeFile(urlFile: String){
        if ((urlFile.contains(".jpg") ) || (urlFile.contains(".png") )){
            launchedVideoExoPlayer(urlFile,
                "TYPE_JPG", "")
        }else if (urlFile.contains(".mp4")){
            launchedVideoExoPlayer(urlFile,
                "TYPE_MP4", "")
        }
    }

    /**
     * Callers in this class always pass an empty timeStreaming; the selected device id is added so
     * the player knows which device the file belongs to.
     */
    private fun launchedVideoExoPlayer(urlVideo: String, typeVideo: String, timeStreaming: String){
        val intentVideo = Intent(this, VideoExoPlayerActivity::class.java)
        intentVideo.apply {
            putExtra("URL_VIDEO", urlVideo)
            putExtra("TYPE_VIDEO", typeVideo)
            putExtra("TIME_VIDEO_STREAMING", timeStreaming)
            putExtra("MOBILE_ID_CAM_SELECT", historyViewModel.deviceId)
        }
        startActivity(intentVideo)
    }

}
