package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetFPSURLResponse

class FpsUrlHandler(val owner: FpsPaymentViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as GetFPSURLResponse
        if (response.code == 200) {
            // Emits the URL when the data carries one (a relay takes no null); a non-200 code emits nothing.
            response.data?.url?.let { this.owner.output.fpsUrl.accept(it) }
        }
    }
}
