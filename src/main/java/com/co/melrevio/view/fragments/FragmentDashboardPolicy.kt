/*
 * Shows a dashboard of vehicle policies: a pie chart of how many vehicles fall in each tab
 * category, and a list filtered by the selected tab. onViewCreated builds the list and the chart
 * with empty data, calls policiesVM.config(), then attaches click listeners and LiveData
 * observers. From then on the view model drives the screen by pushing the selected tab, the
 * filtered list, the loading flag and the distribution to those observers. Both view models are
 * scoped to the activity, so the back button and list item clicks hand navigation to it.
 */
package com.co.melrevio.view.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentDashboardPolicyBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterDashboardPolicies
import com.co.melrevio.view.adapters.NonScrollingLayoutManager
import com.co.melrevio.viewModel.DashboardDevicesViewModel
import com.co.melrevio.viewModel.MainViewPagerPage
import com.co.melrevio.viewModel.PoliciesViewModel
import com.co.melrevio.viewModel.PolicySelectedTab
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class FragmentDashboardPolicy : Fragment() {
    private val debugTag = FragmentDashboardPolicy::class.simpleName ?: ""
    private val policiesVM : PoliciesViewModel by activityViewModels()
    private val dashboardVM: DashboardDevicesViewModel by activityViewModels()
    private var _binding: FragmentDashboardPolicyBinding? = null
    /**
     * The getter throws if _binding is still null, so the binding must not be read before
     * onCreateView has run.
     */
    private val binding get() = _binding!!

    private lateinit var recycler: RecyclerView
    private var adapter: AdapterDashboardPolicies? = null
    /**
     * Height of one row from item_list_policy. It stays 0 until onViewCreated reads it.
     */
    private var itemHeight = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    //Definitions for LifeCycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is read before the observers are attached, because the list observer sizes the
        // recycler from this value.
        itemHeight = Utils().getLayoutHeightFromXml(requireContext(), R.layout.item_list_policy)

        Utils().printLog("$debugTag: onViewCreated: itemHeight = $itemHeight")

        recycler = binding.recyclerPolicies
        recycler.layoutManager = NonScrollingLayoutManager(requireContext())

        // The adapter starts with no items, and the list observer fills it. A click passes the
        // policy id to the view model, which opens the details screen.
        adapter = AdapterDashboardPolicies(emptyList()) { policyId ->
            Utils().printLog("$debugTag: adapter: onItemClicked: id = $policyId")
            policiesVM.goToPolicyDetailsActivity(policyId)
        }
        recycler.adapter = adapter

        //Chart UI setup
        val legend = binding.chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.textColor = requireContext().getColor(R.color.textColorGeneral)

        // Draws an all-zero chart at once, so the chart is not blank before the first distribution
        // arrives.
        setChartData(emptyList())

        // config runs before the observers are attached. LiveData still delivers its latest value
        // to an observer added later, so values set here are not lost.
        policiesVM.config()
        setUIListeners()
        setLiveDataHandlers()
    }

    private fun setUIListeners(){
        binding.btnBack.setOnClickListener { dashboardVM.navigateTo(MainViewPagerPage.SPACE_DASHBOARD) }
        // Pull-to-refresh only asks for data. The spinner is turned off by the mIsLoading
        // observer, not here.
        binding.refreshLayoutDashboard.setOnRefreshListener { policiesVM.requestPoliciesData() }

        //Button tabs selectors
        binding.btnWithPolicy.setOnClickListener {
            policiesVM.setSelectedTab(PolicySelectedTab.WITH_POLICY)
        }
        binding.btnNear.setOnClickListener {
            policiesVM.setSelectedTab(PolicySelectedTab.NEAR_TO_EXPIRE)
        }
        binding.btnWithoutPolicy.setOnClickListener {
            policiesVM.setSelectedTab(PolicySelectedTab.WITHOUT_POLICY)
        }
    }

    private fun setLiveDataHandlers(){
        policiesVM.mSelectedTab.observe(viewLifecycleOwner){ selectedTab ->
            setSelectedButton(selectedTab)
        }

        policiesVM.mFilteredPoliciesList.observe(viewLifecycleOwner){ list ->
            adapter?.updateItems(list)

            // Runs after the adapter has the new items, so the height is recomputed from the new
            // item count and itemHeight.
            Utils().setRecyclerViewHeightBasedOnItems(recycler, itemHeight)

            // The recycler and the empty-list layout always get opposite visibilities. An empty
            // list shows only the empty layout.
            recycler.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE
            binding.layoutEmptyList.visibility = if(list.isEmpty()) View.VISIBLE else View.GONE
        }

        policiesVM.mIsLoading.observe(viewLifecycleOwner){ isLoading ->
            binding.refreshLayoutDashboard.isRefreshing = isLoading
        }

        policiesVM.mPoliciesDistribution.observe(viewLifecycleOwner){ distributionList ->
            setChartData(distributionList)
        }
    }

    private fun setSelectedButton(selectedTab: PolicySelectedTab){
        // The map is rebuilt on every call with all three tabs unselected, and then one tab is
        // marked. Every enum value is a key, so exactly one button ends up styled as selected.
        data class TabUi(val button: Button, var selected: Boolean)

        val tabMap = mapOf(
            PolicySelectedTab.WITH_POLICY to TabUi(binding.btnWithPolicy, false),
            PolicySelectedTab.NEAR_TO_EXPIRE to TabUi(binding.btnNear, false),
            PolicySelectedTab.WITHOUT_POLICY to TabUi(binding.btnWithoutPolicy, false)
        )

        // Activate selected
        tabMap[selectedTab]?.selected = true

        //Changing backgrounds and text colors
        tabMap.forEach { (_, tabUi) ->
            val isSelected = tabUi.selected
            tabUi.button.setBackgroundResource(
                if (isSelected) R.drawable.button_tab_shape_selected else R.drawable.button_tab_shape_unselected
            )
            tabUi.button.setTextColor(
                requireContext().getColor(if (isSelected) R.color.textTabSelected else R.color.textTab)
            )
        }

        //Policie's list title based in the selected button
        binding.listTitle.text = requireContext().getString(when(selectedTab){
            PolicySelectedTab.WITH_POLICY -> R.string.vehiclesWithPolicyDetails
            PolicySelectedTab.NEAR_TO_EXPIRE -> R.string.vehiclesWithNearExpPolicyDetails
            PolicySelectedTab.WITHOUT_POLICY -> R.string.vehiclesWithoutPolicyDetails
        })
        //Icon selector
        binding.iconList.setImageResource(when(selectedTab){
            // Near-to-expire uses the same active icon as with-policy. Only WITHOUT_POLICY gets
            // the inactive icon.
            PolicySelectedTab.WITH_POLICY, PolicySelectedTab.NEAR_TO_EXPIRE -> R.drawable.ic_policy_active
            else -> R.drawable.ic_policy_inactive
        })
    }

    /**
     * Each pair maps a tab category to its vehicle count. The list order sets the order of the
     * slices.
     */
    private fun setChartData(distribution: List<Pair<PolicySelectedTab, Int>>) {
        val chartTextColor = requireContext().getColor(R.color.textColorGeneral)

        val safeDistribution = if (distribution.isNotEmpty()) {
            distribution
        } else {
            // An empty input becomes one zero entry per enum value, e.g.
            // [(WITH_POLICY,0),(NEAR_TO_EXPIRE,0),(WITHOUT_POLICY,0)], so the legend still lists
            // all three categories.
            PolicySelectedTab.entries.zip(List(PolicySelectedTab.entries.size) { 0 })
        }

        val entries = safeDistribution.map { (statusType, qty) ->
            PieEntry(
                qty.toFloat(),
                requireContext().getString(
                    when (statusType) {
                        PolicySelectedTab.WITH_POLICY -> R.string.vehiclesWithPolicy
                        PolicySelectedTab.NEAR_TO_EXPIRE -> R.string.vehiclesWithNearExpPolicy
                        PolicySelectedTab.WITHOUT_POLICY -> R.string.vehiclesWithoutPolicy
                    }
                )
            )
        }

        // Colors are applied to slices by position, not by tab. Each color goes to whichever
        // category sits at that index in the distribution.
        val colors = listOf(
            Color.parseColor("#003B47"),
            Color.parseColor("#D2E600"),
            Color.parseColor("#FF7A00")
        )

        // The data set label is empty because the legend shows the label of each entry.
        val dataSet = PieDataSet(entries, "").apply {
            this.colors = colors
            setDrawValues(true)
            valueTextSize = 12f
            valueLinePart1Length = 0.7f
            valueLinePart2Length = 0.4f
            setUsingSliceColorAsValueLineColor(true)
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            valueLineColor = Color.DKGRAY
            valueLineWidth = 1f
            valueTextColor = chartTextColor
        }

        val pieData = PieData(dataSet).apply {
            // Values are drawn as whole counts. For example, 3.0 is shown as "3", and any fraction
            // is cut off by toInt.
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            })
        }

        with(binding.chart){
            data = pieData
            description.isEnabled = false
            legend.isEnabled = true
            // This keeps raw counts, matching the integer formatter above; percentages would show
            // fractional values.
            setUsePercentValues(false)
            setDrawEntryLabels(false)
            isDrawHoleEnabled = false
            setEntryLabelColor(chartTextColor)
            legend.textSize = 14f
            isRotationEnabled = false
            // The animation replays on every call, which includes each distribution update.
            animateY(1000, Easing.EaseInOutQuad)
            setExtraOffsets(15f, 0f, 15f, 0f)
            // Redraws the chart so the new data and settings take effect.
            invalidate()
        }
    }
}
