/*
 * Routes a pre-consolidation response. With code 200 it passes the payload to the combine-account
 * callback, or navigates home when the payload is null. A null response or any other code does
 * nothing.
 */
package app.login.flow

import app.login.callbacks.CombineAccountLambda
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class PreConsolidateHandler(
    private val onData: CombineAccountLambda,
    private val router: ConsolidateServicesViewModel,
) : (PreConsolidateResponse?) -> Unit {

    override fun invoke(response: PreConsolidateResponse?) {
        response?.let { data ->
            if (data.code == 200) {
                data.data?.let { onData.invoke(it) } ?: run {
                    router.router.navigateTo(MainRoute.Home())
                }
            }
        }
    }
}
