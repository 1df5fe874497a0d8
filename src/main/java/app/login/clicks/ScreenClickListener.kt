/*
 * Turns one View click into one of many screen or dialog actions, chosen by the integer clickId
 * fixed when the listener is built. On each click, target is cast to the class that the id
 * expects, so a wrongly paired target and id throws ClassCastException. Most branches move through
 * the target's router, log analytics events, or start requests on the target's view models tied to
 * its disposeBag. Any id outside 0 to 13 falls through to the WelcomeScreen branch. Several
 * branches read a keychain preference keyed by "BiometricConfirmNotShowKey" plus the profile uid
 * to decide whether to show the biometric confirmation route.
 */
package app.login.clicks

import analytics.event.ProfileCreationTracker
import android.view.View
import android.widget.EditText
import app.analytics.events.ProfileLoginClickEvent
import app.analytics.events.StartExploringEvent
import app.login.callbacks.OnlyVerifyIdentityNavigation
import app.login.callbacks.ScreenCallbackLambda
import app.login.flow.ObservableMapper
import app.login.flow.ResultHandler
import app.login.flow.SwitchingConsumer
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.login.components.UnbindAccountAlertView
import com.belvavex.clp_revamp.modules.login.components.UploadFileAlertView
import com.belvavex.clp_revamp.modules.login.components.WheelAlertView
import com.belvavex.clp_revamp.modules.login.screens.CheckEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginBusinessScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginEnterMobileOrEmailScreen
import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen
import com.belvavex.clp_revamp.modules.login.screens.PasswordLessEnabledScreen
import com.belvavex.clp_revamp.modules.login.screens.PasswordlessSocialLoginScreen
import com.belvavex.clp_revamp.modules.login.screens.ServicesAddedScreen
import com.belvavex.clp_revamp.modules.login.screens.UpdateProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideThreeScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginSendOtpNewReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.ProfileSubmitRequest
import com.belvavex.clp_revamp.modules.services.api.Bodys.SubmitVerifyIdRequest
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import popup.AnchoredPopupHolder
import app.rx.RxUtils
import analytics.event.Tracking

// Click listener shared by several screens; clickId selects the action run on target.
class ScreenClickListener(
    val target: Any?,
    val clickId: Int,
) : View.OnClickListener {

    /**
     * The listener keeps no state between clicks, so the cast and the branch are worked out again
     * on every click.
     */
    override fun onClick(v: View) {
        when (clickId) {
            // Ids 0 to 2 hand the clicked view to the alert component's own handler, so that
            // component decides which of its buttons was pressed.
            0 -> (target as UnbindAccountAlertView).onButtonClick(v)
            1 -> (target as UploadFileAlertView).handleClick(v)
            2 -> (target as WheelAlertView).handleClick(v)
            3 -> (target as AnchoredPopupHolder).run {
                // The scroll listener is removed from the anchor's view tree before the popup is
                // dismissed, so it does not stay attached afterwards; if the anchor reference has
                // been cleared, get() returns null and the removal is skipped.
                anchorViewRef.get()?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
                popupWindow?.dismiss()
            }
            4 -> (target as CheckEmailScreen).run {
                // The click is logged before the route change.
                Tracking.track(
                    ProfileLoginClickEvent(
                        "back_to_log_in",
                        "qMmPAp",
                        "Get in touch",
                        "0L0m5t",
                        "profile_login_check_your_email"
                    )
                )
                // This branch uses replace, unlike the push calls in the other branches.
                router.replace(MainRoute.LoginLanding())

            }

            5 -> (target as LoginBusinessScreen).run {
                router.push(MainRoute.LoginById())
            }
            6 -> (target as LoginByResidentialScreen).run {
                // The captcha, mobile and email error views are hidden before a new captcha key is
                // requested, so errors from the last attempt are not left on screen.
                binding.captchaErrorCL.visibility = View.GONE
                binding.spinnerView.mobileErrorTv.visibility = View.GONE
                binding.spinnerView.emailErrorTv.visibility = View.GONE
                captchaViewModel.getCaptchaApiKey(disposeBag)
            }

            7 -> (target as LoginEnterMobileOrEmailScreen).run {
                // The profile type picks the channel: "PROFILE_EMAIL" gives "email" with the first
                // field's text, and any other value gives "phone" with "852" put in front of the
                // second field's text, so "91234567" becomes "85291234567".
                val data = LoginSendOtpNewReq(
                    deliverId,
                    deliverValue,
                    if (profileType == "PROFILE_EMAIL") "email" else "phone",
                    if (profileType == "PROFILE_EMAIL") (binding.screenVariant.firstView as EditText).text.toString() else "852${(binding.screenVariant.secondView as EditText).text}",
                    isUpdate
                )
                profileUpdateViewModel.sendLoginOtp(data, false, disposeBag)
            }

            8 -> (target as OnlyVerifyIdentityScreen).run {
                // This is called before the field checks below, so it runs even when nothing is
                // submitted.
                setValidation(true)
                // The request is built only when hkid and pic are non-empty and the uploaded file
                // has a non-empty url; otherwise the click does nothing more.
                if (hkid.isNotEmpty() && pic.isNotEmpty() && !uploadFile.url.isNullOrEmpty()) {
                    uploadFile.let {
                        uploadRequest.recordId = it.recordId
                        uploadRequest.docUrl1 = it.url
                    }
                    uploadRequest.pic = pic
                    uploadRequest.uploadImage = uploadImage
                    uploadRequest.uploadIdFileName = uploadIdFileName
                    // A length of zero leaves uploadIdFileSize at whatever value it already had.
                    if (uploadIdFile.length() > 0L) uploadRequest.uploadIdFileSize = uploadIdFile.length()
                    uploadRequest.hkid = hkid
                    uploadRequest.hkName = hkName
                    uploadRequest.idType = idType
                    // The filled request is stored on userInfoService before either path below
                    // runs.
                    userInfoService.verifyIdRequest = uploadRequest
                    // takeIf keeps sourceScreen only for these three screen names and yields null
                    // for any other, which sends the flow to the else branch.
                    val fromMovein = sourceScreen.takeIf {
                        it == "PersonalInformationScreen" || it == "ServicesAddedScreen" || it == "HomeScreen"
                    }
                    if (fromMovein != null) {
                        // "PersonalInformationScreen" maps to "PROFILE_DETAILS";
                        // "ServicesAddedScreen" and "HomeScreen" both map to "HOME_PROMPT".
                        val entryPoint = if (fromMovein == "PersonalInformationScreen") "PROFILE_DETAILS" else "HOME_PROMPT"
                        // A missing recordId is sent as an empty string, and hkName is encrypted
                        // with RSACryptUtils before it goes into the request.
                        val request = ProfileSubmitRequest(
                            uploadFile.recordId ?: "",
                            RSACryptUtils.encrypt(hkName),
                            "App",
                            entryPoint
                        )
                        val callback = OnlyVerifyIdentityNavigation(this, fromMovein)
                        // Submit the profile request and hand the result to the callback
                        val observable = Observable.just(1)
                            .doOnNext(ActionConsumer(moveInAddressViewModel.activityIndicator, 0))
                            .flatMap { RxUtils.applySchedulers(moveInAddressViewModel.clpServiceV2.submitProfileVerifyId(request)).materialize() }
                            .doOnNext(SwitchingConsumer(ResultHandler(moveInAddressViewModel, 5), 22))
                        // Because the service call is materialized, an error arrives as a
                        // Notification instead of ending the stream, so no onError handler is
                        // needed; only notifications that carry a value reach the callback. The
                        // subscription is added to disposeBag.
                        RxUtils.addTo(
                            RxUtils.applySchedulers(observable).subscribeBy(onNext = { n -> n.value?.let { ScreenCallbackLambda(callback, 15).invoke(it) } }),
                            disposeBag
                        )
                    } else {
                        // This path sends no request; it keeps a SubmitVerifyIdRequest built from
                        // the move-in request's ca and bp, then moves on to the next route.
                        userInfoService.submitVerifyIdRequest = SubmitVerifyIdRequest(
                            uploadFile.recordId ?: "",
                            idType,
                            userInfoService.moveInRequest.ca,
                            userInfoService.moveInRequest.bp,
                            "App"
                        )
                        router.push(MainRoute.AlraVoOut())
                    }
                }
            }

            9 -> (target as PasswordLessEnabledScreen).run {
                // With a linked account, the user goes to account combining whatever the biometric
                // settings are.
                if (userInfoService.hasLinkedAccount()) {
                    router.push(MainRoute.CombineAccount())
                } else {
                    val uid = userInfoService.profileData?.uid
                    // A missing preference, or one that is not a Boolean, counts as false.
                    val notShowConfirm = ((keychainModule as KeychainModuleUtils).getPreference(
                        "BiometricConfirmNotShowKey" + uid
                    ) as? Boolean) ?: false
                    val credentials =
                        (keychainModule as KeychainModuleUtils).getCredentials("BiometricBindingKey")

                    // The confirmation route opens only when the user has not opted out and the
                    // stored biometric credentials belong to another username; if the stored
                    // username equals uid, the stack pops to root.
                    if (!notShowConfirm && credentials.username != uid) {
                        router.push(MainRoute.BiometricConfirm())
                    } else {
                        router.popToRoot()
                    }
                }
            }

            10 -> (target as PasswordlessSocialLoginScreen).run {
                router.push(MainRoute.SocialLogin())
            }

            11 -> (target as ServicesAddedScreen).run {
                Tracking.track(
                    ProfileLoginClickEvent(
                        "start_exploring",
                        "rxHKXj",
                        "Start exploring",
                        "fO1iTV",
                        "profile_login_consolidation_successful"
                    )
                )
                val uid = accountInteractor.profileData?.uid
                val biometric = (keychainService as KeychainModuleUtils).getPreference(
                    "BiometricConfirmNotShowKey" + uid
                ) as? Boolean

                // Confirmation shows when the preference is missing, not a Boolean, or false; only
                // a stored true skips straight to root.
                if (biometric?.not() ?: true) {
                    router.push(MainRoute.BiometricConfirm())
                } else {
                    router.popToRoot()
                }
            }

            12 -> (target as UpdateProfileScreen).run {
                // Only the two mobile types give a non-null value; every other profileType2,
                // including the email types and null, takes the email tracking and error branch.
                val verifyMobile = when (profileType2) {
                    "VERIFY_ID_MOBILE", "VERIFY_ID_ADD_MOBILE" -> profileType2
                    else -> null
                }
                if (verifyMobile != null) {
                    Tracking.track(
                        ProfileLoginClickEvent(
                            "update_mobile",
                            "pQmtrA",
                            "Continue",
                            "0MttzN",
                            "profile_login_add_contact_mobile"
                        )
                    )
                    binding.spinnerView.mobileErrorTv.apply {
                        text = LanguageStrings.getString(2131759969)
                        // The error text shows only while mobileChecked is false.
                        visibility = if (!mobileChecked) View.VISIBLE else View.GONE
                    }
                } else {
                    Tracking.track(
                        ProfileLoginClickEvent(
                            "update_mobile",
                            "XTkB3C",
                            "Continue",
                            "vmYKTO",
                            "profile_login_add_contact_email"
                        )
                    )
                    binding.spinnerView.emailErrorTv.apply {
                        text = LanguageStrings.getString(2131759966)
                        // The error text shows only while emailChecked is false.
                        visibility = if (!emailChecked) View.VISIBLE else View.GONE
                    }
                }
                // Submission runs when either flag is true, even if the branch above just showed
                // an error; a profileType2 outside these four values submits nothing.
                if (mobileChecked || emailChecked) {
                    when (profileType2) {
                        "VERIFY_ID_MOBILE", "VERIFY_ID_ADD_MOBILE" -> {
                            viewModel.submitMoveInWithType(
                                mobileNumber2,
                                countryCodes[0].replace("+", ""),
                                null,
                                "PROFILE_MOBILE",
                                UpdateProfileScreen::class.java.name,
                                disposeBag
                            )
                        }

                        "VERIFY_ID_EMAIL", "VERIFY_ID_ADD_EMAIL" -> {
                            viewModel.submitMoveInWithType(
                                null,
                                null,
                                emailAddress,
                                "PROFILE_EMAIL",
                                UpdateProfileScreen::class.java.name,
                                disposeBag
                            )
                        }
                    }
                }
            }

            13 -> (target as WelcomeGuideThreeScreen).run {
                // The last guide step returns to the root of the stack.
                router.popToRoot()
            }

            else -> (target as WelcomeScreen).run {
                // isShowGuided is set before the route is chosen.
                sessionViewModel.isShowGuided = true
                val uid = sessionViewModel.profileData?.uid

                ((profileViewModel as KeychainModuleUtils).getPreference(
                    "BiometricConfirmNotShowKey" + uid
                ) as? Boolean).let {
                    // This follows the ServicesAddedScreen rule: a missing or false preference
                    // opens the confirmation route, and only true goes to the first guide screen.
                    if (it?.not() ?: true) {
                        router.push(MainRoute.BiometricConfirm())
                    } else {
                        router.push(MainRoute.WelcomeGuideOne())
                    }
                }
                // Both events are logged after the route push; StartExploringEvent gets true only
                // when profileType is "PROFILE_MOBILE".
                ProfileCreationTracker.trackEvent("rxHKXj")
                Tracking.track(StartExploringEvent(profileType == "PROFILE_MOBILE"))
            }
        }
    }
}
