/*
 * Runs a five-step guided help overlay that places a round marker over sample tabs or bottom
 * navigation items and shows a title and text for each step. The step number and the show flag
 * live in a HelpViewModel scoped to the activity. The buttons change that state through the view
 * model, and two observers redraw the overlay through setStep. The sample tabs and navigation
 * items are disabled, so they only serve as targets for the marker. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.co.melrevio.view.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentHelpBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.HelpViewModel

class FragmentHelp : Fragment(R.layout.fragment_user_emails) {

    private val debugTag = FragmentHelp::class.simpleName
    private var _binding: FragmentHelpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only lifecycle callbacks and
     * listeners of the live view may use it.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the host activity, so any other component holding the same view model can start
     * the help or move its step.
     */
    private val helpViewModel by activityViewModels<HelpViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUIListeners()

        setWindowParams()

        val generalTabTitle = resources.getString(R.string.generalTitleTab)
        val internetTabTitle = resources.getString(R.string.speed_title_tab)

        binding.tabLayoutSample.addTab(binding.tabLayoutSample.newTab().setText(generalTabTitle))
        binding.tabLayoutSample.addTab(binding.tabLayoutSample.newTab().setText(internetTabTitle))
        // Removes any tab-selection listeners, so the select() calls in setStep only change the
        // highlight.
        binding.tabLayoutSample.clearOnTabSelectedListeners()

        // Disables the tabs' touchable views so the user cannot switch tabs by hand while the
        // overlay drives the selection.
        binding.tabLayoutSample.touchables.forEach { view ->
            view.isEnabled = false
        }

        val menuNav = binding.bottomNavView.menu
        for (i in 0 until menuNav.size()) {
            menuNav.getItem(i).isEnabled = false
        }

        // Redraws only while help is shown, so a step change made while hidden is applied later by
        // the mShowHelp observer.
        helpViewModel.mCurrentStep.observe(viewLifecycleOwner) { step ->
            if ((helpViewModel.mShowHelp.value != null) && (helpViewModel.mShowHelp.value == true)) {
                setStep(step)
                val infoMessage = "helpViewModel updates mCurrentStep"
                Utils().printLog("$debugTag: $infoMessage")
            }
        }

        // setStep reads measured widths and positions, so the redraw is posted to the main thread
        // with a 50 ms delay instead of running inline.
        helpViewModel.mShowHelp.observe(viewLifecycleOwner) { show ->
            if (show) {
                helpViewModel.mCurrentStep.value?.let { step ->
                    Handler(Looper.getMainLooper()).postDelayed({
                        setStep(step)
                    }, 50)
                }
            }
        }

        val infoMessage = "onViewCreated"
        Utils().printLog("$debugTag: $infoMessage")
    }

    // Steps 1 and 2 point at the tabs, steps 3 to 5 at the bottom navigation items.
    private fun setStep(step: Int) {

        var xPoint = 0f
        var yPoint = 0f
        var currentDialogTitle = "UNK"
        var currentDialogText = "UNK"
        var tabSelected = 0
        var visibilityAction = View.INVISIBLE
        var actionShown = R.id.navigation_mobiles
        var nextButtonText = R.string.next_dialog_text

        // All x positions scale with this width; before layout it is 0, and the marker would sit
        // near the left edge.
        val parentWidth = binding.parent.width

        // Half the marker's width is subtracted from every target so the marker's centre, not its
        // top-left corner, lands on the target.
        val radioPoint = binding.point.width.div(2)

        var visibilityNavigation = false
        when (step) {
            1 -> {
                // With parentWidth 1080, tab width 1000 and radioPoint 20, this gives 40 + 270 -
                // 20 = 290, using integer division throughout.
                xPoint = ((parentWidth - binding.tabLayoutSample.width)/2 + parentWidth/4 - radioPoint).toFloat()
                yPoint = (binding.tabLayoutSample.y + binding.tabLayoutSample.height / 2 - radioPoint)

                currentDialogTitle = getString(R.string.current_dialog_title_1)
                currentDialogText = getString(R.string.current_dialog_text_1)

                visibilityAction = View.VISIBLE
                tabSelected = 0
            }
            2 -> {
                // With the same numbers, this gives 40 + 750 - 20 = 770.
                xPoint = ((parentWidth - binding.tabLayoutSample.width)/2 + binding.tabLayoutSample.width * 3/4 - radioPoint).toFloat()
                yPoint = binding.tabLayoutSample.y + binding.tabLayoutSample.height / 2 - radioPoint
                currentDialogTitle = getString(R.string.current_dialog_title_2)
                currentDialogText = getString(R.string.current_dialog_text_2)

                visibilityAction = View.VISIBLE
                tabSelected = 1
            }
            3 -> {
                visibilityAction = View.INVISIBLE
                // The bottom navigation targets sit at 3/8, 5/8 and 7/8 of the parent width; for
                // 1080 and radioPoint 20, this one is 405 - 20 = 385.
                xPoint = (parentWidth*3/8 - radioPoint).toFloat()
                yPoint = binding.bottomNavView.y + binding.bottomNavView.height/2 - radioPoint
                currentDialogTitle = getString(R.string.current_dialog_title_3)
                currentDialogText = getString(R.string.current_dialog_text_3)

                visibilityNavigation = true
            }
            4 -> {
                xPoint = (parentWidth*5/8 - radioPoint).toFloat()
                yPoint = binding.bottomNavView.y + binding.bottomNavView.height/2 - radioPoint
                currentDialogTitle = getString(R.string.current_dialog_title_4)
                currentDialogText = getString(R.string.current_dialog_text_4)

                visibilityAction = View.GONE
                actionShown = R.id.navigation_history
                visibilityNavigation = true
            }
            5 -> {
                xPoint = (parentWidth*7/8 - radioPoint).toFloat()
                yPoint = binding.bottomNavView.y + binding.bottomNavView.height/2 - radioPoint
                currentDialogTitle = getString(R.string.current_dialog_title_5)
                currentDialogText = getString(R.string.current_dialog_text_5)

                visibilityAction = View.INVISIBLE
                actionShown = R.id.navigation_notifications
                nextButtonText = R.string.finish_dialog_text
                visibilityNavigation = true
            }
        }

        binding.point.x = xPoint

        binding.point.y = yPoint

        // For a step outside 1..5, the marker is hidden and the defaults stay in place: tab 0,
        // hidden navigation and "UNK" texts.
        binding.point.visibility = if (step in 1..5) View.VISIBLE else View.INVISIBLE

        binding.tabLayoutSample.visibility = visibilityAction

        val tab = binding.tabLayoutSample.getTabAt(tabSelected)

        tab?.select()

        binding.bottomNavView.visibility = if (visibilityNavigation) View.VISIBLE else View.INVISIBLE

        // For steps 1 to 3, this falls back to navigation_mobiles.
        binding.bottomNavView.selectedItemId = actionShown

        binding.currentDialogTitle.text = currentDialogTitle
        binding.textCurrentDialog.text = currentDialogText

        // Hidden on step 1 because there is no earlier step to go back to.
        binding.btnPreviousHelp.visibility = if (step in 2..5) View.VISIBLE else View.INVISIBLE

        // Only step 5 swaps the label to the finish text; the button still calls nextStep.
        binding.btnNextHelp.text = getString(nextButtonText)

        val infoMessage = "setStep: xPoint = $xPoint, yPoint = $yPoint"
        Utils().printLog("$debugTag: $infoMessage")
    }

    private fun setUIListeners() {

        // Consumes clicks so they don't reach the views behind the overlay.
        binding.parent.setOnClickListener {
        }

        binding.btnPreviousHelp.setOnClickListener {
            helpViewModel.previousStep()
        }

        binding.btnNextHelp.setOnClickListener {
            helpViewModel.nextStep()
        }

        binding.closeDialog.setOnClickListener {
            // The flag is cleared before the reset, so the mCurrentStep observer skips redrawing
            // the reset step.
            helpViewModel.mShowHelp.value = false
            helpViewModel.resetStep()
        }
    }

    private fun setWindowParams() {
        requireActivity().window.setBackgroundDrawable(
            ColorDrawable(android.graphics.Color.TRANSPARENT)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
