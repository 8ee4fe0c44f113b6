package com.co.melrevio.tools

import java.net.HttpURLConnection
import java.net.URL

/**
 * Checks of web addresses. Blocking: call it off the main thread.
 */
object WebUtils {

    /** For each URL, in order, whether it answers a HEAD request with a 2xx status. */
    fun checkAllUrls(urls: List<String>): List<Boolean> {
        // Each URL is checked in turn, so the call can take up to about 30 s per URL (connect plus
        // read timeout).
        return urls.map { url ->
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "HEAD"
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 15_000
                    // Reading responseCode sends the request; any status outside 200..299 gives
                    // false.
                    connection.responseCode in 200..299
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // A malformed URL, timeout or I/O failure counts as false, so the result still has
                // one entry per input URL.
                Utils().printLog("WebUtils.kt->checkAllUrls()->$url: ${e.message}")
                false
            }
        }
    }
}
