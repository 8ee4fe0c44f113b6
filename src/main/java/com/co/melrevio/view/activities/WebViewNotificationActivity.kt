/*
 * Shows a web page named in a notification: onCreate reads the notification type, URL and title
 * from the launching intent's extras, fills the title and back button, and loads the URL into the
 * WebView. URL and title stay empty unless the type is 8 or 16. A page-finished callback hides the
 * spinner, and onResume records this activity as the application's current one.
 */
package com.co.melrevio.view.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityWebViewBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils

class WebViewNotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    private val debugTag = WebViewNotificationActivity::class.simpleName

    /**
     * Both start empty and are replaced from extras only for the two accepted types, so other
     * types show an empty title.
     */
    private var urlNotification:String = ""
    private var tittleNotification:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils().printLog("$debugTag: onCreate")

        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)


        // Without extras the title, back button, client and page load are all skipped, though the
        // lifecycle observer is still added.
        intent.extras?.let {
            val type = it.getInt("type")
            Utils().printLog("$debugTag: onCreate: type = $type")

            // Only these notification types carry a URL and title
            if(type == 8 || type == 16) {
                urlNotification = it.getString("URL_NOTIFICATION") ?: ""
                tittleNotification = it.getString("TITTLE_NOTIFICATION") ?: ""

                Utils().printLog("$debugTag: onCreate: url = $urlNotification, title = $tittleNotification")

            }

            Utils().printLog("$debugTag: url: $urlNotification")
            Utils().printLog("$debugTag: title: $tittleNotification")

            binding.tittleWebView.text = tittleNotification
            binding.backNavWebView.setOnClickListener {
                finish()
            }

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressCircular.visibility = View.GONE
                }
            }

            binding.webView.settings.allowFileAccess = false
            val scheme = Uri.parse(urlNotification).scheme?.lowercase()
            if (scheme == "http" || scheme == "https") {
                binding.webView.loadUrl(urlNotification)
            } else {
                Utils().printLog("$debugTag: url not loaded: $urlNotification")
            }
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.setSupportZoom(true)
        }

        lifecycle.addObserver(ActivityObserver())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so this activity is re-registered after returning from another
        // screen.
        AppSpace.instanceApp.currentActivity = this
    }


}
