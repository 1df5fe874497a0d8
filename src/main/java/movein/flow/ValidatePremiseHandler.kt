/*
 * Applies a premise validation response to the stored move-in request. On code 200 it copies the
 * edge case code, the outstanding and deposit amounts and the AMI flag, and sets uploadSPA to N.
 * It then either emits a premise edge case for the target address or resets flags and continues
 * with the Normal power type.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.movein.models.ValidatePremiseResponse
import io.reactivex.disposables.CompositeDisposable

internal class ValidatePremiseHandler(
    private val owner: MoveInFlowViewModel,
    private val target: MoveAddress,
    private val disposable: CompositeDisposable,
) : (ValidatePremiseResponse) -> Unit {
    override fun invoke(response: ValidatePremiseResponse) {
        // Responses with any other code are ignored entirely.
        if (response.code == 200) {
            with(owner.userInfoServiceV2.moveInRequest) {
                edgeCaseCode = response.data?.errorCode
                outstandingAmount = response.data?.outstandingAmount
                depositAmount = response.data?.depositAmount
                isAmi = response.data?.isAmi
                uploadSPA = "N"
                owner.userInfoServiceV2.moveInRequest = this

                // A null or empty errorCode counts as no edge case. The emitted triple uses an
                // empty outstanding amount when that is null.
                if (!response.data?.errorCode.isNullOrEmpty()) {
                    owner.output.premiseEdgeCase.accept(Triple(target, response.data?.errorCode, response.data?.outstandingAmount ?: ""))
                } else {
                    docUrl2 = null
                    if (isInactiveConsumptionThan == true && isFromSummary == true) {
                        // Keep data
                    } else {
                        isAcceptLastRead = false
                    }
                    if (uploadLater == "Y") isFromSummary = false
                    inactiveConsumption = false
                    owner.onPowerTypeSelected(target, "Normal", disposable)
                }
            }
        }
    }
}
