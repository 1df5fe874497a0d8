/*
 * Holds mutable session and device analytics state.
 */
package app.core

import com.adobe.marketing.mobile.MobilePrivacyStatus
import java.util.HashMap

class AnalyticsState {
    var sessionId: String? = null
    var installTime = 0L
    var hasLaunched = false
    var hasSentStart = false
    var sessionCount = 0
    var pendingCount = 0
    var inForeground = false
    var optedOut = false
    var appVersion: String? = null
    var userIdentifier: String? = null
    var buildNumber: String? = null
    var deviceModel: String? = null
    var osVersion: String? = null
    var locale: String? = null
    var region: String? = null
    /**
     * The map itself is fixed and is changed in place.
     */
    val contextData = HashMap<String, String>()
    var lastPauseTime = 0L
    var lastResumeTime = 0L
    /**
     * Starts from PrivacyDefaults.defaultStatus.
     */
    var privacyStatus: MobilePrivacyStatus = PrivacyDefaults.defaultStatus

    /**
     * True only when c5.e.j returns false for both userIdentifier and sessionId.
     */
    fun hasIdentity() = !c5.e.j(userIdentifier) && !c5.e.j(sessionId)

    companion object {
    }
}
