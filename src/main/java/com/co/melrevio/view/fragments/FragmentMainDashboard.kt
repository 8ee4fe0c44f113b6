/*
 * Builds the tab pager from a list of title and factory pairs, and fills a header with today's
 * date and a time-of-day greeting. The header is refreshed whenever the shared user data changes.
 * The binding lives in a nullable field that is set in onCreateView and cleared in onDestroyView.
 * setGreeting reads that binding, so it may only run while the view exists, which the
 * viewLifecycleOwner observer ensures.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentMainDashboardBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.UserViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * First page of the home pager: a greeting and the dashboard's tabs (general vehicle counts, speed
 * and top five), each tab a fragment of its own.
 */
class FragmentMainDashboard : Fragment() {

    private val debugTag = FragmentMainDashboard::class.simpleName ?: ""
    private var _binding: FragmentMainDashboardBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val userViewModel: UserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each entry holds a factory, not a fragment, so getItem builds a new page only when
        // FragmentPagerAdapter has no fragment stored for that position.
        val pages = listOf(
            Pair(getString(R.string.generalTitleTab)) { FragmentDashboardDevices() as Fragment },
            Pair(getString(R.string.speed_title_tab)) { FragmentDashboardSpeed() as Fragment },
            Pair(getString(R.string.top5_title_tab)) { FragmentTopFive() as Fragment }
        )
        // Only the page on screen is resumed, so the pages' periodic requests run while they show.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int): Fragment = pages[position].second()
            override fun getPageTitle(position: Int): CharSequence = pages[position].first
        }
        // The tab labels come from getPageTitle, in the same order as the pages.
        binding.tabs.setupWithViewPager(binding.viewPager)

        userViewModel.mDataUser.observe(viewLifecycleOwner) { setGreeting() }
        // The direct call fills the header at once, without waiting for the observer.
        setGreeting()
        Utils().printLog("$debugTag: onViewCreated")
    }

    private fun setGreeting() {
        val calendar = Calendar.getInstance()
        binding.greetingsLayout.txtDate.text =
            SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(calendar.time)
        // The hour 4 falls to evening, 5 to 11 give morning, 12 to 18 (up to 18:59) give
        // afternoon, and 19 onwards give evening.
        val greeting = when (calendar.get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> R.string.greeting_morning
            in 12..18 -> R.string.greeting_afternoon
            else -> R.string.greeting_evening
        }
        // The greeting string takes the username as its format argument.
        binding.greetingsLayout.txtSchedule.text = getString(greeting, userViewModel.getUsername())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be freed while the fragment lives on in the pager.
        _binding = null
    }
}
