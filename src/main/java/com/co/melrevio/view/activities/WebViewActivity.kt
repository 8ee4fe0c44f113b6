/*
 * Displays a page in a WebView with JavaScript, a wide viewport and zoom turned on. The address
 * and title come from the URL_NOTIFICATION and TITTLE_NOTIFICATION extras. Addresses ending in
 * .pdf are wrapped in an embedded online viewer address. A spinner covers loading and is hidden
 * when a page finishes or after ten seconds, whichever comes first.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityWebViewBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    private var urlNotification: String = ""
    private var tittleNotification: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this)

        binding.webView.settings.javaScriptEnabled = true

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // When any extras exist, both keys must hold strings, because the !! throws otherwise.
            urlNotification = bundle.getString("URL_NOTIFICATION")!!
            tittleNotification = bundle.getString("TITTLE_NOTIFICATION")!!
            binding.tittleWebView.text = tittleNotification
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    binding.progressCircular.visibility = View.GONE

                }

                // This runs for every resource the page loads, so for matching URLs the viewport
                // script runs again each time.
                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                    Utils().printLog("onLoadResource: url = $url")

                    // Only resource URLs that contain this fixed substring trigger the script.
                    if (url != null && url.contains("oneguardsecurity")) {
                        Utils().printLog("onLoadResource: change props")

                        // Sets a 1024px layout viewport with an initial scale of clientWidth /
                        // 2048; a 1080px-wide document gives about 0.53.
                        view?.evaluateJavascript("document.querySelector('meta[name=\"viewport\"]').setAttribute('content', 'width=1024px, initial-scale=' + (document.documentElement.clientWidth / 2048));", null)
                    }
                }
            }
            urlNotification = urlNotification.let {
                binding.webView.settings.apply {
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    javaScriptEnabled = true
                    setSupportZoom(true)
                }

                // A .pdf address is appended unchanged as the viewer's url parameter. Any other
                // address loads as it is.
                if (it.endsWith(".pdf")) {
                    "https://drive.google.com/viewerng/viewer?embedded=true&url=${it}"
                } else {
                    it
                }
            }
            urlNotification.let {
                it.let {
                    binding.webView.loadUrl(it)
                }
            }
        }

        binding.backNavWebView.setOnClickListener {
            finish()
        }

        lifecycle.addObserver(ActivityObserver())

        // Fallback that hides the spinner after 10 * 1000 ms, or 10 s, even if onPageFinished
        // never fires.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.progressCircular.visibility = View.GONE
        }, 10 * 1000)
    }

    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.currentActivity = this
    }
}
