/*
 * Triggers navigation for a notification deeplink. It then pushes an empty Optional to the
 * screen's notification relay, so the notification it has used is not acted on again.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.notification.models.ClpDeeplinkModel
import java.util.Optional

class DeeplinkNavigationAction(private val screen: HomeScreen) : (Optional<out Any?>) -> Unit {
    override fun invoke(it: Optional<out Any?>) {
        if (it.isPresent) {
            // The present value must be a ClpDeeplinkModel; any other type throws here.
            DeepLinkUtils.navRemoteTrigger(it.get() as ClpDeeplinkModel)
            screen.preloadSource.notificationRelay.accept(Optional.empty())
        }
    }
}
