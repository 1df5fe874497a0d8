/*
 * Pops back to the notification-settings route in scroll mode for the given account and pre-login
 * flag.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen

class NavigateToSettingAction(val presenter: LanguageSelectPresenter): Function1<Any,Unit> {
    override operator fun invoke(p: Any){
        (p as Pair<CasItem, Boolean>).run {
            with(presenter) {
                router.navigate(
                    MainRoute.PopTo(
                        MainRoute.NotificationSetting(
                            first,
                            second,
                            NotificationSettingScreen.SCROLL_MODE
                        )
                    )
                )
            }
        }
    }
}
