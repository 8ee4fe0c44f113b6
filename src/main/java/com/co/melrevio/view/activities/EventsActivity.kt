/*
 * Shows a notifications fragment for one vehicle plate taken from the launching intent. After
 * binding the layout and adjusting the system bars, onCreate builds the fragment with the plate as
 * its argument and swaps it into the container, and a back press then closes the whole activity.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityEventsBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.FragmentNotifications


class EventsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Handle status bar and navigation bar insets
        InsetsHelper.applySystemBarInsets(window, binding.root)

        // Update navigation bar appearance
        val utils = Utils()
        utils.updateNavigationBarAppearance(this)


        // Without extras no fragment is added, so the container stays empty.
        intent.extras?.let { bundle ->
            val plate = bundle.getString("VEHICLE_PLATE_HST_SELECT") ?: "DEVICE_PLATE_UNKNOWN"
            val fragment = FragmentNotifications().apply {
                arguments = bundleOf("plate" to plate)
            }
            replaceFragment(fragment)
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fragmentContainerEvent, fragment)
            addToBackStack(null)
            commit()
        }
    }

    fun finishedActivity(){
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment transaction is on the back stack, so super may only pop it, and finish
        // closes the activity either way.
        finish()
    }
}
