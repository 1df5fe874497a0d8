package notificationhub

import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessagingService

/**
 * The push service base the app's notification service extends: a new FCM token is kept in the
 * default preferences under the key the subclass names (MainApplication reads it from there at start).
 * The hub registration whose id goes under registrationIdKeyName is the notification-hub library's,
 * which this build does not have.
 */
abstract class NotificationHubMessagingService : FirebaseMessagingService() {
    abstract fun fcmTokenKeyName(): String

    abstract fun registrationIdKeyName(): String

    override fun onNewToken(token: String) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(fcmTokenKeyName(), token).apply()
        super.onNewToken(token)
    }
}
