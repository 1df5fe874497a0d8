/*
 * Hides the nav bar and, on every onStart, navigates through PopOrPush to the app settings route,
 * so showing this screen leads straight on to app settings.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class FontHelperScreen: BaseScreen() {

    override fun isShowNavBar(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): FontHelperScreen {
            return FontHelperScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        router.navigate(MainRoute.PopOrPush(MainRoute.AppSettings()))
    }
}
