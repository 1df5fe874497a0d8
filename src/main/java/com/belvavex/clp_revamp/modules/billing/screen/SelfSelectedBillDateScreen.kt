/*
 * A fragment screen without a navigation bar that shows the current bill date for one contract
 * account and offers links to change or terminate it. onCreateView inflates and binds the layout.
 * onViewCreated builds a ChangeBillDateViewModel.Input from three click sources, each logged
 * before it reaches its view-model handler, and routes the view model's updateBillDate output back
 * to this screen. It also starts a request chain whose responses go to BillingDateResponseHandler.
 * All subscriptions are kept in disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import analytics.event.PageViewEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.billing.binding.LoginLandingBinding
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.LambdaConsumer
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.callbacks.TradeClazzMapper as SelfSelectedBillDateAction
import rxview.ClickObservable
import com.belvavex.clp_revamp.baseClass.BaseScreen
import app.ui.binding.ToolbarBinding
import app.billing.flow.ChangeBillDateBackHandler as BackClickHandler
import app.billing.flow.ConsumerDispatcher as BillDateConsumer
import app.billing.flow.BillingDateResponseHandler
import app.billing.flow.ChangeBillDateLambda as ChangeBillDateClickHandler
import app.billing.flow.ChangeBillDateSteps as ChangeBillDateLambda
import app.billing.flow.ChangeBillDateViewModel
import app.billing.flow.ConsumerDispatcher
import app.billing.flow.FunctionDispatcher
import app.billing.flow.TerminateSelfHandler
import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as EventHelpers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import movein.flow.LinkCipRequestAction
import app.rx.RxUtils
import analytics.event.Tracking
import app.billing.flow.flatMap
import app.billing.flow.getNotifications

class SelfSelectedBillDateScreen: BaseScreen() {

    /**
     * Assigned only in onCreateView and read in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginLandingBinding

    /**
     * Resolved from Koin on first access through SelfSelectedBillDateViewModelProvider, then
     * cached.
     */
    private val viewModel: ChangeBillDateViewModel by lazy(SelfSelectedBillDateViewModelProvider(this))

    var caNumber: String = ""
    var placeholderText: String = ""

    /**
     * Returns false for every instance of this screen.
     */
    override fun isShowNavBar(): Boolean = false

    companion object {
        /**
         * The single "CaNumber" argument must match the key that onCreate reads.
         */
        fun newInstance(ca: String) : SelfSelectedBillDateScreen {
            val screen = SelfSelectedBillDateScreen()
            val bundle = Bundle()
            bundle.putString("CaNumber", ca)
            screen.arguments = bundle
            return screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key or a null value leaves caNumber as "".
            caNumber = it.getString("CaNumber", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, as the fragment framework expects from onCreateView.
        val view = inflater.inflate(2131558891, container, false)
        // Bind the required child views; the id of the first missing one is reported
        var id = 2131362064
        val headerView: View? = ViewBindings.findChildViewById(view, 2131362064)
        if (headerView != null) {
            // The header is a nested layout and is bound first so that it can go into the screen
            // binding.
            val header = ToolbarBinding.b(headerView)
            id = 2131362330
            val view2: TextView? = ViewBindings.findChildViewById(view, 2131362330)
            if (view2 != null) {
                id = 2131362532
                // This view and the TextView checked at 331 only need to exist; they are not
                // passed into the binding.
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362532) != null) {
                    id = 2131362533
                    val view3: TextView? = ViewBindings.findChildViewById(view, 2131362533)
                    if (view3 != null) {
                        id = 2131364403
                        val view4: TextView? = ViewBindings.findChildViewById(view, 2131364403)
                        if (view4 != null) {
                            id = 2131364464
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                // Assumes the root is a ConstraintLayout; any other root type
                                // throws ClassCastException.
                                val layout = view as ConstraintLayout
                                binding = LoginLandingBinding(layout, header, view2, view3, view4, 25)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the numeric id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View Binding
        val input = ChangeBillDateViewModel.Input()
        // The back click source is taken from the header binding and cast to ConstraintLayout. Any
        // other view type throws ClassCastException.
        val backRoot = (binding.header as ToolbarBinding).c as ConstraintLayout
        // Back clicks are logged, then wrapped by RxUtils.asDriver before being stored as
        // clickBack.
        input.clickBack = RxUtils.asDriver(
            ClickObservable(backRoot)
                .doOnNext(LambdaConsumer(AnalyticsEventLambda.SELF_SELECTED_BILL_DATE_LOG, 8))
        )

        // Clicks on the first text are logged, then mapped through SelfSelectedBillDateAction
        // built with 1 (2 for the terminate text, 0 for the bill-date output) into an unchecked
        // Observable<Pair<String, String>>.
        val changePreferredBillDateTv = binding.firstText as TextView
        input.clickChangePreferredBillDate = EventHelpers
            .textClicks(changePreferredBillDateTv, "changePreferredBillDateTv", changePreferredBillDateTv)
            .doOnNext(LambdaConsumer(AnalyticsEventLambda.CHANGE_PREFERRED_BILL_DATE, 9))
            .map(ScreenFunctionMapper(SelfSelectedBillDateAction(this, 1), 15)) as Observable<Pair<String, String>>

        // Handled like the change-date text, except that SelfSelectedBillDateAction is built with
        // 2 and a different analytics event is logged.
        val terminateSelfSelectedBillDateTv = binding.thirdText as TextView
        input.clickTerminateSelfSelectedBillDate = EventHelpers
            .textClicks(terminateSelfSelectedBillDateTv, "terminateSelfSelectedBillDateTv", terminateSelfSelectedBillDateTv)
            .doOnNext(LambdaConsumer(AnalyticsEventLambda.TERMINATE_SELF_SELECTED_BILL_DATE, 10))
            .map(ScreenFunctionMapper(SelfSelectedBillDateAction(this, 2), 16)) as Observable<Pair<String, String>>

        // View Model
        RxUtils.addTo(input.clickBack.subscribeBy(onNext = BackClickHandler(viewModel)), disposeBag)
        // Each input stream gets its own view-model handler, so a click on one text never reaches
        // the other's handler.
        RxUtils.addTo(
            input.clickChangePreferredBillDate.subscribeBy(onNext = ChangeBillDateClickHandler(viewModel)),
            disposeBag
        )
        // After the terminate handler, updateBillDate is routed back to this screen. The request
        // chain then starts from one emitted 1: ChangeBillDateLambda step 0 runs, the
        // LinkCipRequestAction flatMap for caNumber follows, and steps 1 and 2 come after, with
        // notifications going to BillingDateResponseHandler.
        RxUtils.addTo(
            input.clickTerminateSelfSelectedBillDate.subscribeBy(onNext = TerminateSelfHandler(viewModel)),
            disposeBag
        )

        // CURRENT BILL DATE
        RxUtils.addTo(
            viewModel.output.updateBillDate.subscribeBy(onNext = SelfSelectedBillDateAction(this, 0)),
            disposeBag
        )

        // API
        RxUtils.addTo(
            RxUtils.getNotifications(
                Observable.just(1)
                    .doOnNext(ConsumerDispatcher(ChangeBillDateLambda(viewModel, 0), 29))
                    .flatMap(FunctionDispatcher(LinkCipRequestAction(22, viewModel, caNumber), 25))
                    .doOnNext(BillDateConsumer(ChangeBillDateLambda(viewModel, 1), 0))
                    .doOnNext(BillDateConsumer(ChangeBillDateLambda(viewModel, 2), 1))
            ).subscribeBy(onNext = BillingDateResponseHandler(viewModel)),
            disposeBag
        )

        // Recorded once per view creation, after every subscription is set up.
        Tracking.trackPage(PageViewEvent("btYka3", "eBilling_self_selected_bill_date", "eBilling"))
    }
}
