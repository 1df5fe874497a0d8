package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * The emitted value is ignored. Every emission navigates to MelveNor.
 */
class MelveNorNavigator(private val owner: ProfileViewModel) : (Any?) -> Unit {

    override fun invoke(e: Any?) {
        owner.router.navigateTo(MainRoute.MelveNor())
    }

}
