package com.brivolio.nicoles.page.base

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

class WebViewInterface(
    val actionReceived: (String, JsonObject) -> Unit,
) {

    @JavascriptInterface
    fun onNativeCalled(payload: String?) {
        val parsedPayload = try {
            JsonParser.parseString(payload).asJsonObject
        } catch (e: JsonSyntaxException) {
            Log.e("WebViewInterface", "onNativeCalled", e)
            null
        }
        val action = parsedPayload!!["action"].toString().replace("\"", "")

        actionReceived(action, parsedPayload)
    }
}
