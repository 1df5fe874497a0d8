/*
 * Acts on an update-and-complete-profile response. With code 200 it navigates to
 * PasswordLessEnabled when password-less is on; otherwise it stores a first-login preference and
 * fires a trigger event. Other codes go to showErrorHandler as strings.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.models.TriggerEventModel
import com.belvavex.clp_revamp.modules.login.models.UpdateAndCompleteProfileResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** Handles success for update-and-complete-profile: code 200 branches to password-less or default. */
internal class UpdateProfileSuccessHandler(
    private val loginModel: LoginFlowViewModel,
    private val loginId: String
) : (UpdateAndCompleteProfileResponse) -> Unit {
    override fun invoke(response: UpdateAndCompleteProfileResponse) {
        when {
            response.code == 200 -> {
                if (loginModel.userInfoService.isPasswordLessEnabled()) {
                    loginModel.router.navigateTo(MainRoute.PasswordLessEnabled(loginId))
                } else {
                    val info = loginModel.userInfoService
                    val data = info.profileData

                    // The preference key is the current time in milliseconds plus the firstLogin
                    // flag, e.g. "12345_true", passed with keyword "<sessionKey>_FL". A null
                    // profileData or firstLogin gives "_false".
                    val keyword = "${info.sessionKey()}_FL"
                    val key = "${System.currentTimeMillis()}_${data?.firstLogin ?: false}"
                    (loginModel.keychainModule as KeychainModuleUtils)
                        .putPreference(key, keyword)

                    // A profile that can still be combined sends "NotConsolidated" with its
                    // caList; otherwise "default" with an empty list.
                    if (info.canCombineAccount()) {
                        // With a null profileData, the NotConsolidated event carries a null caList
                        // rather than an empty list.
                        loginModel.onTriggerEvent(TriggerEventModel("NotConsolidated", data?.caList, null,  ""))
                    } else {
                        loginModel.onTriggerEvent(TriggerEventModel("default", emptyList(), null, ""))
                    }
                }


            }
            else -> loginModel.output.showErrorHandler.accept(response.code.toString())
        }
    }
}
