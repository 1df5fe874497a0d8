/*
 * Handles a submit response by navigating to the EeusSubmit route, carrying the returned reference
 * id and the request's ca value.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationSubmitResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import kotlin.jvm.internal.Lambda

class EeusSubmitResponseLambda(val owner: EEUSApplicationViewModel, val request: Bodys.EEUSAddApplicationReq) : Lambda<Unit>(1), Function1<EEUSApplicationSubmitResponse, Unit> {
    override operator fun invoke(p1: EEUSApplicationSubmitResponse) {
        val resp = p1
        // Any other code, or a missing referenceId, is ignored: no navigation happens and nothing
        // is emitted.
        if (resp.code != null && resp.code == 200) {
            if (resp.data?.referenceId != null) {
                val data = resp.data
                // A null ca is passed as an empty string.
                val nav = MainRoute.EeusSubmit(data?.referenceId.orEmpty(), request.ca ?: "")
                owner.router.navigate(nav)
            }
        }
    }
}
