/*
 * Models the states of an app-update check, from idle or no update to a dialog or a Play Core
 * update request.
 */
package com.co.melrevio.usecases

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class UpdateState {
	object Idle : UpdateState()
	object NoUpdate : UpdateState()
	data class ShowUpdateDialog(val isDebug: Boolean) : UpdateState()
	data class StartPlayCoreUpdate(val appUpdateInfo: AppUpdateInfo, val requestCode: Int) : UpdateState()
}
