/*
 * Turns a home-screen click into an action picked by the type code fixed at construction: 0 to 3
 * open the login landing route, 4 selects the home tab, and any other code fetches a token.
 */
package app.home.callbacks

import android.view.View
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HomeScreenClickListener(val screen: HomeScreen, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(screen) {
            when (type) {
                0 -> router.navigate(MainRoute.LoginLanding())
                1 -> router.navigate(MainRoute.LoginLanding())
                2 -> {
                    (keychain as KeychainModuleUtils).putPreference(true,"IS_CREATE_PROFILE_IN_LOGIN_PAGE")
                    router.navigate(MainRoute.LoginLanding())
                }
                3 -> {
                    (keychain as KeychainModuleUtils).putPreference(true,"IS_CREATE_PROFILE_IN_LOGIN_PAGE")
                    router.navigate(MainRoute.LoginLanding())
                }
                4 -> selectHomeTab()
                else -> {
                    // Skips "associateCA" entries, so entries A, B (associateCA) and C give "A,C".
                    // Missing profile data or list sends an empty string.
                    val listOfCa = homeState.profileData?.caList?.filter { it.type != "associateCA" }?.map { it.ca }
                    featureFlags.fetchSsoToken(disposeBag, "SSO_CHAT_BOT", listOfCa?.joinToString(",") ?: "", "")
                }
            }
        }
    }

}
