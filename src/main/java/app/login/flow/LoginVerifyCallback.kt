/*
 * Routes the user after a login verify response, acting only on code 200 with data; a null
 * response, any other code or missing data does nothing. For a profile whose accountType is NRT it
 * stores access and refresh tokens, records first-login and express-login state, and hands the
 * profile to the user info service. It then navigates or fires a trigger event, depending on
 * whether this is the first account, a single account or one of several. Other profiles go to a
 * social or update-method screen when no usable email or verified phone exists, and otherwise to
 * LoginInstead with the verified channels.
 */
package app.login.flow

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.ActivityLogUtils
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.models.LoginVerifyResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.login.models.TriggerEventModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

import io.reactivex.disposables.CompositeDisposable

internal class LoginVerifyCallback(
    private val presenter: LoginByIdViewModel,
    private val disposeBag: CompositeDisposable
) : (LoginVerifyResponse?) -> Unit {
    override fun invoke(it: LoginVerifyResponse?) {
        if (it == null) return
        // Only code 200 is handled; any other code falls through with no action.
        when (it.code) {
            200 -> {
                val data = it.data ?: return
                val profile = data.profile

                // A null profile or customFields makes this comparison false, so such responses
                // take the non-NRT branch.
                if (profile?.customFields?.accountType == "NRT") {
                    presenter.activityIndicator.release()
                    presenter.otpLoginVerifyViewModel.run {
                        // Both tokens get the same expiry, converted from the UTC expiresIn string
                        // with the given pattern; a missing expiresIn is passed on as an empty
                        // string, and a null token becomes the text "null" via toString.
                        tokenService.saveAccessToken(
                            DateUtils.convertUtcToHkt(data.expiresIn
                                ?: "", "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                            data.accessToken.toString()
                        )
                        tokenService.saveRefreshToken(
                            DateUtils.convertUtcToHkt(data.expiresIn
                                ?: "", "yyyy-MM-dd'T'HH:mm:ss.S'Z'"),
                            data.refreshToken.toString()
                        )
                        ActivityLogUtils.x523TimeExtend()
                        //-->Consolidated Account
                        it.data?.profile?.canConsolidated = false
                        val userInfo = presenter.userInfoServiceV2.apply {
                            profileData = it.data?.profile
                        }
                        // The key is userKey plus "_FL", and the value is the current millis, an
                        // underscore and the firstLogin flag, e.g. "<millis>_false" when
                        // firstLogin is missing.
                        var profiletimeflag = userInfo.userKey()
                        profiletimeflag += "_FL"
                        val firstLogin = it.data?.profile?.firstLogin ?: false
                        val firstLoginString = System.currentTimeMillis().toString() + "_" + firstLogin
                        val keychainService = presenter.keychainModule as KeychainModuleUtils
                        keychainService.putPreference(firstLoginString, profiletimeflag)
                        it.data?.let { verifyResponse ->
                            saveExpressLoginState(verifyResponse, "", "", "", "", true)
                        }
                        keychainService.putPreference("", userInfo.userKey() + "notification_status")
                        // There are three routes: the first user account goes to CombineAccount or
                        // the biometric check, a single account fires a trigger event, and several
                        // accounts may see the complete-profile page.
                        if (userInfo.isFirstUserAccount(it.data?.profile?.prefix, it.data?.profile?.fullName)) {
                            if (userInfo.canCombineAccount())
                                presenter.router.navigateTo(MainRoute.CombineAccount())
                            else {
                                presenter.routeAfterBiometricCheck()
                            }
                        } else if (!userInfo.isMultiAccount()) {
                            val mobileno = if (it.data?.profile?.phoneId.isNullOrEmpty())
                                ""
                            else ClpUtils.formatPhoneNumber(it.data?.profile?.phoneId ?: "")
                            val profile = ProfileModel(title = it.data?.profile?.prefix
                                ?: "", name = it.data?.profile?.firstName
                                ?: "", countryCode = "852", mobile = mobileno, email = userInfo.getEmail())
                            // The same model feeds both outputs: the event itself and then its
                            // name.
                            val triggerEventModel = TriggerEventModel("LoginByIdSingleAccount", profileModel = profile, loginInsteadType = "All")
                            presenter.loginByIdBtnOutput.triggerEvent.accept(triggerEventModel)
                            presenter.loginByIdBtnOutput.triggerEventName.accept(triggerEventModel.eventName)
                        } else {
                            // The complete-profile page is shown only once per user id
                            var redirectpage = keychainService.getCredentials("DontShowCompletePage").username
                            redirectpage = redirectpage
                                ?: ""
                            if (redirectpage == it.data?.profile?.uid.toString()) {
                                redirectpage = null
                            }
                            if (redirectpage != null) {
                                // Stores the current uid, so the next login with the same uid
                                // skips this block.
                                keychainService.saveCredentials("DontShowCompletePage", it.data?.profile?.uid.toString(), "")
                                // PROFILE_MOBILE is chosen only when the user has a mobile and no
                                // email; with both, or with no mobile, the type is PROFILE_EMAIL.
                                val from = if (userInfo.hasMobile()) {
                                    if (userInfo.hasMobile() && userInfo.hasEmail()) {
                                        "PROFILE_EMAIL"
                                    } else {
                                        "PROFILE_MOBILE"
                                    }
                                } else "PROFILE_EMAIL"
                                // Drops the first four characters of phoneId, e.g. "+85291234567"
                                // becomes "91234567"; a non-empty phoneId shorter than four
                                // characters makes substring throw.
                                val phoneno = if (it.data?.profile?.phoneId.isNullOrEmpty()) "" else {
                                    (it.data?.profile?.phoneId ?: "")
                                        .substring(4, (it.data?.profile?.phoneId ?: "").length)
                                }
                                // A complete profile goes on to CombineAccount or the biometric
                                // check; otherwise CompleteProfile opens with the name, stripped
                                // mobile, email and chosen type.
                                if (userInfo.isProfileComplete()) {
                                    if (userInfo.canCombineAccount())
                                        presenter.router.navigateTo(MainRoute.CombineAccount())
                                    else {
                                        presenter.routeAfterBiometricCheck()
                                    }
                                } else {
                                    presenter.router.navigateTo(
                                        MainRoute.CompleteProfile(ProfileModel(title = it.data?.profile?.prefix
                                            ?: "",
                                            name = it.data?.profile?.firstName ?: "",
                                            countryCode = "+852",
                                            mobile = phoneno,
                                            email = userInfo.getEmail(),
                                            type = from), false, "Complete"))
                                }
                            } else {
                                if (userInfo.canCombineAccount())
                                    presenter.router.navigateTo(MainRoute.CombineAccount())
                                else {
                                    presenter.routeAfterBiometricCheck()
                                }
                            }
                        }
                    }
                } else {
                    presenter.activityIndicator.release()
                    // Without a usable primary email or verified phone, profiles with linked identities
                    // go to PasswordlessSocialLogin and the others choose a contact to add to the login ID.
                    if (profile?.email.isNullOrEmpty() ||
                            profile?.emailVerified != true ||
                            profile?.email?.none { email -> email.type == "Primary" && !email.value.isNullOrEmpty() } == true) {
                        if (profile?.phoneIdVerified != true || profile?.phoneId.isNullOrEmpty()) {
                            // Profiles with at least one linked identity go to
                            // PasswordlessSocialLogin; a null identities list counts as zero.
                            if ((it.data?.profile?.identities?.size ?: 0) > 0) {
                                presenter.router.navigateTo(MainRoute.PasswordlessSocialLogin())
                            } else {
                                presenter.router.navigateTo(MainRoute.LoginSelectUpdateMethod(presenter.loginId, presenter.loginType))
                            }
                            return
                        }
                    }
                    // Reaching here means either the email guard failed, so emailVerified is true,
                    // or the phone is verified. One of the three LoginInstead routes (All, Mobile
                    // or Email) is therefore always taken.
                    if (it.data?.profile?.phoneIdVerified == true
                            && it.data?.profile?.emailVerified == true) {
                        // Here the mobile is the raw phoneId, neither formatted nor stripped, and
                        // the email comes from getPrimaryEmail.
                        presenter.router.navigateTo(MainRoute.LoginInstead(presenter.loginId, presenter.loginType, "All", ProfileModel(countryCode = "852",
                            mobile = if (it.data?.profile?.phoneId.isNullOrEmpty()) "" else it.data?.profile?.phoneId
                                ?: "", email = presenter.getPrimaryEmail(it.data?.profile)), true))
                    } else if (it.data?.profile?.phoneIdVerified == true) {
                        presenter.router.navigateTo(MainRoute.LoginInstead(presenter.loginId, presenter.loginType, "Mobile", ProfileModel(countryCode = "852",
                            mobile = if (it.data?.profile?.phoneId.isNullOrEmpty()) "" else it.data?.profile?.phoneId
                                ?: ""), true))
                    } else if (it.data?.profile?.emailVerified == true) {
                        presenter.router.navigateTo(MainRoute.LoginInstead(presenter.loginId, presenter.loginType, "Email", ProfileModel(
                            email = presenter.getPrimaryEmail(it.data?.profile)), true))
                    }
                }
            }
        }
    }
}
