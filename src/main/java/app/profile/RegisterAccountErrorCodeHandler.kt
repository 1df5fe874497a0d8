/*
 * Translates a registration error code into a check result on one of three error-tip relays. The
 * message argument is unused, and codes that match none of the five cases publish nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountCheckResult

class RegisterAccountErrorCodeHandler constructor(
    private val owner: RegisterAccountViewModel
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        val state = owner.state
        // Codes are compared as strings against each ErrorCode's code. A nonexistent account, an
        // RT account used to register an NRT account, and an already registered account all show
        // up under the account-number field.
        when (code) {
            ErrorCode.ContractAccountNotExist.code -> {
                state.accountNumberErrorTip.accept(RegisterAccountCheckResult.ACCOUNT_NOT_EXIST)
            }

            ErrorCode.UseRTCATORegisterNRTAccount.code -> {
                state.accountNumberErrorTip.accept(RegisterAccountCheckResult.USE_RT_CA_TO_REGISTER_NRT_ACCOUNT)
            }

            ErrorCode.BPNameNotMatch.code -> {
                state.registerCustomerErrorTip.accept(RegisterAccountCheckResult.NAME_ACCOUNT_NUMBER_NOT_MATCH)
            }

            ErrorCode.REGISTER_INVALID_INFORMATION.code -> {
                state.invalidInfoErrorTip.accept(RegisterAccountCheckResult.INVALID_INFORMATION)
            }

            ErrorCode.REGISTER_CA_HAS_BEEN_REGISTERED.code -> {
                state.accountNumberErrorTip.accept(RegisterAccountCheckResult.CA_REGISTERED)
            }
        }
    }
}
