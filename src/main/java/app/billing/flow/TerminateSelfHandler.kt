/*
 * Navigates to the TerminateSelf route, passing the pair's first and second strings in that order.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TerminateSelfHandler(val host: ChangeBillDateViewModel) : (Pair<String, String>) -> Unit {
    override fun invoke(request: Pair<String, String>) {
        host.router.navigate(MainRoute.TerminateSelf(request.first, request.second))
    }
}
