package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetFPSURLResponse

class FpsUrlHandler(val owner: FpsPaymentViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as GetFPSURLResponse
        if (response.getCode() == 200) {
            // Emits null when the data or its URL is missing; a non-200 code emits nothing.
            this.owner.output.fpsUrl.accept(if (response.getData()?.getUrl() != null) response.getData()!!.getUrl() else null)
        }
    }
}
