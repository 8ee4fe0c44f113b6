/*
 * Hosts the technician screen: a two-column grid of request filters and a list of requests for the
 * active filter, both fed by TechniciansMainViewModel. onCreate inflates the layout, calls
 * vm.config(), sets the layout managers, builds the grid, then wires click listeners and LiveData
 * observers. Each emission of mTechRequests toggles between the list and the no-results view,
 * rebuilds the list adapter and reloads the grid. A blocking progress dialog follows mShowProgress
 * and is closed in onStop.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.TechniciansMainActivityBinding
import com.co.melrevio.model.entities.TechRequestFilterType
import com.co.melrevio.model.parcelable.toTechRequestParcelable
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterTechniciansDashboard
import com.co.melrevio.view.adapters.AdapterTechniciansRequest
import com.co.melrevio.view.dialogsFragment.DialogFragmentScheduleGetImei
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.TechniciansMainViewModel

class TechniciansMainActivity : AppCompatActivity() {

    private lateinit var binding: TechniciansMainActivityBinding
    /**
     * Created in onCreate before observeProgressBar runs, since that observer may call show() as
     * soon as it is registered.
     */
    lateinit var progress: AlertDialog
    /**
     * Replaced by a new dialog on every tap of the schedule button.
     */
    private var dialogFragmentScheduleGetImei: DialogFragmentScheduleGetImei? = null
    /**
     * Both adapters are rebuilt from scratch on each data change rather than updated in place.
     */
    private lateinit var dashboardAdapter: AdapterTechniciansDashboard
    private lateinit var requestsAdapter: AdapterTechniciansRequest
    private val debugTag: String = TechniciansMainActivity::class.simpleName ?: ""

    /**
     * Scoped to this activity's ViewModelStore, so the same instance survives configuration
     * changes.
     */
    private val vm by viewModels<TechniciansMainViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TechniciansMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        progress = MessageFactory().setProgressDialogNoText(this)
        vm.config()

        val spanCount = 2
        // Vertical scrolling is turned off, so the grid never scrolls on its own.
        val gridLayoutManager = object : GridLayoutManager(this, spanCount) {
            override fun canScrollVertically(): Boolean {
                return false // Disable scrolling
            }
        }
        binding.dashboard.recyclerDashboardRequests.layoutManager = gridLayoutManager
        val linearLayoutManager = LinearLayoutManager(this)
        binding.listRequests.layoutManager = linearLayoutManager
        // Also called on every request list emission, so the grid is rebuilt whenever the list
        // changes.
        loadDataDashboard()
        setUIListeners()
        // Observers use this activity as lifecycle owner and only receive values while it is at
        // least started.
        setLiveDataHandlers()

        lifecycle.addObserver(ActivityObserver())

        observeProgressBar()
    }

    private fun setUIListeners() {
        binding.backNav.setOnClickListener { finish() }

        binding.btnSearch.setOnClickListener {
            val intent = Intent(this, TechniciansSearchActivity::class.java)
            startActivity(intent)
        }

        binding.btnSchedule.setOnClickListener {
            dialogFragmentScheduleGetImei = DialogFragmentScheduleGetImei(object : DialogFragmentScheduleGetImei.ScheduleListener {
                override fun onClickContinue() {
                }
            })
            dialogFragmentScheduleGetImei?.show(supportFragmentManager, "DialogFragmentScheduleGetImei")
        }

        // Sends the same call as a dashboard item click, with ALL as the type.
        binding.dashboard.btnAllFilter.setOnClickListener {
            vm.setActiveTechRequestFilter(TechRequestFilterType.ALL)
        }
    }

    private fun setLiveDataHandlers() {
        vm.mTechRequests.observe(this) {
            // On an empty list the old adapter is left attached and only hidden.
            if (it.isEmpty()) {
                binding.layoutNoResults.visibility = android.view.View.VISIBLE
                binding.listRequests.visibility = android.view.View.GONE
            } else {
                binding.layoutNoResults.visibility = android.view.View.GONE
                binding.listRequests.visibility = android.view.View.VISIBLE
                // A tapped request is passed to the details screen as a parcelable under the
                // "TECH_REQUEST" extra.
                requestsAdapter = AdapterTechniciansRequest(it) { techRequest ->
                    val intent = Intent(this, TechniciansRequestDetailsActivity::class.java)
                    intent.putExtra("TECH_REQUEST", techRequest.toTechRequestParcelable())
                    startActivity(intent)
                }
                binding.listRequests.adapter = requestsAdapter
            }
            // Runs in both branches, including for an empty list.
            loadDataDashboard()
        }

        vm.mActiveFilter.observe(this) {
            binding.txtListName.text = vm.getFilterName(it)
        }

        vm.mDateString.observe(this) {
            binding.txtDate.text = it
        }
    }

    private fun loadDataDashboard() {
        // Each grid item click passes its filter type to the view model.
        val data = vm.getTechRequestsFilters()
        dashboardAdapter = AdapterTechniciansDashboard(data) { type ->
            Utils().printLog("onItemClick: type = $type")
            vm.setActiveTechRequestFilter(type)
        }
        binding.dashboard.recyclerDashboardRequests.adapter = dashboardAdapter
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the app-wide holder points to whichever activity resumed
        // last.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onStop() {
        super.onStop()
        // Observers are inactive while the activity is stopped, so a false from mShowProgress
        // would not reach the dialog; it is closed here instead.
        if (progress.isShowing) {
            progress.dismiss()
        }
    }

    private fun observeProgressBar() {
        vm.mShowProgress.observe(this) {
            Utils().printLog("$debugTag: mShowProgress = $it")
            // true shows the dialog, false dismisses it.
            if (it)
                progress.show()
            else
                progress.dismiss()
        }
    }
}
