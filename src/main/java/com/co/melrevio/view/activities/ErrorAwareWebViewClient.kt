/*
 * Logs WebView load errors and handles link navigation by loading each requested URL back into the
 * same WebView.
 */
package com.co.melrevio.view.activities

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.co.melrevio.tools.Utils

internal class ErrorAwareWebViewClient : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Utils().printLog("Manejo de error: $error")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url ?: "")
        Utils().printLog("Manejo de url: $url")
        // Returning true marks the navigation as handled by this client.
        return true
    }


}
