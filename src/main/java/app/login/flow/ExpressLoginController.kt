/*
 * Stores a logged-in user's express-login, remember-login and biometric-binding entries in the
 * keychain, then picks the screen that follows login. The save step must run before routing: it
 * writes the profile into userInfoServiceV2, and the routing step reads the uid back from there.
 * Both steps cast keychainModule to KeychainModuleUtils and share the "BiometricBindingKey" entry.
 * Saving may clear that entry, and routing compares its username with the uid. Input and Output
 * carry the OTP screen's streams and the relays it subscribes to.
 */
package app.login.flow

import app.analytics.UiHelpers
import api.ApiService
import app.api.UserInfoService2
import app.token.TokenService
import app.common.language.LanguageManager
import config.AppFlags
import app.relay.ErrorRelay
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.login.models.LoginResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import kotlin.Triple

/**
 * Saves express login credentials in the keychain and routes after login.
 */
class ExpressLoginController(
    private val clpServiceV2: ApiService,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    private val userInfoServiceV2: UserInfoService2,
    userInfoService: UserInfoService2,
    val tokenService: TokenService,
    val keychainModule: KeychainModule,
    languageManager: LanguageManager
) : ViewModelDispatcher() {

    /**
     * The three constructor relays come from UiHelpers with the same label; errorCode and success
     * use Output's defaults.
     */
    val output = Output(
        reSendOtpResult = UiHelpers.newUnitRelay("create(...)"),
        triggerEvent = UiHelpers.newUnitRelay("create(...)"),
        showErrorHandler = UiHelpers.newUnitRelay("create(...)")
    )

    /**
     * 保存 express login 凭据到 keychain
     */
    fun saveExpressLoginState(
        response: LoginResponse?,
        type: String,
        mobile: String,
        country: String,
        email: String,
        isBiometric: Boolean
    ) {
        // This requires keychainModule to be a KeychainModuleUtils, because the cast throws
        // otherwise.
        val keychainUtils = keychainModule as KeychainModuleUtils
        val expressLoginEmailKey = "ExpressLoginEmail"
        val expressLoginPhoneKey = "ExpressLoginPhone"

        // Both express entries are blanked first so only the ones written below survive; a phone
        // login, for example, leaves the email entry empty.
        keychainUtils.saveCredentials(expressLoginEmailKey, "", "")
        keychainUtils.saveCredentials(expressLoginPhoneKey, "", "")

        // Without biometrics the identifier the user typed is stored: "PROFILE_EMAIL" goes to the
        // email key, and any other type goes to the phone key, so country "852" and mobile
        // "91234567" give "852-91234567".
        if (!isBiometric) {
            if (type == "PROFILE_EMAIL") {
                keychainUtils.saveCredentials(expressLoginEmailKey, email, response?.refreshToken ?: "")
            } else {
                keychainUtils.saveCredentials(
                    expressLoginPhoneKey,
                    country + "-" + mobile,
                    response?.refreshToken ?: ""
                )
            }
        } else {
            // With biometrics the identifiers come from the profile instead, and each is written
            // only when verified and non-empty. The phone always gets the fixed "852-" prefix, not
            // the country argument.
            if (response?.profile?.phoneIdVerified == true && response?.profile?.phoneId?.isNotEmpty() == true) {
                keychainUtils.saveCredentials(
                    expressLoginPhoneKey,
                    "852-" + ClpUtils.formatPhoneNumber(response?.profile?.phoneId ?: ""),
                    response?.refreshToken ?: ""
                )
            }
            // The profile email is a list, and only its first entry's value is stored; both phone
            // and email entries may end up written.
            if (response?.profile?.emailVerified == true && response?.profile?.email?.isNotEmpty() == true) {
                val emailList = response?.profile?.email
                val emailEntity = if (emailList?.isNotEmpty() == true) emailList[0] else null
                keychainUtils.saveCredentials(
                    expressLoginEmailKey,
                    emailEntity?.value ?: "",
                    response?.refreshToken ?: ""
                )
            }
        }

        // A missing uid or refresh token is stored as an empty string.
        if (AppFlags.rememberLogin) {
            keychainUtils.saveCredentials(
                "RememberLoginKey", response?.profile?.uid ?: "", response?.refreshToken ?: ""
            )
        }

        val biometricCredentials = keychainUtils.getCredentials("BiometricBindingKey")
        val username = biometricCredentials.username ?: ""
        // If binding "A" is held and "B" logs in, the binding is cleared. A null uid becomes the
        // string "null" here.
        if (username != response?.profile?.uid.toString()) {
            keychainUtils.clearCredentials("BiometricBindingKey")
        }

        // routeAfterBiometricCheck reads the uid from this, so it must be set before routing.
        userInfoServiceV2.profileData = response?.profile
    }

    /**
     * 路由到合适的页面（BiometricConfirm 或 Home）
     */
    fun routeAfterBiometricCheck() {
        val uid = userInfoServiceV2.profileData?.uid
        // The opt-out flag is kept per user; uid "u1" gives "BiometricConfirmNotShowKeyu1".
        val biometricNotShowKey = "BiometricConfirmNotShowKey" + uid
        val keychainUtils = keychainModule as KeychainModuleUtils
        // A missing or non-Boolean preference counts as not opted out.
        val isBiometricConfirmNotShow = keychainUtils.getPreference(biometricNotShowKey) as? Boolean ?: false
        val biometricCredentials = keychainUtils.getCredentials("BiometricBindingKey")
        // The confirm screen appears only when the user has not opted out and the binding belongs
        // to someone else or nobody.
        if (!isBiometricConfirmNotShow && biometricCredentials.username != uid) {
            router.navigateTo(MainRoute.BiometricConfirm())
        } else {
            router.navigateTo(MainRoute.Home())
        }
    }

    /**
     * These getters expose the same injected instances under other names, not copies.
     */
    val service: ApiService get() = clpServiceV2
    val clpService: ApiService get() = clpServiceV2
    val userInfoStore: UserInfoService2 get() = userInfoServiceV2
    val tokenStore: TokenService get() = tokenService

    /** Ends a login started by the OTP verify: the indicator taken for it is released. */
    fun loginOver() {
        activityIndicator.release()
    }

    /** The OTP screen's resend and verify clicks. */
    data class ResendVerifyInput(
        val resendAction: Observable<Any?>,
        val verifyAction: Observable<Any?>
    )

    /**
     * Both streams default to empty observables, so nothing emits until they are assigned.
     */
    data class Input(
        var triggerResendAction: Observable<Triple<ProfileModel, String, Bodys.EligibilityCheckAndLoginReq>> = Observable.empty(),
        var triggerVerifyAction: Observable<Triple<ProfileModel, String, String>> = Observable.empty()
    )

    /**
     * events and errorMessage are aliases of errorCode and showErrorHandler, so emitting on either
     * name reaches the same subscribers.
     */
    data class Output(
        val reSendOtpResult: ErrorRelay<Any>,
        val triggerEvent: ErrorRelay<Any>,
        val showErrorHandler: ErrorRelay<Any>,
        val errorCode: ErrorRelay<Any> = ErrorRelay.create(),
        val success: ErrorRelay<Any> = ErrorRelay.create()
    ) {
        /** The error codes, as the screen subscribes to them. */
        val events: ErrorRelay<Any> get() = errorCode
        /** The messages shown on a refused login (the express-login step accepts response.message here). */
        val errorMessage: ErrorRelay<Any> get() = showErrorHandler
    }
}
