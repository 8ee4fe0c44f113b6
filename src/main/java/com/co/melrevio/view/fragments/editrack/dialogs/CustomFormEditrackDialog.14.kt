package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.location.Location
import androidx.fragment.app.DialogFragment
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.CronometroData
import com.co.melrevio.model.entities.editrack.DriverData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.CronometroControlData
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomFormEditrackDialog : DialogFragment(), MySearchTextWatcher.OnServiceListener {
    lateinit var frmID: String

    private val cronometroList = arrayListOf<CronometroData>()
    private val autoCompleteDriverList = arrayListOf<AutoCompleteDriverData>()
    private var mConfigControls = arrayListOf<ControlChildForm>()

    private suspend fun loadAllAutoCompleteDriverData(context: Context) {

        autoCompleteDriverList.forEach { autoCompleteData ->

            val proID = autoCompleteData.proID
            // Entries with no matching config are left untouched.
            val config = mConfigControls.firstOrNull { it.proID.toInt() == proID }

            if (config != null) {

                val autoCompleteValue =
                    withContext(Dispatchers.IO) {
                        loadAutoCompleteDriverValue(context, this@CustomFormEditrackDialog, config)
                    }

                if (autoCompleteValue != null) {
                    // An empty itemName counts as no stored selection, so the field keeps its
                    // current text.
                    if (autoCompleteValue.itemName != "") {

                        val itemName = autoCompleteValue.itemName
                        val itemId = autoCompleteValue.itemId

                        val driverData =
                            arrayListOf(DriverData(config.proID.toInt(), itemId, itemName))

                        autoCompleteData.let {
                            it.autoCompleteDriver.setText(itemName)
                            // The old search results are cleared and replaced by the single
                            // restored driver, keyed by the config's proID.
                            it.driverResults = hashSetOf()
                            it.driverDataArray = driverData
                        }

                        val proID = config.proID
                        Utils().printLog("CustomFormEditrackDialog.kt->loadAllAutoCompleteDriverData()->Se cargaron los datos del AutoCompleteDriver actual: $autoCompleteValue con proID: $proID")
                    }
                }
            }
        }
    }

    suspend fun saveCurrentCronometroData(context: Context, proID: Int, startTime: Long) {
        val userData: DataUser? =
            AppSpace.invoke(context).dataUserDao().getCurrentUser()

        val cronometroControlData = CronometroControlData(
            userID = userData?.userID ?: 0,
            frmID = frmID,
            proID = proID,
            startTime = startTime
        )

        val cronometroID =
            AppSpace.invoke(context).cronometroControlDataDao().insert(cronometroControlData)

        Utils().printLog("CustomFormEditrackDialog.kt->saveCurrentCronometroData()->Cronometro->Se guardó el registro del cronómetro actual en la tabla CronometroControlData->cronometroID: $cronometroID")
    }

    private suspend fun loadAllCronometroData(context: Context) {

        // With no stopwatch views there is nothing to restore, so the user lookup is skipped.
        if (cronometroList.size == 0) return

        val userData: DataUser? =
            AppSpace.invoke(context).dataUserDao().getCurrentUser()

        // When there is no current user, lookups use userID 0.
        val userID = userData?.userID ?: 0

        cronometroList.forEach { cronometroData ->

            val proID = cronometroData.cronometro.id
            // proID is kept as a string in the config and compared as an Int. Only the first
            // matching config is used, and views with no config stay idle.
            val config = mConfigControls.firstOrNull { it.proID.toInt() == proID }

            if (config != null) {

                val cronometroValue =
                    withContext(Dispatchers.IO) {
                        loadCronometroValue(context, userID, this@CustomFormEditrackDialog, config)
                    }

                if (cronometroValue != null) {

                    Utils().printLog("CustomFormEditrackDialog.kt->loadAllCronometroData()->Cronometro->value: $cronometroValue")

                    val tvCronometro = cronometroData.cronometro

                    Utils().printLog("CustomFormEditrackDialog.kt->loadAllCronometroData()->Cronometro->Se inicia el cronómetro...")
                    Utils().printLog("CustomFormEditrackDialog.kt->loadAllCronometroData()-Cronometro->isRunning: true")

                    val startTime = cronometroValue.startTime

                    Utils().printLog("Cronometro->startTime: $startTime")

                    var timerJob: Job? = null

                    // Refreshes the stopwatch text every second until the job is cancelled
                    timerJob = CoroutineScope(Dispatchers.Main).launch {

                        // Dispatchers.Main queues this body rather than running it inside launch,
                        // so timerJob already holds the new Job when it is read here.
                        val currentCronometroData = cronometroList.find { it.cronometro.id == tvCronometro.id }

                        currentCronometroData?.let {
                            it.running = true
                            it.startTime = startTime
                            // Storing the job on the matching entry is what lets the loop be
                            // stopped later, because the while loop itself never exits.
                            it.timerJob = timerJob
                        }

                        while (true) {

                            // Elapsed time comes from the stored startTime, not from when this
                            // loop started, so a reopened dialog shows the full running time. For
                            // example, a start 65,000 ms ago gives 65,000 ms.
                            val elapsedTime = System.currentTimeMillis() - startTime
                            val formattedTime = DateUtils.millisecondsToTimeFormat(elapsedTime)

                            tvCronometro.text =
                                formattedTime

                            // delay is the loop's only suspension and cancellation point, so the
                            // text changes roughly once per second.
                            delay(1000)
                        }
                    }
                }
            }
        }
    }

    private fun getLocation(): Location {
        return AppSpace().getLocation(requireContext())
    }
}
