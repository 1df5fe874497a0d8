package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetFPSCodeResponse

class FpsQrCodeHandler(val owner: FpsPaymentViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as GetFPSCodeResponse
        if (response.getCode() == 200) {
            // Emits null when the data or its QR code is missing; a non-200 code emits nothing.
            this.owner.output.qrCode.accept(if (response.getData()?.getQrCode() != null) response.getData()!!.getQrCode() else null)
        }
    }
}
