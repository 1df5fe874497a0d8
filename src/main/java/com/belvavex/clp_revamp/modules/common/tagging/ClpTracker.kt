/*
 * Sends tracking calls to Firebase Analytics. Each method converts the optional parameter map to a
 * Bundle, adds the name under a fixed key, and logs it as the fixed event action or screen_native.
 */
package com.belvavex.clp_revamp.modules.common.tagging

import com.google.firebase.analytics.FirebaseAnalytics
import app.tracking.EventTracker
import app.tracking.MapBundleConverter

/**
 * Clp Tracker
 *
 * Tracker implementation for Firebase
 *
 * @property firebaseAnalytics
 */
class ClpTracker(val firebaseAnalytics: FirebaseAnalytics) : EventTracker {

    override fun trackEvent(eventName: String, parameters: Map<*, *>?){
        val bundle = MapBundleConverter.toBundle(parameters)
        // The name is put after the conversion, so it overrides any action_code entry that came in
        // with the parameters.
        bundle.putString("action_code", eventName)

        firebaseAnalytics.logEvent("action", bundle)
    }

    override fun trackScreen(screenName: String, parameters: Map<*, *>?) {
        val bundle = MapBundleConverter.toBundle(parameters)
        bundle.putString("screen_name",screenName)

        firebaseAnalytics.logEvent("screen_native", bundle)
    }
}
