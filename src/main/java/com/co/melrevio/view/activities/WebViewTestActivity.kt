/*
 * Opens a web page tied to the stored user: onCreate reads the first saved user on an IO
 * coroutine, then on the main thread Base64-encodes "userID,user" into base64 and calls
 * loadWebView. loadWebView wipes cookies, web storage and cache, then loads the base url with the
 * encoded value and a millisecond timestamp appended.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityWebViewBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewTestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    private var url = "https://gps.fleetapp.example/app/app.html?s="

    internal var base64 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)

        binding.webView.settings.javaScriptEnabled = true

        binding.backNavWebView.setOnClickListener {
            finish()
        }

            // Needs at least one stored user, since getAll()[0] throws on an empty list; the
            // nested launch returns to Main because the WebView must be used on the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val user = AppSpace(
                    applicationContext
                ).dataUserDao().getAll()[0]
                launch(Dispatchers.Main) {
                    // Cargar la URL después de que el usuario esté listo
                    base64 = convertToBase64(user.userID.toString() + "," + user.user)
                    loadWebView()
                }
            }

        lifecycle.addObserver(ActivityObserver())

        // Hides the spinner 10000 ms after creation whether or not the page has finished loading.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.progressCircular.visibility = View.GONE
        }, 10000)
    }

    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.currentActivity = this
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output, which loadWebView strips before building
     * the URL; an encoding failure yields an empty string.
     */
    internal fun convertToBase64(str: String): String {
        return try {
            val data = str.toByteArray(charset("UTF-8"))
            Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    internal fun loadWebView() {
        // Cookies
        CookieManager.getInstance().removeAllCookies { value -> CookieManager.getInstance().flush() }
        // Web storage
        WebStorage.getInstance().deleteAllData()
        // Cache
        binding.webView.clearCache(true)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()

        val timestamp = System.currentTimeMillis()

        val base64WebView = base64.replace("\n", "")

        // With base64 "abc" the URL ends in "?s=abc&date=" plus the current milliseconds, so each
        // request URL differs.
        val urlWebView = "$url$base64WebView&date=$timestamp"

        Utils().printLog("URL technician: $urlWebView")

        binding.webView.loadUrl(urlWebView)
        // The error-logging client is set only after loadUrl is called, replacing the plain client
        // assigned above.
        binding.webView.webViewClient = ErrorAwareWebViewClient()
    }


}
