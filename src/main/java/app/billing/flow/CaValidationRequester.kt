/*
 * Builds and handles a group-bill CA validation for one caNumber, and the constructor's argument
 * order picks the role. With (caNumber, owner) it ignores its input and returns the validation
 * call materialized, so errors arrive as Notification items. With (owner, caNumber) it takes such
 * a Notification, passes any error to getErrorCode with a CodeResultEmitter, and returns Unit.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Notification

class CaValidationRequester : (Any?) -> Any {
    private val kind: Int
    private val owner: CaValidationViewModel
    private val caNumber: String

    constructor(owner: CaValidationViewModel, caNumber: String) {
        this.kind = 1
        this.owner = owner
        this.caNumber = caNumber
    }

    constructor(caNumber: String, owner: CaValidationViewModel) {
        this.kind = 0
        this.caNumber = caNumber
        this.owner = owner
    }

    override fun invoke(notification: Any?): Any {
        when (kind) {
            0 -> {
                val req = Bodys.CaValidationReq(caNumber)
                    val r = RxUtils.applySchedulers(owner.clpServiceV2.validateGroupBillCa(req))
                    return r.materialize()
            }
            else -> {
                val err = (notification as Notification<Any>).error
                if (err != null) {
                    err.getErrorCode(CodeResultEmitter(owner, caNumber))
                }
                return Unit
            }
        }
    }
}
