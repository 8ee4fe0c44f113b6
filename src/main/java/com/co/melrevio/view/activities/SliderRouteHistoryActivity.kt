/*
 * Shows a full-screen slider of pages, with tabs and one button that moves to the next page or, on
 * the last page, closes the activity. onCreate lays the content out behind the system bars and
 * connects the pager adapter to the tabs. A page-change listener keeps the button label in step
 * with the selected page. onResume records this activity as the current one in AppSpace.
 */
package com.co.melrevio.view.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivitySliderRouteHistoryBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterSliderPager
import com.google.android.material.tabs.TabLayout

class SliderRouteHistoryActivity: AppCompatActivity() {
    private var adapter: AdapterSliderPager? = null
    lateinit var viewPager: ViewPager
    lateinit var button: Button

    //ViewBinding
    private lateinit var binding: ActivitySliderRouteHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //INFLAR VIEWBINDING
        binding = ActivitySliderRouteHistoryBinding.inflate(layoutInflater)

        // These flags let the content draw under the status and navigation bars, and the insets
        // call below then applies system bar insets to the root.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        setContentView(binding.root)

        //SE ESCONDE EL ACTION BAR
        supportActionBar!!.hide()

        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)


        viewPager = findViewById(R.id.pagerIntroSlider)
        val tabs = findViewById<TabLayout>(R.id.tabs)
        button = findViewById(R.id.button)

        // With this behaviour only the visible page's fragment is resumed, and the pages next to
        // it stay started.
        adapter = AdapterSliderPager(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        viewPager.adapter = adapter
        // The tabs take one tab per adapter page and follow the pager in both directions.
        tabs.setupWithViewPager(viewPager)

        //ESTILO A LAS BARRAS SUPERIOR E INFERIOR
        changeStatusBarColor()

        button.setOnClickListener(View.OnClickListener {
            // On the last page, where the button reads get_started, it leaves the slider.
            if (viewPager.currentItem < adapter!!.count - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                finish()
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // This uses the same last-index test as the button click, so with three pages,
                // position 2 shows get_started. It is not fired for the starting page, so the
                // first label is whatever the button already has.
                if (position == adapter!!.count - 1) {
                    button.setText(R.string.get_started)
                } else {
                    button.setText(R.string.next)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so AppSpace holds whichever activity came to the front most
        // recently.
        AppSpace.instanceApp.currentActivity = this
    }

    //ESTILO A LA BARRA DE ESTADO SUPERIOR
    private fun changeStatusBarColor() {
        val window = window
        // statusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
