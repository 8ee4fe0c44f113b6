/*
 * Photos are collected into an in-memory list that the fragment and its ImagesAdapter share. A tap
 * on a suggested photo, or on the add button, stores the wanted type in typeImageRequested and
 * then launches TakePicturePreview. The result callback pairs that stored type with the returned
 * bitmap and appends the pair. The view model is shared with the activity; it is configured and,
 * given a service id, asked for that service's basic details when the view is made.
 */
package com.co.melrevio.view.fragments

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ItemSuggestedImagesTechnicianBinding
import com.co.melrevio.databinding.ItemTextSuggestedImagesBinding
import com.co.melrevio.databinding.TechniciansStartFragmentBinding
import com.co.melrevio.model.entities.ImageCameraTechnician
import com.co.melrevio.model.entities.TechTextSuggestedImageType
import com.co.melrevio.model.entities.TypeImagesTechnicianService
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.TechniciansServiceDetailsViewModel

/**
 * First step of a service: the technician photographs the vehicle before starting. The suggested
 * photos come from the view model; tapping one opens the camera for that photo, and "Add image"
 * takes a photo of the vehicle's news. Taken photos are listed and can be removed.
 */
class FragmentTechnicianServiceStart : Fragment() {

    private var _binding: TechniciansStartFragmentBinding? = null
    /**
     * Valid only between onCreateView and view destruction.
     */
    private val binding get() = _binding!!
    /**
     * This is set in onCreateView and used as the layout managers' context.
     */
    lateinit var contextApp: AppSpace
    /**
     * A value of 0 means no id came in the arguments.
     */
    var idService = 0
    private val vm: TechniciansServiceDetailsViewModel by activityViewModels()

    /** Photos taken in this step, in the order they were taken. */
    private val images = ArrayList<ImageCameraTechnician>()
    /** Type of the photo the camera is taking now. */
    private var typeImageRequested = TechTextSuggestedImageType.VEHICLE_NEW

    /**
     * The launcher is registered in a field initializer, because the Activity Result API requires
     * registration before the fragment is created.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
            // A cancelled capture gives no bitmap and adds nothing.
            if (bitmap != null) {
                // The type is whatever the last takePicture call stored.
                images.add(ImageCameraTechnician(typeImageRequested, bitmap))
                // The binding may already be gone when the result arrives. The photo is still
                // kept, and the adapter built on the next onCreateView reads the same list.
                _binding?.recyclerImages?.adapter?.notifyItemInserted(images.size - 1)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TechniciansStartFragmentBinding.inflate(inflater, container, false)
        val root = binding.root
        contextApp = AppSpace.instanceApp
        vm.config()

        // Missing arguments or a missing key both give 0.
        idService = arguments?.getInt("idService") ?: 0
        Utils().printLog("id del servicio: $idService")
        if (idService != 0) {
            vm.getBasicDetailService(idService)
        }

        binding.recyclerSuggestedImages.layoutManager = LinearLayoutManager(contextApp)
        // The suggested list is read once, when the view is created.
        binding.recyclerSuggestedImages.adapter =
            SuggestedImagesAdapter(vm.getSuggestedImagesTechnician()) { type -> takePicture(type) }

        binding.recyclerImages.layoutManager =
            LinearLayoutManager(contextApp, LinearLayoutManager.HORIZONTAL, false)
        // ImagesAdapter reads the fragment's images list directly, so no list is passed to it.
        binding.recyclerImages.adapter = ImagesAdapter()

        binding.btnAddImage.setOnClickListener {
            // The add button always takes a photo of the VEHICLE_NEW type.
            takePicture(TechTextSuggestedImageType.VEHICLE_NEW)
        }
        return root
    }

    private fun takePicture(type: TechTextSuggestedImageType) {
        typeImageRequested = type
        try {
            // TakePicturePreview needs no input, hence null. The launch throws
            // ActivityNotFoundException when no app can take the picture.
            takePictureLauncher.launch(null)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No camera app available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The images list outlives the view; only the binding is dropped.
        _binding = null
    }

    /** The suggested photos, by their text; a tap reports the photo's type. */
    private class SuggestedImagesAdapter(
        val values: List<TypeImagesTechnicianService>,
        val onClick: (TechTextSuggestedImageType) -> Unit
    ) : RecyclerView.Adapter<SuggestedImagesAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemTextSuggestedImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = values.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = values[position]
            holder.itemBinding.textImage.text = item.textImageSuggested
            // The listener is reset on each bind, so a recycled row reports its current item's
            // type.
            holder.itemBinding.root.setOnClickListener { onClick(item.typeImage) }
        }

        class ViewHolder(val itemBinding: ItemTextSuggestedImagesBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }

    /** The photos taken; the delete icon removes one. */
    private inner class ImagesAdapter : RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemSuggestedImagesTechnicianBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemBinding.imgSuggested.setImageBitmap(images[position].imageSuggested)
            holder.itemBinding.imgDelete.setOnClickListener {
                // The position is read at tap time, because earlier removals shift rows without
                // rebinding them. NO_POSITION, for example on a second tap while the row is being
                // removed, removes nothing.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    images.removeAt(index)
                    // The item is removed from the list before notifying, so the item count
                    // already matches when RecyclerView asks for it.
                    notifyItemRemoved(index)
                }
            }
        }

        inner class ViewHolder(val itemBinding: ItemSuggestedImagesTechnicianBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }
}
