/*
 * Shows a filter screen where the user picks status filters and sensors, with FiltersViewModel
 * holding the choices. onCreate inflates the layout, builds both adapters over the view model's
 * statusList, filterPref and sensorsList, and only then observes the view model's events. Clicks
 * call into the view model and then refresh the adapters or the safe-parking and Bluetooth rows.
 * Each event comes wrapped in Event and is handled once. Events show or hide the progress dialog,
 * show or hide the other-filters section, or refresh the lists.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityFiltersBinding
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterFilterStates
import com.co.melrevio.view.adapters.AdapterSensors
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.FiltersViewModel

class FilterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFiltersBinding

    /**
     * Prefixes every log line from this screen; it falls back to an empty tag when simpleName is
     * null.
     */
    private val debugTag: String = FilterActivity::class.simpleName ?: ""

    var auth: MutableList<TokenAuthentication> = mutableListOf()

    /**
     * Created in onCreate before events are observed, so IsRefreshing and IsNotRefreshing always
     * find it set.
     */
    lateinit var progress: AlertDialog

    private val vm: FiltersViewModel by viewModels()

    private lateinit var adapterStates: AdapterFilterStates
    private lateinit var adapterSensors: AdapterSensors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        InsetsHelper.applySystemBarInsets(this.window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        supportActionBar?.hide()
        progress = MessageFactory().setProgressDialogNoText(this)

        // Runs before the adapters below read vm.statusList, vm.filterPref and vm.sensorsList.
        vm.config()

        // Status filters adapter
        binding.recyclerFilterStatesList.layoutManager =
            object : LinearLayoutManager(this) {
                // The status list never scrolls on its own, in either direction;
                // setHasFixedSize(false) lets its size change as its items change.
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

        binding.recyclerFilterStatesList.setHasFixedSize(false)

        // A tap on a status row passes the status name and its new checked value straight to the
        // view model.
        adapterStates = AdapterFilterStates(applicationContext, vm.statusList, vm.filterPref, object : AdapterFilterStates.ListenerOnClickFilterStatus {
            override fun onClickStateFilter(status: String, value: Boolean) {
                vm.checkStatusFilter(status, value)
            }
        })

        binding.recyclerFilterStatesList.adapter = adapterStates

        // Sensors adapter
        adapterSensors = AdapterSensors(vm.sensorsList)
        binding.listViewSensors.adapter = adapterSensors

        // Set the events observer after the init() of all adapters
        vm.events.observe(this) {
            this.validateEvents(it)
        }

        setUIListeners()
        lifecycle.addObserver(ActivityObserver())
    }

    private fun validateEvents(event: Event<FiltersViewModel.FiltersNavigation?>) {
        // A null result, when the content was already taken or is null, makes the let below do
        // nothing.
        val navigationEvent = event.getContentIfNotHandled()
        navigationEvent?.let {
            Utils().printLog("$debugTag: validateEvents: event = ${it::class.simpleName}")
            when (it) {
                FiltersViewModel.FiltersNavigation.UpdateSensorsViews -> {
                    updateSensorsViews()
                }

                FiltersViewModel.FiltersNavigation.OtherFiltersVisibility -> {
                    // Re-evaluated on every such event; GONE also removes the section from the
                    // layout.
                    binding.layoutOtherFilters.visibility =
                        if (vm.isSafeParkingAllowed()) View.VISIBLE else View.GONE
                }

                FiltersViewModel.FiltersNavigation.IsNotRefreshing -> {
                    progress.dismiss()
                }

                FiltersViewModel.FiltersNavigation.IsRefreshing -> {
                    progress.show()
                }

                FiltersViewModel.FiltersNavigation.ListIsEmpty -> {

                }

                FiltersViewModel.FiltersNavigation.UpdateStatusList -> {
                    Utils().printLog("$debugTag: validateEvents: UpdateStatusList: values = ${vm.statusList.size}")
                    adapterStates.notifyDataSetChanged()
                    adapterStates.printDataSet()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume marks this activity as the current one on the shared application object.
        AppSpace.instanceApp.currentActivity = this
    }

    private fun setUIListeners() {
        val activity = this

        binding.backNav.setOnClickListener {
            activity.onBackPressed()
        }

        binding.btnCleanFilters.setOnClickListener {
            // Clearing hides both check marks with GONE, while updateSensorsViews uses INVISIBLE,
            // which keeps their space.
            activity.binding.checkSafeParking.visibility = View.GONE
            activity.binding.checkBluetoothDevices.visibility = View.GONE

            activity.vm.clearSelectedSensors()
            // Each adapter is notified only after the data it shows has been cleared, so the rows
            // redraw from the emptied state.
            activity.adapterSensors.notifyDataSetChanged()

            activity.vm.filterPref.cleanFilters()
            activity.adapterStates.notifyDataSetChanged()
            activity.adapterStates.printDataSet()
            activity.vm.checkStatusFilter("", false)

        }

        binding.btnApplyFilters.setOnClickListener {
            // The result is set and the screen closed only when applyChanges runs this callback;
            // until then the screen stays open.
            activity.vm.applyChanges {
                activity.setResult(49)
                activity.finish()
            }
        }

        adapterSensors.setOnItemClicked { id ->
            Utils().printLog("$debugTag: onItemClicked = ${id.toInt()}")
            // The adapter passes an id that is converted with toInt before the view model toggles
            // that sensor.
            activity.vm.toggleSensor(id.toInt())
            activity.adapterSensors.notifyDataSetChanged()
        }

        binding.clickSafeParking.setOnClickListener {
            // Sends the opposite of the current flag, so each tap flips it: with safeParking false
            // this sends true. updateSensorsViews then redraws from filterPref.
            vm.checkStatusFilter("Safe-Parking", !activity.vm.filterPref.safeParking)
            activity.updateSensorsViews()
        }

        binding.clickBluetoothDevices.setOnClickListener {
            vm.checkStatusFilter("BT", !activity.vm.filterPref.bluetoothDevices)
            activity.updateSensorsViews()
        }

    }

    private fun setLiveDataHandlers() {

    }

    override fun onDestroy() {
        super.onDestroy()
        Utils().printLog("$debugTag: onDestroy: ${binding.scrollView}")
    }

    private fun updateSensorsViews() {
        // Redraws the sensor list, then sets each row from filterPref. With safeParking true the
        // check is VISIBLE and the text uses colorPrimaryIconsTint; with false the check is
        // INVISIBLE and the text uses colorSecondaryText.
        adapterSensors.notifyDataSetChanged()
        val filter = vm.filterPref

        // Safe Parking
        if (!filter.safeParking) {
            binding.checkSafeParking.visibility = View.INVISIBLE
            binding.txtSafeParking.setTextColor(getColor(R.color.colorSecondaryText))
        } else {
            binding.checkSafeParking.visibility = View.VISIBLE
            binding.txtSafeParking.setTextColor(getColor(R.color.colorPrimaryIconsTint))
        }

        // Bluetooth Devices
        if (!filter.bluetoothDevices) {
            // With the Bluetooth filter off, its clickable row stays shown, so it can be
            // turned on again from this row.
            binding.clickBluetoothDevices.visibility = View.VISIBLE
            binding.checkBluetoothDevices.visibility = View.INVISIBLE
            binding.txtBluetoothDevices.setTextColor(getColor(R.color.colorSecondaryText))
        } else {
            // Both branches show the Bluetooth row; only its check mark and text color depend on
            // the flag.
            binding.clickBluetoothDevices.visibility = View.VISIBLE
            binding.checkBluetoothDevices.visibility = View.VISIBLE
            binding.txtBluetoothDevices.setTextColor(getColor(R.color.colorPrimaryIconsTint))
        }

    }
}
