/*
 * Decides, for an activity, whether Bluetooth and location permissions are already held, should be
 * asked for through the system prompt, or can only be granted from the app settings screen. Each
 * public entry point reads the live grant state, a stored "asked before" flag, and the platform
 * rationale hint. It then either returns true, starts a system request, or shows a dialog that
 * opens the app details settings page. A request's outcome arrives later through the activity's
 * permission callback, so the false return only means "not granted yet".
 */
package com.co.melrevio.usecases

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.co.melrevio.R
import com.co.melrevio.tools.Utils

class PermissionsManager {

    companion object {
        /**
         * Prefix for every log line written from this object, so both entry points log under the
         * same class name.
         */
        val TAG = PermissionsManager::class.simpleName.orEmpty()

        /**
         * Request all the required permissions for bluetooth. Return true if all permissions are granted
         */
        fun requestBluetoothPermissions(activity: Activity): Boolean {
            // Grant state is taken once at the start, and every later branch uses these two
            // snapshots rather than querying again.
            val locationPermissions = Utils().checkAndRequestLocationPermissions(activity)
            val bluetoothPermissions = Utils().checkBluetoothPermissionsAny(activity)
            // Both stored flags default to false, so on a first run the code treats the permission
            // as never requested and allows a system prompt.
            val askedLocationPreviously = ManagerPreferences().getBoolean(
                activity, "USER_ASKED_LOCATION_PERMISSION_BEFORE", false)
            val askedBluetoothPreviously = ManagerPreferences().getBoolean(
                activity, "USER_ASKED_BLUETOOTH_PERMISSION_BEFORE", false)
            // The platform returns true here only after a previous denial that did not block
            // future prompts, so either permission of a pair is enough to allow asking again.
            val rationaleLocationRequired =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            val rationaleBluetoothRequired =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) ||
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
            // A permission may be asked for when it was never requested or when the system still
            // offers a rationale. For example, asked before with no rationale gives false, which
            // routes to the settings dialog.
            val shouldAskLocation = !askedLocationPreviously || rationaleLocationRequired
            val shouldAskBluetooth = !askedBluetoothPreviously || rationaleBluetoothRequired

            Utils().printLog("$TAG: requestPermissions: shouldAskLocation = $shouldAskLocation, shouldAskBluetooth = $shouldAskBluetooth")

            // If all permissions are granted, return true, finish the task
            if (locationPermissions && bluetoothPermissions) {
                // Early exit is the only path that returns true; all other paths return false even
                // when a request is started.
                Utils().printLog("$TAG: requestPermissions: location and bluetooth permissions granted")
                return true
            }
            // If the permissions can still be requested and the user has not granted them
            val allowed = (shouldAskBluetooth || shouldAskLocation) && !(locationPermissions && bluetoothPermissions)
            // A prompt is made when either permission group can still be asked. For example,
            // location granted and Bluetooth askable leads to a request that lists only the two
            // Bluetooth permissions.
            if(allowed) {
                Utils().printLog("$TAG: requestPermissions: Make a permission request")
                Utils().printLog("$TAG: requestPermissions: permissions not granted, locationPermissions = $locationPermissions, bluetoothPermissions = $bluetoothPermissions")
                Utils().printLog("$TAG: requestPermissions: permissions not granted, shouldAskLocation = $shouldAskLocation, shouldAskBluetooth = $shouldAskBluetooth")
                // Requesting permissions
                requestNeededPermissions(activity, bluetoothPermissions, locationPermissions)
            } else {
                // If the user has been asked before and the user has not granted the permissions
                Utils().printLog("$TAG: requestPermissions: jump to app settings")
                Utils().printLog("$TAG: requestPermissions: permissions not granted, locationPermissions = $locationPermissions, bluetoothPermissions = $bluetoothPermissions")
                Utils().printLog("$TAG: requestPermissions: permissions not granted, shouldAskLocation = $shouldAskLocation, shouldAskBluetooth = $shouldAskBluetooth")
                // Reached only when neither group can be prompted for, so the user is sent to
                // grant them manually in settings.
                showBluetoothNeededPermissionsDialog(activity, bluetoothPermissions, locationPermissions)
            }
            // Reached after a request or a dialog. The grant, if any, happens later, so callers
            // must check again after the permission callback or after returning from settings.
            return false
        }

        /**
         * Location-only version of the flow above. It returns true when location is already
         * granted and otherwise prompts or shows the settings dialog.
         */
        fun requestLocationPermissions(activity: Activity): Boolean {
            val locationPermissions = Utils().checkAndRequestLocationPermissions(activity)
            val askedLocationPreviously = ManagerPreferences().getBoolean(
                activity, "USER_ASKED_LOCATION_PERMISSION_BEFORE", false)
            val rationaleLocationRequired =
                activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            // The same rule as the Bluetooth flow: never asked before, or a rationale is still
            // offered.
            val shouldAskLocation = !askedLocationPreviously || rationaleLocationRequired

            if(locationPermissions) {
                Utils().printLog("$TAG: requestLocationPermissions: location permissions granted")
                return true
            }

            // If the permission can still be requested and the user has not granted it
            val allowed = shouldAskLocation && !locationPermissions
            // The request passes true for Bluetooth, so the list built below holds only the fine
            // and coarse location permissions, whatever the real Bluetooth state is.
            if(allowed) {
                Utils().printLog("$TAG: requestLocationPermissions: Make a permission request: locationPermissions = $locationPermissions, shouldAskLocation = $shouldAskLocation")
                // Requesting permissions
                requestNeededPermissions(activity, true, locationPermissions)
            } else {
                // If the user has been asked before and the user has not granted the permissions
                Utils().printLog("$TAG: requestLocationPermissions: jump to app settings")
                Utils().printLog("$TAG: requestLocationPermissions: Make a permission request: locationPermissions = $locationPermissions, shouldAskLocation = $shouldAskLocation")
                showLocationNeededPermissionsDialog(activity)
            }
            return false
        }

        /**
         * Function to request the permissions needed
         */
        private fun requestNeededPermissions(activity: Activity, hasBluetoothPermissions: Boolean, hasLocationPermissions: Boolean) {
            // Permissions are grouped in pairs, so a missing group always adds both of its
            // entries. If both groups are missing, the array holds four permissions with location
            // first.
            val permissions = mutableListOf<String>()

            if (!hasLocationPermissions) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }

            if (!hasBluetoothPermissions) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }

            // The result is delivered to the activity's permission result callback under request
            // code 1. An empty array can only occur if both flags are true, which the callers
            // above never pass.
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 1)
        }

        /**
         * Function to show a dialog if bluetooth or location permissions are needed
         */
        private fun showBluetoothNeededPermissionsDialog(activity: Activity, hasBluetoothPermissions: Boolean, hasLocationPermissions: Boolean) {
            // Shown only when neither permission group can be prompted for. The message names
            // whichever group is missing.
            val title = activity.getString(R.string.permission_needed_title)
            val message: String
            val cancel : String = activity.getString(R.string.cancel)
            val openSettings: String = activity.getString(R.string.open_app_settings)

            // Location missing alone and Bluetooth missing alone each get their own text. Every
            // other combination falls to the combined message, and the both-granted case never
            // reaches here because the caller returns true first.
            if(!hasLocationPermissions && hasBluetoothPermissions)
                message = activity.getString(R.string.location_permission_needed_msg)
            else if(hasLocationPermissions && !hasBluetoothPermissions)
                message = activity.getString(R.string.bluetooth_permission_needed_msg)
            else
                message = activity.getString(R.string.location_bluetooth_permission_needed_msg)

            // show dialog to user to open the app settings
            val dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(openSettings) { _, _ -> // When the user clicks yes, open the device app settings
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A "package" URI with this app's own package name makes the settings action
                    // open this app's details page, where the user can grant permissions by hand.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }
                .setNegativeButton(cancel) { _, _ ->
                    Utils().printLog("onClick: Cancelling")
                }
                .create()
            dialog.show()
        }

        /**
         * Same dialog pattern as the Bluetooth one, but with a single fixed message because only
         * location is involved.
         */
        private fun showLocationNeededPermissionsDialog(activity: Activity) {
            val title = activity.getString(R.string.permission_needed_title)
            val message = activity.getString(R.string.location_permission_for_maps_needed_msg)
            val cancel : String = activity.getString(R.string.cancel)
            val openSettings: String = activity.getString(R.string.open_app_settings)

            // show dialog to user to open the app settings
            val dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(openSettings) { _, _ -> // When the user clicks yes, open the device app settings
                    val intent = Intent()
                    // Opens the same app details settings page as the Bluetooth dialog. Cancelling
                    // only writes a log line and leaves the permission ungranted.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }
                .setNegativeButton(cancel) { _, _ ->
                    Utils().printLog("onClick: Cancelling")
                }
                .create()
            dialog.show()
        }
    }
}
