package com.co.melrevio.application

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.co.melrevio.usecases.ManagerPreferencesSecure
import com.co.melrevio.usecases.ble.BLEManagerUseCase
import java.util.TimeZone

/**
 * The application that Robolectric creates in place of AppSpace (it takes "Test" + the manifest's
 * application class when there is one). Android creates the manifest's content providers (and so
 * FirebaseInitProvider's FirebaseApp and Picasso's context) before Application.onCreate;
 * Robolectric here creates none. This does the host's part first, as Android would, with the
 * device's keystore stand-in, then runs AppSpace as it is. Each test is a new process on Android, but Robolectric keeps the
 * classes' statics between tests: the database and session singletons of the last one are let go,
 * and so is the view-model factory that holds the last test's application, and the Bluetooth devices
 * that BLEManagerUseCase last read from the database.
 * Android always has a default uncaught-exception handler (it logs the crash and ends the process),
 * and Crashlytics hands crashes on to it; without one, Crashlytics ends the JVM. Here the crash of a
 * background thread is logged, as Android's handler would log it.
 * The stand-in back end (stubs/backend) runs through the whole test run: each test starts it afresh too.
 */
class TestAppSpace : AppSpace() {
    override fun onCreate() {
        // Statics from the last test are set to null so that AppSpace builds them again for this
        // application.
        for (name in listOf("instance", "sessionSpace", "sessionTraquilo", "sessionEdinsa", "connectionStatus",
            "jointTechBluetoothContainer", "toppflyBluetoothContainer", "mobokeyBluetoothContainer")) {
            AppSpace::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // This list is emptied rather than set to null.
        bleDeviceContainerList.clear()
        for (name in listOf("bleSavedDevices", "dataMobileDeviceDetails")) {
            BLEManagerUseCase::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        ManagerPreferencesSecure::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // A handler that is already set is kept.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> Log.e("AndroidRuntime", "FATAL EXCEPTION: ${thread.name}", e) }
        }
        // Retrofit picks its platform once, from java.vm.name: "Dalvik" on a device, where its answers come on
        // the main thread; on the JVM they would come on OkHttp's threads. It is picked here as on a device.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        // Restored at once, so only retrofit2.Platform sees "Dalvik".
        System.setProperty("java.vm.name", vm)
        // Resets the back end's state before this test's application starts using it.
        java.net.URL("https://stand-in.local/_stub/reset").readText()
        // The device's time zone is the stand-in's, as a phone's is its platform's: dates pass as local text.
        TimeZone.setDefault(TimeZone.getTimeZone(java.net.URL("https://stand-in.local/_stub/zone").readText()))
        // Installed before the providers and AppSpace run, because the master key of
        // ManagerPreferencesSecure is created through it.
        AndroidKeyStoreStandIn.install()
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        // Providers with a higher initOrder are created first, as on Android. attachInfo also
        // calls the provider's onCreate.
        for (info in providers.sortedByDescending { it.initOrder }) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        // Runs last, once the host's part is ready, as after Android's own provider start-up.
        super.onCreate()
    }
}
