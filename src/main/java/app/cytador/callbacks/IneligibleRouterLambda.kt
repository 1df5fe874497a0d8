/*
 * Callback that ignores its Boolean value, null included, and pops the ineligible screen off its
 * router.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.screen.EeusIneligibleScreen
import kotlin.jvm.internal.Lambda

class IneligibleRouterLambda(
    private val screen: EeusIneligibleScreen,
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        screen.router.pop()
    }
}
