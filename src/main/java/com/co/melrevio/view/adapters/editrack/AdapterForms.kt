/*
 * Binds Forms into a RecyclerView where each card is tinted by group. Rows whose frmGroupName is
 * "Incidentes" get one colour scheme and always hide the selection marker. All other rows get
 * another scheme and show the marker only on the active row. The active row is tracked by
 * indiceActivo and isActive, which activarCronometro sets and onBindViewHolder reads on the next
 * rebind. Tapping a card reports its Forms to an OnFormListener.
 */
package com.co.melrevio.view.adapters.editrack

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.databinding.ItemFormBinding
import com.co.melrevio.model.roomdao.Forms
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.GetIconsForEvents

class AdapterForms(
    private val context: Context,
    private val values: List<Forms>,
    private val listener: OnFormListener) : RecyclerView.Adapter<AdapterForms.ViewHolder>() {

    /**
     * Position of the form last passed to activarCronometro, -1 when its frmID was not found, and
     * null before the first call.
     */
    private var indiceActivo: Int? = null
    private var isActive = false

    inner class ViewHolder(val itemBinding: ItemFormBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    @SuppressLint("DiscouragedApi", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        // mutate() gives this row its own drawable state, so the setColor and setStroke calls
        // below don't alter the drawable shared by other rows.
        val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.border_rounded_img_events)?.mutate()

        if (item.frmGroupName.contentEquals("Incidentes")) {
            //Incidents
            holder.itemBinding.imgSelectItem.visibility = View.INVISIBLE

            if (backgroundDrawable is GradientDrawable) {
                val color = Color.parseColor("#26FF6E2F")
                backgroundDrawable.setColor(color)

                val stokeColor = Color.parseColor("#1AFF6E2F")
                // Stroke width is 10dp converted to pixels, e.g. 30 px on a screen with density
                // 3.0.
                backgroundDrawable.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10F, context.resources.displayMetrics).toInt(), stokeColor)
                holder.itemBinding.viewFormBg.background = backgroundDrawable
            }
        } else {
            Utils().printLog("item evento logistico = $item")
            Utils().printLog("indiceActivo = $indiceActivo - position = $position")
            Utils().printLog("isActive = $isActive")
            // The marker shows only when this position equals indiceActivo and isActive is true,
            // so recycled holders are reset to invisible otherwise.
            holder.itemBinding.imgSelectItem.visibility = if (indiceActivo == position && isActive) View.VISIBLE else View.INVISIBLE

            // Logistic events
            if (backgroundDrawable is GradientDrawable) {
                val color = Color.parseColor("#2600A1DF")
                backgroundDrawable.setColor(color)

                val stokeColor = Color.parseColor("#1A00A1DF")
                backgroundDrawable.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10F, context.resources.displayMetrics).toInt(), stokeColor)
                holder.itemBinding.viewFormBg.background = backgroundDrawable
            }
        }
        // Imagen asociada
        val image: Bitmap? = GetIconsForEvents.getImageFromLocal(context, item.frmIcon)
        // A null bitmap leaves imvForm as it was.
        if (image != null) {
            holder.itemBinding.imvForm.setImageBitmap(image)
        }
        holder.itemBinding.txtFormName.text = item.frmName
        //listeners
        holder.itemBinding.linearItem.setOnClickListener {
            listener.onClickFormSelect(item)
        }
    }

    //Set item with event selected
    fun activarCronometro(frmID: String, isActive: Boolean) {
        Utils().printLog("activarCronometro frmID = $frmID isActive = $isActive")
        // Finds the position by frmID. For example, with ids A, B and C and frmID B, the index is
        // 1 and only that row is rebound.
        val indiceAEncontrar = values.indexOfFirst { it.frmID == frmID }
        this.isActive = isActive
        this.indiceActivo = if (indiceAEncontrar != -1) indiceAEncontrar else -1
        // Notifica al RecyclerView Adapter que los datos de un elemento han cambiado
        notifyItemChanged(indiceAEncontrar)
    }

    interface OnFormListener {
        fun onClickFormSelect(item: Forms)
    }
}
