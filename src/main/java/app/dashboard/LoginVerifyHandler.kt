/*
 * Runs after a consolidation check that follows login verification. It records the check result on
 * the verified profile. When the verify code is 200, it saves the login state and routes the user
 * to one screen. Otherwise it reports the verify message as an error. Routes are tried in this
 * order: account combining, binding a mobile or email, the one-time complete-profile page, and
 * finally routeAfterBiometricCheck. The verify response comes in through the constructor and the
 * check result through invoke.
 */
package app.dashboard

import app.login.flow.ExpressLoginController
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.models.setCanConsolidated
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class LoginVerifyHandler(
    private val response: LoginVerifyResponse,
    private val controller: ExpressLoginController,
    private val loginType: String?,
    private val loginId: String?,
    private val loginSecret: String?,
    private val loginCode: String?,
) : (ConsolidateCheckResponse) -> Unit {

    override fun invoke(response1: ConsolidateCheckResponse) {
        // Runs before the code check, so the consolidation flag is set on the profile even when
        // verification failed.
        response.data?.profile?.setCanConsolidated(response1.data)
        with(controller) {
            if (response.code == 200) {
                // Null login fields are stored as empty strings, not skipped.
                saveExpressLoginState(response.data, loginType ?: "", loginId ?: "", loginSecret ?: "", loginCode ?: "", false)
                with(userInfoStore) {
                    val keychainLoginPrefKey = "${keyPrefix()}notification_status"
                    // The cast throws if keychainModule is not a KeychainModuleUtils.
                    val keychain = keychainModule as KeychainModuleUtils
                    keychain.putPreference("", keychainLoginPrefKey)

                    val combinable =
                        isCombinable(
                            response.data?.profile?.prefix,
                            response.data?.profile?.fullName
                        )
                    // A combinable profile goes to the combine screen only if canCombineAccount
                    // allows it. Either way it skips the bind and complete-profile checks.
                    if (combinable) {
                        if (canCombineAccount()) {
                            router.navigateTo(MainRoute.CombineAccount())
                        } else {
                            routeAfterBiometricCheck()
                        }
                    } else if (needsBindMobileOrEmail()) {
                        val profile = response.data?.profile
                        router.navigateTo(
                            MainRoute.LoginIdBingMobileOrEmail(
                                profileModel = ProfileModel(
                                    prefix = profile?.prefix ?: "",
                                    firstName = profile?.firstName ?: "",
                                    countryCode = "852",
                                    phoneNo = profile?.phoneId?.takeIf {
                                        it.isNotEmpty()
                                    }?.substring(4) ?: "",
                                    otpMedium = profile?.email.run {
                                        if (this?.isNotEmpty() == true)
                                            profile?.email?.first()?.value
                                        else
                                            ""
                                    }
                                )
                            )
                        )
                    } else {
                        val key = "DontShowCompletePage"
                        val savedUid = keychain.getCredentials(key).username ?: ""
                        // The complete-profile page is shown only once per user id.
                        if (savedUid.takeIf { it != response.data?.profile?.uid.toString() } != null) {
                            // The uid is saved before routing, so a later login with the same uid
                            // takes the routeAfterBiometricCheck branch below.
                            keychain.saveCredentials(key, response.data?.profile?.uid.toString(), "")
                            val phoneNumber = response.data?.profile?.phoneId?.takeIf {
                                it.isNotEmpty()
                            }?.substring(4) ?: ""
                            if (isProfileComplete()) {
                                routeAfterBiometricCheck()
                            } else {
                                val profileModel = ProfileModel(
                                    prefix = response.data?.profile?.prefix ?: "",
                                    firstName = response.data?.profile?.firstName ?: "",
                                    countryCode = "+852",
                                    phoneNo = phoneNumber,
                                    otpMedium = otpMedium(),
                                    requestType = if (hasMobile() && isEmailMissing()) "PROFILE_EMAIL" else loginType,
                                )
                                router.navigateTo(
                                    MainRoute.CompleteProfile(
                                        profileModel,
                                        false,
                                        "Complete"
                                    )
                                )
                            }
                        } else {
                            routeAfterBiometricCheck()
                        }
                    }
                }
            } else {
                // A non-200 verify code only emits the message; no state is saved and no
                // navigation happens.
                output.errorMessage.accept(response.message)
            }
        }
    }
}
