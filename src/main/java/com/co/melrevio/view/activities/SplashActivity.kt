/*
 * Shows a splash screen with an animated logo and, when the animation ends, opens the next screen
 * and finishes itself. The destination is kept in nextActivity. It starts as MAIN_ACTIVITY, the
 * Utils build checks may switch it to TRAQUILO and then to EDITRACK, and handleIntent switches it
 * to MAP_ACTIVITY when the launch intent carries data. onNewIntent stores the new intent and runs
 * handleIntent again, so a later intent with data changes the choice if it arrives before the
 * animation ends. The TRAQUILO and EDITRACK branches decide in coroutines and fall back to the
 * login intent.
 */
package com.co.melrevio.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.editrack.adminsup.MainNavigationAdminSupervisorActivity
import com.co.melrevio.view.activities.editrack.driver.MainNavigationDriverActivity
import com.co.melrevio.viewModel.DevicesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    lateinit var logo: ImageView
    val debugTag = SplashActivity::class.java.simpleName

    private val devicesViewModel: DevicesViewModel by viewModels()
    /**
     * The destinations the splash can open; the value held in nextActivity when the animation ends
     * picks the branch.
     */
    enum class NextActivity {
        MAIN_ACTIVITY,
        MAP_ACTIVITY,
        TRAQUILO,
        EDITRACK
    }

    /**
     * Only onCreate and handleIntent write this, and only onAnimationEnd reads it. For example, if
     * both isTraquilo and isEditrack are true the value becomes EDITRACK, and launch data then
     * makes it MAP_ACTIVITY.
     */
    var nextActivity = NextActivity.MAIN_ACTIVITY

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_splash)

        var context: Context = this

        logo = findViewById(R.id.splashImg)

        Utils().updateNavigationBarAppearance(this)

        val animation = AnimationUtils.loadAnimation(context, R.anim.splash_animation)
        logo.startAnimation(animation)

        // The login intent is built once here and reused by every fallback branch below.
        val intent = Utils().getLoginIntent(this)

        if (Utils().isTraquilo()) {
            nextActivity = NextActivity.TRAQUILO
        }

        // This check runs after isTraquilo, so EDITRACK wins when both are true.
        if (Utils().isEditrack()) {
            nextActivity = NextActivity.EDITRACK
        }

        // This runs after the build checks, so a launch intent with data overrides them.
        handleIntent()
        ManagerPreferences().getBoolean(context, "START_MAP_MODE", false)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationStart(animation: Animation) = Unit
            // All navigation waits for this callback, so the splash stays on screen for the whole
            // animation.
            override fun onAnimationEnd(animation: Animation) {

                when(nextActivity) {
                    NextActivity.MAIN_ACTIVITY -> {
                        Utils().printLog("$debugTag: NextActivity.MAIN_ACTIVITY: intent for Map Activity")
                        devicesViewModel.config()

                        startActivity(intent)

                        finish()
                    }
                    NextActivity.MAP_ACTIVITY  -> {
                        Utils().printLog("$debugTag: NextActivity.MAP_ACTIVITY: intent for Map Activity")
                        // The map screen is started from the application context, so finish() here
                        // closes only the splash.
                        startMapsActivity()
                        finish()
                    }

                    NextActivity.TRAQUILO -> {
                        // The session manager is fetched on the IO dispatcher.
                        // canJumpToTraquiloMap answers through a callback, and that answer is
                        // moved back to Main before any activity is started.
                        lifecycleScope.launch(Dispatchers.IO) {
                            Utils().printLog("$debugTag: NextActivity.TRAQUILO")
                            val traquiloSessionManager = AppSpace.getTraquiloSessionManager(this@SplashActivity.application)
                            traquiloSessionManager.canJumpToTraquiloMap { isAuthReady ->
                                lifecycleScope.launch(Dispatchers.Main) {
                                    when (isAuthReady) {
                                        false -> {
                                            startActivity(intent)
                                            finish()
                                        }

                                        true -> {
                                            val intentTraquilo =
                                                Intent(this@SplashActivity, TraquiloMapActivity::class.java)
                                            startActivity(intentTraquilo)
                                            finish()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    NextActivity.EDITRACK -> {
                        // The stored user is looked up only when INIT_SESSION is true; otherwise
                        // login opens at once.
                        val initSession = ManagerPreferences().getBoolean(this@SplashActivity, "INIT_SESSION", false)
                        if(initSession){
                            // Running on lifecycleScope stops the lookup if the activity is
                            // destroyed before it finishes.
                            lifecycleScope.launch {
                                val db = AppSpace(this@SplashActivity)
                                var userDao = db.dataUserDao()
                                val user = userDao.getCurrentUser()
                                // When no current user is stored, or the user may open neither
                                // screen, the login screen is started.
                                user?.let {
                                    val permissionsUser = user.accessControl

                                    val reportPermission = Utils().userHasPermission(permissionsUser, "290")
                                    val adminPermission = Utils().userHasPermission(permissionsUser, "289")

                                    // The driver check comes first. A driver gets driver
                                    // navigation even if they hold either permission code, while a
                                    // user who is not a driver needs at least one of the two
                                    // codes.
                                    if(it.isDriver) {
                                        startActivity(Intent(this@SplashActivity, MainNavigationDriverActivity::class.java))
                                        finish()
                                        // return@launch skips the login fallback below.
                                        return@launch
                                    }
                                    else if (reportPermission || adminPermission) {
                                        startActivity(Intent(this@SplashActivity, MainNavigationAdminSupervisorActivity::class.java))
                                        finish()
                                        return@launch
                                    }
                                }
                                startActivity(intent)
                                finish()
                            }
                        }
                        else{
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        })

        lifecycle.addObserver(ActivityObserver())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleIntent reads the activity's intent property. Without setIntent it would see the
        // original intent, not this new one.
        setIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        // The shared app instance is pointed at this activity each time it comes to the
        // foreground.
        AppSpace.instanceApp.currentActivity = this
    }

    private fun handleIntent() {

        Utils().printLog("MainSplashActivity: handle intent")

        val intent = intent
        val action = intent.action
        val data = intent.data

        // Only the presence of data matters. A link whose last segment is abc logs pathId = abc
        // and selects MAP_ACTIVITY.
        if (data != null) {
            val pathId = data.lastPathSegment
            nextActivity = NextActivity.MAP_ACTIVITY
            Utils().printLog("MainSplashActivity: intent, pathId = $pathId")
        }
    }

    private fun startMapsActivity() {

        //Application Context
        val newContext: Context = application.applicationContext
        val i = Intent(newContext, MapsActivity::class.java)
        // The map screen receives TYPE_MAP_DEVICE set to 1.
        i.putExtra("TYPE_MAP_DEVICE", 1)
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        newContext.startActivity(i)
    }
}
