/*
 * A Top 5 ranking screen: a list of items, a vehicle/driver toggle and a filter dialog that picks
 * one FilterType. onCreateView finds the views, fills filtersMap with a display label for each
 * FilterType, puts five sample items in top5List and gives that list to AdapterTop5. It then wires
 * the listeners, selects the vehicle button and shows the empty-search panel, which hides the
 * list. The choices live in the filterType and itemType fields. onResume records this fragment as
 * currentFragment on the AppSpace instance.
 */
package com.co.melrevio.view.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.Top5
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterTop5

class FragmentTopFive : Fragment() {

    private lateinit var top5Recyclerview: RecyclerView
    private lateinit var top5List: ArrayList<Top5>
    lateinit var top5Adapter: AdapterTop5
    private lateinit var driverButton : Button
    private lateinit var vehicleButton : Button
    private lateinit var filterButton : LinearLayout
    private lateinit var filterTextView : TextView
    private lateinit var emptySearch : LinearLayout
    private lateinit var emptySearchMesssageTextView : TextView


    private var fragView: View? = null
    lateinit var contextApp: AppSpace

    /**
     * Starts as IDLE and changes only in setFilter; setEmptySearch reads it to build its message.
     */
    private var filterType : Top5.FilterType = Top5.FilterType.IDLE
    private var itemType : Top5.ItemType = Top5.ItemType.DRIVER

    /**
     * mutableMapOf keeps insertion order, so the dialog lists labels in the order of the put calls
     * in onCreateView. The click index depends on that order.
     */
    private val filtersMap : MutableMap<Top5.FilterType, String> = mutableMapOf()


    /**
     * Because of also, the inflated view is returned after setup. filtersMap must be filled before
     * setEmptySearch runs, since the message reads a label from it. The views must be found before
     * addUIListeners and setItemType use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_top_five, container, false).also { view ->

        fragView = view
        contextApp = AppSpace.instanceApp

        top5Recyclerview = view.findViewById(R.id.top5_recyclerview)
        driverButton = view.findViewById(R.id.bt_driver)
        vehicleButton = view.findViewById(R.id.bt_vehicle)
        filterButton = view.findViewById(R.id.bt_filter)
        filterTextView = view.findViewById(R.id.txt_filter)
        emptySearch = view.findViewById(R.id.empty_search_msg)
        emptySearchMesssageTextView = view.findViewById(R.id.txt_empty_search_msg)


        filtersMap.put(Top5.FilterType.IDLE, getResources().getString(R.string.top5_idle_time)) // IDLE
        filtersMap.put(Top5.FilterType.TRAVELED_DISTANCE, getResources().getString(R.string.top5_traveled_distance)) // DISTANCE
        filtersMap.put(Top5.FilterType.SPEEDING, getResources().getString(R.string.top5_speeding)) // SPEEDING
        filtersMap.put(Top5.FilterType.SUDDEN_BRAKING, getResources().getString(R.string.top5_sudden_braking)) // SUDDEN_BRAKING
        filtersMap.put(Top5.FilterType.SUDDEN_ACCELERATION, getResources().getString(R.string.top5_sudden_acceleration)) // SUDDEN_ACCELERATION

        top5Recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        top5List = ArrayList()
        // The adapter gets this same list object, so the list must exist and be filled before the
        // adapter is built.
        fillListForTesting()

        top5Adapter = AdapterTop5(requireContext(), top5List)
        top5Recyclerview.adapter = top5Adapter
        top5Adapter.notifyDataSetChanged()

        addUIListeners(view)
        // This overrides the field default of DRIVER, so the screen opens with vehicle selected.
        setItemType(Top5.ItemType.VEHICLE)
        // The panel is shown and the RecyclerView is set to GONE, even though the list holds five
        // items.
        setEmptySearch(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity is not an AppCompatActivity; a missing action bar
        // is skipped by the safe call.
        val activity: AppCompatActivity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        actionBar?.setTitle("Top 5")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so currentFragment points to this fragment whenever it is in
        // the foreground.
        contextApp = AppSpace.instanceApp
        contextApp.currentFragment = this
    }

    override fun onStop() {
        super.onStop()
    }

    private fun addUIListeners(view: View){

        // Swipe to Refresh
        val refreshLayout : SwipeRefreshLayout = view.findViewById(R.id.refresh_layout)
        // The listener only clears the refresh spinner after 4000 ms, posted through a Handler on
        // the current thread's looper.
        refreshLayout.setOnRefreshListener { Handler().postDelayed({ refreshLayout.isRefreshing = false }, 4000) }

        vehicleButton.setOnClickListener { setItemType(Top5.ItemType.VEHICLE) }
        driverButton.setOnClickListener { setItemType(Top5.ItemType.DRIVER) }
        filterButton.setOnClickListener {

            // The dialog is built on AppSpace's currentActivity rather than this fragment's
            // context.
            var mAlertDialog = AlertDialog.Builder(contextApp.currentActivity, R.style.AlertTheme)
            var mTitle = getString(R.string.top5_title_dialog_filter)
            // Labels come out in map order, so which = 2 maps to the SPEEDING label.
            var mOptionsID= filtersMap.values.toList().toTypedArray()
            // setCancelable is called twice and the later call wins, so the dialog can be
            // cancelled.
            mAlertDialog.setCancelable(false).setTitle(mTitle)
                .setItems(mOptionsID)
                { dialog, which ->
                    setFilter(mOptionsID[which])
                }.setCancelable(true)

            val alert: AlertDialog = mAlertDialog.create()
            alert.show()

        }

    }

    /**
     * Finds the FilterType by comparing labels. If no label matches, filterType stays unchanged;
     * if two labels were equal, the later entry would win. The list and the empty-search message
     * are not refreshed here.
     */
    private fun setFilter(filterString : String){

        filterTextView.text = filterString

        for (entry in filtersMap.entries.iterator()) {
            if (entry.value == filterString) filterType = entry.key
        }

        Utils().printLog("Top5 filter: ${filterType} = $filterString")

    }

    /**
     * Exactly one of the two buttons gets the selected style.
     */
    private fun setItemType(type : Top5.ItemType){

        itemType = type

        when(itemType){

            Top5.ItemType.VEHICLE -> {
                setButton(vehicleButton, true)
                setButton(driverButton, false)
            }

            Top5.ItemType.DRIVER -> {
                setButton(vehicleButton, false)
                setButton(driverButton, true)
            }
        }

    }

    /**
     * Starts from the unselected drawable and color, and swaps both only when selected is true.
     */
    private fun setButton(button: Button, selected : Boolean){

        var background : Int = R.drawable.corner_radius_button_search_noselected
        var textColor : Int = R.color.color_main_greeting

        if(selected){
            background = R.drawable.corner_radius_button_search_selected
            textColor = R.color.colorStrokeBtnApplyFilter
        }

        button.setBackground(resources.getDrawable(background, requireContext().theme))
        button.setTextColor(resources.getColor(textColor, requireContext().theme))

    }

    private fun setEmptySearch(isEmptySearch : Boolean){

        if(isEmptySearch){
            emptySearch.visibility = View.VISIBLE
            // The text is the resource string, then the current filter's label, then " DATE". A
            // missing map entry would appear as "null".
            emptySearchMesssageTextView.text = getResources().getString(R.string.label_message_without_result_top5) + " ${filtersMap.get(filterType).toString()} DATE"
            top5Recyclerview.visibility = View.GONE
        } else {
            emptySearch.visibility = View.GONE
            top5Recyclerview.visibility = View.VISIBLE
        }

    }

    /**
     * Adds five VEHICLE/IDLE items named "ABC 1" to "ABC 5", each with the same description and
     * measure.
     */
    private fun fillListForTesting() {

        for (n in 1..5){

            val top5Item = Top5()
            top5Item.item_type = Top5.ItemType.VEHICLE
            top5Item.item_filter = Top5.FilterType.IDLE
            top5Item.name = "ABC $n"
            top5Item.description = "Flotas del sur"
            top5Item.meassure = "01:01.01"

            top5List.add(top5Item)

        }

    }

}
