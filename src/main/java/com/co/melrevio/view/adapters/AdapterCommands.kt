/*
 * Lists the commands that can be sent and puts each send behind a confirmation dialog, with a
 * password dialog added for some commands. Tapping a row opens a yes/no dialog. On yes, commands
 * with access control 3 go through showRequirePassword, and all others reach
 * mListener.onCommandsSelect at once. The password dialog compares the typed text with the
 * command's own password and calls the listener only on an exact match. listValue and mListener
 * are public and can be swapped at any time.
 */
package com.co.melrevio.view.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.co.melrevio.R
import com.co.melrevio.databinding.ItemListCommandsBinding
import com.co.melrevio.model.roomdao.AvailableCommands
import com.co.melrevio.tools.Utils

class AdapterCommands(
    private val context: Context,
    value: List<AvailableCommands>,
    listener: OnCommandsListener
    ) : RecyclerView.Adapter<AdapterCommands.ViewHolder>() {

    private val debugTag = AdapterCommands::class.simpleName

    /**
     * Nothing here calls a notify method when this is reassigned, so the rows on screen change
     * only once the adapter is told separately.
     */
    var listValue: List<AvailableCommands> = value
    var mListener: OnCommandsListener = listener
    var checkPasswordLambda: (String) -> Boolean = {
        Utils().printLog("Check Password not implemented yet")
        false
    }

    inner class ViewHolder(val itemBinding: ItemListCommandsBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemListCommandsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = listValue.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listValue[position]
        Utils().printLog("$debugTag: onBindViewHolder: item = $item")
        holder.itemBinding.txtCommand.text = item.cmdName

        holder.itemBinding.viewItemCommand.setOnClickListener {
            val alertDialogBuilder = AlertDialog.Builder(context, R.style.AlertTheme)
            val messageTitle = context.getString(R.string.title_sure_command)
            val firstPartMsg = context.getString(R.string.text_first_part_sure_sending_cmd)
            val secondPartMsg = context.getString(R.string.text_second_part_sure_sending_cmd)
            val textYes = context.getString(R.string.text_yes_cmd)
            val textNo = context.getString(R.string.text_no_cmd)
            // The message reads first part, command name, a comma, then second part, and
            // setCancelable(false) leaves the two buttons as the only way to close the dialog.
            alertDialogBuilder.setMessage("$firstPartMsg ${item.cmdName}, $secondPartMsg")
                .setCancelable(false)
                .setTitle(messageTitle)
                .setPositiveButton(textYes, DialogInterface.OnClickListener { dialog, id ->

                    // Access control 3 requires the command password before sending
                    if(item.cmsAccessControlID != 3){
                        mListener.onCommandsSelect(item)
                    }else{
                        showRequirePassword(holder,item)
                    }
                })
                .setNegativeButton(textNo, DialogInterface.OnClickListener { dialog, id ->
                    dialog.dismiss()
                })
            val alert = alertDialogBuilder.create()
            alert.show()
        }
    }

    /**
     * Shows a password prompt for one command and sends the command only when the typed password
     * matches, while a wrong password shows a toast and sends nothing.
     */
    private fun showRequirePassword(holder: ViewHolder,item: AvailableCommands) {
        val builder = AlertDialog.Builder(context,R.style.DialogTheme)
        val dialogView = View.inflate(context, R.layout.dialog_remote_start_shutdown, null)
        val txtPass: EditText =dialogView.findViewById(R.id.txt_pass)
        val btnUnderstood: Button = dialogView.findViewById(R.id.btnUnderstood)
        val imaSeePassword: ImageView = dialogView.findViewById(R.id.imgSeePassword)
        val txtTitle: TextView = dialogView.findViewById(R.id.title)
        val txtMessage: TextView = dialogView.findViewById(R.id.message)
        // The check is case-sensitive and works on substrings, so a name such as "REMOTE SHUTDOWN"
        // gets the shutdown resource texts, while "shutdown" in lower case gets the literal title
        // and a message built from the command name.
        if (
            !item.cmdName.contains("APAGADO") &&
            !item.cmdName.contains("SHUTDOWN")
        ){
            txtTitle.text = "Confirmar envío"

            val confirmationMessage = "Contraseña para ${item.cmdName}"
            txtMessage.text = confirmationMessage

        }else{
            txtTitle.text = context.getString(R.string.confirm_remote_shutdown)
            txtMessage.text = context.getString(R.string.remote_shutdown_password)
        }
        builder.setView(dialogView)
        val alert = builder.create()
        alert.show()
        // Stretches the dialog window to the full screen width and sets its height to fit the
        // content, and the ?. skips this when the dialog has no window.
        alert.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        btnUnderstood.setOnClickListener {
            // Exact, case-sensitive comparison with the password stored on the command.
            if (txtPass.text.toString() == item.password){
                mListener.onCommandsSelect(item)
            } else {
                val message =  context.resources.getString(R.string.wrong_password)
                Utils().showCustomToast(message)
            }
            // The dialog closes after every attempt, right or wrong, so a retry means tapping the
            // command and confirming again.
            alert.dismiss()
        }

        // Toggles between visible password (144) and hidden password (129) input
        imaSeePassword.setOnClickListener {
            val inputType: Int = txtPass.inputType
            if (inputType == 144) txtPass.inputType = 129
            else txtPass.inputType = 144
            // Changing inputType can move the cursor, so it is put back at the end of the typed
            // text.
            txtPass.setSelection(txtPass.text.length)

        }
    }

    /**
     * Receives the command chosen for sending, either right after confirmation or after a matching
     * password.
     */
    interface OnCommandsListener {
        fun onCommandsSelect(item: AvailableCommands)
    }

}
