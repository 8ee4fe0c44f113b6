package com.co.melrevio.view.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentSliderItemBinding

/**
 * Pages of the route history slider: one page per entry of the string arrays
 * slider_route_history_titles / slider_route_history_texts, each shown by a SliderItemFragment.
 */
class AdapterSliderPager(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {

    // Titles and texts are read by the page itself, so the adapter only needs their number.
    private val pages = 3

    /**
     * Both string arrays must hold at least this many entries, or titles[position] throws.
     */
    override fun getCount(): Int {
        return pages
    }

    override fun getItem(position: Int): Fragment {
        // FragmentPagerAdapter calls getItem only for a position with no fragment yet. The
        // position travels in the arguments, so it survives re-creation of the fragment.
        return SliderItemFragment.newInstance(position)
    }

    /**
     * One slide: title and text of its position.
     */
    class SliderItemFragment : Fragment() {

        private var _binding: FragmentSliderItemBinding? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            _binding = FragmentSliderItemBinding.inflate(inflater, container, false)
            // Without the argument, the first slide is shown.
            val position = arguments?.getInt(ARG_POSITION) ?: 0
            val titles = resources.getStringArray(R.array.slider_route_history_titles)
            val texts = resources.getStringArray(R.array.slider_route_history_texts)
            _binding!!.textView.text = titles[position]
            _binding!!.textView2.text = texts[position]
            return _binding!!.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // The view is gone, but the fragment may be kept. Dropping the binding stops it
            // holding the old views.
            _binding = null
        }

        companion object {
            private const val ARG_POSITION = "SLIDER_POSITION"

            fun newInstance(position: Int): SliderItemFragment {
                val fragment = SliderItemFragment()
                fragment.arguments = Bundle().apply { putInt(ARG_POSITION, position) }
                return fragment
            }
        }
    }
}
