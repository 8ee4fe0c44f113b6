/*
 * Shows one policy's details, which arrive as a JSON string in the launching intent. onCreate sets
 * up the binding and view model, fills the views once with empty data, registers listeners and
 * LiveData observers, and only then reads the extras. The details are therefore handed to the view
 * model after its observers exist. From then on the view model's LiveData drives the refresh
 * spinner and the text fields, and can close the screen.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityPolicyBinding
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.PolicyViewModel
import com.google.gson.Gson

class PolicyActivity: AppCompatActivity() {
    private val debugTag: String? = PolicyActivity::class.simpleName
    private lateinit var binding: ActivityPolicyBinding
    private val vm: PolicyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        vm.config()

        // Fills every label before any details exist, using the default empty data.
        setViews()
        setUIListeners()
        setLiveDataHandlers()
        loadExtras()

        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {
        binding.backNav.setOnClickListener{ onBackPressed() }

        // Pull-to-refresh currently does nothing
        binding.layoutRefresh.setOnRefreshListener { }
    }

    private fun setLiveDataHandlers() {
        vm.mIsLoading.observe(this) { isLoading ->
            binding.layoutRefresh.isRefreshing = isLoading
        }

        // A null value falls back to empty data, so the fields are reset instead of keeping older
        // text.
        vm.mPolicyDetails.observe(this) { info ->
            setViews(info ?: PolicyFullDetailsData.empty())
        }

        vm.mArePolicyViewsAllowed.observe(this) { isGranted ->
            if (isGranted == false) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the app-wide holder points at whichever activity came to the
        // front last.
        AppSpace.instanceApp.currentActivity = this
    }

    private fun loadExtras() {
        val intent = intent

        val extras = intent.extras

        if (extras != null) {
            // getInt returns 0 for a missing key, so an intent without this extra takes the same
            // path as startNoFinish.
            val type = extras.getInt("TYPE_START_COMMAND_ACTIVITY")
            val startNoFinish = 0

            if (type == startNoFinish) {
                val policyString = extras.getString("POLICY_DETAILS_ACTIVITY")
                val policyFirstPageData = Gson().fromJson(policyString, PolicyFullDetailsData::class.java)

                vm.setPolicyDetails(policyFirstPageData)

                Utils().printLog("$debugTag: loadExtras: policyString = $policyString")
            }
        }
    }

    /**
     * The default argument lets onCreate call this with no data, while the observer passes real
     * details.
     */
    private fun setViews(info: PolicyFullDetailsData = PolicyFullDetailsData.empty()) {
        binding.txtTitle.text = getString(R.string.vehicleDetails) + ": ${info.plate}"
        binding.txtSummary.text = String.format(getString(R.string.vehicleDetailsSummary), info.plate, info.policyName)
        binding.txtTraveled.text = info.traveledDistance
        binding.txtAvailable.text = info.availableDistance
        binding.txtPolicy.text = getString(R.string.policyField) + ": ${info.policyName}"
        binding.txtStatusLabel.text = getString(R.string.statusField) + ":"
        binding.txtStatusValue.text = info.statusString
        binding.txtIssueDateLabel.text = getString(R.string.expeditionDateField) + ":"
        binding.txtIssueDateValue.text = info.issueDate
        binding.txtValidityLabel.text = getString(R.string.validityField) + ":"
        binding.txtValidityValue.text = info.validity
    }
}
