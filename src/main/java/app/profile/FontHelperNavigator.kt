/*
 * Ignores its Unit argument and routes the login view model's router to the font helper screen.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class FontHelperNavigator(
    private val owner: LoginViewModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner
            .router
            .navigateTo(MainRoute.FontHelper())
    }
}
