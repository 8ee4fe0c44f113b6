/*
 * Shows and edits the settings for server alert notifications: a link to the system channel
 * settings, a do-not-disturb switch and its start and end times. Every value lives in
 * ManagerPreferences under fixed keys. It is read when the screen is built and written as soon as
 * the user changes it. setDoNotDisturbUI redraws the time rows from the stored values, so both the
 * switch listener and the time picker call it after saving.
 */
package com.co.melrevio.view.activities

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityWsAlertsOptionsBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences

class WSAlertsOptionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWsAlertsOptionsBinding
    /**
     * Prefix for the log line written when a time is picked.
     */
    private val debugTag = WSAlertsOptionsActivity::class.simpleName

    enum class TimeType {
        START_TIME,
        END_TIME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWsAlertsOptionsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)

        // The key and the default of false match the switch listener below. The switch is set
        // before setUIListeners runs, so restoring it does not fire the listener and rewrite the
        // preference.
        val doNotDisturb = ManagerPreferences().getBoolean(context = this, nameKey = "NOTIFICATION_SERVER_ALERTS_DO_NOT_DISTURB", false)
        binding.doNotDisturbSwitch.isChecked = doNotDisturb
        setDoNotDisturbUI(doNotDisturb)

        setUIListeners()

        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners() {

        binding.backNavProfile.setOnClickListener {
            finish()
        }

        binding.notificationParent.setOnClickListener {
            // Opens the system settings page for this app's notification channel with the id
            // SERVER_ALERTS.
            val intent: Intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, "SERVER_ALERTS")
            }

            startActivity(intent)
        }

        binding.doNotDisturbParent.setOnClickListener {
            // Tapping the row toggles the switch through performClick, which runs its
            // checked-change listener. The row and the switch therefore save through the same
            // path.
            binding.doNotDisturbSwitch.performClick()
        }

        binding.startTimeParent.setOnClickListener {
            showTimeSelector(TimeType.START_TIME)
        }

        binding.endTimeParent.setOnClickListener {
            showTimeSelector(TimeType.END_TIME)
        }

        binding.doNotDisturbSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            ManagerPreferences().putBoolean(context = this,
                nameKey = "NOTIFICATION_SERVER_ALERTS_DO_NOT_DISTURB",
                value = isChecked)

            setDoNotDisturbUI(isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume records this screen as AppSpace's current activity.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setDoNotDisturbUI(isSwitchON: Boolean) {
        // GONE rather than INVISIBLE, so the time rows take no space while the switch is off;
        // their stored times are kept.
        val visibility: Int = if (isSwitchON) View.VISIBLE else View.GONE

        // The defaults 00:00 and 07:00 equal the ones in showTimeSelector, so the labels and the
        // picker agree when nothing is stored yet.
        val timeStart = ManagerPreferences().getString(context = this, nameKey = "NOTIFICATION_SERVER_ALERTS_START_HOUR", "00:00")
        val timeEnd = ManagerPreferences().getString(context = this, nameKey = "NOTIFICATION_SERVER_ALERTS_END_HOUR", "07:00")

        binding.startTimeParent.visibility = visibility
        binding.endTimeParent.visibility = visibility

        binding.startHour.text = timeStart
        binding.endHour.text = timeEnd
    }

    private fun showTimeSelector(timeType: TimeType) {

        // Runs only when the user confirms a time in the dialog.
        val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val hour = hourOfDay.toString()
            val minute = minute.toString()

            // Pads each part to two digits: hour 7 and minute 5 become 07:05, while 13 and 30 stay
            // 13:30.
            val zeroIfRequired = "0"

            // Formato HH:mm
            val timeElapsed = "${if (hour.toCharArray().size == 1) "$zeroIfRequired$hour" else hour}:${if (minute.toCharArray().size == 1) "$zeroIfRequired$minute" else minute}"

            Utils().printLog("$debugTag: time = $timeElapsed, timeType = $timeType")

            val nameKey = when (timeType) {
                TimeType.START_TIME -> "NOTIFICATION_SERVER_ALERTS_START_HOUR"
                TimeType.END_TIME -> "NOTIFICATION_SERVER_ALERTS_END_HOUR"
            }

            ManagerPreferences().putString(context = this, nameKey = nameKey, value = timeElapsed)

            // The rows can only be tapped while the switch is on, so this redraw keeps them
            // visible and shows the new label.
            setDoNotDisturbUI(binding.doNotDisturbSwitch.isChecked)
        }

        val nameKey = when (timeType) {
            TimeType.START_TIME -> "NOTIFICATION_SERVER_ALERTS_START_HOUR"
            TimeType.END_TIME -> "NOTIFICATION_SERVER_ALERTS_END_HOUR"
        }

        val defaultTime = when (timeType) {
            TimeType.START_TIME -> "00:00"
            TimeType.END_TIME -> "07:00"
        }

        // Opens the picker at the stored time, or at the default when none is stored, split into
        // hour and minute by the Utils helpers.
        val previousTime: String = ManagerPreferences().getString(context = this, nameKey = nameKey, defaultTime)
            ?: defaultTime

        // The final true requests a 24-hour picker, which fits the HH:mm strings that are saved.
        TimePickerDialog(this,
            R.style.DialogTheme,
            timeSetListener,
            Utils().getHourFromTimeString(previousTime),
            Utils().getMinuteFromTimeString(previousTime),
            true).show()
    }
}
