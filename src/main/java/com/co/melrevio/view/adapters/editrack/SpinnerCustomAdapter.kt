/*
 * Spinner adapter for options written as an ID, an underscore and a label, showing only the label.
 * For the process IDs in its list, the drop-down marks which option may be picked next. It reads
 * the last stored status for this user, form, process and job and finds that option. Only the
 * first entry and the option right after the found one keep the normal colour, and the rest are
 * painted red. Drop-down styling runs in a coroutine on the main dispatcher under the adapter's
 * SupervisorJob.
 */
package com.co.melrevio.view.adapters.editrack

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.Utils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SpinnerCustomAdapter(
    private val context: Context,
    private val listValue: ArrayList<String>,
    private val userID: Int = 0,
    private val frmID: String = "",
    private val proID: Int = 0,
    private val jowID: Int = 0,
    private val currentOperationStatusID: Int = -1,
    ) :
    ArrayAdapter<String>(context, R.layout.item_spinner_option_selected, listValue), CoroutineScope {

    /**
     * Joined with Dispatchers.Main in coroutineContext, so the launch in getDropDownView runs as a
     * child of this job.
     */
    var job: Job = SupervisorJob()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.item_spinner_option_selected, null)
        val textOption: TextView = itemLayout.findViewById(R.id.textOption)

        val currentOption = getItem(position)
        // substringAfter keeps the text after the first underscore, or the whole option when it
        // has none: "3_Loaded" shows "Loaded".
        textOption.text = currentOption?.substringAfter("_", currentOption)

        return itemLayout
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.item_spinner_option_unselected, null)
        // launch dispatches to Main, so the row is returned first and its background, colour and
        // text are set once the block runs.
        launch {
            val linearUnselected: LinearLayout = itemLayout.findViewById(R.id.linearOptionUnselected)
            // Only the last drop-down row gets the alternative corner-radius background.
            if (position == listValue.size - 1) {
                linearUnselected.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.spinner_corner_radius_btn_off_dark
                )
            }
            val textOption: TextView = itemLayout.findViewById(R.id.textOption)
            val currentOption = getItem(position)
            Utils().printLog("SpinnerCustomAdapter.kt->getDropDownView()->currentOption: $currentOption")
            // Only these processes mark every option but the one after the last selected as not allowed
            val proIDForApply = arrayListOf(12113, 12104, 12107)
            if (proID in proIDForApply) {
                Utils().printLog("SpinnerCustomAdapter.kt->getDropDownView()->Control con restricción")
                val dropDownListLastValueDao = AppSpace(context).dropDownListLastValueDao()
                // A null result from the DAO becomes an empty string, which selects the fallback
                // below.
                val lastOperationStatusID =
                    dropDownListLastValueDao.getDataBy(userID = userID, frmID = frmID, proID = proID, jowID = jowID) ?: ""

                Utils().printLog("SpinnerCustomAdapter.kt->getDropDownView()->lastOperationStatusID:$lastOperationStatusID")
                // With no stored value, the current status is used unless it is 17 or 25. In those
                // two cases index 0 is taken, so the second option becomes the enabled one. A
                // status missing from listValue gives -1.
                val lastSelectedIndex = if (lastOperationStatusID == "") {
                    if(currentOperationStatusID != 17 && currentOperationStatusID != 25) {
                        listValue.indexOfFirst { it.startsWith("${currentOperationStatusID}_") }
                    } else { 0 }
                } else {
                    listValue.indexOfFirst { it.startsWith("$lastOperationStatusID" + "_") }
                }
                Utils().printLog("SpinnerCustomAdapter.kt->getDropDownView()->lastSelectedIndex: $lastSelectedIndex")
                // Example: with options ["0_Pick","3_A","5_B","7_C"], a stored "5" gives index 2,
                // so "7_C" is enabled. A stored "7" or an unknown status gives null, leaving only
                // position 0 in the normal colour.
                val enabledOption = if (lastSelectedIndex != -1) {
                    if (lastSelectedIndex < listValue.size - 1) listValue[lastSelectedIndex + 1] else null
                } else null

                Utils().printLog("SpinnerCustomAdapter.kt->getDropDownView()->enabledOption: $enabledOption")
                // The comparison uses the full "ID_label" string, so options that share a label
                // but differ in ID are told apart.
                if (position == 0 || currentOption == enabledOption) {
                    textOption.setTextColor(ContextCompat.getColor(context, R.color.textColorTextView))
                } else {
                    textOption.setTextColor(ContextCompat.getColor(context, R.color.red))
                }
            } else {
                // For processes outside the list no colour is set, so rows keep the layout's own
                // text colour.
                Utils().printLog("SpinnerCustomAdapter.kt->getDropDownView()->Sin restricción, comportamiento normal")
            }
            // The label is set after the colouring and follows the same rule as getView.
            textOption.text = currentOption?.substringAfter("_", currentOption)
        }
        return itemLayout
    }
    /**
     * Every coroutine started by this adapter runs on the main thread under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
