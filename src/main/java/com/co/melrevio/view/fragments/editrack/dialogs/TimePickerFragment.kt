package com.co.melrevio.view.fragments.editrack.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerFragment : DialogFragment() {
    private lateinit var listener:TimePickerDialog.OnTimeSetListener

    /**
     * A null listener throws here, and an onCreateDialog call that happens without any setListener
     * call shows a dialog with no listener.
     */
    fun setListener(listener: TimePickerDialog.OnTimeSetListener?) {
        this.listener = listener!!
    }

    companion object {
        /**
         * The listener is held in a plain field, not in the arguments, so a fragment recreated by
         * the system lacks it.
         */
        fun newInstance(listener: TimePickerDialog.OnTimeSetListener): TimePickerFragment {
            return TimePickerFragment().apply {
                setListener(listener)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        // Starts at the current local time in 24-hour mode, e.g. 14:05 instead of 2:05 PM.
        return TimePickerDialog(requireActivity(), if (::listener.isInitialized) listener else null, hour, minute, true)
    }
}
