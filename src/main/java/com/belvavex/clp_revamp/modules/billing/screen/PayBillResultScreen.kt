/*
 * Shows the outcome of a bill payment. The screen takes a reference ID and an optional serialized
 * result from its arguments, builds its view binding by hand from the inflated layout, and on the
 * first qualifying resume asks PayBillResultViewModel to fetch the result for that ID. Every
 * result the view model emits goes through bindResult. That method fills the date, references,
 * amount and account row, clears the stored PPS transaction preferences for the contract account,
 * applies success or failure styling, and starts the feedback view model with a survey key chosen
 * by outcome and saved language. Back, payment and home clicks become navigation pops, and all
 * subscriptions are collected in disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.billing.callbacks.ResumeEventPredicate2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import app.ui.binding.ToolbarBinding
import com.jakewharton.rxbinding3.view.clicks
import analytics.event.BillingEventSender
import ext.addToDisposeBag
import ext.asUiStream
import app.billing.flow.PayBillResultViewModel
import app.billing.flow.PpsPaymentViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.keychain.KeychainModule
import org.koin.android.ext.android.inject
import ui.BillingScreenBinding

class PayBillResultScreen : BaseScreen() {

    /**
     * Assigned in onCreateView, so bindResult and onViewCreated must run after it or the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BillingScreenBinding

    /**
     * Koin's inject already returns a Lazy, and wrapping it in lazy gives a Lazy of a Lazy, which
     * is why every use below reads through .value.
     */
    private val payBillViewModel by lazy { inject<PayBillResultViewModel>() }
    private val keychain by lazy { inject<KeychainModule>() }
    val sharedViewModel by lazy { inject<PpsPaymentViewModel>() }
    val feedBackViewModel by lazy { inject<FeedBackViewModel>() }
    private val extraViewModel by lazy { inject<UserInfoService2>() }

    /**
     * Set from the arguments in onCreate, then replaced by each non-null result passed to
     * bindResult.
     */
    var response: PayBillResultAPPResponse? = null
    /**
     * Written in bindResult before the feedback survey key is chosen, so it always reflects the
     * result currently being bound.
     */
    private var isSuccess = false
    var referenceId = ""

    companion object {

        /**
         * The bundle keys written here must match the ones onCreate reads back. A null response is
         * stored as-is and comes back as null.
         */
        fun newInstance(
            referenceId: String,
            response: PayBillResultAPPResponse?,
        ): PayBillResultScreen {
            return PayBillResultScreen().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("referenceId", referenceId)
                    bundle.putSerializable("payBillResultResponse", response)
                }
            }
        }
    }

    /**
     * A null result is ignored, which leaves every view as it was.
     */
    private fun bindResult(result: PayBillResultAPPResponse?) {
        result?.let {
            response = it
            // Converts valueDate from a compact year-month-day-hour-minute-second pattern to
            // day-month-year. The failure branch later overwrites this text with "N/A".
            binding.dateTv.text = DateUtils.dateStringToFormat(
                result.valueDate,
                "yyyyMMddHHmmss",
                "dd-MM-yyyy"
            )

            // The merchant and payment rows are only ever made visible here and never hidden, so a
            // row shown by an earlier result stays visible.
            if (!it.refNumber.isNullOrEmpty()) {
                binding.merchantLl.visibility = View.VISIBLE
                binding.merchantRefTv.text = it.refNumber
            }

            if (!it.ppsRefNo.isNullOrEmpty()) {
                binding.paymentLl.visibility = View.VISIBLE
                binding.paymentRefTv.text = it.ppsRefNo
            }

            binding.amountTv.text = "HK" + it.amount?.toDollarString()
            binding.accountNumberTv.setIconAndTitleByCategory(
                keychain.value.getPreference(
                    "PPS_TRANSACTION_CA_CATEGORY" + it.contractAcct
                ) as String?,
                it.contractAcct
            )
            // After the account row is drawn, the pending-transaction timestamp, reference and
            // category saved for this contract account are reset to 0 and empty strings.
            keychain.value.putPreference(0L, "PPS_TRANSACTION_TIMESTAMP" + it.contractAcct)
            keychain.value.putPreference("", "PPS_TRANSACTION_REFERENCE_NO" + it.contractAcct)
            keychain.value.putPreference("", "PPS_TRANSACTION_CA_CATEGORY" + it.contractAcct)
            // Only the exact status code "AP" counts as success; any other value, including null,
            // takes the failure branch.
            if (it.statusCode == "AP") {
                isSuccess = true
                binding.header.text = LanguageStrings.getString(2131759341)
                binding.tipsTv.setBackgroundResource(R.drawable.bg_payment_success)
                binding.tipsTv.text = LanguageStrings.getString(2131759342)
                // Needs at least two back-stack entries and inspects the one just below the top;
                // with 3 entries it reads index 1. The event name depends on whether that entry
                // was recorded under BillingFPSScreen's class name, and the check runs on every
                // successful bind.
                if (parentFragmentManager.backStackEntryCount > 1) {
                    if (parentFragmentManager.getBackStackEntryAt(parentFragmentManager.backStackEntryCount - 2).name == BillingFPSScreen::class.java.name) {
                        BillingEventSender.sendEvent("BT1W97")
                    } else {
                        BillingEventSender.sendEvent("PABYCF")
                    }
                }
            } else {
                isSuccess = false
                binding.header.text = LanguageStrings.getString(2131759354)
                binding.tipsTv.setBackgroundResource(R.drawable.bg_payment_fail)
                binding.tipsTv.text = LanguageStrings.getString(2131759353)
                // Replaces the date set above, so a failed payment shows no value date.
                binding.dateTv.text = "N/A"
            }

            // The header and tips stay hidden until the first non-null result has been bound.
            binding.tipsTv.isVisible = true
            binding.header.isVisible = true

            binding.actionTv.setOnClickListener {
            }
            binding.feedbackView.binding.feedbackBtn.setOnClickListener {
            }

            // The survey key uses the _EN suffix only when the saved language equals "en", and _ZH
            // for every other language. The cast throws if languageManager is not a LocaleManager.
            // Each call binds the feedback view model again and adds new subscriptions to
            // disposeBag.
            FeedBackViewModel.Input().apply {
                initData =
                    Observable.just(
                        if (isSuccess) {
                            if ((languageManager as LocaleManager).getSavedLanguage()
                                    .equals("en")
                            ) {
                                "Pay Bill Success_EN"
                            } else {
                                "Pay Bill Success_ZH"
                            }
                        } else {
                            if ((languageManager as LocaleManager).getSavedLanguage()
                                    .equals("en")
                            ) {
                                "Pay Bill Fail_EN"
                            } else {
                                "Pay Bill Fail_ZH"
                            }
                        }
                    ).share()
            }.also { input ->
                feedBackViewModel.value.bind(input, disposeBag)

                feedBackViewModel.value.output.submitSuccess.subscribeBy {
                }.addToDisposeBag(disposeBag)

                feedBackViewModel.value.output.surveyTemplateData.subscribeBy {
                }.addToDisposeBag(disposeBag)

                feedBackViewModel.value.output.errors.subscribeBy {
                }.addToDisposeBag(disposeBag)
            }
        }
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, referenceId stays empty and response stays null.
        arguments?.let {
            referenceId = it.getString("referenceId") ?: ""
            // API 33 and above use the typed getSerializable. Older versions use the untyped form
            // with a safe cast, so a value of another type becomes null.
            response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("payBillResultResponse", PayBillResultAPPResponse::class.java)
            } else {
                it.getSerializable("payBillResultResponse") as? PayBillResultAPPResponse
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558865, container, false)

        // Finds a child the layout must contain, failing with the missing ID's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the missing resource if the child is
        // absent.
        val accountNumberTv = requireChild<TextView>(2131361877)
        val backBar = ToolbarBinding.b(requireChild<View>(2131362060))
        val backToHomeTv = requireChild<TextView>(2131362069)
        val backToPaymentBtn = requireChild<Button>(2131362070)
        // Children not passed to the binding are still looked up, so the layout must contain them
        // or inflation fails here.
        requireChild<TextView>(2131362117)
        requireChild<ConstraintLayout>(2131362164)
        requireChild<TextView>(2131362560)
        val feedbackView = requireChild<FeedbackView>(2131362915)
        val header = requireChild<TextView>(2131363081)
        requireChild<View>(2131363375)
        requireChild<View>(2131363376)
        val merchantValueTv = requireChild<TextView>(2131363482)
        val merchantLl = requireChild<LinearLayoutCompat>(2131363483)
        requireChild<TextView>(2131363484)
        val paymentValueTv = requireChild<TextView>(2131363786)
        val paymentLl = requireChild<LinearLayoutCompat>(2131363790)
        requireChild<TextView>(2131363802)
        val scrollView = requireChild<NestedScrollView>(2131364126)
        val firstDetailTv = requireChild<TextView>(2131364352)
        val secondDetailTv = requireChild<TextView>(2131364447)
        requireChild<ConstraintLayout>(2131364495)
        val thirdDetailTv = requireChild<TextView>(2131364508)
        requireChild<LinearLayoutCompat>(2131364511)
        requireChild<TextView>(2131364521)
        val fourthDetailTv = requireChild<TextView>(2131364529)
        requireChild<LinearLayoutCompat>(2131364530)
        requireChild<TextView>(2131364531)

        // The layout root must be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        // Arguments are positional and must follow BillingScreenBinding's constructor order.
        binding = BillingScreenBinding(
            root,
            accountNumberTv,
            backBar,
            backToHomeTv,
            backToPaymentBtn,
            feedbackView,
            header,
            merchantValueTv,
            merchantLl,
            paymentValueTv,
            paymentLl,
            scrollView,
            firstDetailTv,
            secondDetailTv,
            thirdDetailTv,
            fourthDetailTv
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is gone, an empty PayBillResultAPPResponse is pushed into both view
        // models' payBillResult streams.
        sharedViewModel.value.output.payBillResult.accept(PayBillResultAPPResponse())
        payBillViewModel.value.output.payBillResult.accept(PayBillResultAPPResponse())
    }

    /**
     * Inputs are built before the view model is wired. loadData emits referenceId once, on the
     * first resume event that passes ResumeEventPredicate2, and that emission triggers
     * fetchPayBillResult. resultResponse then feeds bindResult, and each of the three clicks maps
     * to one pop: back, to billing payment, or to home.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //1. PayBillResultViewModel initialize
        val input = PayBillResultViewModel.PayResultInput()
        //2. Load the data
        input.loadData =
            screenLifeCycle.resume.filter(ResumeEventPredicate2.instance)
                .asUiStream()
                .take(1)
                .map { referenceId }
                .share()
        //3. Click back
        input.clickPPSResultBackBtn =
            binding.backBar.c
                .clicks()
                .asUiStream()
                .share()


        //4. Click Payment
        input.clickPPSResultPaymentBtn =
            binding.backToPaymentBtn
                .clicks()
                .asUiStream()
                .share()

        //5. Back to home
        input.clickPPSResultBackToHomeBtn =
            binding.backToHomeTv
                .clicks()
                .asUiStream()
                .share()

        //Pay bill result view model binding
        payBillViewModel.value.apply {
            //Load the result
            input.loadData
                .subscribeBy { fetchPayBillResult(it) }
                .addToDisposeBag(disposeBag)
            //Accept response
            output.resultResponse
                .subscribeBy(onNext = ::bindResult)
                .addToDisposeBag(disposeBag)
            //Click Back
            input.clickPPSResultBackBtn
                .subscribe { popRoute() }
                .addToDisposeBag(disposeBag)
            //Click back to payment
            input.clickPPSResultPaymentBtn
                .subscribe { popToBillingPayment() }
                .addToDisposeBag(disposeBag)
            //Click back to home
            input.clickPPSResultBackToHomeBtn
                .subscribe { popToHome() }
                .addToDisposeBag(disposeBag)
        }

        //Get the data from PPS viewmodel & pps result viewmodel
        sharedViewModel.value.apply {
            output.payBillResult.subscribeBy {
            }.addToDisposeBag(disposeBag)
        }

        payBillViewModel.value.apply {
            // This is a second route into bindResult besides resultResponse, so one payment
            // outcome can be bound more than once, repeating the preference reset, the feedback
            // binding and the success analytics.
            output.payBillResult.subscribeBy(
                onNext = ::bindResult
            ).addToDisposeBag(disposeBag)
        }
    }
}
