package com.co.melrevio.tools

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ToastSimpleContentBinding
import com.co.melrevio.databinding.ToastSimpleContentWarningBinding
import com.co.melrevio.model.retrofit.Data
import com.co.melrevio.model.entities.DataSensor
import com.co.melrevio.model.entities.NotificationChannelData
import com.co.melrevio.model.entities.PolicyFullDetailsData
import com.co.melrevio.model.entities.TechRequestFilterType
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.roomdao.DataMobileStatus
import com.co.melrevio.model.roomdao.DataPeriodDatesFilterPref
import com.co.melrevio.model.roomdao.DataSpeedRangePref
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.view.activities.LoginActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * General helpers shared by the whole app. Callers create it on each use (Utils().x()), so it
 * keeps no state.
 */
class Utils {

    private val debugTag = "Utils"

    // Date and time formats used by the server and the date pickers
    private val dateTimeFormats = listOf(
        "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm", "dd/MM/yyyy HH:mm:ss", "yyyy/MM/dd", "yyyy-MM-dd"
    )

    //region Log and flavours

    fun printLog(message: String) {
        // Every app log goes to logcat at debug level under the Constants.NAME_APP tag.
        Log.d(Constants.NAME_APP, message)
    }

    /** The Space line of the app is built as the "spy" flavour. */
    fun isSpace(): Boolean {
        return Constants.FLAVOR_NAME == "spy"
    }

    fun isTraquilo(): Boolean {
        return Constants.FLAVOR_NAME == "traquilo"
    }

    fun isEditrack(): Boolean {
        return Constants.FLAVOR_NAME == "editrack"
    }

    fun versionApp(context: Context): String {
        // versionName can be null; it becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    //endregion

    //region Server rows

    /**
     * Returns the value of column [key] in a positional [row], where [struct] holds the column
     * names in the same order. A column missing from struct (or from the row) gives [defaultValue].
     */
    fun findStringInArray(key: String, row: List<String>, struct: List<String>, defaultValue: String = ""): String {
        // Example: struct ["Id","Name"], row ["7","Truck"] and key "Name" give "Truck". A row
        // shorter than struct also gives defaultValue.
        val index = struct.indexOf(key)
        if (index < 0) return defaultValue
        return row.getOrNull(index) ?: defaultValue
    }

    /** The rows of a positional data set as maps from its Struct's column names to the values. */
    fun convertDataList(data: Data): ArrayList<HashMap<String, String>> {
        val rows = ArrayList<HashMap<String, String>>()
        for (row in data.data) {
            val map = HashMap<String, String>()
            // Columns are matched by position. A row shorter than struct leaves the missing keys
            // out of the map, and extra row values are dropped.
            data.struct.forEachIndexed { index, key -> row.getOrNull(index)?.let { map[key] = it } }
            rows.add(map)
        }
        return rows
    }

    /** Form properties without a group are grouped by their property id. */
    fun setTypeGroup(proID: Int): String {
        return proID.toString()
    }

    //endregion

    //region UI

    fun showCustomToast(message: String, duration: Int = Toast.LENGTH_LONG, isError: Boolean = false) {
        // Application context, so it can be called without an Activity.
        val context = AppSpace.instanceApp.applicationContext
        val binding = ToastSimpleContentBinding.inflate(LayoutInflater.from(context))
        binding.tvMsg.text = message
        binding.imageView.setImageResource(if (isError) R.drawable.ic_cancel else R.drawable.logo)
        val toast = Toast(context)
        toast.duration = duration
        // Shown centred, 200 px above the bottom edge.
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 200)
        // From Android 11, a toast with a custom view is only shown while the app is in the
        // foreground.
        toast.view = binding.root
        toast.show()
    }

    /** The pre-operational check's toast: the warning layout for a failure, the plain one otherwise. */
    fun showCustomToastPreoperational(message: String, duration: Int, isError: Boolean) {
        val context = AppSpace.instanceApp.applicationContext
        val inflater = LayoutInflater.from(context)
        val view = if (isError) {
            ToastSimpleContentWarningBinding.inflate(inflater).also { it.tvMsg.text = message }.root
        } else {
            ToastSimpleContentBinding.inflate(inflater).also { it.tvMsg.text = message }.root
        }
        val toast = Toast(context)
        toast.duration = duration
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 200)
        toast.view = view
        toast.show()
    }

    fun showCustomToast(@StringRes messageId: Int, duration: Int = Toast.LENGTH_LONG, isError: Boolean = false) {
        showCustomToast(AppSpace.instanceApp.applicationContext.getString(messageId), duration, isError)
    }

    /** Draws the navigation bar with dark icons over the light app background. */
    fun updateNavigationBarAppearance(activity: Activity) {
        val window = activity.window
        window.navigationBarColor = ContextCompat.getColor(activity, android.R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
    }

    fun getLoginIntent(context: Context): Intent {
        return Intent(context, LoginActivity::class.java)
    }

    /**
     * Sets a one-shot flag: false first and then true, so an observer that already holds true
     * still sees a new value.
     */
    fun booleanToggle(completion: (Boolean) -> Unit) {
        completion(false)
        completion(true)
    }

    fun dp2Px(dp: Int, context: Context): Int {
        // Example: 16 dp at density 2.75 is 44 px; toInt drops any fraction.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The view's window token picks the window. Flags 0 hide the keyboard however it was
        // shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @DrawableRes
    fun getSpeedValueBgDrawable(speed: Int): Int {
        // Up to 0 is stopped, 1 to 80 is normal, and 81 on is over; the 80 km/h bound is
        // inclusive.
        return when {
            speed <= 0 -> R.drawable.bg_speed_value_stopped
            speed <= 80 -> R.drawable.bg_speed_value_normal
            else -> R.drawable.bg_speed_value_over
        }
    }

    @DrawableRes
    fun getStatusDrawable(statusName: String): Int {
        // Unknown statuses get the offline icon. Keep these keys in step with
        // getStatusLabelForDashboard.
        return when (statusName) {
            "PolicyActive" -> R.drawable.ic_policy_active
            "PolicyToExpire" -> R.drawable.ic_policy_inactive
            Constants.TYPE_STATUS_ONLINE -> R.drawable.ic_status_online
            Constants.TYPE_STATUS_OFFLINE -> R.drawable.ic_status_offline
            "IGNON" -> R.drawable.ic_status_ignition_on
            "IGNOFF" -> R.drawable.ic_status_ignition_off
            Constants.TYPE_STATUS_NOGPS -> R.drawable.ic_status_no_gps
            "BATERY" -> R.drawable.ic_status_battery
            Constants.TYPE_STATUS_SLEEP -> R.drawable.ic_status_sleep
            Constants.TYPE_STATUS_ENGINE_SHUTDOWN -> R.drawable.ic_status_engine_shutdown
            else -> R.drawable.ic_status_offline
        }
    }

    @StringRes
    fun getStatusLabelForDashboard(statusName: String): Int {
        // Unknown statuses get the generic status label.
        return when (statusName) {
            "PolicyActive" -> R.string.activePolicy
            "PolicyToExpire" -> R.string.nearToExpirePolicy
            Constants.TYPE_STATUS_ONLINE -> R.string.status_online
            Constants.TYPE_STATUS_OFFLINE -> R.string.status_offline
            "IGNON" -> R.string.status_ignition_on
            "IGNOFF" -> R.string.status_ignition_off
            Constants.TYPE_STATUS_NOGPS -> R.string.status_no_gps
            "BATERY" -> R.string.status_battery
            Constants.TYPE_STATUS_SLEEP -> R.string.status_sleep
            Constants.TYPE_STATUS_ENGINE_SHUTDOWN -> R.string.status_engine_shutdown
            else -> R.string.text_status
        }
    }

    //endregion

    //region Sensors

    @DrawableRes
    fun getSensorDrawable(sensor: String): Int {
        // Unknown sensor codes get the generic icon.
        return when (sensor) {
            Constants.TYPE_SENSOR_TEMP -> R.drawable.icons_temp
            Constants.TYPE_SENSOR_HUMD -> R.drawable.icons_humidity
            Constants.TYPE_SENSOR_FUEL -> R.drawable.icons_fuel
            Constants.TYPE_SENSOR_VOLT -> R.drawable.icons_volt
            Constants.TYPE_SENSOR_IDLE -> R.drawable.icons_idle
            Constants.TYPE_SENSOR_RPM -> R.drawable.icons_rpm
            Constants.TYPE_SENSOR_TIRE -> R.drawable.icons_tire
            Constants.TYPE_SENSOR_PAX -> R.drawable.icons_pax
            Constants.TYPE_SENSOR_CAM -> R.drawable.icons_cam
            Constants.TYPE_SENSOR_DTLK -> R.drawable.icons_dta_link
            Constants.TYPE_SENSOR_LOCK -> R.drawable.ic_lock
            Constants.TYPE_SENSOR_MOBOKEY -> R.drawable.ic_key
            Constants.TYPE_SENSOR_TOPPFLY -> R.drawable.ic_bluetooth_blue
            Constants.TYPE_SENSOR_MPH_CAMERA -> R.drawable.icon_cam_active
            Constants.TYPE_SENSOR_POLICY -> R.drawable.ic_policy_active
            Constants.TYPE_SENSOR_GPSINFO -> R.drawable.ic_loc_marker
            else -> R.drawable.icons_new
        }
    }

    /**
     * Parses the device's sensors JSON ({"TEMP":{"S1":"23"},...}) into one DataSensor per sensor
     * code. A device with an MPH camera (sensorMPH other than "0") and a non-empty policy text
     * get their own entries.
     */
    fun listOfSensors(context: Context, sensors: String, sensorMPH: String, policySensor: String): List<DataSensor> {
        val list = ArrayList<DataSensor>()
        // An empty string skips the JSON part; the MPH camera and policy entries can still be
        // added.
        if (sensors.isNotEmpty()) {
            try {
                val json = JSONObject(sensors)
                json.keys().forEach { sensorCode ->
                    val sl = HashMap<String, String>()
                    val value = json.get(sensorCode)
                    // Object values keep their keys, e.g. {"S1":23} gives S1 -> "23". A plain
                    // value such as "TEMP":"23" is stored under the empty key.
                    if (value is JSONObject) {
                        value.keys().forEach { sl[it] = value.get(it).toString() }
                    } else {
                        sl[""] = value.toString()
                    }
                    list.add(DataSensor(sensorCode, sl))
                }
            } catch (e: JSONException) {
                // Malformed JSON gives no JSON sensors; the extra entries below still follow.
                printLog("$debugTag: listOfSensors: sensors is not a JSON object: $sensors")
            }
        }
        // Both "" and "0" mean no MPH camera.
        if (sensorMPH.isNotEmpty() && sensorMPH != "0") {
            list.add(DataSensor(Constants.TYPE_SENSOR_MPH_CAMERA, hashMapOf("" to context.getString(R.string.label_sensor_cam))))
        }
        if (policySensor.isNotEmpty()) {
            list.add(DataSensor(Constants.TYPE_SENSOR_POLICY, hashMapOf("" to policySensor)))
        }
        return list
    }

    /**
     * The location text carried by the GPSINFO sensor, preceded by the plate when one is given.
     * Empty when the sensors hold no GPSINFO.
     */
    fun getLocationFromSensorsString(sensorsChildDevice: String, hsVehPlate: String): String {
        if (sensorsChildDevice.isEmpty()) return ""
        return try {
            // A missing GPSINFO, or one that isn't an object, gives an empty string.
            val gpsInfo = JSONObject(sensorsChildDevice).optJSONObject(Constants.TYPE_SENSOR_GPSINFO) ?: return ""
            val values = ArrayList<String>()
            gpsInfo.keys().forEach { values.add(gpsInfo.get(it).toString()) }
            val location = values.joinToString(", ")
            // Example: GPSINFO {"a":"x","b":"y"} and plate "ABC123" give "ABC123: x, y". The plate
            // is left out when the location is empty.
            if (hsVehPlate.isNotEmpty() && location.isNotEmpty()) "$hsVehPlate: $location" else location
        } catch (e: JSONException) {
            ""
        }
    }

    /** The policy of the vehicle with plate [vehPlate] as the text of its sensor row. */
    fun policies2SensorString(context: Context, policies: List<PolicyFullDetailsData>, vehPlate: String): String {
        // Uses the first policy whose plate equals vehPlate exactly; none gives an empty string.
        val policy = policies.firstOrNull { it.plate == vehPlate } ?: return ""
        return "${context.getString(R.string.policyField)}: ${policy.policyName}"
    }

    //endregion

    //region User

    /** The user's access-control ids; AccessControl is a list such as "1,10,271" or "[1,10,271]". */
    fun getUserAccessControlFromDataUser(dataUser: DataUser): List<Int> {
        return accessControlToList(dataUser.accessControl)
    }

    fun userHasPermission(accessControl: String, permission: String): Boolean {
        // A permission that isn't a number becomes null, which is never in the list, so the answer
        // is false.
        return accessControlToList(accessControl).contains(permission.toIntOrNull())
    }

    private fun accessControlToList(accessControl: String): List<Int> {
        // Brackets and quotes are stripped and non-numbers dropped: "[\"1\", 10, x]" gives [1,
        // 10]. An empty string gives an empty list.
        return accessControl.replace("[", "").replace("]", "").replace("\"", "")
            .split(",").mapNotNull { it.trim().toIntOrNull() }
    }

    @StringRes
    fun getUserTypeById(profile: Int): Int {
        // Any other profile is shown as a plain user.
        return when (profile) {
            Constants.USER_TYPE_ADMIN -> R.string.user_type_admin
            Constants.USER_TYPE_DIST -> R.string.user_type_distributor
            Constants.USER_TYPE_ADMIN_FLOTA -> R.string.user_type_fleet_admin
            else -> R.string.user_type_user
        }
    }

    fun getUserTypeEdinsaById(userType: Int): String {
        // Fixed Spanish texts, not string resources, so they are not translated.
        return when (userType) {
            Constants.USER_TYPE_ADMIN -> "Administrador"
            Constants.USER_TYPE_DIST -> "Distribuidor"
            Constants.USER_TYPE_ADMIN_FLOTA -> "Administrador de flota"
            Constants.USER_TYPE_OPERADOR_CENTRO_CONTROL -> "Operador centro de control"
            Constants.USER_TYPE_OPERADOR_LOGISTICO -> "Operador logístico"
            else -> "Usuario"
        }
    }

    fun isACorrectEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun checkStringIsAnEmail(text: String): Boolean {
        return isACorrectEmail(text)
    }

    fun stringArray2SingleString(list: List<String>): String {
        return list.joinToString(",")
    }

    /** 1 is Spanish, 2 is English, following the device language. */
    fun getLanguageCode(): Int {
        // Every language other than English, not only Spanish, gives 1.
        return if (Locale.getDefault().language == "en") 2 else 1
    }

    fun getAuthObjLoc(context: Context): AuthObjX {
        val token = AppSpace(context).tokenAuthenticationDao().getAll().firstOrNull()
        // Only the first stored token is used; with none, every field is an empty string.
        return AuthObjX(token?.expirationDate ?: "", token?.sign ?: "", token?.token ?: "")
    }

    //endregion

    //region Permissions and system

    /** True when location permission is granted; otherwise it is requested and false is returned. */
    fun checkAndRequestLocationPermissions(activity: Activity): Boolean {
        val fine = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either permission is enough; with only coarse granted, location is approximate.
        if (fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // Request code 1 comes back in the activity's onRequestPermissionsResult. The user's
        // answer is not known when this returns false.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            1
        )
        return false
    }

    /** Whether the Bluetooth permissions of the running Android version are granted. */
    fun checkBluetoothPermissionsAny(activity: Activity): Boolean {
        // From Android 12, scan and connect are runtime permissions. Before that, BLUETOOTH and
        // BLUETOOTH_ADMIN are granted at install when declared.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        }
        return permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Whether the device can authenticate with an enrolled biometric (Android 10 and later). */
    fun checkBiometrics(context: Context): Boolean {
        val biometricManager = context.getSystemService(BiometricManager::class.java) ?: return false
        return when {
            // Android 11 and later ask for weak biometrics; Android 10 uses the no-argument check.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            else -> false
        }
    }

    fun clearAllNotifications(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes only this app's notifications.
        notificationManager.cancelAll()
    }

    fun createNotificationChannels(context: Context) {
        // Channels exist only from Android 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists only updates its name. The importance stays as it
        // was at first creation.
        listOf(
            Constants.NOTIFICATION_CHANNEL_ID_NEW_TRAVEL to "New travels",
            Constants.NOTIFICATION_CHANNEL_ID_CLOSE_SESSION to "Session",
            Constants.NOTIFICATION_CHANNEL_ID_COMMANDS to "Commands",
            Constants.NOTIFICATION_CHANNEL_ID_EVENTS to "Events",
            Constants.NOTIFICATION_CHANNEL_ID_PROMOTIONS to "Promotions",
            Constants.NOTIFICATION_CHANNEL_ASSIGNED_MOBILE_TRAILER to "Assigned trailers"
        ).forEach { (id, name) ->
            notificationManager.createNotificationChannel(
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    fun getBatteryLevel(context: Context): Float {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Percent, 0 to 100.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toFloat()
    }

    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getTypeDevice(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    fun getOperator(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName ?: ""
    }

    fun goToWhatsApp(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$phone"))
        // NEW_TASK lets a non-Activity context start it. Assigning flags replaces any flag set
        // before.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun launchGoogleMaps(activity: Activity, origin: LatLng, destination: LatLng) {
        val uri = Uri.parse(
            "https://www.google.com/maps/dir/?api=1&origin=${origin.latitude},${origin.longitude}" +
                    "&destination=${destination.latitude},${destination.longitude}&travelmode=driving"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.google.android.apps.maps")
        // Without the Maps app the package is cleared, so any handler of the link opens it. From
        // Android 11, resolveActivity sees that app only if the manifest declares it in <queries>.
        if (intent.resolveActivity(activity.packageManager) == null) {
            intent.setPackage(null)
        }
        activity.startActivity(intent)
    }

    fun launchWaze(activity: Activity, destination: LatLng) {
        val uri = Uri.parse("https://waze.com/ul?ll=${destination.latitude},${destination.longitude}&navigate=yes")
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    //endregion

    //region Map

    /** Moves [marker] to [newLatLng] in a straight line over [duration] ms. */
    fun transaction(marker: Marker, newLatLng: LatLng, duration: Long) {
        // The start is the marker's position at the call; at fraction 0.5 the marker sits halfway.
        val start = marker.position
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener {
            val fraction = it.animatedFraction.toDouble()
            marker.position = LatLng(
                start.latitude + (newLatLng.latitude - start.latitude) * fraction,
                start.longitude + (newLatLng.longitude - start.longitude) * fraction
            )
        }
        animator.start()
    }

    /** Initial bearing in degrees (0..360) from the first point to the second. */
    fun calculateBearing(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        val phi1 = Math.toRadians(lat1)
        val phi2 = Math.toRadians(lat2)
        val deltaLambda = Math.toRadians(lng2 - lng1)
        val y = sin(deltaLambda) * cos(phi2)
        val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(deltaLambda)
        // atan2 gives -180..180 degrees. Adding 360 and taking the rest maps it to 0..360, e.g.
        // -90 (west) becomes 270.
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }

    /** Distance in kilometres between two points. */
    fun calculateDistance(from: LatLng, to: LatLng): Float {
        val results = FloatArray(1)
        android.location.Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        // distanceBetween writes metres into results[0]: 1500 m gives 1.5.
        return results[0] / 1000f
    }

    /** Metres per second to km/h. */
    fun convertToKmH(speed: Float): Float {
        // 10 m/s gives 36 km/h.
        return speed * 3.6f
    }

    //endregion

    //region Dates

    private fun parseDate(date: String): Date? {
        val trimmed = date.trim()
        // Patterns are tried in list order and the first that parses wins. parse needn't use the
        // whole text, so longer patterns must come first. Otherwise "yyyy/MM/dd" alone would read
        // a "yyyy/MM/dd HH:mm" string as that day's midnight.
        for (pattern in dateTimeFormats) {
            try {
                // A new formatter per try, since SimpleDateFormat isn't thread-safe. It reads in
                // the default time zone.
                val format = SimpleDateFormat(pattern, Locale.getDefault())
                // Out-of-range fields such as month 13 fail instead of rolling over.
                format.isLenient = false
                return format.parse(trimmed) ?: continue
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    fun getCurrentEpochTimestamp(): Long {
        return DateUtils.getCurrentEpochTimestamp()
    }

    /** Epoch seconds of a local date-time string such as "2024/05/01 08:30:00"; 0 if unreadable. */
    fun convertDateToEpochLocal(date: String): Long {
        // Milliseconds to seconds; unreadable input gives 0.
        return (parseDate(date)?.time ?: 0L) / 1000
    }

    /** Epoch seconds of a date-time string; 0 if unreadable. */
    fun convertDateToEpoch(date: String): Long {
        return convertDateToEpochLocal(date)
    }

    /** Milliseconds of a "/Date(ms)/" value or of a date-time string; 0 if unreadable. */
    fun getUnixTimestampFromString(date: String): Long {
        if (date.contains("/Date(")) {
            // Only the first number inside the parentheses is taken, so an offset is ignored:
            // "/Date(1700000000000-0500)/" gives 1700000000000.
            return Regex("-?\\d+").find(date.substringAfter("(").substringBefore(")"))?.value
                ?.toLongOrNull() ?: 0L
        }
        return parseDate(date)?.time ?: 0L
    }

    /** Milliseconds of a "yyyy/MM/dd HH:mm" date and time; 0 if unreadable. */
    fun dateAndTimeStringToLong(dateAndTime: String): Long {
        return parseDate(dateAndTime)?.time ?: 0L
    }

    /** Today's date at 00:00 in milliseconds. */
    fun getTodayDateMillis(): Long {
        val calendar = Calendar.getInstance()
        // Midnight in the device's time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getDateToDay(): String {
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
    }

    /** Date in the "/Date(ms)/" form the push service reads. */
    fun getDateEpochPush(date: Date): String {
        // The quotes are part of the result, so it can sit as a JSON string value as it is.
        return "\"/Date(${date.time})/\""
    }

    /** Only the time when the date is today, else only the date. */
    fun getMsgDateOrTime(date: String): String {
        // Unreadable input is returned as it came.
        val parsed = parseDate(date) ?: return date
        // Anything from today's midnight on, future times included, shows only the time.
        return if (parsed.time >= getTodayDateMillis()) {
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(parsed)
        } else {
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(parsed)
        }
    }

    /** Days from [startDate] to [endDate] (year-month-day dates), or null if either is unreadable. */
    fun getDaysDifferenceYMD(startDate: String, endDate: String): Long? {
        val start = parseDate(startDate) ?: return null
        val end = parseDate(endDate) ?: return null
        // toDays truncates: 1 day 23 h gives 1, and a 23-hour day over a daylight-saving change
        // gives 0. An end before the start gives a negative count.
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time)
    }

    /** Throws ParseException when [date] is not a date-time the app knows. */
    fun getStringToDate(date: String): Date {
        // The whole input is the message and the error offset is 0.
        return parseDate(date) ?: throw ParseException(date, 0)
    }

    fun addSecondsToDate(date: Date, seconds: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.SECOND, seconds)
        return calendar.time
    }

    /** Seconds from [to] until [from]. */
    fun getDifferenceDateInSeconds(from: Date, to: Date): Long {
        // Positive when from is later; any sub-second rest is dropped.
        return (from.time - to.time) / 1000
    }

    fun millisToHoursAndMinutesString(millis: Long, context: Context): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        // Hours are not capped at 24: 90 000 000 ms gives 25 h 0 min, and 5 400 000 ms gives 1 h
        // 30 min.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        return context.getString(R.string.hours_and_minutes, hours, minutes)
    }

    //endregion

    //region History period filter

    /** True when exactly one of today, yesterday, last 30 days or personalized is chosen. */
    fun isOneHSTFilterChecked(pref: DataPeriodDatesFilterPref): Boolean {
        // None chosen and several chosen both give false.
        return listOf(pref.today, pref.yesterday, pref.last30, pref.personalized).count { it } == 1
    }

    /** Option number sent with history requests: 0 last 30 days, 1 personalized, 2 today, 3 yesterday. */
    fun getHistoryIntOption(pref: DataPeriodDatesFilterPref): Int {
        // Checked in this order, so with several flags set last30 wins; none set gives -1.
        return when {
            pref.last30 -> 0
            pref.personalized -> 1
            pref.today -> 2
            pref.yesterday -> 3
            else -> -1
        }
    }

    /** Replaces the stored period filter with [pref]. */
    fun cleanAndSaveFilterPreferences(context: Context, pref: DataPeriodDatesFilterPref) {
        // Runs in the background and returns at once, so a read right after may still find the old
        // filter.
        CoroutineScope(Dispatchers.IO).launch {
            AppSpace(context).DataPeriodDatesFilterPrefDao().deleteAll()
            AppSpace(context).DataPeriodDatesFilterPrefDao().insertAll(pref)
        }
    }

    /** Start and end ("yyyy/MM/dd HH:mm:ss") of the period chosen in [pref]. */
    fun getStartEndFullDatesFromDataPref(pref: DataPeriodDatesFilterPref): Pair<String, String> {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val today = dateFormat.format(calendar.time)
        return when {
            // Personalized dates and times are used as stored, joined by a space.
            pref.personalized -> Pair("${pref.startDate} ${pref.startTime}", "${pref.endDate} ${pref.endTime}")
            pref.yesterday -> {
                // DAY_OF_YEAR rolls over the year, so the day before January 1 is December 31 of
                // the year before.
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val yesterday = dateFormat.format(calendar.time)
                Pair("$yesterday 00:00:00", "$yesterday 23:59:59")
            }
            pref.last30 -> {
                // Goes back 30 days from today, which is 31 calendar days counting today.
                calendar.add(Calendar.DAY_OF_YEAR, -30)
                Pair("${dateFormat.format(calendar.time)} 00:00:00", "$today 23:59:59")
            }
            else -> Pair("$today 00:00:00", "$today 23:59:59")
        }
    }

    //endregion

    //region Mapa (editrack)
    /** Moves [map]'s camera so that all of [points] are seen, [padding] px from the edges. */
    fun updateCameraPosition(points: List<LatLng>, map: GoogleMap, padding: Int) {
        // LatLngBounds.Builder.build throws with no points, hence the early return.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.builder()
        points.forEach { bounds.include(it) }
        // newLatLngBounds needs the map laid out, so call this after the map has its size.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding))
    }

    /** The visible region of [map] as [lat1, lat2, lng1, lng2] (south-west and north-east corners). */
    fun getLatsLngsByZoom(map: GoogleMap): List<Double> {
        val bounds = map.projection.visibleRegion.latLngBounds
        // Order: south latitude, north latitude, west longitude, east longitude.
        return listOf(bounds.southwest.latitude, bounds.northeast.latitude, bounds.southwest.longitude, bounds.northeast.longitude)
    }

    /** The outer ring of a WKT POLYGON ("POLYGON((lng lat, lng lat, ...))") as polygon options. */
    fun parseWKTToPolygonOptions(wkt: String): PolygonOptions {
        val options = PolygonOptions()
        // Only the first ring is read; text without "((" gives empty options. WKT lists longitude
        // first, so "-74.1 4.6" becomes LatLng(4.6, -74.1).
        val ring = wkt.substringAfter("((", "").substringBefore(")")
        // Pairs that don't read as two numbers are skipped.
        ring.split(",").map { it.trim().split(Regex("\\s+")) }.filter { it.size >= 2 }.forEach {
            val lng = it[0].toDoubleOrNull()
            val lat = it[1].toDoubleOrNull()
            if (lat != null && lng != null) options.add(LatLng(lat, lng))
        }
        return options
    }

    //endregion

    //region Technicians

    @StringRes
    fun getTechFilterStringId(type: TechRequestFilterType): Int {
        // The when is exhaustive over the enum, so a new filter type must be added here.
        return when (type) {
            TechRequestFilterType.CLOSED -> R.string.technicians_requests_clossed
            TechRequestFilterType.OVERDUE -> R.string.technicians_requests_overdue
            TechRequestFilterType.PENDING -> R.string.technicians_requests_pending
            TechRequestFilterType.NEW -> R.string.technicians_requests_new
            TechRequestFilterType.ALL -> R.string.technicians_requests_all
        }
    }

    /** Today as the weekday and its date, e.g. "Sunday 13/12/2026". */
    fun getDateTodayDay(): String {
        // The weekday name is in the device language.
        return SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault()).format(Date())
    }

    /** Milliseconds since the epoch as a local "yyyy/MM/dd HH:mm:ss" date and time. */
    fun convertEpochToDate(epochMillis: Long): String {
        return SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date(epochMillis))
    }

    //endregion

    //region Push notifications, quiet hours and chat

    /** The notification channel of [channelID] (a Constants NOTIFICATION_* id); unknown ids get the events channel. */
    fun getNotificationChannelByString(channelID: String): NotificationChannelData {
        return when (channelID) {
            // Each channel keeps its own notification id, 1000 to 1006. The travel-related types
            // share the travels channel. Unknown ids fall back to the events channel id, not the
            // incoming one.
            Constants.NOTIFICATION_CHANNEL_ID_CLOSE_SESSION -> NotificationChannelData(R.string.notification_channel_close_session, R.string.notification_channel_close_session, channelID, NotificationCompat.PRIORITY_HIGH, true, false, true, 1001)
            Constants.NOTIFICATION_CHANNEL_ID_COMMANDS -> NotificationChannelData(R.string.notification_channel_commands, R.string.notification_channel_commands, channelID, NotificationCompat.PRIORITY_HIGH, true, false, true, 1002)
            Constants.NOTIFICATION_CHANNEL_ID_PROMOTIONS -> NotificationChannelData(R.string.notification_channel_promotions, R.string.notification_channel_promotions, channelID, NotificationCompat.PRIORITY_DEFAULT, false, false, true, 1003)
            Constants.NOTIFICATION_CHANNEL_ID_SERVER_ALERTS -> NotificationChannelData(R.string.notification_channel_server_alerts, R.string.notification_channel_server_alerts, channelID, NotificationCompat.PRIORITY_HIGH, true, true, true, 1004, true)
            Constants.NOTIFICATION_CHANNEL_ID_SERVER_ALERTS_SILENT -> NotificationChannelData(R.string.notification_channel_server_alerts_silent, R.string.notification_channel_server_alerts_silent, channelID, NotificationCompat.PRIORITY_LOW, false, false, false, 1005)
            Constants.NOTIFICATION_CHANNEL_ID_NEW_TRAVEL, Constants.NOTIFICATION_CHANNEL_ASSIGNED_MOBILE_TRAILER,
            Constants.NOTIFICATION_MODIFICATION_TRAVEL, Constants.NOTIFICATION_CANCEL_TRAVEL,
            Constants.NOTIFICATION_APPOINTMENT_LOAD_UNLOAD_TRAVEL, Constants.NOTIFICATION_CONFIRM_FUEL_REQUEST,
            Constants.NOTIFICATION_START_NEXT_DRIVER -> NotificationChannelData(R.string.notification_channel_travels, R.string.notification_channel_travels, channelID, NotificationCompat.PRIORITY_HIGH, true, false, true, 1006)
            else -> NotificationChannelData(R.string.notification_channel_events, R.string.notification_channel_events, Constants.NOTIFICATION_CHANNEL_ID_EVENTS, NotificationCompat.PRIORITY_HIGH, true, false, true, 1000)
        }
    }

    /** The time now, "HH:mm". */
    fun getHourMinuteString(): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    }

    /** The time and date now, "HH:mm dd/MM/yyyy". */
    fun getHourMinuteYearString(): String {
        return SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(Date())
    }

    /** The date and time now, "yyyy/MM/dd HH:mm:ss". */
    fun getDateTodayHour(): String {
        return SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
    }

    /** The hour of a "HH:mm" time, 0 if unreadable. */
    fun getHourFromTimeString(time: String): Int {
        // "8:5" gives 8; unreadable text gives 0.
        return time.substringBefore(":").toIntOrNull() ?: 0
    }

    /** The minute of a "HH:mm" time, 0 if unreadable. */
    fun getMinuteFromTimeString(time: String): Int {
        // Without ":" substringAfter returns the whole text, so "8" reads as minute 8 as well as
        // hour 8.
        return time.substringAfter(":").toIntOrNull() ?: 0
    }

    /**
     * Whether [time] lies from [startTime] (included) to [endTime] (left out), all "HH:mm"; a range
     * whose end is before its start runs over midnight (22:00 to 06:00).
     */
    fun isTimeInTimeRanges(time: String, startTime: String, endTime: String): Boolean {
        val minutes = getHourFromTimeString(time) * 60 + getMinuteFromTimeString(time)
        val start = getHourFromTimeString(startTime) * 60 + getMinuteFromTimeString(startTime)
        val end = getHourFromTimeString(endTime) * 60 + getMinuteFromTimeString(endTime)
        // Example, 22:00 to 06:00: 23:30 and 05:59 are in, 06:00 is out. Equal start and end make
        // an empty range.
        return if (start <= end) minutes in start until end else minutes >= start || minutes < end
    }

    //endregion

    //region Dashboard (home, fleet list, speed ranges)

    /** Speed ranges offered on the speed dashboard, in km/h, as GetDataMobileStatus names them. */
    private val SPEED_RANGES = listOf("0_20", "20_40", "40_60", "60_80", "80_100", "100_120", "120_200")

    /** Height in pixels of [layoutId] inflated and measured at its wrapped size. */
    fun getLayoutHeightFromXml(context: Context, @LayoutRes layoutId: Int): Int {
        // Inflated without a parent, so the root's layout_height is not applied. UNSPECIFIED
        // measures the content's natural height.
        val view = LayoutInflater.from(context).inflate(layoutId, null, false)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    /**
     * Sizes a list that doesn't scroll to show all its rows: [itemHeight] per row of [columns]
     * items, plus [extraHeight].
     */
    fun setRecyclerViewHeightBasedOnItems(recyclerView: RecyclerView, itemHeight: Int, extraHeight: Int = 0, columns: Int = 1) {
        val count = recyclerView.adapter?.itemCount ?: 0
        // Rounds up: 7 items in 3 columns make 3 rows. 0 items leave only extraHeight and padding.
        val rows = (count + columns - 1) / columns
        val params = recyclerView.layoutParams
        // Padding is added because the height includes it.
        params.height = rows * itemHeight + extraHeight + recyclerView.paddingTop + recyclerView.paddingBottom
        recyclerView.layoutParams = params
    }

    /** Whole number with dots between thousands: 12500 gives "12.500". */
    fun formatWithMillDots(number: Int): String {
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        // Dots are forced whatever the locale: -12500 gives "-12.500".
        symbols.groupingSeparator = '.'
        return DecimalFormat("#,##0", symbols).format(number)
    }

    /** Hour and minutes ("HH:mm") of [date]. */
    fun getHoursStringFromDate(date: Date): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    }

    /** Every speed range ("low_high" in km/h) that the speed dashboard can show, all off. */
    fun generateSpeedArrayList(): ArrayList<DataSpeedRangePref> {
        val list = ArrayList<DataSpeedRangePref>()
        SPEED_RANGES.forEachIndexed { index, range ->
            list.add(DataSpeedRangePref().apply {
                // Ids follow the SPEED_RANGES order, 0 to 6.
                id = index
                speed = range
            })
        }
        return list
    }

    /** The speed ranges ("low_high" statuses) of a GetDataMobileStatus answer: the ones the user shows. */
    fun extractOnlySpeedRanges(statusList: ArrayList<DataMobileStatus>): ArrayList<DataSpeedRangePref> {
        val list = ArrayList<DataSpeedRangePref>()
        DataMobileStatus.getSpeedRangesList(statusList).forEach { status ->
            list.add(DataSpeedRangePref().apply {
                speed = status.name
                // Every returned range is switched on; id keeps its default.
                enable = true
            })
        }
        return list
    }

    /** Value of the user's "ucaSpeed" configuration: the ranges switched on, e.g. ["0_20","40_60"]. */
    fun getDataJsonSpeedFilter(ranges: List<DataSpeedRangePref>): String {
        // Only switched-on ranges, in list order; none gives "[]".
        return Gson().toJson(ranges.filter { it.enable }.map { it.speed })
    }

    //endregion
}
