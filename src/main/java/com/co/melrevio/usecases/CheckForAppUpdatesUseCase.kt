/*
 * Asks Google Play whether a newer build of the app exists and can lead the user through an in-app
 * update. There are two entry points. updateAvailable only passes a yes/no answer and a status
 * label to its callback. check goes on to show dialogs and start an immediate update flow. Both
 * keep the first Play result in companion state and set updateChecked, so later calls on any
 * instance answer from that cache until updateCancelled clears it.
 */
package com.co.melrevio.usecases

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import com.co.melrevio.R
import com.co.melrevio.tools.Utils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CheckForAppUpdatesUseCase {

    /**
     * Held in the companion so every instance, and every activity that creates one, sees the same
     * cached result and the same manager. The dialog field below, by contrast, belongs to each
     * instance.
     */
    companion object {
        private val debugTag = CheckForAppUpdatesUseCase::class.simpleName.orEmpty()

        /**
         * Replaced by each fresh query from either entry point. The timeout, the update-now yes
         * button and requestUpdate all use whichever manager is current when they run, and they do
         * nothing once updateCancelled has set it to null.
         */
        private var appUpdateManager: AppUpdateManager? = null
        /**
         * Set only by success listeners. It stays null after a failure or a timeout, and
         * updateAvailable then falls back to appUpdateAvailable.
         */
        var appUpdateInfo: AppUpdateInfo? = null

        var updateChecked: Boolean = false
        /**
         * Set to true only in appUpdateHandler, on the check path. Nothing here resets it, not
         * even updateCancelled.
         */
        var appUpdateAvailable: Boolean = false
        /**
         * Shared flag paired with the per-instance dialog field; showFoundUpdateDialog skips
         * showing only when both say a dialog is up.
         */
        var isFoundUpdateDialogShowing: Boolean = false

        /**
         * Clears the cache so the next updateAvailable or check queries Play again with a new
         * manager. appUpdateAvailable and isFoundUpdateDialogShowing are left unchanged.
         */
        fun updateCancelled() {
            Utils().printLog("$debugTag: updateCancelled")
            updateChecked = false
            appUpdateInfo = null
            appUpdateManager = null
        }
    }

    /**
     * Only the found-update dialog is stored here. The update-now dialog is never assigned, so
     * dismissing this field never closes it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Reports through onCheckCompleted, without any UI. On a fresh query, three paths can answer:
     * the success listener, the failure listener and the timeout. Whichever runs first sets
     * updateChecked, and the others return early, so only that one answers. Example: if Play
     * answers after six seconds, the timeout has already answered CHECK_NOT_AVAILABLE at five
     * seconds, and the late result is dropped rather than cached.
     */
    fun updateAvailable(
        activity: Activity,
        onCheckCompleted: (Boolean, String) -> Unit
    ) {
        Utils().printLog("$debugTag: updateAvailable: updateChecked = $updateChecked")

        // With a cached result the callback runs synchronously, before this method returns.
        if (updateChecked) {
            val appUpdateInfo = appUpdateInfo
            if (appUpdateInfo != null) {
                updateAvailableHandler(appUpdateInfo, onCheckCompleted = onCheckCompleted)
            } else if (appUpdateAvailable) {
                onCheckCompleted(true, "UPDATE_AVAILABLE")
            } else {
                onCheckCompleted(false, "UNKNOWN")
            }
        } else {

            // Overwrites any manager created by a pending check, so the timeout below reads from
            // this one.
            appUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->

                if (updateChecked) {
                    return@addOnSuccessListener
                }
                Utils().printLog("$debugTag: updateAvailable: addOnSuccessListener: appUpdateInfo = $appUpdateInfo")
                Companion.appUpdateInfo = appUpdateInfo
                updateChecked = true
                updateAvailableHandler(appUpdateInfo, onCheckCompleted = onCheckCompleted)
            }

            appUpdateInfoTask?.addOnFailureListener {

                if (updateChecked) {
                    return@addOnFailureListener
                }
                updateChecked = true
                Utils().printLog("$debugTag: updateAvailable: addOnFailureListener: exception = ${it.toString()}")
                // The failure path answers false with its own label and caches no info, so later
                // calls take the appUpdateAvailable branch.
                onCheckCompleted(false, "UPDATE_NOT_AVAILABLE_APP_NOT_OWNED")
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(it)
            }

            // Fallback answer when the Play check has not completed after five seconds
            val handler = Handler(Looper.getMainLooper())
            // Does nothing if a Play task listener already answered; otherwise setting
            // updateChecked here makes later calls answer from the cached flags without querying
            // Play again.
            handler.postDelayed({

                if (updateChecked) return@postDelayed
                updateChecked = true
                Utils().printLog("$debugTag: updateAvailable: automatic handler, device can't check the update availability")
                // Only logs the state of the manager's info task; the answer given below does not
                // depend on it.
                appUpdateManager?.appUpdateInfo?.let {appUpdateInfo ->
                    Utils().printLog("$debugTag: isComplete = ${appUpdateInfo.isComplete}")
                    val exception = appUpdateInfo.exception ?: "'exception is null'"
                    Utils().printLog("$debugTag: exception = $exception")
                }

                // A finishing activity gets no answer, yet updateChecked stays true, so the next
                // call answers from the cached flags.
                if (!activity.isFinishing) {
                    Utils().printLog("$debugTag: updateAvailable: automatic handler, activity is not finishing")
                    // appUpdateAvailable is true here only if an earlier check found an update, so
                    // a first-ever timeout answers false.
                    onCheckCompleted(appUpdateAvailable, "CHECK_NOT_AVAILABLE")
                } else {
                    Utils().printLog("$debugTag: updateAvailable: automatic handler, activity is finishing and onCheckCompleted will be not called")
                }
            }, 5000)

            Utils().printLog(
                message = "$debugTag: updateAvailable: appUpdateManager.appUpdateInfo.isComplete = ${appUpdateManager?.appUpdateInfo?.isComplete}"
            )
        }
    }

    /**
     * Maps Play's availability to the callback's boolean and label, counting an update already in
     * progress as available. A value outside these four cases matches no branch, and then the
     * callback is not called.
     */
    private fun updateAvailableHandler(
        appUpdateInfo: AppUpdateInfo,
        onCheckCompleted: (Boolean, String) -> Unit
    ) {
        when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.UNKNOWN -> {
                onCheckCompleted(false, "UNKNOWN")
            }

            UpdateAvailability.UPDATE_AVAILABLE -> {
                onCheckCompleted(true, "UPDATE_AVAILABLE")
            }

            UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                onCheckCompleted(false, "UPDATE_NOT_AVAILABLE")
            }

            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                onCheckCompleted(true, "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
            }
        }
    }

    /**
     * Drives the visible update flow. With a cached Play result it goes straight to
     * appUpdateHandler; otherwise it queries Play and calls appUpdateHandler on success. Unlike
     * updateAvailable, it has no timeout and no updateChecked guard in its listeners. A failure is
     * only logged and recorded in Crashlytics, so onDismiss is not called then.
     */
    fun check(
        activity: Activity,
        onDismiss: () -> Unit
    ) {
        Utils().printLog("$debugTag: checkAppUpdates")
        Utils().printLog("$debugTag: checkAppUpdates: updateChecked = $updateChecked")
        Utils().printLog("$debugTag: checkAppUpdates: appUpdateInfo = ${appUpdateInfo?.availableVersionCode().toString()}")
        // Both conditions are needed because a failure or timeout in updateAvailable sets
        // updateChecked without caching info; in that case Play is queried again.
        if (updateChecked && appUpdateInfo != null) {
            appUpdateInfo?.let { appUpdateInfo ->
                Utils().printLog("$debugTag: checkAppUpdates: appUpdateInfo = $appUpdateInfo")
                appUpdateHandler(activity, appUpdateInfo, onDismiss = onDismiss)
            }
        } else {
            appUpdateManager = AppUpdateManagerFactory.create(activity)
            Utils().printLog("$debugTag: checkAppUpdates: appUpdateManager = $appUpdateManager")
            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
            Utils().printLog("$debugTag: checkAppUpdates: appUpdateInfoTask = $appUpdateInfoTask")

            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                Utils().printLog("$debugTag: updateAvailable: addOnSuccessListener: appUpdateInfo = $appUpdateInfo")
                Companion.appUpdateInfo = appUpdateInfo
                updateChecked = true
                appUpdateHandler(activity, appUpdateInfo, onDismiss = onDismiss)
            }

            appUpdateInfoTask?.addOnFailureListener {
                Utils().printLog("$debugTag: updateAvailable: addOnFailureListener: exception = ${it.toString()}")
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(it)
            }

            appUpdateInfoTask?.addOnCompleteListener {
                Utils().printLog("$debugTag: updateAvailable: addOnCompleteListener: isSuccessful = ${it.isSuccessful}")

            }
        }
    }

    /**
     * Picks the dialog from the availability. An update already in progress restarts the immediate
     * flow and shows the update-now dialog. An available update that allows IMMEDIATE shows the
     * found-update dialog. Anything else shows nothing and leaves onDismiss uncalled. Both showing
     * branches set appUpdateAvailable, which updateAvailable later reports.
     */
    private fun appUpdateHandler(activity: Activity, appUpdateInfo: AppUpdateInfo, onDismiss: () -> Unit) {

        val availability = appUpdateInfo.updateAvailability()
        // The text only feeds the log line below; the branches compare against the
        // UpdateAvailability constants.
        val text = when (availability) {
            0 -> "UNKNOWN"
            1 -> "UPDATE_NOT_AVAILABLE"
            2 -> "UPDATE_AVAILABLE"
            3 -> "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS"
            else -> "UNKNOWN2"
        }
        Utils().printLog("$debugTag: apUpdateHandler: appUpdateInfoTask: updateAvailability = ${appUpdateInfo.updateAvailability()}, text = $text")

        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateAvailable = true
            // Request code 67 is the code the activity's result callback receives for this flow;
            // requestUpdate uses the same value.
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                activity,
                67
            )
            Utils().printLog("$debugTag: apUpdateHandler: will show showUpdateNowDialog")
            showUpdateNowDialog(activity = activity, onDismiss = onDismiss)
        } else {
            // Only an IMMEDIATE-allowed update offers the dialog, matching the flow that
            // requestUpdate starts.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
            ) {
                Utils().printLog("$debugTag: apUpdateHandler: will show showFoundUpdateDialog")
                Utils().printLog("$debugTag: apUpdateHandler: isUpdateTypeAllowed(FLEXIBLE) = ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}")
                Utils().printLog("$debugTag: apUpdateHandler: isUpdateTypeAllowed(IMMEDIATE) = ${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")
                Utils().printLog("$debugTag: apUpdateHandler: availableVersionCode = ${appUpdateInfo.availableVersionCode()}")
                appUpdateAvailable = true
                showFoundUpdateDialog(activity, appUpdateInfo, onDismiss = onDismiss)
            } else {
                Utils().printLog("$debugTag: apUpdateHandler: nothing will be show")
            }
        }
    }

    /**
     * First closes a showing found-update dialog, then shows an untracked dialog whose yes button
     * calls completeUpdate. Only the cancel button calls onDismiss. Closing by back press or an
     * outside touch calls nothing, since no cancel or dismiss listener is set.
     */
    private fun showUpdateNowDialog(activity: Activity, onDismiss: () -> Unit) {
        Utils().printLog("$debugTag: showDialog")
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }

        AlertDialog.Builder(activity, R.style.AlertTheme)
            .setTitle(activity.getString(R.string.title_app_update_ready))
            .setMessage(activity.getString(R.string.msg_app_update_ready))
            .setPositiveButton(activity.getString(R.string.text_yes_cmd)) { _, _ ->
                appUpdateManager?.completeUpdate()
            }
            .setNegativeButton(activity.getString(R.string.cancel)) { _, _ ->
                onDismiss()
            }
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * A new dialog is built unless the shared flag says one is up and this instance's dialog is
     * really showing. A stale flag, left after the dialog closed, therefore does not block a new
     * one. The dismiss listener runs onDismiss and clears the flag whenever the dialog closes.
     */
    private fun showFoundUpdateDialog(activity: Activity, appUpdateInfo: AppUpdateInfo, onDismiss: () -> Unit) {
        val isShowing = dialog?.isShowing == true
        Utils().printLog("$debugTag: showFoundUpdateDialog: isShowing = $isShowing, isFoundUpdateDialogShowing = $isFoundUpdateDialogShowing")
        if (!isFoundUpdateDialogShowing || !isShowing) {
            dialog = AlertDialog.Builder(activity, R.style.AlertTheme)
                .setTitle(activity.getString(R.string.title_new_version_available))
                .setMessage(activity.getString(R.string.msg_new_version_available))
                .setPositiveButton(activity.getString(R.string.title_update_now)) { _, _ ->
                    requestUpdate(activity, appUpdateInfo, onDismiss = onDismiss)
                    // The button click already closes the dialog; these lines repeat that and
                    // clear the flag before the dismiss listener does.
                    dialog?.dismiss()
                    isFoundUpdateDialogShowing = false
                }
                .setOnCancelListener { dialog ->
                    this@CheckForAppUpdatesUseCase.dialog?.dismiss()
                    isFoundUpdateDialogShowing = false
                }
                .setOnDismissListener { dialog ->
                    onDismiss()
                    // The lambda parameter shadows the field, so the qualified name refers to the
                    // stored dialog.
                    this@CheckForAppUpdatesUseCase.dialog?.dismiss()
                    isFoundUpdateDialogShowing = false
                }
                .setCancelable(true)
                .create()

            dialog?.show()
            // Set only after show() so the flag describes a dialog that has actually been shown.
            isFoundUpdateDialogShowing = true
            val handler = Handler(Looper.getMainLooper())
            // Delayed log only, recording whether the dialog is still showing one second later.
            handler.postDelayed({
                Utils().printLog("$debugTag: showFoundUpdateDialog: isShowing = ${dialog?.isShowing}")
            }, 1000L)
        }
    }

    /**
     * Starts the immediate update flow with the same request code 67. It then registers a listener
     * on the current manager that logs install progress. When the status reaches DOWNLOADED, the
     * listener shows the update-now dialog, whose yes button calls completeUpdate.
     */
    private fun requestUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo, onDismiss: () -> Unit) {
        appUpdateManager?.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            activity,
            67
        )

        val listener: InstallStateUpdatedListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {

                when (state.installStatus()) {
                    InstallStatus.CANCELED -> {
                        Utils().printLog("$debugTag: installStatus = CANCELED")
                    }

                    InstallStatus.DOWNLOADING -> {
                        Utils().printLog("$debugTag: installStatus = DOWNLOADING")
                        // The byte counts are only logged; no progress is shown to the user.
                        val bytesDownloaded = state.bytesDownloaded()
                        val totalBytesToDownload = state.totalBytesToDownload()
                        Utils().printLog("$debugTag: bytesDownloaded = $bytesDownloaded, totalBytesToDownload = $totalBytesToDownload")
                    }

                    InstallStatus.DOWNLOADED -> {
                        Utils().printLog("$debugTag: installStatus = DOWNLOADED")
                        showUpdateNowDialog(activity = activity, onDismiss = onDismiss)
                    }

                    else -> Unit
                }
                Utils().printLog("$debugTag: state = ${state.toString()}")
            }

        }
        appUpdateManager?.registerListener(listener)
    }
}
