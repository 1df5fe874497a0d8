/*
 * Bundles many unrelated callbacks into one function object: its integer kind picks the branch
 * that invoke runs, and owner, label and data hold the captured arguments. The role and expected
 * type of those three values differ from branch to branch. Most branches cast a captured view
 * model or presenter, build a request from the other two values and return the service call
 * wrapped by RxUtils.wrapApi, usually materialized. Kinds 8, 15, 17 and 22 also read the invoke
 * argument as an upstream response. Kind 15 builds and subscribes its own stream, which chains a
 * kind 16 instance for the submit call, while kinds 17 and 22 act on view models directly and
 * return Unit.
 */
package movein.flow

import movein.MoveInViewModel

import accountsearch.LanguageSelectPresenter
import app.billing.flow.AccountFilterViewModel
import app.billing.flow.BillingSummaryViewModel
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.TransactionHistoryViewModel
import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.ErrorFallbackMapper
import app.consumption.SavingViewModel
import app.velvivel.rx.SsoPresenter
import app.cytador.AccountInputViewModel
import app.cytador.ConsumerDispatcher
import app.cytador.EEUSApplicationViewModel
import app.cytador.SubmitResultLambda as EeusSubmitResponseLambda
import app.cytador.EeusSubmitResponseLambda as SubmitResultLambda
import app.cytador.callbacks.ReactiveMapperDispatcher
import app.electricity.bp.AddServiceViewModel
import app.login.flow.BiometricLoginViewModel
import app.login.flow.ResendOtpViewModel as CompleteRegisterViewModel
import app.profile.PostLoginViewModel as EditPhoneViewModel
import app.profile.RegisterAccountViewModel
import app.profile.ResetPasswordViewModel
import app.profile.ThirdPartyAuthViewModel
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.rx.RxUtils

import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.CheckContactResponse
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.ConsolidateCheckResponse
import com.belvavex.clp_revamp.modules.login.models.GetRSAKeyResponse
import com.belvavex.clp_revamp.modules.login.models.LoginResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInCSRFTokenResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import com.belvavex.clp_revamp.modules.services.api.Bodys

import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationSubmitResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy



/** Several merged callbacks; [kind] selects which one runs. */
class ActionLambda : (Any?) -> Any? {
    /**
     * Branch selector read on every invoke. Values with no branch of their own fall through to the
     * registration branch: 7, 13, 18 to 20, anything above 22, and negatives.
     */
    val kind: Int
    /**
     * None of the three captured values has a fixed meaning, because each branch casts owner,
     * label and data to its own types. A value placed in the wrong slot fails with
     * ClassCastException when invoke runs, not at construction.
     */
    val owner: Any?
    val data: Any?
    val label: Any?

    constructor(kind: Int, label: String?, owner: Any?, data: Any?) {
        // The positional order here is kind, label, owner, data. The other constructors use
        // different orders, so callers must match the overload they pick.
        this.kind = kind
        this.owner = owner
        this.data = data
        this.label = label
    }

    /**
     * The order is owner, label, data, kind. Kind 15 uses this form to build its kind 16 step,
     * with the CSRF token as label and the request body as data.
     */
    constructor(owner: Any?, label: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.label = label
        this.data = data
    }

    /**
     * The order is label, owner, data, kind, with owner narrowed to String and data to
     * ViewModelDispatcher.
     */
    constructor(label: String?, owner: String?, data: ViewModelDispatcher?, kind: Int) {
        this.kind = kind
        this.label = label
        this.owner = owner
        this.data = data
    }

    /**
     * p1 is the value emitted upstream, and only kinds 8, 15, 17 and 22 read it, each casting it
     * to a different response type. The declared return type is Any, so callers must cast: most
     * branches return an Observable, while kinds 15, 17 and 22 return Unit.
     */
    override fun invoke(p1: Any?): Any {
        val result = p1
        return when (kind) {
            // Kind 0 takes the MoveInViewModel from owner, a string from label and a Boolean from
            // data. materialize turns success and error into Notification items, so failures
            // arrive through onNext instead of ending the stream.
            0 ->
                RxUtils.wrapApi(
                    (owner as MoveInViewModel).clpService.checkMoveIn(label as String, data as Boolean),
                ).materialize()

            // Kind 1 uses the same owner and label slots as kind 0, but its result is not
            // materialized. Subscribers therefore get items and errors exactly as RxUtils.wrapApi
            // passes them.
            1 ->
                RxUtils.wrapApi(
                    (owner as MoveInViewModel).clpService
                        .submitMoveIn(label as String, data as Bodys.MoveInSubmitRequestBody),
                )

            // Kind 2 passes label and then data as the two strings for getBankInfo, with the view
            // model in owner.
            2 ->
                RxUtils.wrapApi(
                    (owner as PpsPaymentViewModel).clpService
                        .getBankInfo(label as String, data as String),
                ).materialize()

            // Kind 3 reverses the usual slots: the view model sits in data, and label then owner
            // fill the request body. The result is not materialized.
            3 ->
                RxUtils.wrapApi(
                    (data as BillingSummaryViewModel).clpService
                        .getBillBreakdown(
                            Bodys.GetBillBreakdownReq(label as String, owner as String),
                        ),
                )

            // Kind 4 has the same slot layout as kind 2.
            4 ->
                RxUtils.wrapApi(
                    (owner as AccountFilterViewModel).clpService
                        .getAvailableCaList(label as String, data as String),
                ).materialize()

            // Kind 5, like kind 3, takes its view model from data and builds the body from label
            // then owner, but it does materialize the result.
            5 ->
                RxUtils.wrapApi(
                    (data as TransactionHistoryViewModel).clpService
                        .setBillingDate(
                            Bodys.SetBillingDateReq(label as String, owner as String),
                        ),
                ).materialize()

            // Kind 6 expects owner to be a CasItem and sends its ca as a string, with label as the
            // second body field. The result is not materialized.
            6 ->
                RxUtils.wrapApi(
                    (data as LanguageSelectPresenter).clpService.updateBillLanguage(
                        Bodys.UpdateBillLanguageReq((owner as CasItem).ca.toString(), label as String),
                    ),
                )

            // Kind 8 must receive a GetRSAKeyResponse as p1. Both label and owner are encrypted
            // with its data before ChangePwdReq is built, and the call goes through clpServiceV2
            // rather than clpService.
            8 ->
                RxUtils.wrapApi(
                    (data as ResetPasswordViewModel).clpServiceV2
                        .changePassword(
                            Bodys.ChangePwdReq(
                                RSACryptUtils.encrypt(
                                    label as String,
                                    (result as GetRSAKeyResponse).data,
                                ),
                                RSACryptUtils.encrypt(owner as String, result.data),
                            ),
                        ),
                ).materialize()

            // Kind 9 takes the view model from owner and passes label then data as the two OTP
            // request fields.
            9 ->
                RxUtils.wrapApi(
                    (owner as EditPhoneViewModel).clpService
                        .verifyEditPhoneOtp(
                            Bodys.EditPhoneOtpVerifyReq(label as String, data as String),
                        ),
                ).materialize()

            // Kinds 10, 11 and 14 share one layout: the view model is in data, label and owner are
            // the two body fields in that order, and the result is materialized.
            10 ->
                RxUtils.wrapApi(
                    (data as RegisterAccountViewModel).clpService
                        .validateCa(
                            Bodys.RegisterValidateCARequest(label as String, owner as String),
                        ),
                ).materialize()

            11 ->
                RxUtils.wrapApi(
                    (data as ThirdPartyAuthViewModel).clpService
                        .bindIAmSmart(
                            Bodys.BindIAmSmartReq(label as String, owner as String),
                        ),
                ).materialize()

            // Kind 12 uses label only to choose the token source and sends owner as the first
            // request field.
            12 -> {
                // For example, a page of VELVIVEL_POINTS_DETAIL gives the source Velvivel. Any
                // other page, including null, gives an empty source.
                val page = label as String?
                val source =
                    if (page != "DISCOVER_VELVIVEL_ESHOP" && page != "VELVIVEL_POINTS_DETAIL") "" else "Velvivel"
                RxUtils.wrapApi(
                    (data as SsoPresenter).clpService
                        .getVelvivelSsoToken(
                            Bodys.VelvivelSSOTokenReq(owner as String, source),
                        ),
                ).materialize()
            }

            14 ->
                RxUtils.wrapApi(
                    (data as AccountInputViewModel).clpService
                        .validateCaAndEnglishName(
                            Bodys.EEUSCaAndEnglishNameReq(label as String, owner as String),
                        ),
                ).materialize()

            // Kind 15 runs when the CSRF token response arrives as p1. It submits the EEUS
            // application in its own subscription and returns Unit, so the caller gets no stream
            // to follow.
            15 -> {
                val csrfToken = (result as MoveInCSRFTokenResponse).data
                val viewModel = owner as EEUSApplicationViewModel
                val body = label as Bodys.EEUSAddApplicationReq
                val disposeBag = data as CompositeDisposable
                val progressOverlay = viewModel.progressOverlay
                // ActionConsumer kind 0 runs on the overlay before the submit and kind 1 runs
                // after it. The middle step is this class's kind 16 call, and ConsumerDispatcher
                // kind 12 then sees each emitted item before the subscriber does.
                val request = Observable.just(1)
                    .doOnNext(ActionConsumer(progressOverlay, 0))
                    .flatMap(ReactiveMapperDispatcher(ActionLambda(viewModel, csrfToken, body, 16), 9))
                    .doOnNext(ActionConsumer(progressOverlay, 1))
                    .doOnNext(ConsumerDispatcher(EeusSubmitResponseLambda(viewModel, 3), 12))
                // The subscription is added to the CompositeDisposable taken from data, so its
                // owner controls when the subscription stops. Each item is read as a Notification,
                // and only those carrying a value are passed, with the request body, to
                // SubmitResultLambda; error and completion notifications are dropped here.
                RxUtils.addTo(
                    RxUtils.wrapStream(request).subscribeBy(onNext = { n -> (n as io.reactivex.Notification<*>).value?.let { SubmitResultLambda(viewModel, body)(it as EEUSApplicationSubmitResponse) } }),
                    disposeBag,
                )
                Unit
            }

            // Kind 16 is the submit step built by kind 15: label holds the CSRF token and data
            // holds the application body.
            16 ->
                RxUtils.wrapApi(
                    (owner as EEUSApplicationViewModel).clpService
                        .addEeusApplication(label as String, data as Bodys.EEUSAddApplicationReq),
                ).materialize()

            // Kind 17 reads p1 as the contact check result and continues only when its code is
            // 200. Any other code does nothing, and the branch returns Unit.
            17 -> {
                val response = (result as CheckContactResponse).takeIf { it.code == 200 }
                if (response != null) {
                    val identity = label as IdentityModel
                    val model = AddServiceModel(identity.mapping, identity.name, identity.idNumber)
                    // The name and id number are encrypted, with a null field encrypted as an
                    // empty string. The contact mobile and email stay null when the response has
                    // no contactInfo.
                    val request =
                        Bodys.CheckBpStatusRequest(
                            "RT",
                            RSACryptUtils.encrypt(identity.name ?: ""),
                            RSACryptUtils.encrypt(identity.idNumber ?: ""),
                            "App",
                            response.contactInfo?.mobile,
                            response.contactInfo?.email,
                        )
                    (owner as AddServiceViewModel).checkBpStatus(model, request, data as CompositeDisposable)
                }
                Unit
            }

            // Kind 21 takes the view model from owner and passes label then data as the social
            // login fields.
            21 ->
                RxUtils.wrapApi(
                    (owner as BiometricLoginViewModel).clpService
                        .loginBySocial(
                            Bodys.LoginSocialRequestBody(label as String, data as String),
                        ),
                ).materialize()

            // Kind 22 finishes a login. p1 is the consolidation check, owner is the login response
            // and label is the view model. It updates shared user state and keychain entries, then
            // navigates and returns Unit.
            22 -> {
                val credential = result as ConsolidateCheckResponse
                val loginData = owner as LoginResponse
                val profile = loginData.profile
                // With no profile, canConsolidated is not set and userInfoService.profile becomes
                // null.
                if (profile != null) {
                    profile.canConsolidated = credential.data
                }
                val viewModel = label as BiometricLoginViewModel
                val userInfoService = viewModel.userInfoService
                userInfoService.profile = loginData.profile
                val loginIdOrPhone =
                    "${userInfoService.userKey()}_FL"
                // This string joins the current time in milliseconds with the first-login flag,
                // and a missing profile counts as false. For example, a time of 1000 with
                // firstLogin true gives 1000_true.
                val firstLoginKey = "${System
                    .currentTimeMillis()}_${loginData.profile?.firstLogin ?: false}"
                val keychainService = viewModel.keychainService as KeychainModuleUtils
                keychainService.putPreference(firstLoginKey, loginIdOrPhone)
                keychainService.putPreference("", "${userInfoService.userKey()}notification_status")
                val isFirstUserAccount =
                    userInfoService.isFirstUserAccount(loginData.profile?.prefix, loginData.profile?.fullName)
                val router = viewModel.router
                // Routing has four outcomes. A first user account goes to CombineAccount when
                // accounts can be combined and to routeAfterLogin otherwise. For other accounts,
                // binding a mobile or email takes priority over the complete-profile check.
                if (isFirstUserAccount) {
                    if (userInfoService.canCombineAccount()) {
                        val bIsCombineAccount = MainRoute.CombineAccount()
                        router.navigateTo(bIsCombineAccount)
                    } else {
                        viewModel.routeAfterLogin()
                    }
                } else {
                    if (userInfoService.needsBindMobileOrEmail()) {
                        // Keeps the phone id from index 4 to its end, so a 12-character id yields
                        // its last 8 characters. An empty or missing id yields an empty string,
                        // while an id of 1 to 3 characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        val phoneId =
                            if (loginData.profile
                                    ?.phoneId
                                    ?.isNotEmpty() == true
                            ) {
                                (loginData.profile?.phoneId ?: "")
                                    .substring(4, loginData.profile?.phoneId?.length ?: 0)
                            } else {
                                ""
                            }
                        // The email is the value of the first entry in the profile's email list.
                        // It is empty when that list is null or empty.
                        val email =
                            if (loginData.profile?.email.isNullOrEmpty()) {
                                ""
                            } else {
                                loginData.profile?.email?.first()?.value
                            }
                        val model =
                            ProfileModel(
                                loginData.profile?.prefix ?: "",
                                loginData.profile?.firstName ?: "",
                                "852",
                                phoneId,
                                email,
                            )
                        val bindRoute = MainRoute.LoginIdBingMobileOrEmail(profileModel = model)
                        router.navigateTo(bindRoute)
                    } else {
                        // The DontShowCompletePage credential remembers one uid. If it already
                        // matches this profile's uid, the complete-profile check is skipped and
                        // login routing continues.
                        val dontShowTimes =
                            keychainService
                                .getCredentials("DontShowCompletePage")
                                .username ?: ""
                        // A new uid is stored before the check, so the next login with the same
                        // uid skips this block. A missing profile is compared and stored as the
                        // text null.
                        if (dontShowTimes != loginData.profile?.uid.toString()) {
                            keychainService.saveCredentials(
                                "DontShowCompletePage",
                                loginData.profile?.uid.toString(),
                                "",
                            )
                            // The condition reduces to hasEmail and not hasMobile, which asks for
                            // PROFILE_MOBILE. Every other combination, including having neither,
                            // asks for PROFILE_EMAIL.
                            val missingField = if (userInfoService.hasEmail() && (!userInfoService.hasEmail() || !userInfoService.hasMobile())) {
                                "PROFILE_MOBILE"
                            } else {
                                "PROFILE_EMAIL"
                            }
                            // Drops the first four characters of the stored phone id.
                            val phoneNumber =
                                if (loginData.profile
                                        ?.phoneId
                                        ?.isNotEmpty() == true
                                ) {
                                    (loginData.profile?.phoneId ?: "")
                                        .substring(4, loginData.profile?.phoneId?.length ?: 0)
                                } else {
                                    ""
                                }
                            // A complete profile goes straight on to login routing. Otherwise
                            // CompleteProfile opens with the stripped phone number and the
                            // service's email address.
                            if (userInfoService.isProfileComplete()) {
                                viewModel.routeAfterLogin()
                            } else {
                                val prefix = MainRoute.CompleteProfile(
                                    ProfileModel(
                                        loginData.profile?.prefix ?: "",
                                        loginData.profile?.firstName ?: "",
                                        "+852",
                                        phoneNumber,
                                        userInfoService.emailAddress(),
                                        missingField = missingField,
                                    ),
                                    false,
                                    "Complete",
                                )
                                router.navigateTo(prefix)
                            }
                        } else {
                            viewModel.routeAfterLogin()
                        }
                    }
                }
                Unit
            }

            else -> {
                // The fallback branch completes registration: owner is the RegisterAccountModel,
                // data is the view model, and label fills the fifth request field.
                val model = owner as RegisterAccountModel
                // A null result from encrypt is sent as an empty password.
                val password = RSACryptUtils.encrypt(model.password) ?: ""
                val request =
                    Bodys.CompleteRegisterRequest(
                        model.loginName,
                        model.ca,
                        model.mobile,
                        model.email,
                        label as String,
                        password,
                        model.customerName,
                        model.eServiceEmail,
                    )
                RxUtils.wrapApi((data as CompleteRegisterViewModel).clpService.completeRegister(request)).materialize()
            }
        }
    }
}

/** The EEUS submit step (ReactiveMapperDispatcher kind 9) returns the request's stream. */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> Observable<T>.flatMap(step: ReactiveMapperDispatcher): Observable<Any> =
    flatMap { step.apply(it) as io.reactivex.ObservableSource<Any> }
