/*
 * Routes a CA validation response to the success or failure output, each carrying the response
 * code as a string paired with the CA number being checked.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.CaValidationModel

class CaValidationHandler(
    private val owner: CaValidationViewModel,
    private val caNumber: String
) : Function1<CaValidationModel, Unit> {

    override fun invoke(resp: CaValidationModel) {
        val code = if (resp.code == 200) null else resp.code
        if (code == null) {
            owner.output.success.accept(Pair(resp.code.toString(), caNumber))
        } else {
            owner.output.failure.accept(Pair(resp.code.toString(), caNumber))
        }
    }
}
