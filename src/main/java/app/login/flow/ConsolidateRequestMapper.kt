/*
 * Sends a consolidate request with an "App" body through the owner's API service, wrapped and
 * materialized into Notification items.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.services.api.Bodys

import app.rx.RxUtils

class ConsolidateRequestMapper(
    private val owner: ConsolidateServicesViewModel
) : (Pair<*, *>) -> Any {
    override fun invoke(pair: Pair<*, *>): Any = RxUtils.wrap(
        owner.clpServiceV2.doConsolidate(
            Bodys.DoConsolidateBody("App")
        )
    ).materialize()
}
