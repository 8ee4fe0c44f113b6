/*
 * Shows a speed dashboard with a row of speed-range filter buttons, a gauge-shaped pie of vehicle
 * counts in green, yellow and red bands, and a list of the vehicles inside the chosen range. The
 * fragment holds little logic and mostly asks the activity-scoped SpeedViewModel for data, then
 * redraws when that model's LiveData flags fire. A button click sends a range filter to the view
 * model, and the mUpdateFilteredVehicles signal then rebuilds the vehicle list. The view model's
 * periodic updaters run only between onResume and onPause.
 */
package com.co.melrevio.view.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentDashboardSpeedsBinding
import com.co.melrevio.model.roomdao.DataMobileDevice
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.activities.SelectSpeedRangesActivity
import com.co.melrevio.view.adapters.AdapterFilteredDevicesBySpeed
import com.co.melrevio.view.adapters.AdapterSpeed
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.SpeedViewModel
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class FragmentDashboardSpeed : Fragment() {

    /**
     * Prefix for every log line written by this fragment.
     */
    private val debugTag = FragmentDashboardSpeed::class.simpleName

    private lateinit var adapterSpeedButtonFilters: AdapterSpeed
    private lateinit var adapterDevicesFiltered: AdapterFilteredDevicesBySpeed

    // view model shared with the hosting activity
    private val viewModel: SpeedViewModel by activityViewModels()

    /**
     * Assigned in onCreateView only when a context exists, and the mShowProgress observer calls
     * show or dismiss on it, so it must be set before that observer fires.
     */
    lateinit var progress: AlertDialog
    /**
     * The same list instance is handed to AdapterSpeed, so updateDisplaySpeedRanges refills it in
     * place instead of replacing it.
     */
    private val speedRangesList = ArrayList<DataMobileStatus>()

    // ViewBinding
    private var _binding : FragmentDashboardSpeedsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var arrayIntDevice : ArrayList<Int>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDashboardSpeedsBinding.inflate(inflater, container, false)
        val root = binding.root

        viewModel.config()

        // recycler view with all the buttons for filtering vehicles per range of speed
        binding.recyclerSpeed.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerSpeed.setHasFixedSize(true)

        binding.recyclerVehiclesFiltered.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Adapter for the filters buttons
        adapterSpeedButtonFilters = AdapterSpeed(
            requireContext(), speedRangesList,
            object: AdapterSpeed.ListenerOnClickSpeed {
                override fun onClickSpeed(childDevice: DataMobileStatus) {
                    // The range name must hold at least two parts split by "_", and the second
                    // must parse as an integer, or this throws. For example, "40_60" sends the
                    // filter "40,61" and shows "de 40 km/h a 60 km/h", so the upper bound sent is
                    // one above the label.
                    val list = childDevice.name.split("_")
                    val filters = "${list[0]},${list[1].toInt()+1}"
                    val text = "de ${list[0]} km/h a ${list[1]} km/h"
                    binding.speedRangeLabel.text = text
                    Utils().printLog("$debugTag: updateDisplaySpeedRanges: list = $filters")
                    viewModel.requestDataDevicesFilteredBySpeedRange(filters)
                    // update the vehicles count of each filter button
                    viewModel.requestDataForSpeedButtons()
                }
            }) // click listener of each button filter
        binding.recyclerSpeed.adapter = adapterSpeedButtonFilters

        // Must run before setLiveDataHandlers, because the mIsSeeLocationFromSensorsAllowed
        // observer writes into adapterDevicesFiltered, which is lateinit.
        createFilteredVehiclesAdapter()

        // initialize the alert dialog message
        context?.let { ctx->
            progress = MessageFactory().setProgressDialogNoText(ctx)
        }

        // Listeners and observers are attached only after the adapters and progress dialog exist.
        setUIListeners()
        setLiveDataHandlers()

        return root
    }

    private fun setUIListeners() {
        binding.clickAddSpeedMarker.setOnClickListener {
            val intentSpeedRanges = Intent(context, SelectSpeedRangesActivity::class.java)
            startActivity(intentSpeedRanges)
        }
    }

    private fun setLiveDataHandlers() {
        // Observers are bound to the view lifecycle, so they stop delivering once the fragment
        // view is destroyed.
        viewModel.mShowProgress.observe(viewLifecycleOwner) {
            if(it) progress.show() else progress.dismiss()
        }
        viewModel.mUpdateFilteredVehicles.observe(viewLifecycleOwner) {
            // The handlers below act only on true values, except the button and visibility
            // handlers, which react to every emission.
            if(it) {
                Utils().printLog("$debugTag: mUpdateFilteredVehicles")
                viewModel.updatingFilteredVehicles()
                // show the filtered list of devices
                displayDevicesFiltered()
            }
        }
        viewModel.mShowHalfPieChart.observe(viewLifecycleOwner) {
            if(it) {
                // Update graph
                displayHalfPieChart()
            }
        }
        viewModel.mUpdateSpeedRangesButtons.observe(viewLifecycleOwner) {
            Utils().printLog("$debugTag: mUpdateSpeedRangesButtons")
            updateDisplaySpeedRanges()
        }
        viewModel.mIsSeeLocationFromSensorsAllowed.observe(viewLifecycleOwner) {
            adapterDevicesFiltered.isSeeLocationFromSensorsAllowed = it
        }
        viewModel.mIsFilteredDevicesLayoutVisible.observe(viewLifecycleOwner) {
            if(it) {
                binding.speedTitleTab.visibility = View.VISIBLE
                binding.devicesFilteredBlock.visibility = View.VISIBLE
            } else {
                binding.speedTitleTab.visibility = View.GONE
                binding.devicesFilteredBlock.visibility = View.GONE
            }
        }
    }

    private fun updateDisplaySpeedRanges() {
        // get ranges with number of vehicles in it
        speedRangesList.clear()
        // Button data is derived from the view model's dataMobileStatusList and then reversed, so
        // the buttons appear in the opposite order from what getSpeedRangesList returns.
        speedRangesList.addAll(DataMobileStatus.getSpeedRangesList(viewModel.dataMobileStatusList))
        speedRangesList.reverse()

        // Notify changes to filter buttons adapter
        adapterSpeedButtonFilters.notifyDataSetChanged()
    }

    /**
     * Builds one slice per count, labelled with the count itself, and carries the total as each
     * entry's data object. Colours are applied by index, so numArray must be ordered green,
     * yellow, red, as displayHalfPieChart builds it.
     */
    private fun setData(numArray: ArrayList<Int>, range: Float) {
        val entries = ArrayList<PieEntry>()
        for(i in numArray.indices) {
            entries.add(PieEntry(numArray[i].toFloat(), numArray[i].toString(), range))
        }
        val dataSet = PieDataSet(entries, "Devices")

        dataSet.apply {
            sliceSpace = 1f
            selectionShift = 1f
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            // Value text is hidden, so only the entry labels, which are the count strings, appear
            // on the chart.
            setDrawValues(false)
            valueLinePart1Length = 0.2f
            valueLinePart2Length = 0.25f
            valueTextColor = Color.BLACK
            xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

            // Without a context the dataset keeps the library's default colours.
            context?.let { ctx ->
                val colorGreen = ContextCompat.getColor(ctx, R.color.color_green_marker)
                val colorYellow = ContextCompat.getColor(ctx, R.color.color_yellow_marker)
                val colorRed = ContextCompat.getColor(ctx, R.color.color_red_marker)
                colors = listOf(colorGreen, colorYellow, colorRed)
            }
        }

        val data = PieData(dataSet)

        data.apply {
            setValueTextSize(12f)
            setValueTextColor(Color.BLACK)
        }
        // The new data is set, then invalidate forces a redraw, and the chart is made visible
        // because it may start hidden.
        binding.chart1.data = data
        binding.chart1.invalidate()
        binding.chart1.visibility = View.VISIBLE

    }


    /**
     * Restyles the chart on every refresh, then hands the values to setData.
     */
    private fun createHalfPie(arrayIntCharValues: ArrayList<Int>, range: Float) {
        binding.chart1.apply {
            isUsePercentValues = false
            description.isEnabled = false

            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)

            setTransparentCircleColor(Color.TRANSPARENT)
            setTransparentCircleAlpha(100)

            holeRadius = 72f
            transparentCircleRadius = 50f

            setDrawCenterText(false)

            // disable rotation of the chart by touch
            isRotationEnabled = false
            isHighlightPerTapEnabled = true
        }
        // The chart's angles run clockwise from three o'clock. The arc spans from 140° to 400°
        // (that is, 40°), which leaves a 100° gap centred on 90°, the bottom of the chart.
        binding.chart1.maxAngle = 260f // draw only part of the circle
        binding.chart1.rotationAngle = 140f // Rotate to make this half element from bottom
        // Set the touch off
        binding.chart1.setTouchEnabled(false);
        // Set the text size
        binding.chart1.setEntryLabelTextSize(12f);

        binding.chart1.centerTextTypeface = Typeface.DEFAULT_BOLD

        binding.chart1.apply {
            setEntryLabelColor(requireContext().getColor(R.color.textColorPrimary))
            setEntryLabelTypeface(Typeface.DEFAULT_BOLD)

            setExtraTopOffset(8f)
            setExtraLeftOffset(8f)
            setExtraRightOffset(8f)
            setExtraBottomOffset(8f)


            legend.isEnabled = false
        }

        // The animation plays only while the view model's flag is true. Clearing the flag stops
        // later periodic refreshes from replaying it.
        if (viewModel.animateChart) {
            binding.chart1.animateY(1000, Easing.EaseInOutQuad)
            viewModel.animateChart = false
        }
        setData(arrayIntCharValues, range)
    }
    private fun displayHalfPieChart() {
        // A fresh list is made on each call, so counts from earlier refreshes do not pile up.
        arrayIntDevice = ArrayList<Int>()
        viewModel.dataChartValues.let {
            arrayIntDevice.addAll(listOf(it.green, it.yellow, it.red))
        }
        // The total of the three bands, for example 3 + 5 + 2 = 10, becomes the range passed to
        // every entry.
        val rango = (viewModel.dataChartValues.green + viewModel.dataChartValues.yellow + viewModel.dataChartValues.red).toFloat()
        createHalfPie(arrayIntDevice, rango)
    }

    // show the filtered list of devices
    private fun displayDevicesFiltered() {
        Utils().printLog("$debugTag: updateDisplaySpeedRanges: devicesFilteredList size = ${viewModel.devicesFilteredList.size}")
        // rebuild the adapter on the view model's current filtered list
        val isSeeLocationFromSensorsAllowed = adapterDevicesFiltered.isSeeLocationFromSensorsAllowed
        // Rebuilding binds the adapter to whatever list viewModel.devicesFilteredList holds at
        // this moment.
        createFilteredVehiclesAdapter()
        adapterDevicesFiltered.isSeeLocationFromSensorsAllowed = isSeeLocationFromSensorsAllowed
        adapterDevicesFiltered.notifyDataSetChanged()
    }

    private fun createFilteredVehiclesAdapter() {
        // Tapping a vehicle row asks the view model to show that single device on the map.
        adapterDevicesFiltered = AdapterFilteredDevicesBySpeed(requireContext(), viewModel.devicesFilteredList,
            object : AdapterFilteredDevicesBySpeed.ListenerOnClickDevice {
                override fun onClickListenerItemDevice(childDevice: DataMobileDevice) {
                    viewModel.jumpToMapOneDevice(childDevice)
                }

                override fun onClickDeviceDetail(childDevice: DataMobileDevice, childPosition: Int) {
                }
            })
        binding.recyclerVehiclesFiltered.adapter = adapterDevicesFiltered
    }

    override fun onResume() {
        super.onResume()
        // to be sure we fire again the updaters
        viewModel.startPeriodicUpdaters()

        // Both requests are also made here, so the buttons and the gauge refresh right away
        // instead of waiting for the next periodic update.
        viewModel.requestDataForSpeedButtons()
        viewModel.requestDataForPieChart()

        // Marks this fragment as the current one in the app-wide AppSpace instance.
        AppSpace.instanceApp.currentFragment = this
    }

    override fun onPause() {
        super.onPause()
        Utils().printLog("$debugTag: onPause")
        // Pairs with startPeriodicUpdaters in onResume, so no updates are requested while the
        // fragment is paused.
        viewModel.stopPeriodicUpdaters()
    }
}
