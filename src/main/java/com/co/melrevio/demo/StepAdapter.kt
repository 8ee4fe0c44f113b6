/*
 * Shows each string of the given list as one plain TextView row in a RecyclerView, building the
 * views in code rather than inflating a layout.
 */
package com.co.melrevio.demo

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

// Adaptador para mostrar pasos de la ruta
class StepAdapter(private val steps: List<String>) : RecyclerView.Adapter<StepAdapter.StepViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val view = TextView(parent.context).apply {
            // setPadding takes raw pixels, so this spacing is not scaled for screen density.
            setPadding(16, 16, 16, 16)
        }
        return StepViewHolder(view)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // The position stays below steps.size because getItemCount reports that size.
        holder.textView.text = steps[position]
        holder.textView.setTextColor(android.graphics.Color.BLACK) // Forzar color del texto
    }

    override fun getItemCount(): Int = steps.size

    class StepViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
