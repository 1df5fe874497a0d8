/*
 * Prefixes the clicked number with tel:+852 and routes it as a Webview, so 12345678 becomes
 * tel:+85212345678.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class DialPhoneClick(
    private val screen: FITApplicationFormScreen
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        screen.router.navigate(MainRoute.Webview("tel:+852" + p1))
    }
}
