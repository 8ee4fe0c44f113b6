/*
 * TimerTask that, when its timer fires, presses the login activity's biometrics button on the main
 * thread and logs the click.
 */
package com.co.melrevio.view.activities

import com.co.melrevio.tools.Utils
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DelayedClickTask(private val scope: CoroutineScope, private val activity: LoginActivity): TimerTask() {

    override fun run() {
        // The timer runs this on its own thread, so the click is posted to the main dispatcher,
        // where views may be touched.
        scope.launch(Dispatchers.Main) {
            Utils().printLog("${activity.debugTag}: delayed click")
            activity.btnBiometrics.performClick()
        }}

}
