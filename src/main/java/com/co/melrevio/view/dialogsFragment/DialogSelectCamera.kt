/*
 * Shows a two-option camera picker and reports the chosen number when Transmit is pressed. Tapping
 * either camera button restyles both buttons and stores 1 or 2 in selectCamera. Transmit passes
 * that value to the listener and then closes the dialog. The close icon only dismisses, so no
 * choice is reported.
 */
package com.co.melrevio.view.dialogsFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import com.co.melrevio.R
import com.co.melrevio.databinding.DialogSelectCameraBinding

/**
 * Dialog that lets the user pick camera 1 or 2 and hands the choice to the listener passed in the
 * constructor. The listener is held only as a constructor argument, so a fragment recreated by the
 * system has none and its Transmit only closes the dialog.
 */
class DialogSelectCamera(private val listener: TransmitListener? = null): DialogFragment() {
    /**
     * Set in onCreateView and read by every click handler, so reading it before the view is
     * inflated throws.
     */
    lateinit var  binding: DialogSelectCameraBinding
    /**
     * Only 1 or 2 is ever stored here, and it is not saved to the Bundle, so a recreated dialog
     * starts again at 1.
     */
    private var selectCamera = 1  // lo seleccionado por defecto es la camara 1

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the transparent color
        // replaces the default window background.
        dialog!!.window!!.setBackgroundDrawableResource(R.color.colorBlackTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSelectCameraBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.btnCamera1.setOnClickListener {
            // Each handler restyles both buttons so exactly one looks active; the two handlers
            // mirror each other, so a style change must be made in both.
            binding.btnCamera1.background =  AppCompatResources.getDrawable(requireContext(), R.drawable.border_rounded_select_camera_on)
            binding.textCam1.setTextColor(requireContext().getColor(R.color.textColorSecondary))
            binding.iconCam1.setImageResource(R.drawable.icon_cam_active)

            binding.btnCamera2.background =  AppCompatResources.getDrawable(requireContext(), R.drawable.border_rounded_select_camera_off)
            binding.textCam2.setTextColor(requireContext().getColor(R.color.textTab))
            binding.iconCam2.setImageResource(R.drawable.icon_cam_inactive)

            selectCamera = 1
        }

        binding.btnCamera2.setOnClickListener {
            binding.btnCamera2.background =  AppCompatResources.getDrawable(requireContext(), R.drawable.border_rounded_select_camera_on)
            binding.textCam2.setTextColor(requireContext().getColor(R.color.textColorSecondary))
            binding.iconCam2.setImageResource(R.drawable.icon_cam_active)

            binding.btnCamera1.background =  AppCompatResources.getDrawable(requireContext(), R.drawable.border_rounded_select_camera_off)
            binding.textCam1.setTextColor(requireContext().getColor(R.color.textTab))
            binding.iconCam1.setImageResource(R.drawable.icon_cam_inactive)

            selectCamera = 2
        }

        binding.btnTransmit.setOnClickListener {
            // The listener may be null; the dialog is dismissed either way.
            listener?.onClickTransmit(selectCamera)
            dismiss()
        }

        binding.iconClose.setOnClickListener {
            dismiss()
        }

        return view
    }

    interface TransmitListener{
        /**
         * Receives 1 or 2, the last camera tapped, or 1 if none was tapped.
         */
        fun onClickTransmit(selectCamera: Int)
    }

}
