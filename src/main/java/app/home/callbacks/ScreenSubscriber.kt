package app.home.callbacks

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import io.reactivex.functions.Consumer

/**
 * kind 0: the menu header's "see all" opens the Discover tab; kind 1: a link the presenter made
 * (actionEvents) opens; kind 2: the server took the notification setting (extraActionEvents), so
 * it is stored as this user's last sent value.
 */
class ScreenSubscriber(private val screen: HomeScreen, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> screen.selectHomeTab()
            1 -> screen.openUrl(value as String)
            else -> if (value == true) {
                (screen.keychain as KeychainModuleUtils).putPreference(screen.notificationStatus, screen.homeState.keyPrefix() + "notification_status")
            }
        }
    }
}
