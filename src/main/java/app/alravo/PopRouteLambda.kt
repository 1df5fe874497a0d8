/*
 * Turns each Unit event into a Pop navigation on the presenter's router.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteLambda(private val owner: BillAddressPresenter) : (Unit) -> Unit {
    override fun invoke(input: Unit) {
        owner.router.navigateTo(MainRoute.Pop())
    }
}
