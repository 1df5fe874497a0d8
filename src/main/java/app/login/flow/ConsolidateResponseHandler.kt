/*
 * Routes after a consolidation response. A null response, or any code other than 200, does
 * nothing. On 200, a pre-consolidation idStatus of exactly "Verified" leads to ServicesAdded with
 * the stored pre-consolidation data. Any other status, including null or missing data, leads to
 * the verify-ID prompt with "ServicesAddedScreen", an empty IdentityStatusData and the same data.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.DoConsolidateResponse
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ConsolidateResponseHandler(val model: ConsolidateServicesViewModel) : (DoConsolidateResponse?) -> Unit {
    override fun invoke(response: DoConsolidateResponse?) {
        if (response != null) {
            val code = response.code
            if (code != null && code == 200) {
                val idStatus = this@ConsolidateResponseHandler.model.preConsolidateData?.idStatus
                val verifiedStatus: String? = if (idStatus == "Verified") idStatus else null
                val router = this@ConsolidateResponseHandler.model.router
                if (verifiedStatus != null) {
                    val r = MainRoute.`ServicesAdded`(this@ConsolidateResponseHandler.model.preConsolidateData)
                    router.navigateTo(r)
                } else {
                    val data = IdentityStatusData()
                    val r = MainRoute.HomePromptVerifyId("ServicesAddedScreen", data, this@ConsolidateResponseHandler.model.preConsolidateData)
                    router.navigateTo(r)
                }
            }
        }
    }
}
