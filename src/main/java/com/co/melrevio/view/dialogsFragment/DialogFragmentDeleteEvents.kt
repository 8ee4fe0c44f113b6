/*
 * btnClean calls the listener and then dismisses, while btnNoClean only dismisses. The listener is
 * held from the constructor for the fragment's whole life.
 */
package com.co.melrevio.view.dialogsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.databinding.DialogDeleteEventsBinding

/**
 * Asks the user to confirm clearing all the events shown; only a confirmation reaches the
 * listener passed in the constructor.
 */
class DialogFragmentDeleteEvents(private val listener: DeleteEventListener): DialogFragment() {
    lateinit var binding: DialogDeleteEventsBinding

    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog and its window exist, which the two !! calls rely on. The
        // window background becomes the transparent black colour.
        dialog!!.window!!.setBackgroundDrawableResource(R.color.colorBlackTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDeleteEventsBinding.inflate(inflater, container, false)

        binding.btnClean.setOnClickListener {
            // The listener runs before dismiss, while the fragment is still attached.
            listener.onClickDeleteEventAll()
            dismiss()
        }

        binding.btnNoClean.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    interface DeleteEventListener {
        fun onClickDeleteEventAll()
    }
}
