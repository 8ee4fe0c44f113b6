/*
 * Shows a list of speed ranges that the user can switch on or off, and passes each switch to the
 * view model. The activity configures the view model and opens a progress dialog at once. It then
 * observes three LiveData flags: one shows or hides that dialog, one builds the list adapter once
 * the view model's ranges are ready, and one sets a result and closes the screen. Going back saves
 * the filter preferences through the view model.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivitySelectSpeedRangesBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterSpeedRanges
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.SelectSpeedRangesViewModel

class SelectSpeedRangesActivity : AppCompatActivity() {
    private val debugTag = SelectSpeedRangesActivity::class.simpleName
    private val viewModel: SelectSpeedRangesViewModel by viewModels()
    private lateinit var binding: ActivitySelectSpeedRangesBinding
    lateinit var progress: AlertDialog
    private var adapterSpeedRanges: AdapterSpeedRanges? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectSpeedRangesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        InsetsHelper.applySystemBarInsets(window,binding.root)
        Utils().updateNavigationBarAppearance(this)

        viewModel.config()

        val layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.recyclerSpeedRanges.layoutManager = layoutManager
        binding.recyclerSpeedRanges.setHasFixedSize(true)

        progress = MessageFactory().setProgressDialogNoText(this)
        // The dialog stays up until mShowProgress emits false.
        progress.show()
        setUIListeners()
        setLiveDataHandlers()
        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so this screen becomes the app's current activity again when the
        // user returns to it.
        AppSpace.instanceApp.currentActivity = this
    }

    private fun setUIListeners(){
        binding.backNav.setOnClickListener { this.onBackPressed() }
    }

    private fun setLiveDataHandlers(){
        viewModel.mShowProgress.observe(this) { show ->
            if(show) progress.show() else progress.hide()}

        // A false value leaves the screen open. Only true returns result 50 to the caller.
        viewModel.mSetResultAndFinish.observe(this) { goodSelect ->
            if(goodSelect)setResultAndFinish()
        }

        viewModel.mShowSpeedsList.observe(this) { show->
            if(show)displaySpeedRangesList()
        }
    }
    private fun displaySpeedRangesList(){
        // The adapter reads the view model's list directly. Each true from mShowSpeedsList builds
        // a new adapter and attaches it again.
        adapterSpeedRanges = AdapterSpeedRanges(viewModel.rangesSpeedList, object :AdapterSpeedRanges.ListenerOnClickSpeedRange{
            override fun onClickSpeedRange(speedPos: Int, value: Boolean) {
                viewModel.setSpeedPrefState(speedPos, value)
            }
        })

        updateListSpeedRanges()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Saving runs after super.onBackPressed, which normally finishes the activity, so the
        // preferences are saved while it is closing.
        viewModel.saveFilterPreferences()
    }

    private fun updateListSpeedRanges(){
        binding.recyclerSpeedRanges.adapter = adapterSpeedRanges
        adapterSpeedRanges?.notifyDataSetChanged()
    }

    private fun setResultAndFinish(){
        Utils().printLog("$debugTag: putResultAndFinish")
        // Result code read by the calling screen
        setResult(50)
        finish()
    }
}
