/*
 * Handles push-service callbacks for the app. A new device token is stored in default shared
 * preferences and in UserInfoService2 before the base class handles it. A received message with a
 * non-empty "message" entry has its payload keys copied into a Bundle and attached to a
 * SplashActivity intent. That intent becomes the tap action of an auto-cancelling notification,
 * posted on the "default" channel, which is created first on Android O and later. Every received
 * message, shown or not, is then reported as a push-receive event.
 */
package com.belvavex.clp_revamp.modules.notification

import analytics.EventTracker
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.SplashActivity
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel
import di.StringResources
import kotlin.Lazy
import messaging.BaseMessagingService
import push.PushMessage
import app.api.UserInfoService2

class ClpNotificationHubMessagingService : BaseMessagingService() {

    /**
     * The same id is given to the builder and to the channel created below; if they differed, the
     * notification on Android O and later would target a channel that was never registered.
     */
    private val channelId = "default"
    private val channelName = "appChannel"
    private val channelDescription = "appDescription"
    // Resolved from the dependency container on first use
    private val tokenStoreLazy: Lazy<UserInfoService2> = lazy { StringResources.getContainer(this).rootScope.get(UserInfoService2::class, null, null) }
    /**
     * Boolean extra set to true on every notification intent built below.
     */
    private val formPushKey = "KEY_FORM_PUSH"
    private val messageKey = "message"

    override fun onDeletedMessages() {

    }

    override fun onMessageSent() {

    }

    override fun onSendError() {

    }

    override fun onRegistrationError() {

    }

    /**
     * The token is saved to the default shared preferences and to UserInfoService2 before the base
     * class handles it.
     */
    override fun onNewToken(token: String) {
        PreferenceManager
            .getDefaultSharedPreferences(this)
            .edit()
            .putString("DeviceTokenKey", token)
            .apply()
        val store = this.tokenStoreLazy.value
        store.deviceToken = token
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: PushMessage) {
        // A missing or empty "message" entry skips the notification entirely, but the tracking
        // call at the end still runs.
        val messageBody = remoteMessage.getData()[messageKey]
        messageBody?.let {
            if (it.isNotEmpty()) {
                val context = this.applicationContext
                // Each field is looked up by its payload key, so any key absent from the data map
                // becomes null.
                val deepLinkModel = remoteMessage.getData().let {
                    ClpDeeplinkModel(
                        message = it["message"],
                        ca = it["ca"],
                        deepLinkType = it["deep_link_type"],
                        deepLinkId = it["deep_link_id"],
                        analyticTag = it["analytic_tag"],
                        messageType = it["message_type"]
                    )
                }

                // The Bundle reuses the payload key names, so the launched activity reads the same
                // keys the push carried; putString stores null values as they are.
                val bundle: Bundle? = Bundle().apply {
                    putString("message", deepLinkModel.message)
                    putString("ca", deepLinkModel.ca)
                    putString("deep_link_type", deepLinkModel.deepLinkType)
                    putString("deep_link_id", deepLinkModel.deepLinkId)
                    putString("analytic_tag", deepLinkModel.analyticTag)
                    putString("message_type", deepLinkModel.messageType)
                }

                // Read back under the same "message" key, so this equals messageBody.
                val message = bundle?.getString(this.messageKey)
                val intent = Intent(context, SplashActivity::class.java).apply {
                    // With CLEAR_TOP, if SplashActivity is already in the task, the activities
                    // above it are finished rather than a new copy being stacked on top.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra(this@ClpNotificationHubMessagingService.formPushKey, true)
                    bundle?.let(this::putExtras)
                }

                // The current millisecond time truncated to Int, which may be negative. It is used
                // both as the notification id and as the PendingIntent request code, so separate
                // pushes neither replace each other's notification nor share one PendingIntent
                // with stale extras.
                val notificationId = System.currentTimeMillis().toInt()

                // BigTextStyle shows the full message when the notification is expanded;
                // setContentText gives the collapsed single-line text.
                val notificationBuilder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.appicon)
                    .setColor(ContextCompat.getColor(context, R.color.primary))
                    .setContentTitle(context.getString(R.string.app_name))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentText(message)
                    .setAutoCancel(true)

                // Notification channels exist only from API 26. Re-creating a channel with an
                // existing id leaves its importance unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val name = this.channelName
                    val descriptionText = this.channelDescription
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    val mChannel = NotificationChannel(channelId, name, importance).apply {
                        description = descriptionText
                    }

                    NotificationManagerCompat.from(context).createNotificationChannel(mChannel)
                }

                // Without an update flag, a PendingIntent with the same request code and an equal
                // intent would be reused with its old extras; the per-notification request code
                // avoids that. An explicit mutability flag is required from API 31.
                notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )

                // The id must match the request code above so that each tap opens this
                // notification's own extras.
                NotificationManagerCompat.from(this)
                    .notify(notificationId, notificationBuilder.build())
            }
        }

        // Runs outside the let block, so it fires for every message received.
        EventTracker.trackEvent(
            ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.PushNotificationReceive),
            emptyMap()
        )
    }
}
