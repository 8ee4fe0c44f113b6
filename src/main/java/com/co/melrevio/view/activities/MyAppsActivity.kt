/*
 * Shows the user's apps in a grid and opens a destination for each app id that is tapped. Both
 * view models are configured in onCreate before the observers are attached. Each list update from
 * MyAppsViewModel refills the shared arrayApps that backs the adapter, and an item with id "2"
 * starts a login refresh through LoginViewModel. Id "3" starts a QR scan, whose result comes back
 * in onActivityResult and is opened only if it matches the expected https host.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityMyAppsBinding
import com.co.melrevio.model.entities.MyApps
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterMyApps
import com.co.melrevio.viewModel.LoginViewModel
import com.co.melrevio.viewModel.MyAppsViewModel
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyAppsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMyAppsBinding
    /**
     * orEmpty keeps the log prefix a non-null String even when simpleName returns null.
     */
    private val debugTag      = MyAppsActivity::class.simpleName.orEmpty()
    private val myAppsViewModel: MyAppsViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * This one list instance is handed to the adapter, and the observer mutates it in place, so it
     * must not be reassigned.
     */
    private val  arrayApps = arrayListOf<MyApps>()
    lateinit var adapter: AdapterMyApps

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)
        // Call this in onCreate of your activities
        Utils().updateNavigationBarAppearance(this)
        // Configured here, before setLiveDataHandlers subscribes to their LiveData.
        myAppsViewModel.config()
        loginViewModel.config()
        // Apply correct layout manager based on orientation
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.listMyApps.layoutManager = GridLayoutManager(this, 2) // Landscape mode
        } else {
            binding.listMyApps.layoutManager = GridLayoutManager(this, 1) // Portrait mode
        }
            // The adapter must exist before setLiveDataHandlers runs, since the observer calls
            // adapter.notifyDataSetChanged and would fail on an uninitialized lateinit.
            adapter = AdapterMyApps(arrayApps, object: AdapterMyApps.OnClickMyAppListener{
            override fun onClickMyAppSelect(item: MyApps) {
                myAppClickHandler(item.idApp)
            }
        })
        binding.listMyApps.adapter = adapter

        // Listeners
        setUIListeners()
        setLiveDataHandlers()
        lifecycle.addObserver(ActivityObserver())
    }

    private fun setUIListeners()
    {
        binding.backNavMyApps.setOnClickListener {
            finish()
        }
    }

    private fun setLiveDataHandlers(){

        // Each emission replaces the whole list and redraws every row. Then getLoginUpdate(2) runs
        // once per item whose idApp is "2", so one such item triggers one refresh, and an empty
        // list triggers none.
        myAppsViewModel.mAppsList.observe(this, Observer{
            Utils().printLog("$debugTag: mAppsList: size = ${it.size}")
            arrayApps.clear()
            arrayApps.addAll(it)
            adapter.notifyDataSetChanged()

            if (it.isNotEmpty()){
                for (apps in arrayApps){
                    if (apps.idApp == "2"){
                        getLoginUpdate(2)
                    }
                }
            }
        })

    }

    /**
     * "2" and "4" open the same screen, and any id not listed here does nothing.
     */
    private fun myAppClickHandler(id: String){

        when (id)
        {
            "2" -> {
                startActivity(Intent(this, TechniciansMainActivity::class.java))
            }
            "1" -> {
                startActivity(Intent(this, WebViewTestActivity::class.java))
            }
            "4" -> {
                startActivity(Intent(this, TechniciansMainActivity::class.java))
            }
            "3" -> {
                scanFuecQr()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the app-wide reference points at the foreground activity.
        AppSpace.instanceApp.currentActivity = this
    }


    /**
     * Restricts the scan to QR codes. The result is delivered to onActivityResult.
     */
    private fun scanFuecQr(){
        val integrator = IntentIntegrator(this)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        integrator.setPrompt(getString(R.string.text_scan_qr))
        integrator.initiateScan()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult gives null for results that did not come from the scanner, and
        // contents is null when the scan was cancelled, so nothing happens in that case.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if(result != null) {
            if(result.contents != null) {
                val urlValidator: String = result.contents
                val scannedUri = Uri.parse(urlValidator)
                // The text must start with the expected prefix and its parsed scheme and host must
                // also match. Any other text, URL or not, shows the error toast instead.
                if (urlValidator.startsWith("https://tracking.example/") &&
                    scannedUri.scheme == "https" &&
                    scannedUri.host == "tracking.example") {
                    val urlFuec = Intent(Intent.ACTION_VIEW)
                    urlFuec.data = scannedUri
                    startActivity(urlFuec)
                } else {
                    val messageError  = getString(R.string.error_scan_fuec)
                    Utils().showCustomToast(messageError)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * update is passed through and comes back as updateRequest. A successful login only logs how
     * many tokens are stored, the user-data callback is ignored, and errors are just logged.
     */
    private fun getLoginUpdate(update: Int){
                loginViewModel.getLoginUsingCredentialsFromSharedPreferences(update,
                    "SPACEAPPRESTORE", true,object : UserRepository.OnListenerLogin{
                        override fun onResponseSuccessFullLogin(
                            tokenAuthentication: TokenAuthentication,
                            updateRequest: Int,
                            saveData: Boolean) {
                            // The Room DAO read runs on the IO dispatcher to keep it off the main
                            // thread.
                            lifecycleScope.launch (Dispatchers.IO) {
                                val findToken = AppSpace.invoke(applicationContext).tokenAuthenticationDao().getAll()
                                Utils().printLog("Nuevo Token actualizado en DB (${findToken.size})")
                            }
                        }

                        override fun onResponseSuccessFullDataUser(
                            dataUser: DataUser,
                            saveData: Boolean
                        ) {
                        }

                        override fun onResponseErrorLogin(error: Int, message: String) {
                            Utils().printLog("Error de Login: $error mensaje: $message")
                        }

                    })
            }

}
