/*
 * Lists server status alerts supplied by WSAlertViewModel and lets the user refresh them or open
 * alert settings. onCreate configures the view model, attaches the adapter to alertsList and shows
 * the refresh spinner, then wires the buttons and the LiveData observers. A pull-to-refresh asks
 * the view model to fetch. The mWSAlerts observer copies each delivered list into alertsList,
 * redraws the rows and stops the spinner, while mBottomText fills the last-update label.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityWsAlertsBinding
import com.co.melrevio.model.retrofit.ResponseServerStatus
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterWSAlert
import com.co.melrevio.viewModel.WSAlertViewModel

class WSAlertsActivity : AppCompatActivity() {

    private val debugTag = WSAlertsActivity::class.simpleName

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes, and its
     * LiveData hands the latest value to the observers registered by the recreated activity.
     */
    private val wsAlertsViewModel: WSAlertViewModel by viewModels()
    private lateinit var binding: ActivityWsAlertsBinding

    private lateinit var adapter: AdapterWSAlert
    /**
     * The mWSAlerts observer refills this list in place and never reassigns it, so the list object
     * passed to AdapterWSAlert is the one that changes.
     */
    var alertsList: ArrayList<ResponseServerStatus> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWsAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(
            this.window,
            binding.root
        )
        Utils().updateNavigationBarAppearance(this)

        // Runs before setLiveDataHandlers attaches the observers; LiveData still delivers its
        // latest value once observed, so nothing set here is lost.
        wsAlertsViewModel.config()

        adapter = AdapterWSAlert(alertsList)
        binding.recyclerViewServerAlerts.run {
            layoutManager = LinearLayoutManager(this@WSAlertsActivity)
            adapter = this@WSAlertsActivity.adapter
        }

        var divider = DividerItemDecoration(this@WSAlertsActivity, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_line, theme))
        binding.recyclerViewServerAlerts.addItemDecoration(divider)

        // The spinner starts on, and only the mWSAlerts observer turns it off, so it keeps
        // spinning until a list arrives.
        binding.swipeRefreshLayout.isRefreshing = true

        setUIListeners()
        setLiveDataHandlers()

        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {
        binding.backNavProfile.setOnClickListener {
            finish()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            wsAlertsViewModel.getDataFromService()
        }
        binding.btnSettings.setOnClickListener {
            val intent = Intent(this, WSAlertsOptionsActivity::class.java)
            startActivity(intent)
        }
    }

    private fun setLiveDataHandlers() {
        //region LIVE DATA HANDLER.
        wsAlertsViewModel.mWSAlerts.observe(this) { data ->

            binding.swipeRefreshLayout.isRefreshing = false
            // Clearing first means the screen shows exactly the latest list, with no rows left
            // over from an earlier fetch; an empty list empties the screen.
            alertsList.clear()
            alertsList.addAll(data)
            adapter.notifyDataSetChanged()
            Utils().printLog("$debugTag: mWSAlerts = $data")
            Utils().printLog("$debugTag: alertsList = $alertsList")

        }

        wsAlertsViewModel.mBottomText.observe(this) { data ->
            binding.tvLastUpdate.text = data
        }
        //endregion
    }

    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
