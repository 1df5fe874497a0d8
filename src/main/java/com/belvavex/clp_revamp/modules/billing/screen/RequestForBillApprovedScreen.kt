/*
 * Shows the confirmation screen after a billing request, with its labels, visible rows and
 * analytics chosen by the request type passed in. newInstance packs the arguments into a Bundle,
 * onCreate reads them back into fields, onCreateView inflates the layout and builds the binding
 * from required child views, and onViewCreated fills the views, wires clicks into the presenter's
 * input and records a page view. The analytics fields are set in onViewCreated and read both by
 * onLeftBackBarAction and by the closing page-view call. leftBarAction, rightBarAction and
 * onBackPressed each open a close-page dialog.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.analytics.UiHelpers
import app.api.UserInfoService2
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.billing.flow.AutoPaySetupNavigation
import app.billing.flow.BillFinalTypePresenter
import app.billing.flow.BillsTariffHandler
import app.billing.flow.ElectricityAccountHelpNavigation
import app.billing.flow.HelpSupportHandler
import app.billing.flow.SubsidiesHelpNavigation
import app.billing.flow.TripleHandler
import app.billing.callbacks.BillsHelpTopicClickLambda
import app.billing.callbacks.ElecBillViewNavigator
import app.billing.callbacks.FeedbackClickListener
import app.billing.callbacks.HelpTopicsClickHandler
import app.billing.callbacks.LambdaConsumer
import app.billing.callbacks.LogAndExportAction
import app.billing.callbacks.RequestBillApprovedDialogAction
import app.billing.callbacks.RequestBillHelpClickLambda
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.callbacks.SetUpAutoPayClickHandler
import app.billing.callbacks.SubsidyHelpTopicClickLambda
import app.billing.callbacks.SurveyResultHandler
import app.billing.callbacks.SurveyUiUpdater
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.billing.binding.RequestForBillApprovedBinding as FormScrollBinding
import analytics.event.BillingEventSender
import analytics.event.PageViewEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.rx.RxUtils
import rxview.ClickObservable
import app.movein.callbacks.ScreenActionLambda2
import analytics.event.Tracking

/**
 * Uses disposeBag, languageManager and showClosePageDialog from its BaseScreen base; they are not
 * declared here.
 */
class RequestForBillApprovedScreen : BaseScreen() {

    companion object {
        /**
         * The Bundle keys written here must match the ones onCreate reads, and finalSignType later
         * selects the branch in onViewCreated.
         */
        fun newInstance(
            caNumber: String?,
            caAddress: String?,
            dueDate: String?,
            finalSignType: String,
            autoReferenceId: String?,
            isShowAutoPay: Boolean? = true
        ): RequestForBillApprovedScreen {
            val screen = RequestForBillApprovedScreen()
            val bundle = Bundle()
            bundle.putString("CaNumber", caNumber)
            bundle.putString("caAddress", caAddress)
            bundle.putString("due_date", dueDate)
            bundle.putString("bill_final_sign_type", finalSignType)
            bundle.putString("AUTO_REFERENCE_ID", autoReferenceId)
            // A null flag is stored as true, so newInstance(..., isShowAutoPay = null) shows the
            // auto-pay row the same as the default.
            if(isShowAutoPay != null){
                bundle.putBoolean("billing_show_auto_pay", isShowAutoPay)
            }else{
                bundle.putBoolean("billing_show_auto_pay", true)
            }
            screen.arguments = bundle
            return screen
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormScrollBinding
    /**
     * Koin's inject() is lazy, so each dependency is resolved on first access, not when the screen
     * is built.
     */
    val billingViewModel: BillFinalTypePresenter by inject()
    val feedBackViewModel: FeedBackViewModel by inject()
    private val accountInfo: UserInfoService2 by inject()

    var caNumber: String = ""
    var caAddress: String = ""
    var bannerCategory: String = ""
    val bankCategory get() = bannerCategory
    private var dueDate: String = ""
    var finalSignType: String = ""
    var autoReferenceId: String = ""
    private var showAutoPay: Boolean = true
    /**
     * These three start empty and are filled only by a matching branch of the when in
     * onViewCreated.
     */
    var analyticsPageId= ""
    var analyticsEventName= ""
    var analyticsCategory= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments every field keeps its initial value, including showAutoPay = true.
        arguments?.let { bundle ->
            caNumber = bundle.getString("CaNumber") ?: ""
            caAddress = bundle.getString("caAddress") ?: ""
            dueDate = bundle.getString("due_date") ?: ""
            finalSignType = bundle.getString("bill_final_sign_type", "")
            autoReferenceId = bundle.getString("AUTO_REFERENCE_ID") ?: ""
            // getBoolean returns false for a missing key, but newInstance always writes this key.
            showAutoPay = bundle.getBoolean("billing_show_auto_pay")

            // newInstance writes no BannerCategory key, so this stays empty unless the arguments
            // come from somewhere else.
            bannerCategory = bundle.getString("BannerCategory") ?: ""
        }
    }

    override fun leftBarAction(barType: LeftBarType) {
        showClosePageDialog(ElecBillViewNavigator(this))
    }

    /**
     * Passes the stored analytics fields, which still hold their initial empty values if
     * onViewCreated has not run.
     */
    override fun onLeftBackBarAction() =
        UiHelpers.postGlideRequest(analyticsCategory, analyticsPageId, analyticsEventName)

    override fun rightBarAction(barType: RightBarType) {
        BillingEventSender.sendEvent("7KG9V1")
        showClosePageDialog(RequestBillApprovedDialogAction(this))
    }

    override fun onBackPressed(): Boolean {
        // Always returns true after showing the dialog.
        showClosePageDialog(ScreenActionLambda2(this, 7))
        return true
    }

    override fun leftBarType(): LeftBarType = LeftBarType.None
    override fun rightBarType(): RightBarType = RightBarType.Close

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout parameters and the root is
        // returned unattached.
        val root = inflater.inflate(
            R.layout.form_scroll_view,
            container,
            false
        )

        // Looks up a required child view; the first missing id aborts the binding
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // Lookups run in this order, and the first missing id throws NullPointerException naming
        // that resource; the LinearLayout and ImageView lookups whose results are dropped only
        // check that those views exist.
        val backBtn = requireChild<Button>(2131362061)
        val firstText = requireChild<TextView>(2131362717)
        val feedbackView = requireChild<FeedbackView>(2131362915)
        requireChild<LinearLayout>(2131363091)
        val secondText = requireChild<TextView>(2131363092)
        val thirdText = requireChild<TextView>(2131363093)
        requireChild<LinearLayout>(2131363168)
        val needHelpView = requireChild<ClpNeedHelpTextView>(2131363608)
        val fourthText = requireChild<TextView>(2131363704)
        requireChild<ImageView>(2131363760)
        val fifthText = requireChild<TextView>(2131363768)
        val sixthText = requireChild<TextView>(2131363769)
        val seventhText = requireChild<TextView>(2131363971)
        val eighthText = requireChild<TextView>(2131363972)
        val scrollView = requireChild<NestedScrollView>(2131364126)
        val setUpAutopayLL = requireChild<LinearLayout>(2131364190)
        val ninthText = requireChild<TextView>(2131364193)
        val tenthText = requireChild<TextView>(2131364339)
        val eleventhText = requireChild<TextView>(2131364352)
        val twelfthText = requireChild<TextView>(2131364997)

        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        binding = FormScrollBinding(
            root as RelativeLayout,
            backBtn, firstText, feedbackView, secondText, thirdText,
            needHelpView, fourthText, fifthText, sixthText, seventhText,
            eighthText, scrollView, setUpAutopayLL, ninthText, tenthText,
            eleventhText, twelfthText
        )
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        BillingEventSender.sendEvent("ZXDS9D")
        // The help view is hidden for every request type.
        binding.helpView.visibility = View.GONE

        // Only stores the three values; the page view is sent by Tracking.trackPage at the end of
        // onViewCreated.
        fun sendPageEventAnalytics(pageId: String, eventName: String, category: String) {
            analyticsPageId = pageId
            analyticsEventName = eventName
            analyticsCategory = category
        }

        // Five type strings map to four branches; any other value changes no views and leaves the
        // analytics fields at their initial values.
        when (finalSignType) {
            "bill_final_type_auto_pay", "bill_final_type_auto_pay_from_profile" -> {
                binding.backBtn.text = LanguageStrings.getString(2131755827)
                binding.seventhLabel.text = LanguageStrings.getString(2131755828)
                binding.seventhLabel.typeface = Typeface.DEFAULT
                binding.eighthLabel.text = LanguageStrings.getString(2131755829)
                // Only this branch shows the reference ID row; the group-bill branch sets the same
                // text but keeps it hidden.
                binding.referenceIDContentTv.text = autoReferenceId
                binding.referenceIDTv.visibility = View.VISIBLE
                binding.referenceIDContentTv.visibility = View.VISIBLE
                binding.setUpAutopayLL.visibility = View.GONE
                binding.dueDateContentTv.visibility = View.GONE
                sendPageEventAnalytics(
                    "b3Thj6",
                    "payment_autopay_summary",
                    "payment"
                )

                // Both the label and the feedback submit button use FeedbackClickListener, told
                // apart only by the trailing number.
                binding.firstLabel.setOnClickListener(FeedbackClickListener(this, 0))
                binding.feedbackView.binding.btnSubmit.setOnClickListener(FeedbackClickListener(this, 1))
                val feedBackInput = FeedBackViewModel.Input()
                // The cast throws ClassCastException if languageManager is not a LocaleManager.
                val id = (languageManager as LocaleManager).getLanguageCode()
                // The comparison ignores case, so "EN" picks the _EN template, while "zh" or any
                // other code picks _ZH.
                val template =
                        if (id.equals("en", ignoreCase = true)) "Auto-pay Bill Application_EN"
                        else "Auto-pay Bill Application_ZH"
                // share() lets several subscribers inside the view model use one upstream emission
                // of the template name.
                feedBackInput.initData = Observable.just(template).share()
                feedBackViewModel.bind(feedBackInput, disposeBag)

                // Each output subscription goes into disposeBag, so it ends when that bag is
                // disposed.
                RxUtils.addTo(
                    feedBackViewModel.output.submitSuccess.subscribeBy(onNext = SurveyResultHandler(this)),
                    disposeBag
                )
                RxUtils.addTo(
                    feedBackViewModel.output.surveyTemplateData.subscribeBy(onNext = SurveyUiUpdater(this, 0)),
                    disposeBag
                )
                RxUtils.addTo(
                    feedBackViewModel.output.errors.subscribeBy(onNext = SurveyUiUpdater(this, 1)),
                    disposeBag
                )
            }

            "bill_final_type_changed_preferred" -> {
                // This branch hides the auto-pay, reference ID and due date rows and leaves the
                // fourth label and the electricity topic text as laid out.
                binding.backBtn.text = LanguageStrings.getString(2131759472)
                binding.seventhLabel.text = LanguageStrings.getString(2131759473)
                binding.eighthLabel.text = LanguageStrings.getString(2131759474)
                binding.setUpAutopayLL.visibility = View.GONE
                binding.referenceIDTv.visibility = View.GONE
                binding.referenceIDContentTv.visibility = View.GONE
                binding.dueDateContentTv.visibility = View.GONE
                sendPageEventAnalytics("edTr9t",
                    "eBilling_self_selected_bill_date_application_submitted",
                    "eBilling"
                )
            }

            "bill_final_type_payment_extended" -> {
                binding.backBtn.text = LanguageStrings.getString(2131759119)
                binding.seventhLabel.text = LanguageStrings.getString(2131759174)
                binding.eighthLabel.text = LanguageStrings.getString(2131759166)
                binding.fourthLabel.text = LanguageStrings.getString(2131757918)
                // The due date passed to newInstance is shown only for a payment extension.
                binding.dueDateContentTv.text = dueDate
                // This is the only branch where showAutoPay matters; every other branch hides the
                // auto-pay row.
                binding.setUpAutopayLL.visibility = if (showAutoPay) View.VISIBLE else View.GONE
                binding.referenceIDTv.visibility = View.GONE
                binding.referenceIDContentTv.visibility = View.GONE
                binding.dueDateContentTv.visibility = View.VISIBLE
                binding.openOrCloseElectricityTv.text = LanguageStrings.getString(2131757922)
                sendPageEventAnalytics(
                    "er8DUt",
                    "eBilling_payment_extended",
                    "eBilling"
                )
            }

            "bill_final_type_group_bill" -> {
                binding.backBtn.text = LanguageStrings.getString(2131757917)
                binding.seventhLabel.text = LanguageStrings.getString(2131757924)
                // Passing a null typeface with NORMAL uses the default family, as the auto-pay
                // branch does with Typeface.DEFAULT.
                binding.seventhLabel.setTypeface(null, Typeface.NORMAL)
                binding.eighthLabel.text = LanguageStrings.getString(2131757925)
                binding.referenceIDContentTv.text = autoReferenceId
                binding.setUpAutopayLL.visibility = View.GONE
                binding.referenceIDTv.visibility = View.GONE
                binding.referenceIDContentTv.visibility = View.GONE
                binding.dueDateContentTv.visibility = View.GONE
                binding.fourthLabel.text = LanguageStrings.getString(2131757918)
                binding.openOrCloseElectricityTv.text = LanguageStrings.getString(2131757922)
                sendPageEventAnalytics(
                    "dK5oe3",
                    "move_in_application_submitted",
                    "move_in"
                )
            }
        }

        // The paperless flag picks one of two strings for every request type, after the
        // branch-specific text is set.
        binding.sixthLabel.text =
            if (accountInfo.isPaperless()) LanguageStrings.getString(2131759938) else LanguageStrings.getString(2131759939)

        // Each click stream is built first and subscribed to the presenter below.
        val input = BillFinalTypePresenter.Input()

        // Each close tap first runs the logging action through doOnNext, then is mapped to a
        // Triple; the cast is unchecked, so the mapper must emit that type.
        input.clickCloseBtn = ClickObservable(binding.backBtn)
                .doOnNext(LambdaConsumer(LogAndExportAction(this@RequestForBillApprovedScreen), 1))
                .map(ScreenFunctionMapper(SurveyUiUpdater(this@RequestForBillApprovedScreen, 2), 12)) as Observable<Triple<String, String, String>>

        // The four help-topic links follow one pattern: a side effect through doOnNext, then
        // conversion with RxUtils.toClickInput.
        input.visitSupportCentreClick = RxUtils.toClickInput(
                ClickObservable(binding.visitHelpSupportTv)
                        .doOnNext(LambdaConsumer(RequestBillHelpClickLambda(this@RequestForBillApprovedScreen), 2))
        )

        input.helpSupportTariffsAction = RxUtils.toClickInput(
                ClickObservable(binding.helpSupportTariffsTv)
                        .doOnNext(LambdaConsumer(BillsHelpTopicClickLambda(this@RequestForBillApprovedScreen), 3))
        )

        input.subsidySupportAction = RxUtils.toClickInput(
            ClickObservable(binding.subsidySupportTv)
                .doOnNext(LambdaConsumer(SubsidyHelpTopicClickLambda(this@RequestForBillApprovedScreen), 4))
        )

        input.openOrCloseElectricityAction = RxUtils.toClickInput(
            ClickObservable(binding.openOrCloseElectricityTv)
                .doOnNext(LambdaConsumer(HelpTopicsClickHandler(this@RequestForBillApprovedScreen), 5))
        )

        // Mirrors the close button: a side effect, then a mapping to a Triple through the same
        // unchecked cast.
        input.clickSetupAutoPayAction = ClickObservable(binding.setUpAutopayLL)
                .doOnNext(LambdaConsumer(SetUpAutoPayClickHandler(this@RequestForBillApprovedScreen), 6))
                .map(ScreenFunctionMapper(SurveyUiUpdater(this@RequestForBillApprovedScreen, 3), 13)) as Observable<Triple<String, String, String>>

        // Kotlin looks up local variables before members of the apply receiver, so the local copy
        // makes disposeBag inside apply mean the screen's bag.
        val disposeBag = this.disposeBag
        // Each handler is built around the presenter itself (this@apply), and each subscription is
        // kept in the screen's dispose bag.
        billingViewModel.apply {
            RxUtils.addTo(
                input.clickCloseBtn.subscribeBy(onNext = TripleHandler(this@apply)),
                disposeBag
            )
            RxUtils.addTo(
                input.visitSupportCentreClick.subscribeBy(onNext = HelpSupportHandler(this@apply)),
                disposeBag
            )
            RxUtils.addTo(
                input.helpSupportTariffsAction.subscribeBy(onNext = BillsTariffHandler(this@apply)),
                disposeBag
            )
            RxUtils.addTo(
                input.subsidySupportAction.subscribeBy(onNext = SubsidiesHelpNavigation(this@apply)),
                disposeBag
            )
            RxUtils.addTo(
                input.openOrCloseElectricityAction.subscribeBy(onNext = ElectricityAccountHelpNavigation(this@apply)),
                disposeBag
            )

            RxUtils.addTo(
                input.clickSetupAutoPayAction.subscribeBy(onNext = AutoPaySetupNavigation(this@apply)),
                disposeBag
            )
        }

      // Runs after the when, so it sends the values the matching branch stored, or the initial
      // values if no branch matched.
      Tracking.trackPage(PageViewEvent(
            analyticsPageId,
            analyticsEventName,
            analyticsCategory
        ))
    }
}
