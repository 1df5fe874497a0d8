/*
 * Handles Firebase Cloud Messaging callbacks on top of the notification-hub base service. A
 * refreshed token is saved locally before the base class gets it. A message with a non-empty
 * "message" field is parsed into a ClpDeeplinkModel, turned into a Bundle and attached to an
 * intent that opens SplashActivity, then posted on the "default" channel. Every message also fires
 * a receive tracking event.
 */
package com.belvavex.clp_revamp.modules.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.SplashActivity
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel
import com.google.firebase.messaging.RemoteMessage
import notificationhub.NotificationHubMessagingService
import org.koin.android.ext.android.get
import app.tracking.Trackers
import app.api.UserInfoService2

class ClpNotificationHubMessagingServiceExt : NotificationHubMessagingService() {
    /**
     * SharedPreferences key name for the FCM token
     */
    override fun fcmTokenKeyName() = fcmTokenKey

    /**
     * SharedPreferences key name for the registration ID
     */
    override fun registrationIdKeyName() = registrationIdKey

    /**
     * Both local stores are updated before handing off to the base class, so the token is saved
     * locally first.
     */
    override fun onNewToken(token: String) {
        val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // This is its own "DeviceTokenKey" entry, separate from the FCMtoken key given to the base
        // class; apply() writes in the background.
        pref.edit().putString("DeviceTokenKey", token).apply()
        tokenStore.deviceToken = token

        super.onNewToken(token)
    }

    /**
     * Shows a notification for messages with text and tracks every received message
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing or empty "message" entry posts nothing, but the message still reaches the
        // tracking call below.
        val messageStr = remoteMessage.data[messageKey]
        if (!messageStr.isNullOrEmpty()) {
            val deeplinkBundle = ClpDeeplinkModel.from(remoteMessage.data).toBundle()
            // The millisecond clock is cut to its low 32 bits and may be negative. It serves as
            // both the notification id and the PendingIntent request code, so messages from
            // different milliseconds neither replace each other nor share stale extras.
            val id = System.currentTimeMillis().toInt()
            val text = deeplinkBundle.getString("message")
            // CLEAR_TOP removes activities above an existing SplashActivity; the model's fields go
            // in as extras alongside the KEY_FORM_PUSH flag.
            val intent = Intent(applicationContext, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("KEY_FORM_PUSH", true)
            }.also { intent ->
                intent.putExtras(deeplinkBundle)
            }
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(applicationContext, defaultChannelId)
                .setSmallIcon(R.drawable.ic_0scc)
                .setColor(ContextCompat.getColor(applicationContext, R.color.clp_blue))
                .setContentTitle(applicationContext.getString(com.belvavex.clp_revamp.R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSound(sound)
                .setContentText(text)
                .setAutoCancel(true)
            val channel =
                NotificationChannel(defaultChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            NotificationManagerCompat.from(applicationContext).createNotificationChannel(channel)

            // FLAG_IMMUTABLE supplies the explicit mutability flag that newer Android releases
            // require.
            val pendingIntent =
                PendingIntent.getActivity(applicationContext, id, intent, PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
            NotificationManagerCompat.from(this).notify(id, builder.build())
        }
        // This sits outside the if, so messages without text are counted too.
        Trackers.trackEvent(ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.PushNotificationReceive), emptyMap<String, Any>())
    }

    private val defaultChannelId: String = "default"
    private val channelName: String = "clpChannel"
    private val channelDescription: String = "clpDescription"
    private val registrationIdKey: String = "registrationID"
    private val fcmTokenKey: String = "FCMtoken"
    private val messageKey: String = "message"

    /**
     * Fetched from Koin on first use rather than when the service is built.
     */
    private val tokenStore by lazy { get<UserInfoService2>() }
}
