/*
 * Shows a vehicle's journeys in a recycler list and reacts to one-shot navigation events from
 * CourseListViewModel by toggling the refresh spinner, the empty message, list visibility and the
 * filter labels. onCreate copies the device id and plate from the launching intent into the view
 * model, then subscribes to its events. The view model owns journeysData, which the adapter
 * displays by reference. The filter boxes open SelectPeriodDatesActivity and a tapped journey
 * opens MapsCourseActivity, both through one result launcher. The list's scroll state is kept in
 * the view model across configuration changes and reapplied when the adapter is rebuilt.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityCourseListBinding
import com.co.melrevio.model.roomdao.JourneyByMobileID
import com.co.melrevio.tools.Event
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterListCourse
import com.co.melrevio.view.customviews.WrapLinearLayoutManager
import com.co.melrevio.viewModel.CourseListViewModel
import com.co.melrevio.viewModel.CourseListViewModel.CourseListNavigation

class CourseListActivity : AppCompatActivity() {
    /**
     * Falls back to an empty string because simpleName is nullable; used only as a log prefix.
     */
    private val debugTag = CourseListActivity::class.simpleName ?: ""


    //UI
    private lateinit var binding: ActivityCourseListBinding
    /**
     * Assigned in setRecyclerView on each LoadListItems event, so it is uninitialized until the
     * first load; the refresh listener checks isInitialized for that reason.
     */
    private lateinit var adapter: AdapterListCourse


    private val courseListViewModel: CourseListViewModel by viewModels()


    /**
     * Work handed from the activity result callback to onResume; onResume resets it to a no-op
     * after running it, so each queued task fires once.
     */
    private var afterResumeTask: () -> Unit = {}
    /**
     * Registered while the activity is being constructed, as the result API requires registration
     * before the activity starts; both launched screens report back here.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Utils().printLog("$debugTag: registerForActivityResult: resultCode = ${result.resultCode}")
            when (result.resultCode) {
                // returning from the period dates selection
                47 -> {
                    // The reload is not run here but queued, so it happens in onResume after
                    // refreshView.
                    afterResumeTask = {
                        courseListViewModel.setValuesFromDataBase()
                    }
                }
                // Only logged; no state changes for this code.
                48 -> {
                    Utils().printLog("$debugTag: registerForActivityResult: RESULT_CODE_RETURN_FROM_MAP_VIEW")
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)
        courseListViewModel.config()


        //Get params from parent activity
        this.intent.extras?.let {
            // Both extras are forced non-null, so a missing key throws here; if the intent has no
            // extras at all, neither field is set by this block.
            courseListViewModel.deviceId = it.getString("VEHICLE_ID_SELECT")!!
            courseListViewModel.plate = it.getString("VEHICLE_PLATE_HST_SELECT")!!
        }

        val titleHstActivity = getString(R.string.title_activity_journey)
        // Uses the plate just assigned above, giving the activity title, a colon and the plate.
        binding.textPlate.text = "$titleHstActivity: ${courseListViewModel.plate}"

        binding.listCourse.layoutManager =
            WrapLinearLayoutManager(this)

        // Observed with this activity as lifecycle owner, so events are delivered only while it is
        // at least started.
        courseListViewModel.events.observe(this) { validateEvents(it) }
        setUIListeners()
        lifecycle.addObserver(ActivityObserver())
    }


    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.currentActivity = this
        // Runs before the queued task, so a reload from result code 47 follows the refresh.
        courseListViewModel.refreshView()
        afterResumeTask()
        afterResumeTask = {}
    }


    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }


    fun validateEvents(event: Event<out CourseListNavigation>) {
        // getContentIfNotHandled returns null for an event already consumed, so a value
        // redelivered after rotation does nothing.
        event.getContentIfNotHandled()?.let {
            Utils().printLog("$debugTag: validateEvents: event = ${it::class.simpleName}")
            when (it) {
                CourseListNavigation.IsRefreshing -> {
                    binding.refreshLayout.isRefreshing = true
                    binding.emptyHstMsg.visibility = View.GONE
                }
                CourseListNavigation.IsNotRefreshing -> {
                    binding.refreshLayout.isRefreshing = false
                }
                CourseListNavigation.LoadListItems -> {
                    // Builds a new adapter on every load instead of updating the existing one,
                    // then makes the list visible.
                    setRecyclerView()
                    binding.emptyHstMsg.visibility = View.GONE
                    binding.listCourse.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
                CourseListNavigation.ListIsEmpty -> {
                    binding.emptyHstMsg.visibility = View.VISIBLE
                    binding.listCourse.visibility = View.GONE
                }
                CourseListNavigation.TodayData -> {
                    binding.labelJourneyFilter.text = getString(R.string.label_date_today)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
                CourseListNavigation.YesterdayData -> {
                    binding.labelJourneyFilter.text = getString(R.string.label_date_yesterday)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
                CourseListNavigation.Last30DaysData -> {
                    binding.labelJourneyFilter.text = getString(R.string.label_date_today)
                    binding.normalFilterBox.visibility = View.VISIBLE
                    binding.personalizedRangeFilterApplied.visibility = View.GONE
                }
                CourseListNavigation.PersonalizedData -> {
                    binding.normalFilterBox.visibility = View.GONE
                    binding.personalizedRangeFilterApplied.visibility = View.VISIBLE
                    // The custom range labels come from the stored filter preference, each shown
                    // as date | time.
                    val filterDate = courseListViewModel.getDataPeriodDatesFilterPref()
                    binding.labelFilterHstFrom.text =
                        "${filterDate.startDate} | ${filterDate.startTime}"
                    binding.labelFilterHstTo.text =
                        "${filterDate.endDate} | ${filterDate.endTime}"
                }
            }
        }
    }


    private fun setUIListeners() {
        binding.refreshLayout.setOnRefreshListener {

            /**
             * Clear graphic list
             * Use MutableList<JourneyByMobileID> instead copy list ViewModel.
             */
            courseListViewModel.journeysData.clear()
            // The adapter holds this same list, so clearing it in place and notifying empties the
            // screen before the reload fills it again.
            if (::adapter.isInitialized) adapter.notifyDataSetChanged()

            /**
             * Update data list
             */
            courseListViewModel.setValuesFromDataBase()
        }

        binding.normalFilterBox.setOnClickListener {
            // Both filter views open the same date selection screen.
            launchSelectPeriodDatesActivity()
        }

        binding.personalizedRangeFilterApplied.setOnClickListener {
            launchSelectPeriodDatesActivity()
        }

        binding.backNav.setOnClickListener { this@CourseListActivity.finish() }
    }


    private fun launchSelectPeriodDatesActivity() {
        val intent = Intent(
            this,
            SelectPeriodDatesActivity::class.java
        )
        // The screen is launched through the shared launcher, so its result code reaches the
        // callback above.
        intent.putExtra(
            "PREVIOUS_ACTIVITY",
            1
        )
        resultLauncher.launch(intent)
    }


    private fun setRecyclerView() {
        adapter =
            AdapterListCourse(courseListViewModel.journeysData, object :
                AdapterListCourse.OnClickMyAppListener {
                // Sends the chosen journey, device id, plate and course name to the map screen;
                // its result also returns through the shared launcher.
                override fun onClickMyAppSelect(item: JourneyByMobileID, nameCourse: String) {
                    val intent = Intent(this@CourseListActivity, MapsCourseActivity::class.java)
                    intent.putExtra("JourneyByMobileID", item)
                    intent.putExtra("VEHICLE_ID_SELECT", courseListViewModel.deviceId)
                    intent.putExtra(
                        "VEHICLE_PLATE_MAP_JOURNEY_ACTIVITY",
                        courseListViewModel.plate
                    )
                    intent.putExtra("NameCourse",nameCourse)
                    resultLauncher.launch(intent)
                }
            })

        binding.listCourse.adapter = adapter
        // necessary update after setting the adapter
        adapter.notifyDataSetChanged()
        //set listview from view model recycler view state
        courseListViewModel.recyclerViewStateParcelable?.let {
            Utils().printLog("$debugTag: setRecyclerView: restoring recycler view")
            binding.listCourse.layoutManager?.onRestoreInstanceState(it)
            // Each row in journeysData is notified individually after the restore.
            for (i in 0 until courseListViewModel.journeysData.size) {
                adapter.notifyItemChanged(i)
            }
            courseListViewModel.recyclerViewStateParcelable = null
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        Utils().printLog("${debugTag}: onSaveInstanceState")
        // The layout manager state goes into the view model, which survives configuration changes,
        // rather than into outState; setRecyclerView reads it back on the next load.
        super.onSaveInstanceState(outState)
        //save the list view state
        courseListViewModel.recyclerViewStateParcelable =
            binding.listCourse.layoutManager?.onSaveInstanceState()
    }
}
