/*
 * Shows a dialog where the user picks one of four date filters and reports the choice through
 * OnSelectFilterDialogListener. The four filters are the last appointments, today, yesterday, or a
 * custom range. The option click handlers and the date picker callback only update the highlight,
 * the check marks and the three shared fields filterName, dateFrom and dateTo. Nothing is reported
 * until Save checks those fields, calls the listener taken in onAttach and dismisses. onStart then
 * sets the window size once the dialog exists.
 */
package com.co.melrevio.view.fragments.editrack.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.co.melrevio.R
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.FormatUtils
import com.co.melrevio.tools.Utils

class DateFilterEditrackDialog : DialogFragment() {

    var DATE_FILTER_EDITRACK_DIALOG_TAG: String = DateFilterEditrackDialog::class.java.name
    /**
     * Overwritten in onAttach with the host context cast to the interface, so a value assigned
     * before the dialog is attached does not survive.
     */
    var listener: OnSelectFilterDialogListener? = null
    /**
     * These three fields are the dialog's whole selection state; Save refuses to report while all
     * three are empty, so an option must be picked first.
     */
    var filterName: String = ""
    var dateFrom: String = ""
    var dateTo: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // A plain Dialog holding the inflated layout; every view below is looked up through it, so
        // each ID must exist in dialog_date_filter_editrack or the first call on that view fails.
        val dialog = Dialog(context)
        dialog.setContentView(
            layoutInflater.inflate(R.layout.dialog_date_filter_editrack, null)
        )

        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)

        val rlyOptLastAppointments =
            dialog.findViewById<RelativeLayout>(R.id.rlyLastAppointments)
        val imvCheckMarkLastAppointements =
            dialog.findViewById<ImageView>(R.id.imvCheckMarkLastAppointments)
        val rlyOptToday = dialog.findViewById<RelativeLayout>(R.id.rlyToday)
        val imvCheckMarkToday = dialog.findViewById<ImageView>(R.id.imvCheckMarkToday)
        val rlyOptYesterday = dialog.findViewById<RelativeLayout>(R.id.rlyYesterday)
        val imvCheckMarkYesterday = dialog.findViewById<ImageView>(R.id.imvCheckMarkYesterday)

        val rlyOptCustom = dialog.findViewById<RelativeLayout>(R.id.rlyCustom)
        val imvCheckMarkCustom = dialog.findViewById<ImageView>(R.id.imvCheckMarkCustom)

        val linearCustom = dialog.findViewById<LinearLayout>(R.id.linearCustom)
        val txtDateFrom = dialog.findViewById<TextView>(R.id.txtDateFrom)
        val txtDateTo = dialog.findViewById<TextView>(R.id.txtDateTo)

        // Evento clic al cerrar modal
        btnClose.setOnClickListener { dismiss() }

        // Evento clic "Últimas 30 citas"
        rlyOptLastAppointments.setOnClickListener {
            // Each option handler follows the same pattern: highlight its own row, reset the other
            // three to colorBgCard and show only its own check mark, so exactly one row looks
            // selected at a time.
            rlyOptLastAppointments.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgTextTitleItemPreoperational_select)
            )
            rlyOptToday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptYesterday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptCustom.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )

            imvCheckMarkLastAppointements.visibility = View.VISIBLE
            imvCheckMarkToday.visibility = View.INVISIBLE
            imvCheckMarkYesterday.visibility = View.INVISIBLE
            imvCheckMarkCustom.visibility = View.INVISIBLE

            // Both dates are cleared, so Save sends only the name and skips the range check, which
            // needs both dates.
            linearCustom.visibility = View.GONE

            filterName = "Últimas 30 citas"
            dateFrom = ""
            dateTo = ""
        }

        // Evento clic "Hoy"
        rlyOptToday.setOnClickListener {
            rlyOptToday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgTextTitleItemPreoperational_select)
            )
            rlyOptLastAppointments.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptYesterday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptCustom.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )

            imvCheckMarkToday.visibility = View.VISIBLE
            imvCheckMarkLastAppointements.visibility = View.INVISIBLE
            imvCheckMarkYesterday.visibility = View.INVISIBLE
            imvCheckMarkCustom.visibility = View.INVISIBLE

            linearCustom.visibility = View.GONE

            filterName = "Hoy"
            // Takes the first ten characters of the current date-time and turns slashes into
            // dashes; dateTo stays empty, so Save reports the name "Hoy" with this single date and
            // no range check.
            dateFrom = DateUtils.getCurrentDateTime().substring(0,10).replace("/", "-")
            dateTo = ""
        }

        // Evento clic "Ayer"
        rlyOptYesterday.setOnClickListener {
            rlyOptYesterday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgTextTitleItemPreoperational_select)
            )
            rlyOptLastAppointments.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptToday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptCustom.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )

            imvCheckMarkYesterday.visibility = View.VISIBLE
            imvCheckMarkLastAppointements.visibility = View.INVISIBLE
            imvCheckMarkToday.visibility = View.INVISIBLE
            imvCheckMarkCustom.visibility = View.INVISIBLE

            linearCustom.visibility = View.GONE

            filterName = "Ayer"
            // Same as "Hoy" but from DateUtils.getYesterdayDateTime(); the empty dateTo again
            // bypasses the range check.
            dateFrom = DateUtils.getYesterdayDateTime().substring(0,10).replace("/", "-")
            dateTo = ""
        }

        // Evento clic "Personalizado"
        rlyOptCustom.setOnClickListener {
            rlyOptCustom.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgTextTitleItemPreoperational_select)
            )
            rlyOptLastAppointments.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptToday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )
            rlyOptYesterday.setBackgroundColor(
                ContextCompat.getColor(context, R.color.colorBgCard)
            )

            imvCheckMarkCustom.visibility = View.VISIBLE
            imvCheckMarkLastAppointements.visibility = View.INVISIBLE
            imvCheckMarkToday.visibility = View.INVISIBLE
            imvCheckMarkYesterday.visibility = View.INVISIBLE

            // This is the only option that shows the date fields, so the picker can only be
            // reached from here.
            linearCustom.visibility = View.VISIBLE

            // Both ends default to the same current date, so the range passes straight away;
            // filterName keeps its previous value because Save replaces it with the range once
            // validated.
            val date = DateUtils.getCurrentDateTime().substring(0,10).replace("/", "-")

            txtDateFrom.text = date
            txtDateTo.text = date

            dateFrom = date
            dateTo = date
        }

        // The Boolean tells the picker callback whether the picked date goes to dateFrom or to
        // dateTo.
        txtDateFrom.setOnClickListener {
            showDatePickerDialog(txtDateFrom, true)
        }

        txtDateTo.setOnClickListener {
            showDatePickerDialog(txtDateTo, false)
        }

        val btnSave = dialog.findViewById<Button>(R.id.btnSave)
        btnSave.setOnClickListener {

            // This is true only before any option is tapped, because each option sets at least
            // filterName or a date.
            if (dateFrom.isEmpty() && dateTo.isEmpty() && filterName.isEmpty()) {
                Toast.makeText(
                    context,
                    "Selecciona un filtro",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Utils().printLog("DateFilterEditrackDialog.kt->onCreateDialog()->filterName: $filterName")
                Utils().printLog("DateFilterEditrackDialog.kt->onCreateDialog()->dateFrom: $dateFrom")
                Utils().printLog("DateFilterEditrackDialog.kt->onCreateDialog()->dateTo: $dateTo")

                // The range check runs only when both dates are set, which only the custom option
                // does; if the check fails, a toast is shown and the handler returns, leaving the
                // dialog open and the listener not called.
                if (dateFrom.isNotEmpty() && dateTo.isNotEmpty()) {

                    val isValidDateRange = DateUtils.isValidDateRange(dateFrom, dateTo)
                    Utils().printLog("DateFilterEditrackDialog.kt->onCreateDialog()->isValidDateRange: $isValidDateRange")

                    if (!isValidDateRange) {
                        Toast.makeText(
                            context,
                            "La fecha 'Desde' debe ser menor o igual que la fecha 'Hasta'",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    } else {
                        // The reported name becomes the range itself: the two dates joined by " -
                        // ".
                        filterName = "$dateFrom - $dateTo"
                    }
                }

                Utils().printLog("DateFilterEditrackDialog.kt->onCreateDialog()->filterName: $filterName")

                // With a null listener nothing is reported, but the dialog still closes.
                listener?.onSelectFilter(
                    filterName,
                    dateFrom,
                    dateTo
                )

                dismiss()
            }
        }

        return dialog
    }

    /**
     *
     * Mostrar el calendario
     *
     */
    private fun showDatePickerDialog(textView: TextView, isDateFrom: Boolean) {
        // DatePickerDialog delivers a zero-based month, hence month + 1; the text is built as
        // year-month-day with dashes, the same separator the preset options get by replacing
        // slashes.
        val newFragment = DatePickerFragment.newInstance { _, year, month, day ->
            val selectedDate = "${year}-${FormatUtils.twoDigits(month + 1)}-${FormatUtils.twoDigits(day)}"
            textView.text = selectedDate
            if (isDateFrom) {
                dateFrom = selectedDate
            } else {
                dateTo = selectedDate
            }
        }

        // Shown through parentFragmentManager, the manager hosting this dialog, so the picker
        // opens as a sibling on top of it.
        newFragment.show(parentFragmentManager, "datePicker")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener comes from this.context, the host the fragment is attached to, not from
            // a parent fragment; a host that does not implement the interface makes attaching
            // throw, with the original message appended.
            listener = this.context as OnSelectFilterDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("DateFilterEditrackDialog.kt->onAttach()->No se implementó la interfaz OnSelectFilterDialogListener: ${e.message}")
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // The width is 90% of the full display from Resources.getSystem(); for example, 1080
            // px gives 972 px. The height wraps the content and the window is centered. This is
            // applied in onStart, once the dialog and its window exist.
            params.width = (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    /**
     * Receives the display name and two dates: dateTo is empty for "Hoy" and "Ayer", and both
     * dates are empty for "Últimas 30 citas".
     */
    interface OnSelectFilterDialogListener {
        fun onSelectFilter(
            filterName: String,
            dateFrom: String,
            dateTo: String
        )
    }

    companion object {
        /**
         * Takes no arguments, so the selection always starts empty.
         */
        fun newInstance(): DateFilterEditrackDialog {
            return DateFilterEditrackDialog()
        }
    }
}
