/*
 * Serves as the process-wide holder for app state: the current activity and fragment, a visibility
 * flag, a lazily built GPS tracker, and lazily created singletons in the companion object. The
 * companion lazily creates the Room database through `invoke`, each Bluetooth device container,
 * the connection status, and three session managers. Each container is appended once to
 * `bleDeviceContainerList` when it is first built. The session managers all get their
 * `AppConfigRepository` from the same `DaoDatabase` returned by `invoke`. `onCreate` must run
 * before `instanceApp` is used, so that it returns the system-created application rather than a
 * bare instance.
 */
package com.co.melrevio.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.co.melrevio.R
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer
import com.co.melrevio.framework.bluetooth.BluetoothDeviceDetails
import com.co.melrevio.framework.bluetooth.BluetoothScanSourceFramework
import com.co.melrevio.framework.bluetooth.JointTechBluetoothContainer
import com.co.melrevio.framework.bluetooth.MobokeyBluetoothContainer
import com.co.melrevio.framework.bluetooth.ToppflyBluetoothContainer
import com.co.melrevio.framework.jointtech.JointTechBluetoothGattCommander
import com.co.melrevio.framework.mkl.MKDevice
import com.co.melrevio.framework.services.GPSTracker
import com.co.melrevio.framework.session.EdinsaSessionManager
import com.co.melrevio.framework.session.SpaceSessionManager
import com.co.melrevio.framework.session.TraquiloSessionManager
import com.co.melrevio.framework.toppfly.ToppflyBluetoothGattCommander
import com.co.melrevio.model.entities.ConnectionStatus
import com.co.melrevio.model.entities.MobokeyDetails
import com.co.melrevio.model.roomdao.DaoDatabase
import com.co.melrevio.repositories.ActiveDirectoryRepository
import com.co.melrevio.repositories.AppConfigRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.repositories.DataMobileHistoryRepository
import com.co.melrevio.repositories.DataMobileLocationCacheRepository
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.repositories.FormsRepository
import com.co.melrevio.repositories.GetOurLocationRepo
import com.co.melrevio.repositories.SendDataAsyncFormRepository
import com.co.melrevio.repositories.SendLocationRepository
import com.co.melrevio.repositories.TravelsRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.repositories.ZonesPointsRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.login.CloseSessionUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Use to save as singleton the status of connection app and Bluetooth
 * set from own activity class.
 */
open class AppSpace : Application() {

    private val debugTag : String = AppSpace::class.simpleName.orEmpty()
    /**
     * Backing fields for `currentActivity` and `currentFragment`; every read and write goes
     * through those properties, which log each access.
     */
    private var mCurrentActivity: Activity? = null
    private var mCurrentFragment: Fragment? = null
    /**
     * Cached tracker, created on first use by `getGpsTracker` and reused by every location and
     * status query afterwards.
     */
    private var gps: GPSTracker? = null
    /**
     * Written by `ActivityObserver`: true on create and resume, false on pause.
     */
    var isAppVisible:Boolean = false

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that `instanceApp` returns this attached instance from
        // here on instead of building a bare one.
        appInstance = this
        disableEditrackCrashlyticsInDebugMode()
    }

    /**
     * Passes the constant true, so this method enables Crashlytics collection with no build-type
     * check of its own.
     */
    private fun disableEditrackCrashlyticsInDebugMode(){
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    var currentActivity: Activity?
        get() {
            Utils().printLog("getCurrentActivity: $mCurrentActivity")
            return mCurrentActivity
        }
        set(value) {
            Utils().printLog("getCurrentActivity: $value")
            mCurrentActivity = value
        }

    var currentFragment: Fragment?
        get() {
            Utils().printLog("getCurrentFragment: $mCurrentFragment")
            return mCurrentFragment
        }
        set(value) {
            Utils().printLog("setCurrentFragment: $value")
            mCurrentFragment = value
        }

    /**
     * Method to return the instance of GPSTracker class
     * @return object GPSTracker
     */
    private fun getGpsTracker(context: Context): GPSTracker {
        if (gps == null) {
            gps = GPSTracker(context)
        }
        return gps as GPSTracker
    }

    /**
     * Method to return location data. Execute method GetLocation from GPSTracker
     * @return object Location
     */
    fun getLocation(context: Context) : Location? {
        return getGpsTracker(context).location
    }

    /**
     * Returns the current status of the application in GPS mode
     */
    fun getStatusGPS(context: Context): Boolean {
        // Reads the location first and discards it, then reads `gpsEnabled` from the same cached
        // tracker, so the flag is read only after a location query has run.
        getGpsTracker(context).location
        return getGpsTracker(context).gpsEnabled
    }

    /**
     * Returns the current status of the application in NETWORK mode
     */
    fun getStatusNetwork(context: Context): Boolean {
        // Same order as `getStatusGPS`, but returns `networkEnabled`.
        getGpsTracker(context).location
        return getGpsTracker(context).networkEnabled
    }

    companion object {
        /**
         * Set only by `onCreate`, or by the `instanceApp` getter if it is read first.
         */
        private lateinit var appInstance: AppSpace

        val instanceApp: AppSpace
            get() {
                if (!::appInstance.isInitialized) {
                    // Before onCreate has run this is a bare AppSpace that the system never
                    // attached; onCreate assigns the real one.
                    appInstance = AppSpace()
                }
                return appInstance
            }
        /**
         * Holds every device container the getters below have created; each is added only inside
         * its null check, so each appears at most once.
         */
        val bleDeviceContainerList: MutableList<BLEDeviceContainer> = mutableListOf()

        private var jointTechBluetoothContainer: JointTechBluetoothContainer? = null
        private var toppflyBluetoothContainer: ToppflyBluetoothContainer? = null
        private var mobokeyBluetoothContainer: MobokeyBluetoothContainer? = null
        private var connectionStatus: ConnectionStatus? = null
        private var sessionSpace: SpaceSessionManager? = null
        private var sessionTraquilo: TraquiloSessionManager? = null
        private var sessionEdinsa : EdinsaSessionManager? = null

        @Volatile private var instance: DaoDatabase? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the unlocked read returns an existing database cheaply. The
         * second check inside `synchronized(LOCK)` means that if two threads both saw null, only
         * the first builds the database and the second returns the one it stored.
         */
        operator fun invoke(context: Context): DaoDatabase {
            return instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context).also {
                    Utils().printLog("AppSpace: buildDatabase")
                    Utils().printLog("AppSpace: ${it.isOpen}")
                    instance = it
                }
            }
        }
        /**
         * The file name comes from a string resource. Room chains the registered steps, so a store
         * at version 18 runs 18_19, then 19_20 and onward. If no chain of registered steps reaches
         * the target version, `fallbackToDestructiveMigration` makes Room drop and recreate the
         * tables, which fires `onDestructiveMigration` in `mCallback`.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context, DaoDatabase::class.java, context.resources.getString(R.string.name_data_base))
                        .addMigrations(MIGRATION_1_2,MIGRATION_2_3, MIGRATION_3_4,
                                MIGRATION_4_5, MIGRATION_5_6 , MIGRATION_6_7,
                                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10,
                                MIGRATION_10_11, MIGRATION_11_12,
                                MIGRATION_14_15,
                                MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19,
                        MIGRATION_19_20, MIGRATION_20_21, MIGRATION_21_22)
                        .fallbackToDestructiveMigration()
                        .addCallback(mCallback)
                        .build()

        /**
         * Logs database creation and opening. After a destructive migration, it schedules closing
         * the user's session.
         */
        var mCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Utils().printLog("Database is created")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Utils().printLog("Database is opened")
            }

            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                super.onDestructiveMigration(db)
                Utils().printLog("Database is destructed")
                // Runs on the main thread 3000 ms later and reads `currentActivity` at that
                // moment, not when the migration happened. If no activity is set by then, nothing
                // is closed.
                Handler(Looper.getMainLooper()).postDelayed({
                    val currentActivity = AppSpace.instanceApp.currentActivity
                    if (currentActivity != null) {
                        Utils().printLog("onDestructiveMigration: close session")
                        CloseSessionUseCase(AppSpace.instanceApp as Application).closeSession(currentActivity as Context, true)
                    }
                }, 3000)
            }
        }

        /**
         * Method to generate the instance of the [jointTechBluetoothContainer] class
         *
         * Set scan source framework & device gatt commander
         */
        fun getJointTechDeviceInstance(application: Application): JointTechBluetoothContainer {
            // On the first call only, builds a scan source and a JointTech GATT commander sharing
            // it, with no connected device. The container is registered in
            // `bleDeviceContainerList`, and later calls return it, ignoring their `application`
            // argument.
            if (jointTechBluetoothContainer == null) {

                val bluetoothScanSourceFramework = BluetoothScanSourceFramework(application as Context)
                val bluetoothGattCommander = JointTechBluetoothGattCommander(application as Context, bluetoothScanSourceFramework)
                val connectionDevice: BluetoothDeviceDetails? = null
                jointTechBluetoothContainer = JointTechBluetoothContainer(bluetoothScanSourceFramework, bluetoothGattCommander, connectionDevice)
                bleDeviceContainerList.add(jointTechBluetoothContainer!!)
            }
            return jointTechBluetoothContainer as JointTechBluetoothContainer
        }

        /**
         * Method to generate the instance of the [toppflyBluetoothContainer] class
         *
         * Set scan source framework & device gatt commander
         */
        fun getToppflyDeviceInstance(application: Application): ToppflyBluetoothContainer {
            // Same lazy pattern as `getJointTechDeviceInstance`: it has its own
            // `BluetoothScanSourceFramework` and uses the Toppfly commander.
            if (toppflyBluetoothContainer == null) {

                val bluetoothScanSourceFramework = BluetoothScanSourceFramework(application as Context)
                val bluetoothGattCommander = ToppflyBluetoothGattCommander(application as Context, bluetoothScanSourceFramework)
                val connectionDevice : BluetoothDeviceDetails? = null
                toppflyBluetoothContainer = ToppflyBluetoothContainer(bluetoothScanSourceFramework, bluetoothGattCommander, connectionDevice)
                bleDeviceContainerList.add(toppflyBluetoothContainer!!)
            }
            return toppflyBluetoothContainer as ToppflyBluetoothContainer
        }

        /**
         * Method to generate the instance of the [mobokeyBluetoothContainer] class
         *
         * Set mobokey listeners
         */
        fun getMKDeviceInstance(): MobokeyBluetoothContainer {
            // Uses `instanceApp` as the context rather than a parameter, so `AppSpace.onCreate`
            // must have run first for this to get the attached application.
            if (mobokeyBluetoothContainer == null) {
                val mkmanager = MKDevice(instanceApp as Context)
                val mobokeyDetails = MobokeyDetails("","", -1,"","")
                // Built as MASTER, with empty strings and -1 in its details and both flags false.
                // Its listeners are set up before it is added to the shared list.
                mobokeyBluetoothContainer = MobokeyBluetoothContainer(mkmanager, mobokeyDetails, MobokeyBluetoothContainer.VirtualKeyUserType.MASTER, null, null, false, false)
                mobokeyBluetoothContainer?.initMobokeyListeners()
                bleDeviceContainerList.add(mobokeyBluetoothContainer!!)
            }
            return mobokeyBluetoothContainer as MobokeyBluetoothContainer
        }

        /**
         * Method to generate the instance of the [connectionStatus] class
         */
        fun getConnectionStatusInstance(): ConnectionStatus {
            // Created once on first request; every caller shares this single `ConnectionStatus`.
            if (connectionStatus == null) {
                connectionStatus = ConnectionStatus()
            }

            return connectionStatus as ConnectionStatus
        }

        /**
         * Method to return instance of the [SpaceSessionManager]
         */
        fun getSpaceSessionManager(application: Application): SpaceSessionManager {
            // Built once, and the `application` passed on that first call is the one kept; later
            // calls return the cached manager.
            if (sessionSpace == null) {
                // `invoke(application)` supplies the single shared `DaoDatabase`, building it
                // first if no caller has yet.
                val configRepository = AppConfigRepository(application as Context, invoke(application))

                val userRepository = UserRepository(application)

                sessionSpace = SpaceSessionManager(application, configRepository, userRepository)

            }
            return sessionSpace as SpaceSessionManager
        }

        /**
         * Method to return instance of the [TraquiloSessionManager]
         */
        fun getTraquiloSessionManager(application: Application): TraquiloSessionManager {
            // Built once, like `getSpaceSessionManager`, with the console, events and history
            // repositories added.
            if (sessionTraquilo == null) {
                val configRepository = AppConfigRepository(application as Context, invoke(application))

                val userRepository = UserRepository(application)

                val dataMobileConsoleRepository = DataMobileConsoleRepository(application)
                val eventsRepo = EventsRepository(application)
                val ldmrh = DataMobileHistoryRepository(application)


                sessionTraquilo = TraquiloSessionManager(application, configRepository, userRepository, dataMobileConsoleRepository
                        , eventsRepo, ldmrh)
            }
            return sessionTraquilo as TraquiloSessionManager
        }

        /**
         * Method to return instance of the [EdinsaSessionManager]
         */
        fun getEdinsaSessionManager(application: Application): EdinsaSessionManager {
            // Built once, with the travel, location cache, zones, forms, async send, location and
            // directory repositories added.
            if (sessionEdinsa == null) {
                val configRepository = AppConfigRepository(application as Context, invoke(application))

                val userRepository = UserRepository(application)

                val travelRepo = TravelsRepository(application)

                val dataMobileLocationCacheRepository = DataMobileLocationCacheRepository(application)
                val zonesPointsRepository = ZonesPointsRepository(application)
                val formsRepository = FormsRepository(application)
                val sendAsyncFormRepository = SendDataAsyncFormRepository(application)

                val sendAsyncLocationRepository = SendLocationRepository(application)

                // Unlike every other repository here, `GetOurLocationRepo` takes no `application`.
                val getOurLocationRepo = GetOurLocationRepo()

                val activeDirectoryRepository = ActiveDirectoryRepository(application)

                sessionEdinsa = EdinsaSessionManager(application, configRepository, travelRepo, userRepository, dataMobileLocationCacheRepository,
                        zonesPointsRepository, formsRepository, sendAsyncFormRepository, sendAsyncLocationRepository, getOurLocationRepo,
                        activeDirectoryRepository)
            }

            return sessionEdinsa as EdinsaSessionManager
        }
    }
}
