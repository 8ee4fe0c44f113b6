/*
 * Shows the commands available for one vehicle and passes the user's chosen command to
 * CommandsViewModel. onCreate binds the layout, configures the view model and builds the adapter
 * over the shared listCommands. It then copies the intent extras into the view model and observes
 * its LiveData. A new command list refills listCommands and toggles the recycler and the empty
 * message, the progress flag shows or hides a dialog, and a successful send closes the activity.
 * The loaded device password backs the adapter's password check.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityCommandsBinding
import com.co.melrevio.model.roomdao.AvailableCommands
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterCommands
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.CommandsViewModel

class CommandsActivity : AppCompatActivity() {
    private val debugTag = CommandsActivity::class.simpleName
    private lateinit var binding: ActivityCommandsBinding
    lateinit var progress: AlertDialog
    private lateinit var adapterCommands: AdapterCommands
    private val commandsViewModel: CommandsViewModel by viewModels()
    /**
     * Only the adapter's password lambda reads this, comparing it with the user's entry; it keeps
     * its initial value until mDevicePassword emits.
     */
    private var devicePassword: String = ""
    /**
     * The adapter is given this same list instance, so updates must mutate it in place rather than
     * assign a new list.
     */
    private val listCommands = arrayListOf<AvailableCommands>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommandsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.supportActionBar?.hide()
        // Applies the system bar insets to the root view
        InsetsHelper.applySystemBarInsets(window, binding.root)

        // Updates the navigation bar appearance
        Utils().updateNavigationBarAppearance(this)
        // Configures the view model
        commandsViewModel.config()
        progress = MessageFactory().setProgressDialogNoText(this)
        // Selecting a command only asks the view model to send it; the outcome returns through
        // mShowProgress and mCommandSent.
        adapterCommands = AdapterCommands(this, listCommands, object : AdapterCommands.OnCommandsListener {
            override fun onCommandsSelect(item: AvailableCommands) {
                commandsViewModel.requestSendCommand(item)
            }
        })
        // Proporcionar el lambda de verificación tras instanciar el adaptador
        adapterCommands.checkPasswordLambda = { enteredPassword ->
            enteredPassword == devicePassword
        }
        binding.recyclerAvailableCommands.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerAvailableCommands.setHasFixedSize(true)
        // To set the UI events
        setUIListeners()
        // Get the arguments if any
        loadExtras()
        //Manejando el programa directamente con el viewModel
        commandsViewModel.mIsAuthLoaded.observe(this) { bAuth ->
        }

        // Clearing and refilling keeps the adapter's reference valid, so the following notify
        // shows the new items.
        commandsViewModel.mCommandsList.observe(this){ list ->
            listCommands.clear()
            listCommands.addAll(list)
            displayCommands()
        }

        commandsViewModel.mShowProgress.observe(this) { value ->
            Utils().printLog("$debugTag: mShowProgress = $value")
            if (value) progress.show()
            if (!value) progress.dismiss()
        }

        // Comparing with true also covers a null value, which leaves the activity open.
        commandsViewModel.mCommandSent.observe(this) { b ->
            if (b == true) {
                finish()
            }
        }

        // The non-null assertion throws if the LiveData ever emits null.
        commandsViewModel.mDevicePassword.observe(this) { data ->
            devicePassword = data!!
            Utils().printLog("$debugTag: device password loaded")
        }

        //Observa cambios en la actividad
        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {
        binding.backNav.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so AppSpace points at this activity whenever it returns to the
        // foreground.
        AppSpace.instanceApp.currentActivity = this
    }

    private fun loadExtras() {
        var extraVehicleId: String
        val bundle = intent.extras
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without this key still takes
            // the branch that loads the vehicle.
            val fromStart = bundle.getInt("TYPE_START_COMMAND_ACTIVITY")
            if (fromStart == 0) {
                // A missing id or plate becomes an empty string before it reaches the view model
                // and the plate label.
                extraVehicleId = bundle.getString("VEHICLE_ID_COMMANDS_ACTIVITY") ?: ""
                val extraVehicle = bundle.getString("VEHICLE_PLATE_COMMANDS_ACTIVITY") ?: ""
                binding.vehiclePlateCommands.text = extraVehicle
                commandsViewModel.vehPlate = extraVehicle
                commandsViewModel.deviceId = extraVehicleId
            }
        }
    }

    private fun displayCommands() {
        if (listCommands.isNotEmpty()) {
            // The recycler and empty message are toggled in both branches, so a later non-empty
            // list makes the recycler visible again.
            binding.emptyCommandsMsg.visibility = View.GONE
            binding.recyclerAvailableCommands.visibility = View.VISIBLE
            updateListCommands()
        } else {
            binding.emptyCommandsMsg.visibility = View.VISIBLE
            binding.recyclerAvailableCommands.visibility = View.GONE
        }
        // The dialog closes after every list emission, even if mShowProgress has not yet emitted
        // false.
        progress.dismiss()
    }

    private fun updateListCommands() {
        // The commands
        binding.recyclerAvailableCommands.adapter = adapterCommands
        adapterCommands.notifyDataSetChanged()
    }
}
