package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetFPSCodeResponse

class FpsQrCodeHandler(val owner: FpsPaymentViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as GetFPSCodeResponse
        if (response.code == 200) {
            // Emits the QR code when the data carries one (a relay takes no null); a non-200 code emits nothing.
            response.data?.qrCode?.let { this.owner.output.qrCode.accept(it) }
        }
    }
}
