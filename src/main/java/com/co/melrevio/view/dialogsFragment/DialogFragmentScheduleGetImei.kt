package com.co.melrevio.view.dialogsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.databinding.TechniciansItemSendCommandBinding

/**
 * Tells the technician that reading the unit's IMEI is scheduled; "Understood" reaches the
 * listener passed in the constructor and closes the dialog.
 */
class DialogFragmentScheduleGetImei(private val listener: ScheduleListener) : DialogFragment() {
    lateinit var binding: TechniciansItemSendCommandBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the send-command item layout, with its text replaced by the scheduling message.
        binding = TechniciansItemSendCommandBinding.inflate(inflater, container, false)
        binding.text.text = getString(R.string.technicians_schedule_get_imei)
        binding.btnUnderstood.setOnClickListener {
            // The listener runs before dismiss; the back button closes the dialog without calling
            // it.
            listener.onClickContinue()
            dismiss()
        }
        return binding.root
    }

    interface ScheduleListener {
        fun onClickContinue()
    }
}
