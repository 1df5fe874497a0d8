package com.belvavex.clp_revamp.modules.common.tagging

import com.google.android.gms.internal.measurement.m0_2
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

    override fun trackEvent(eventName: String, parameters: Map<String, Any>?){
        val bundle = MapBundleConverter.toBundle(parameters)
        // This is written after conversion, so it overwrites any "action_code" key in parameters.
        // "action" below is a fixed string.
        bundle.putString("action_code", eventName)

        val measurement = firebaseAnalytics.a
        measurement.b(m0_2(measurement, null, null, "action", bundle, false, true))
    }

    override fun trackScreen(screenName: String, parameters: Map<String, Any>?) {
        val bundle = MapBundleConverter.toBundle(parameters)
        // This overwrites any "screen_name" key in parameters.
        bundle.putString("screen_name",screenName)

        val measurement = firebaseAnalytics.a
        measurement.b(m0_2(measurement, null, null, "screen_native",bundle ,false, true))
    }
}
