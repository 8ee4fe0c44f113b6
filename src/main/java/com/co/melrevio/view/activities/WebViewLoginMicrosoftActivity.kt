/*
 * Runs a web sign-in flow in a WebView and returns the resulting session data to the caller
 * through setResult. The login address comes from the ACTIVE_DIRECTORY_URL extra, and cookies are
 * cleared first so each run starts without an earlier session. When a finished page's URL contains
 * the landing-page name, a JavaScript expression reads session info from the page. A non-null
 * answer goes into the SESSION_INFO_MS extra with RESULT_OK before the activity closes; otherwise
 * the activity stays open.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.R
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityWebViewBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils

class WebViewLoginMicrosoftActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding
    private var samlLoginUrl = ""
    /**
     * Matched as a substring of each finished URL, so a query string or a different host still
     * counts as a match.
     */
    private val successRedirectUrl =
        "ADLandingMobile.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        val bundle = intent.extras
        if (bundle != null) {
            samlLoginUrl = bundle.getString("ACTIVE_DIRECTORY_URL")!!

            // Crear una instancia del CookieManager
            val cookieManager = CookieManager.getInstance()

            // Habilitar cookies y borrar las existentes
            cookieManager.apply {
                setAcceptCookie(true)
                // Clears stored cookies so an earlier login cannot send the page straight to the
                // landing page. The null means no callback is wanted when removal ends, and flush
                // writes the cookie store to storage.
                removeAllCookies(null)
                flush()
            }

            binding.tittleWebView.text = resources.getString(R.string.AccessMicrosoft)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                // Unlike WebViewActivity, DOM storage is also enabled here.
                domStorageEnabled = true
                javaScriptEnabled = true
                setSupportZoom(true)
            }

            binding.webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    binding.progressCircular.visibility = View.GONE

                    Utils().printLog("SAML_WEBVIEW URL actual: $url")


                    // Detecta la redirección al landing page
                    if (url?.contains(successRedirectUrl) == true) {
                        Utils().printLog("Inicio de sesión exitoso!")
                        // Lee las cookies del sitio
                        leerCookies(url)

                        // evaluateJavascript hands back its result JSON-encoded, so the
                        // stringified session object arrives as a quoted, escaped JSON string. If
                        // the object is undefined, the result is the text null, which takeIf
                        // rejects, so no result is set.
                        binding.webView.evaluateJavascript("(function() {return JSON.stringify(wtApi.SesInfo); })();"){
                            Utils().printLog("wtApi.SesInfo recibido: ${it != null}")
                            it?.takeIf { info -> info != "null" }?.let {
                                val intent: Intent = Intent().apply {
                                    putExtra("SESSION_INFO_MS", it)
                                }

                                setResult(RESULT_OK, intent)

                                this@WebViewLoginMicrosoftActivity.finish()
                            }
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView follow each redirect itself, which keeps
                    // the whole flow inside this activity.
                    return false
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                    Utils().printLog("onLoadResource: url = $url")
                }
            }

            binding.webView.loadUrl(samlLoginUrl)

            // This is set only inside the extras branch: without extras, the back button gets no
            // listener and the spinner timer never starts.
            binding.backNavWebView.setOnClickListener {
                finish()
            }

            lifecycle.addObserver(ActivityObserver())

            Handler(Looper.getMainLooper()).postDelayed({
                binding.progressCircular.visibility = View.GONE
            }, 10 * 1000)
        }

    }

    private fun leerCookies(url: String) {
        val cookieManager = CookieManager.getInstance()
        // Logs only the length of the cookie string, or 0 when getCookie returns null, and never
        // its contents.
        val cookies = cookieManager.getCookie(url)
        Utils().printLog("SAML_COOKIES Cookies del sitio: ${cookies?.length ?: 0} caracteres")
    }

    override fun onResume() {
        super.onResume()
        AppSpace.instanceApp.currentActivity = this
    }
}
