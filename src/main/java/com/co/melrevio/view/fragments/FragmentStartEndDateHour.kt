/*
 * Lets the user pick a start and an end date and time by tapping four text fields, each of which
 * opens a platform date or time picker. Each picker is preset from the view model's current start
 * or end value, which a Utils helper turns into epoch seconds and this code reads in GMT. Date
 * pickers are also bounded by millisecond limits from the view model. A picked value is
 * zero-padded and written back through a view model setter, and the LiveData observer in
 * onCreateView then copies all four values into the fields. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.co.melrevio.view.fragments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentStartEndDateHourBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.StartEndDateHourViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class FragmentStartEndDateHour : Fragment(R.layout.fragment_user_emails) {


    /**
     * Nullable backing field for the view binding; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentStartEndDateHourBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the picked values outlive this fragment's view and are kept
     * when the view is recreated.
     */
    private val startEndDateHourViewModel: StartEndDateHourViewModel by activityViewModels()

    private val debugTag = FragmentStartEndDateHour::class.java.simpleName


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentStartEndDateHourBinding.inflate(inflater, container, false)
        val root: View = binding.root

        setUIListeners()

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed and never reach a
        // cleared binding; each emission overwrites all four fields at once.
        startEndDateHourViewModel.mStartEndDateTime.observe(viewLifecycleOwner, {
            binding.fromDateText.text = it.startDate
            binding.fromTimeText.text = it.startTime
            binding.toDateText.text = it.endDate
            binding.toTimeText.text = it.endTime
        })


        return root
    }

    private fun setUIListeners() {
        //start date

        binding.fromDateText.setOnClickListener {
            // Uses the tapped field's window token so any open soft keyboard does not cover the
            // dialog.
            hideKeyboard(it)

            val dateSetListener =
                DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    var smp = (monthOfYear + 1).toString()
                    var sdom = dayOfMonth.toString()

                    // Pads single digits to two characters. For example, monthOfYear 2 becomes "3"
                    // and then "03", and dayOfMonth 7 becomes "07", so the value is
                    // "<year>/03/07".
                    if (smp.toCharArray().size == 1) {
                        smp = "0$smp"
                    }

                    if (sdom.toCharArray().size == 1) {
                        sdom = "0$sdom"
                    }
                    startEndDateHourViewModel.setStartDate("$year/$smp/$sdom")
                }

            // stored value is in epoch seconds; the picker shows it in GMT
            val c = Calendar.getInstance()
            // Multiplied by 1000 because Date expects milliseconds and the converted value is in
            // seconds.
            c.time =
                Date((Utils().convertDateToEpochLocal(startEndDateHourViewModel.getStartDateHourString())) * 1000)
            // Changing the zone after setting the time keeps the same instant but recomputes the
            // calendar fields in GMT, so the year, month and day read below are GMT values and not
            // device-local ones.
            c.timeZone = TimeZone.getTimeZone("GMT0")

            // Calendar.MONTH is zero-based like the dialog's month argument, so no adjustment is
            // needed here.
            val startDateDialog =
                DatePickerDialog(
                    requireContext(),
                    R.style.DialogTheme,
                    dateSetListener,
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH),
                    c.get(Calendar.DATE)
                )
            // The bounds are applied after construction, and they limit which days can be chosen.
            startDateDialog.datePicker.minDate = startEndDateHourViewModel.getMinDateMillisForStartDateDialog()
            startDateDialog.datePicker.maxDate = startEndDateHourViewModel.getMaxDateMillisForStartDateDialog()

            startDateDialog.show()
        }


        // start time
        binding.fromTimeText.setOnClickListener {
            hideKeyboard(it)
            val timeSetListener =
                TimePickerDialog.OnTimeSetListener { _: TimePicker, hourOfDay: Int, minute: Int ->
                    var sHour = hourOfDay.toString()
                    var sMinute = minute.toString()

                    if (sHour.toCharArray().size == 1) {
                        sHour = "0$sHour"
                    }

                    if (sMinute.toCharArray().size == 1) {
                        sMinute = "0$sMinute"
                    }

                    startEndDateHourViewModel.setStartTime("$sHour:$sMinute:00")
                }
            // Presets the picker from the start value, read in GMT as in the start-date handler.
            val c = Calendar.getInstance()
            c.time =
                Date((Utils().convertDateToEpochLocal(startEndDateHourViewModel.getStartDateHourString())) * 1000)
            c.timeZone = TimeZone.getTimeZone("GMT0")


            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minuteM = c.get(Calendar.MINUTE)

            val timePicker = TimePickerDialog(
                requireContext(),
                R.style.DialogTheme,
                timeSetListener,
                hour,
                minuteM,
                true
            )
            timePicker.show()
        }


        //end date

        binding.toDateText.setOnClickListener {
            hideKeyboard(it)

            // Mirrors the start-date listener but writes through setEndDate.
            val dateSetListener =
                DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                    var smp = (monthOfYear + 1).toString()
                    var sdom = dayOfMonth.toString()

                    if (smp.toCharArray().size == 1) {
                        smp = "0$smp"
                    }

                    if (sdom.toCharArray().size == 1) {
                        sdom = "0$sdom"
                    }
                    startEndDateHourViewModel.setEndDate("$year/$smp/$sdom")

                }
            val c = Calendar.getInstance()
            // Reads the end value rather than the start value, so this dialog opens on the current
            // end date.
            c.time =
                Date((Utils().convertDateToEpochLocal(startEndDateHourViewModel.getEndDateHourString())) * 1000)
            c.timeZone = TimeZone.getTimeZone("GMT0")

            val yearEndDate = c.get(Calendar.YEAR)
            val monthEndDate = c.get(Calendar.MONTH)
            val dayEndDate = c.get(Calendar.DATE)

            val endDateDialog =
                DatePickerDialog(
                    requireContext(),
                    R.style.DialogTheme,
                    dateSetListener,
                    yearEndDate,
                    monthEndDate,
                    dayEndDate
                )
            // The end dialog uses its own bounds getters, separate from the start dialog's.
            endDateDialog.datePicker.minDate = startEndDateHourViewModel.getMinDateMillisForEndDateDialog()
            endDateDialog.datePicker.maxDate =startEndDateHourViewModel.getMaxDateMillisForEndDateDialog()

            endDateDialog.show()
        }


        // end time
        binding.toTimeText.setOnClickListener {
            hideKeyboard(it)
            // Mirrors the start-time listener but writes through setEndTime, using the same
            // "HH:mm:00" format.
            val timeSetListener =
                TimePickerDialog.OnTimeSetListener { _: TimePicker, hourOfDay: Int, minute: Int ->
                    var sHour = hourOfDay.toString()
                    var sMinute = minute.toString()

                    if (sHour.toCharArray().size == 1) {
                        sHour = "0$sHour"
                    }

                    if (sMinute.toCharArray().size == 1) {
                        sMinute = "0$sMinute"
                    }

                    startEndDateHourViewModel.setEndTime("$sHour:$sMinute:00")

                }
            val c = Calendar.getInstance()
            c.time =
                Date((Utils().convertDateToEpochLocal(startEndDateHourViewModel.getEndDateHourString())) * 1000)
            c.timeZone = TimeZone.getTimeZone("GMT0")


            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minuteM = c.get(Calendar.MINUTE)

            val timePicker = TimePickerDialog(
                requireContext(),
                R.style.DialogTheme,
                timeSetListener,
                hour,
                minuteM,
                true
            )
            timePicker.show()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later read of binding throws.
        _binding = null
    }

    private fun hideKeyboard(it: View) {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }

}
