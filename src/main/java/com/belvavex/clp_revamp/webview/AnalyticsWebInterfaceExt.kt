/*
 * Exposes methods callable from WebView JavaScript that forward analytics events and user
 * properties to Firebase Analytics. Event parameters arrive as a JSON object string and are copied
 * into a Bundle; if parsing fails, the event is dropped rather than logged without parameters.
 */
package com.belvavex.clp_revamp.webview

import config.DebugConfig

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface

import app.log.Logger2

import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONObject

class AnalyticsWebInterfaceExt(context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        if (DebugConfig.isDebug) Logger2.log("logEvent name:$name, value: $jsonParams")

        var bundle: Bundle?
        try {
            val json = JSONObject(jsonParams)
            bundle = Bundle()
            val keys: Iterator<String> = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getString coerces numbers and booleans to text, so every parameter reaches
                // Firebase as a string.
                bundle.putString(key, json.getString(key))
            }
        } catch (e: Exception) {
            // A partly filled bundle is discarded here.
            bundle = null
            e.printStackTrace()
        }
        bundle?.let {
            firebaseAnalytics.logEvent(name, it)
        }
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String) {
        if (DebugConfig.isDebug) Logger2.log("setUserProperty name:$name, value: $value")

        firebaseAnalytics.setUserProperty(name, value)
    }

    companion object {
        val TAG = "AnalyticsWebInterface"
    }
}
