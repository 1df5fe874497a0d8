/*
 * Builds one of two materialized requests when invoked: a floor and unit lookup, or an email OTP
 * verification that also sends the user's email. The constructor used fixes the mode, and the
 * incoming value is ignored.
 */
package movein.flow

import movein.MoveInViewModel as MoveInFlowViewModel

import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.rx.applySchedulers

internal class FloorUnitOrEmailOtpAction private constructor(
    private val mode: Int,
    private val viewModel: MoveInFlowViewModel,
    private val firstValue: String,
    private val secondValue: String,
) : (Any) -> Any {
    /**
     * With the view model first, mode is 1, the email OTP verification.
     */
    constructor(
        viewModel: MoveInFlowViewModel,
        firstValue: String,
        secondValue: String,
    ) : this(1, viewModel, firstValue, secondValue)

    /**
     * With the strings first, mode is 0, the floor and unit lookup; the two constructors differ
     * only in parameter order.
     */
    constructor(
        firstValue: String,
        secondValue: String,
        viewModel: MoveInFlowViewModel,
    ) : this(0, viewModel, firstValue, secondValue)

    /**
     * Any mode other than 0 takes the OTP branch.
     */
    override fun invoke(source: Any) = when (mode) {
        0 -> viewModel.clpServiceV2.getFloorUnitList(
            Bodys.GetFloorAndUnitReq(
                firstValue,
                secondValue,
            ),
        )
            .applySchedulers()
            .materialize()
        else -> viewModel.clpServiceV2.verifyEditEmailOtp(
            Bodys.EditEmailOtpVerifyReq(
                firstValue,
                secondValue,
                viewModel.userInfoServiceV2.getEmail(),
            ),
        )
            .applySchedulers()
            .materialize()
    }
}
