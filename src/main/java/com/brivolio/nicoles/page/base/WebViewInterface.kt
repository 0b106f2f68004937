/*
 * Takes JSON strings from page scripts and parses each one into an object. It then hands the
 * action name and the whole object to actionReceived; input that fails to parse is logged and
 * dropped.
 */
package com.brivolio.nicoles.page.base

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class WebViewInterface(
    val actionReceived: (String, JsonObject) -> Unit,
) {

    @JavascriptInterface
    fun onNativeCalled(payload: String?) {
        val parsedPayload = try {
            JsonParser.parseString(payload).asJsonObject
        } catch (e: RuntimeException) {
            Log.e("WebViewInterface", "onNativeCalled", e)
            return
        }
        // For {"action":"close"} the element prints as "close" with its quotes, and stripping them
        // gives close.
        val action = parsedPayload["action"].toString().replace("\"", "")

        actionReceived(action, parsedPayload)
    }
}
