/*
 * A fragment screen where the user requests a bill extension for one contract account. newInstance
 * stores the account number, address, banner category and autopay flag as arguments, and onCreate
 * reads them back into fields. onCreateView inflates the layout and builds the binding.
 * onViewCreated then fills the header, address and account text, sends submit-button clicks
 * through the view model, and starts a request chain whose responses go to
 * ExtensionDateResponseHandler. Every subscription is added to disposeBag. The close bar action
 * opens a leave-page confirmation dialog instead of leaving directly.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import actions.ScreenAction
import analytics.event.PageViewEvent
import app.analytics.UiHelpers as StyleUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2 as IUserInfoRepository
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.LambdaConsumer
import app.billing.callbacks.NoOpDialogAction as LeaveAlertCallbacks
import app.billing.callbacks.LeavePageConfirmAction
import app.billing.callbacks.OpenHelpWebviewAction
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.callbacks.BillExtensionDateHandler as SubmitResultHandler
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.billing.flow.NotificationHandler as BillExtensionLambda
import app.billing.flow.BillExtensionSubmitHandler
import app.billing.flow.BillExtensionViewModel
import app.billing.flow.ConsumerDispatcher
import app.billing.flow.ExtensionDateResponseHandler
import app.billing.flow.FunctionDispatcher
import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as EventHelpers
import analytics.event.BillingEventSender
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.billing.binding.RequestForBillExtensionBinding as FormViewBinding
import app.ui.binding.ImageTextBinding2 as ImageTextBinding
import com.belvavex.clp_revamp.modules.billing.models.RequestForBillExtensionModel
import movein.flow.LinkCipRequestAction
import app.rx.RxUtils
import analytics.event.Tracking
import app.billing.flow.flatMap
import app.billing.flow.getNotifications

class RequestForBillExtensionScreen: BaseScreen() {

    /**
     * Assigned only at the end of a successful onCreateView. onViewCreated reads it, so touching
     * it before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormViewBinding

    /**
     * Resolved from Koin through this fragment on first access, then cached by lazy for the life
     * of the screen.
     */
    private val viewModel: BillExtensionViewModel by lazy(RequestForBillViewModelProvider(this))
    /**
     * Resolved lazily from Koin in the same way as viewModel.
     */
    private val repository: IUserInfoRepository by lazy(RequestForBillUserInfoProvider(this))

    /**
     * These defaults stay in place when arguments are absent; onCreate overwrites them from the
     * bundle.
     */
    var caNumber: String = ""
    var caAddress: String = ""
    var showAutoPay: Boolean = true
    var bannerCategory: String = ""
    var dueDate: String = ""

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    companion object {
        /**
         * The bundle keys written here must match the keys onCreate reads, including their case
         * ("CaNumber" but "caAddress").
         */
        fun newInstance(caNumber: String, caAddress: String, bannerCategory: String, showAutopay: Boolean): RequestForBillExtensionScreen {
            val screen = RequestForBillExtensionScreen()
            val bundle = Bundle()
            bundle.putString("CaNumber", caNumber)
            bundle.putString("caAddress", caAddress)
            bundle.putBoolean("billing_show_auto_pay", showAutopay)
            bundle.putString("BannerCategory", bannerCategory)
            screen.arguments = bundle
            return screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments the block is skipped, and the field defaults above remain.
        arguments?.let {
            // A missing or null string becomes "", so the later text setters never receive null.
            caNumber = it.getString("CaNumber") ?: ""
            caAddress = it.getString("caAddress") ?: ""
            // A missing key falls back to true, matching the field's default.
            showAutoPay = it.getBoolean("billing_show_auto_pay", true)
            // Upper-cased before use, so "electric" is handed to setIconAndTitleByCategory as
            // "ELECTRIC".
            bannerCategory = it.getString("BannerCategory", "").uppercase()
        }
    }

    override fun onLeftBackBarAction() {
        // Sends a billing event with the same identifiers that the page-view tracking uses at the
        // end of onViewCreated.
        EventHelpers.sendBillingEvent("eBilling", "ed7mUt", "eBilling_request_for_bill_extension")
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, leaving attachment to the fragment framework.
        val view = inflater.inflate(2131558885, container, false)
        // Bind the required child views; the id of the first missing one is reported
        var id = 2131361884
        val view1: TextView? = ViewBindings.findChildViewById(view, 2131361884)
        if (view1 != null) {
            id = 2131361954
            val view2: TextView? = ViewBindings.findChildViewById(view, 2131361954)
            if (view2 != null) {
                id = 2131362159
                // This view and the LinearLayout at the next check are only required to exist;
                // neither is passed into the binding.
                if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                    id = 2131362265
                    val view3: TextView? = ViewBindings.findChildViewById(view, 2131362265)
                    if (view3 != null) {
                        id = 2131362717
                        val view4: TextView? = ViewBindings.findChildViewById(view, 2131362717)
                        if (view4 != null) {
                            id = 2131363094
                            val needHelpView: ClpNeedHelpTextView? = ViewBindings.findChildViewById(view, 2131363094)
                            if (needHelpView != null) {
                                id = 2131363436
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363436) != null) {
                                    id = 2131363788
                                    val view6: TextView? = ViewBindings.findChildViewById(view, 2131363788)
                                    if (view6 != null) {
                                        id = 2131364329
                                        val button: Button? = ViewBindings.findChildViewById(view, 2131364329)
                                        if (button != null) {
                                            id = 2131364451
                                            val headerView: View? = ViewBindings.findChildViewById(view, 2131364451)
                                            if (headerView != null) {
                                                // The header is a nested layout, so it gets its own
                                                // ImageTextBinding.
                                                val header = ImageTextBinding.bind(headerView)
                                                // Assumes the inflated root is a LinearLayout; any
                                                // other root type throws ClassCastException here.
                                                val layout = view as LinearLayout
                                                binding = FormViewBinding(layout, view1, view2, view3,
                                                    view4, needHelpView, view6, button, header)
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent every time the view is created, so recreating the view sends it again.
        BillingEventSender.sendEvent("XUM1UN")

        (binding.header as ImageTextBinding).labelText.text = LanguageStrings.getString(2131759176)
        (binding.addressTv as TextView).text = caAddress
        (binding.caTv as TextView).setIconAndTitleByCategory(bannerCategory, caNumber)

        //View Binding
        val input = BillExtensionViewModel.Input()
        // Each click is logged, then mapped by ScreenFunctionMapper into a
        // RequestForBillExtensionModel. share() lets every subscriber use one underlying click
        // subscription. The cast to Observable<RequestForBillExtensionModel> is unchecked.
        val submitBtn = binding.submitBtn as Button
        input.clickSubmitBtn = EventHelpers.buttonClicks(submitBtn, "submitBtn", submitBtn)
            .doOnNext(LambdaConsumer(AnalyticsEventLambda.BILL_EXTENSION_SUBMIT, 7))
            .map(ScreenFunctionMapper(ScreenAction(this, 16), 14))
            .share() as Observable<RequestForBillExtensionModel>

        // View Model
        RxUtils.addTo(
            input.clickSubmitBtn.subscribeBy(onNext = BillExtensionSubmitHandler(viewModel, disposeBag)),
            disposeBag
        )
        // Submit results are handed to SubmitResultHandler bound to this screen. The request chain
        // that follows starts from a single emitted 1. Three BillExtensionLambda steps with
        // indices 3, 4 and 5 run around the LinkCipRequestAction flatMap for caNumber, and the
        // chain's notifications are delivered to ExtensionDateResponseHandler.
        RxUtils.addTo(
            viewModel.output.submitResult.subscribeBy(onNext = SubmitResultHandler(this)),
            disposeBag
        )

        (binding.needHelpTv as ClpNeedHelpTextView).applyDefaultHyperLink(OpenHelpWebviewAction(this))

        // api
        RxUtils.addTo(
            RxUtils.getNotifications(
                Observable.just(1)
                    .doOnNext(ConsumerDispatcher(BillExtensionLambda(viewModel, 3), 23))
                    .flatMap(FunctionDispatcher(LinkCipRequestAction(21, viewModel, caNumber), 23))
                    .doOnNext(ConsumerDispatcher(BillExtensionLambda(viewModel, 4), 24))
                    .doOnNext(ConsumerDispatcher(BillExtensionLambda(viewModel, 5), 25))
            ).subscribeBy(onNext = ExtensionDateResponseHandler(viewModel)),
            disposeBag
        )

        // Recorded after all subscriptions are in place.
        Tracking.trackPage(PageViewEvent("ed7mUt", "eBilling_request_for_bill_extension", "eBilling"))
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    @SuppressLint("CheckResult")
    override fun rightBarAction(barType: RightBarType) {
        // Sent before the dialog is built, so it fires even if the user then chooses to stay.
        BillingEventSender.sendEvent("GJ1TRN")

        // A new dialog is built on each tap.
        LeavePageAlertView().apply {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // the close bar is tapped.
            setFragmentManager(this@RequestForBillExtensionScreen.requireActivity().supportFragmentManager)
            setLeaveAction(LeavePageConfirmAction(this@RequestForBillExtensionScreen))
            // The fragment manager and both actions are set before prepare and show are called.
            setStayAction(LeaveAlertCallbacks.CANCEL_ACTION)
            prepare()
            show()
        }
    }
}
