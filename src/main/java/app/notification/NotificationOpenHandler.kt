/*
 * Handles a tapped push notification. It records a click event, then opens the bundle's DEEP_LINK
 * string as a view intent and finishes the activity. With no usable link, it publishes the parsed
 * model on notificationRelay, but only when the model has a deep-link type. Any exception along
 * the way is printed and swallowed.
 */
package app.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.UiHelpers
import config.DebugConfig
import app.log.Logger2
import com.jakewharton.rxrelay2.Relay
import app.dorrinor.WebViewActivity
import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel
import java.util.Optional

class NotificationOpenHandler {

    /**
     * Subscribers receive deep-link models that are not handled by opening a URI.
     */
    val notificationRelay: Relay<Optional<ClpDeeplinkModel>> = UiHelpers.newStringRelay("create(...)")

    fun handleNotificationOpen(act: WebViewActivity, braceletBundle: Bundle?) {
        if (null == braceletBundle) return
        try {
            // Parsing happens before tracking, so a bundle that fails to parse records no click.
            val deeplinkModel = ClpDeeplinkModel.from(braceletBundle)
            Trackers.trackEvent(ClpTaggingUtils.getActionName(ClpTaggingUtils.ActionName.PushNotificationClick), emptyMap<String, Any>())
            if (DebugConfig.TRACE) Logger2.log("ClpNotificationHandler onNotificationOpen $deeplinkModel")
            val deeplink = braceletBundle.getString("DEEP_LINK")
            // A null or blank link falls through to the relay branch.
            if (null != deeplink && deeplink.isNotBlank()) Uri.parse(deeplink)
                ?.let { uri ->
                    act.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    act.finish()
                }
            else if (null != deeplinkModel.deepLinkType)
                notificationRelay.accept(Optional.of(deeplinkModel))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object
}
