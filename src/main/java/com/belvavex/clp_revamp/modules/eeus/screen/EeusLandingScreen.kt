/*
 * Runs a scrolling form where an account number and an English name are typed, a verification
 * method is picked, terms are agreed to and a request is submitted. onCreateView must run first:
 * it finds every child view and stores them in binding, which every other member reads.
 * onViewCreated then turns button clicks, the first matching lifecycle event and text edits into
 * view-model inputs. It also subscribes handler objects to the view-model and captcha outputs,
 * keeping each subscription in disposeBag. Shared state lives in the view-model relays and in the
 * flags isAccountMode and isSelectionLocked, which decide how selectVerificationMethod,
 * applyInputState and submit behave.
 */
package com.belvavex.clp_revamp.modules.eeus.screen

import app.rx.RxUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.cytador.AccountInputViewModel
import app.cytador.HandleErrorNotification
import app.cytador.ShowAccountNumberToolTipAction
import app.cytador.AgreeTermsAction
import app.cytador.TriggerCaptchaAction
import app.cytador.OpenEeusWebviewAction
import app.cytador.EmitCheckedFlag
import app.cytador.EmitCaNameFailure
import app.cytador.CheckResultAction
import app.cytador.VerificationCaInfoRequest
import app.cytador.VerificationCaInfoResultHandler
import app.cytador.VerificationResponseHandler
import app.cytador.LoadAccountsAction
import app.cytador.callbacks.InputTypeChangeHandler
import app.cytador.callbacks.EnglishNameWatcher
import app.cytador.callbacks.AccountNumberWatcher
import app.cytador.callbacks.FirstStatusInputWatcher
import app.cytador.callbacks.ContactInputWatcher
import app.cytador.callbacks.ResumeEventFilter
import app.cytador.callbacks.OpenTncAction
import app.cytador.callbacks.EeusLandingPopToHomeAction
import app.cytador.callbacks.NoOpDialogLambda
import app.cytador.callbacks.EeusLandingScreenHandler
import app.cytador.callbacks.*
import app.ui.binding.ScrollFormBinding2
import app.analytics.UiHelpers as ViewUtils
import app.dorrinor.ActionConsumer as LoadingConsumer
import app.cytador.CaAndNameRequest
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.helper.CaptchaHelper
import com.belvavex.clp_revamp.modules.common.utils.isEnglishAndNumberAndMoreSymbol
import com.belvavex.clp_revamp.modules.common.utils.isRegisterValidCA
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import dimensions.DimensionUtils
import app.cytador.checkBoxChanges as CheckBoxObservable
import rx.view.ViewClickObservable
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

/**
 * Created through newInstance with no arguments, so all state starts at the field defaults below.
 */
class EeusLandingScreen : BaseScreen() {
    companion object {
        fun newInstance(): EeusLandingScreen = EeusLandingScreen()

        @JvmStatic
        fun applyInputState(screen: EeusLandingScreen, target: EditText, value: String, forAccount: Boolean) {
            // Any edit to either field discards the later steps: the three sections are hidden and
            // their inputs cleared, so old verification input never stays next to a changed number
            // or name.
            screen.binding.llFirstStatusLayout.visibility = View.GONE
            screen.binding.llVerficationMethodLayout.visibility = View.GONE
            screen.binding.llSelectLayout.visibility = View.GONE

            screen.binding.firstStatusEt.text.clear()
            // While locked, the spinner keeps its current text; otherwise it goes back to its
            // default prompt string.
            if (!screen.isSelectionLocked) {
                screen.binding.typeSpinner.text = LanguageStrings.getString(2131757662)
            }
            screen.binding.inputTypeAddressEt.text.clear()
            screen.binding.llError.visibility = View.GONE

            // target gets the normal background first. If target is the field being validated, the
            // lines below may overwrite it with the error background, so this step has to come
            // first.
            target.setBackgroundResource(R.drawable.eeus_round)
            // The value goes into the relay before validation, so the view model receives every
            // edit, including empty and invalid ones.
            if (forAccount) {
                val caInput = value
                screen.eeusViewModel.output.caNumber.accept(caInput)
                // Empty input always gets the error background without calling the validator. The
                // error label below, however, follows the validator's verdict for the empty
                // string.
                if (caInput.isEmpty()) {
                    screen.binding.accountNumber.setBackgroundResource(R.drawable.eeus_round_error)
                } else {
                    if (isRegisterValidCA(caInput, true).isValid) {
                        screen.binding.accountNumber.setBackgroundResource(R.drawable.eeus_round)
                    } else {
                        screen.binding.accountNumber.setBackgroundResource(R.drawable.eeus_round_error)
                    }
                }

                // The validator is called a second time for the label. Background and label agree
                // only because both calls pass the same arguments (value, true).
                val invalid = !isRegisterValidCA(caInput, true).isValid
                screen.binding.tvAccountNumberErr.visibility = if (invalid) View.VISIBLE else View.GONE
            } else {
                val bpInput = value
                screen.eeusViewModel.output.bpName.accept(bpInput)
                if (bpInput.isEmpty()) {
                    screen.binding.registerEnglishNameEt.setBackgroundResource(R.drawable.eeus_round_error)
                } else {
                    // The background and the error label use the same validator here. A change
                    // to the accepted characters has to be made in both places, or the two can
                    // disagree.
                    if (bpInput.isEnglishAndNumberAndMoreSymbol(0, 100, false, true)) {
                        screen.binding.registerEnglishNameEt.setBackgroundResource(R.drawable.eeus_round)
                    } else {
                        screen.binding.registerEnglishNameEt.setBackgroundResource(R.drawable.eeus_round_error)
                    }
                }

                // The label is computed separately from the background. For example, an empty name
                // always shows the error background, while this label appears only if the
                // validator also rejects the empty string.
                val invalid = !bpInput.isEnglishAndNumberAndMoreSymbol(0, 100, false, true)
                screen.binding.tvRegisterEnglishNameEtErr.visibility = if (invalid) View.VISIBLE else View.GONE
            }
        }

    }

    val codeLength: Int = 4
    var verificationMethod: String = ""
    val maxLength: Int = 30
    /**
     * Chooses the submit branch. When false, the CA number and English name are sent together.
     * When true, a verification request is sent for the CA number alone.
     */
    var isAccountMode: Boolean = false
    val buttonHeight = DimensionUtils.dpToPx(45)
    val captchaHelper = CaptchaHelper()
    val ioDispatcher = Dispatchers.IO
    val uiDispatcher = Dispatchers.Main
    /**
     * When true, selectVerificationMethod keeps the stored verificationMethod and applyInputState
     * leaves the spinner text alone. The spinner still shows a newly picked method.
     */
    var isSelectionLocked: Boolean = false

    /**
     * inject() is lazy: each view model is looked up in Koin on first access, not when the screen
     * is constructed.
     */
    val eeusViewModel: AccountInputViewModel by inject()
    val addApplicationViewModel: UserInfoService2 by inject()
    val captchaViewModel: CaptchaViewModel by inject()

    /**
     * Assigned only in onCreateView. Reading it earlier, for example through applyInputState,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollFormBinding2

    /** Resets the follow-up sections after an edit of the account number (forAccount) or the English name. */
    fun applyInputState(target: EditText, value: String, forAccount: Boolean) = applyInputState(this, target, value, forAccount)


    /**
     * Builds the binding by hand. Each child is looked up by id in turn, and missingId always
     * holds the id being looked up, so a failed lookup leaves it naming the missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558798, container, false)
        // Every required child must be present; the first missing id is reported
        var missingId = 2131361871
        // run is inline, so return@run leaves only this block and falls through to the throw
        // below. The plain return at the end exits onCreateView with the root.
        run {
            val accountNumber = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = 2131362223
            val btnSubmit = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = 2131362228
            val btnViewDetails = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362287
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362288
            // Lookups whose result is thrown away must still succeed. They only check that the
            // view is present and are not stored in the binding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362308
            val cbAgree = ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362948
            val firstStatusText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362949
            val firstStatusEt = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = 2131363198
            val inputTypeAddressErr = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363199
            val inputTypeAddressEt = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = 2131363233
            val ivAccountNumber = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131363241
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131363267
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131363409
            val llError = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363410
            val llFirstStatusLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363424
            val llSelectLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131363429
            val llVerficationMethodLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131364010
            val registerEnglishNameEt = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            // This casts the root itself rather than looking up a child. A root that is not a
            // NestedScrollView throws ClassCastException instead of the NullPointerException
            // below, and missingId still holds the previous id at this point.
            val scrollView = view as NestedScrollView
            missingId = 2131364547
            val labelOne = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364548
            val tvAccountNumberErr = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364645
            val labelThree = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364661
            val tvRegisterEnglishNameEtErr = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364664
            val secondaryLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364757
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364758
            val tertiaryLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364779
            val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, missingId) ?: return@run
            missingId = 2131364791
            val statusText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364794
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364795
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364796
            val footerText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364797
            val noticeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364944
            val typeSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(view, missingId) ?: return@run
            // The root is passed twice, once as the binding root and once as the scroll view. The
            // argument order has to match the ScrollFormBinding2 constructor.
            binding = ScrollFormBinding2(
                scrollView, accountNumber, btnSubmit, btnViewDetails,
                contentLayout, cbAgree, firstStatusText, firstStatusEt, inputTypeAddressErr, inputTypeAddressEt,
                ivAccountNumber, llError, llFirstStatusLayout, llSelectLayout,
                llVerficationMethodLayout, registerEnglishNameEt, scrollView, labelOne, tvAccountNumberErr,
                labelThree, tvRegisterEnglishNameEtErr, secondaryLabel, tertiaryLabel, termsText,
                statusText, footerText, noticeText, typeSpinner
            )
            return scrollView
        }
        // Reached only when a lookup returned null. The id is turned into its resource name so the
        // message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Input collects the raw event streams for the view model. Each stream is subscribed one
        // by one below.
        val input = AccountInputViewModel.Input().apply {
            clickAgreeCheckbox = CheckBoxObservable(binding.cbAgree)
            clickNextBtn = RxUtils.throttle(ViewClickObservable(binding.btnSubmit))
            clickAccountNumberTips = RxUtils.throttle(ViewClickObservable(binding.ivAccountNumber))
            clickBtnViewDetails = RxUtils.throttle(ViewClickObservable(binding.btnViewDetails))
            // Only the first lifecycle event that passes ResumeEventFilter is used, because
            // take(1) completes after it. Accounts therefore load once per call of onViewCreated
            // even if the screen resumes again. share lets every subscriber use one upstream
            // subscription instead of each filtering events separately.
            loadApis = RxUtils.throttle(screenLifeCycle.events.filter(ResumeEventFilter.INSTANCE)).take(1).map { Unit }.share()
        }

        // Every subscription goes into disposeBag, which ties its lifetime to that bag.
        RxUtils.addTo(
            input.loadApis
                .subscribe(LoadAccountsAction(eeusViewModel, disposeBag)),
            disposeBag
        )

        RxUtils.addTo(
            input.clickAccountNumberTips
                .subscribe(ShowAccountNumberToolTipAction(eeusViewModel)),
            disposeBag
        )

        RxUtils.addTo(
            input.clickAgreeCheckbox
                .subscribe(AgreeTermsAction(eeusViewModel)),
            disposeBag
        )

        RxUtils.addTo(
            input.clickNextBtn
                .subscribe(TriggerCaptchaAction(eeusViewModel)),
            disposeBag
        )

        RxUtils.addTo(
            input.clickBtnViewDetails
                .subscribe(OpenEeusWebviewAction(eeusViewModel)),
            disposeBag
        )

        // EmitCheckedFlag receives each emission of either the CA number or the terms flag, so a
        // change to either one reaches it.
        RxUtils.addTo(
            Observable.mergeArray(
                eeusViewModel.output.caNumber,
                eeusViewModel.output.agreeTerms
            ).subscribe(EmitCheckedFlag(eeusViewModel)),
            disposeBag
        )


        // Builds the terms link from two localized strings and an empty third argument. Tapping
        // the link runs OpenTncAction with this screen.
        binding.termsText.applyHyperLink(
            LanguageStrings.getString(2131757099),
            LanguageStrings.getString(2131757100),
            "", R.color.c14, OpenTncAction(this)
        )
        // Both labels get a "*" prefix. The footer and notice lines are numbered with fixed text
        // that is not localized.
        ViewUtils.setTextWithPrefix(2131757189, "*", binding.statusText)
        ViewUtils.setTextWithPrefix(2131757125, "*", binding.labelOne)
        binding.footerText.text = "1."
        binding.noticeText.text = "2."

        // Each of the four editable fields gets its own watcher, built with a reference to this
        // screen.
        binding.accountNumber.addTextChangedListener(AccountNumberWatcher(this))
        binding.registerEnglishNameEt.addTextChangedListener(EnglishNameWatcher(this))
        binding.firstStatusEt.addTextChangedListener(FirstStatusInputWatcher(this))
        binding.inputTypeAddressEt.addTextChangedListener(ContactInputWatcher(this))
        // Every output below is handled by an EeusLandingScreenHandler built from this screen and
        // an integer, with each integer used once. The one exception is firstStatus, which uses
        // InputTypeChangeHandler.
        RxUtils.addTo(
            eeusViewModel.output.submitEnable
                .subscribe(EeusLandingScreenHandler(this, 4)),
            disposeBag
        )
        RxUtils.addTo(eeusViewModel.output.triggerCaptcha.subscribeBy(onNext = EeusLandingScreenHandler(this, 5)), disposeBag)
        RxUtils.addTo(captchaViewModel.output.showCaptcha.subscribeBy(onNext = EeusLandingScreenHandler(this, 0)), disposeBag)
        RxUtils.addTo(captchaViewModel.output.checkCaptchaResult.subscribeBy(onNext = EeusLandingScreenHandler(this, 1)), disposeBag)
        RxUtils.addTo(captchaViewModel.output.showHCaptcha.subscribeBy(onNext = EeusLandingScreenHandler(this, 2)), disposeBag)
        RxUtils.addTo(
            eeusViewModel.output.showAccountNumberToolTip
                .subscribe(EeusLandingScreenHandler(this, 6)),
            disposeBag
        )
        RxUtils.addTo(
            eeusViewModel.output.caIsEmpty
                .subscribe(EeusLandingScreenHandler(this, 7)),
            disposeBag
        )
        RxUtils.addTo(
            eeusViewModel.output.bpNameIsEmpty
                .subscribe(EeusLandingScreenHandler(this, 8)),
            disposeBag
        )
        // A new InputTypeChangeHandler is created for each emission and called with the value at
        // once, rather than one instance serving all emissions.
        RxUtils.addTo(
            eeusViewModel.output.firstStatus
                .subscribe { InputTypeChangeHandler(this)(it) },
            disposeBag
        )
        RxUtils.addTo(
            eeusViewModel.output.verificationList
                .subscribe(EeusLandingScreenHandler(this, 9)),
            disposeBag
        )
        RxUtils.addTo(
            eeusViewModel.output.showCheckEEUSCaAndEnglishNameError
                .subscribe(EeusLandingScreenHandler(this, 10)),
            disposeBag
        )
        RxUtils.addTo(
            eeusViewModel.output.showCheckEEUSVerificationCaInfoError
                .subscribe(EeusLandingScreenHandler(this, 11)),
            disposeBag
        )
        RxUtils.addTo(
            eeusViewModel.output.router
                .subscribe(EeusLandingScreenHandler(this, 3)),
            disposeBag
        )

    }

    override fun leftBarType() = LeftBarType.Back

    override fun rightBarType() = RightBarType.Close

    /**
     * Closing asks for confirmation first. Confirm runs EeusLandingPopToHomeAction; cancel does
     * nothing, so the screen stays open.
     */
    override fun rightBarAction(type: RightBarType) {
        val alertView = ViewUtils.newLeavePageAlert(type, "barType")
        val supportFragmentManager = requireActivity().supportFragmentManager
        alertView.setFragmentManager(supportFragmentManager)
        alertView.setOnConfirm(EeusLandingPopToHomeAction(this))
        alertView.setOnCancel(NoOpDialogLambda.INSTANCE)
        // build is called after the fragment manager and both callbacks are set, and before show.
        alertView.build()
        alertView.show()
    }

    /**
     * Maps a spinner choice to a method value and emits it to inputType. The choice is compared
     * with the localized strings for the current language, so any text that matches none of the
     * three lands in the else branch.
     */
    fun selectVerificationMethod(selected: String) {
        val email = LanguageStrings.getString(2131757128)
        val mobile = LanguageStrings.getString(2131757159)
        val landline = LanguageStrings.getString(2131757155)

        when (selected) {
            email -> {
                // While isSelectionLocked is true, each branch keeps the previous
                // verificationMethod. It still updates the spinner text and, for the three known
                // methods, labelThree.
                verificationMethod = if (!isSelectionLocked) "email" else verificationMethod
                binding.typeSpinner.text = LanguageStrings.getString(2131757127)
                ViewUtils.setTextWithPrefix(2131757127, "*", binding.labelThree)
            }

            mobile -> {
                verificationMethod = if (!isSelectionLocked) "mobile" else verificationMethod
                binding.typeSpinner.text = LanguageStrings.getString(2131757159)
                ViewUtils.setTextWithPrefix(2131757159, "*", binding.labelThree)
            }

            landline -> {
                verificationMethod = if (!isSelectionLocked) "landline" else verificationMethod
                binding.typeSpinner.text = LanguageStrings.getString(2131757155)
                ViewUtils.setTextWithPrefix(2131757155, "*", binding.labelThree)
            }

            else -> {
                // The fallback stores the localized prompt string itself as the method, not a
                // fixed value like the other branches. labelThree is left unchanged here.
                verificationMethod = if (!isSelectionLocked) LanguageStrings.getString(2131757662) else verificationMethod
                binding.typeSpinner.text = LanguageStrings.getString(2131757662)
            }
        }
        // Always emitted, even when locking left the value unchanged. For example, if "mobile" is
        // stored and locked, choosing email shows the email text but emits "mobile" again.
        eeusViewModel.output.inputType.accept(verificationMethod)
    }

    /**
     * The branches are tested top to bottom, and at most one runs per call.
     */
    fun submit() {
        when {
            // While the selection section is shown outside account mode, submitting only shows the
            // contact error and sends no request.
            binding.llSelectLayout.visibility == View.VISIBLE && !isAccountMode -> {
                binding.inputTypeAddressErr.visibility = View.VISIBLE
                return
            }

            // Reached outside account mode once the selection section's visibility is anything
            // other than VISIBLE.
            !isAccountMode -> {
                // CA Mode
                val viewModel = eeusViewModel
                // Missing relay values become empty strings. Both values are read now, so later
                // edits do not change a request already sent.
                val caNumber = eeusViewModel.output.caNumber.value ?: ""
                val bpName = eeusViewModel.output.bpName.value ?: ""
                val bag = disposeBag
                val loading = viewModel.loading
                // Loading is fed once before the request starts and again only when the request
                // emits a result.
                val request = Observable.just(Unit)
                    .doOnNext(LoadingConsumer(loading, 0))
                    .flatMap(CaAndNameRequest(caNumber, bpName, viewModel, 14))
                    .doOnNext(LoadingConsumer(loading, 1))
                // HandleErrorNotification sees each result before CheckResultAction does. Errors
                // go to EmitCaNameFailure instead.
                RxUtils.addTo(
                    RxUtils.applySchedulers(request).doOnNext(HandleErrorNotification(viewModel, caNumber)).subscribe(
                        CheckResultAction(viewModel, 1),
                        EmitCaNameFailure(viewModel)
                    ),
                    bag
                )
            }

            // Account mode needs a CA number in the relay; if it is null, no branch matches and
            // submit does nothing. Otherwise the stored application request is replaced by a copy
            // whose ca is the current number, before the verification chain is built.
            eeusViewModel.output.caNumber.value != null -> {
                // Account Mode
                addApplicationViewModel.eeusApplicationReq = addApplicationViewModel.eeusApplicationReq.copy(
                    ca = eeusViewModel.output.caNumber.value ?: ""
                )

                val viewModel = eeusViewModel
                val bag = disposeBag
                val loading = viewModel.loading
                // Follows the same loading pattern as CA mode. VerificationCaInfoResultHandler
                // sees each result after the second loading call and before the subscriber does.
                val request = Observable.just(Unit)
                    .doOnNext(LoadingConsumer(loading, 0))
                    .flatMap(VerificationCaInfoRequest(viewModel))
                    .doOnNext(LoadingConsumer(loading, 1))
                    .doOnNext(VerificationCaInfoResultHandler(viewModel))
                // VerificationResponseHandler is given disposeBag along with the view model.
                RxUtils.addTo(
                    RxUtils.applySchedulers(request)
                        .subscribe(
                            VerificationResponseHandler(
                                viewModel,
                                bag
                            )
                        ),
                    bag
                )
            }
        }
    }
}
