/*
 * Shows a print-bill page in a WebView and lets the user download it, driving both through the
 * injected PrintBillModel. onCreate registers the create-file launcher, and onCreateView binds
 * four required views. onViewCreated builds the model's input from throttled back and download
 * clicks. It then starts a one-shot chain that calls the model before and after a flatMap step,
 * retries on error and runs a final callback. Success and failure outputs go to PrintBillHandler
 * instances and errors go to ClpErrorHandler; the page view is tracked last, and every
 * subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import analytics.event.PageViewEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.BillWebViewClient
import app.billing.callbacks.PrintBillHandler
import app.billing.callbacks.ScreenEventConsumer
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.BillPrintModel
import com.belvavex.clp_revamp.modules.common.contract.CreateFileContractListener
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import app.ui.binding.ToolbarBinding
import app.billing.flow.BalanceQueryLambda
import app.billing.flow.BillPrintLambda
import app.billing.flow.CallbackAction
import app.billing.callbacks.PrintBillDownloadCallback as FilterApplyCallback
import app.billing.callbacks.PrintBillBackCallback as FilterCallback
import app.billing.flow.LambdaConsumer
import app.billing.flow.LambdaDispatcher
import app.billing.flow.PrintBillModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.billing.callbacks.HyperLinkClickListener
import org.koin.android.ext.android.inject
import rx.view.ViewClickObservable
import app.api.UserInfoService2
import app.rx.throttleClicks as asClickStream
import app.rx.disposedBy as disposeBy
import analytics.event.Tracking
import app.billing.flow.flatMap
import app.billing.flow.getNotifications
import app.rx.RxUtils

class BillingPrintBillScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView; reading it earlier throws.
     */
    lateinit var binding: app.billing.binding.PrintBillBinding
    lateinit var createFileLauncher: ActivityResultLauncher<String>

    private val viewModel by inject<PrintBillModel>()
    private val errorHandler by inject<ClpErrorHandler>()
    val trackingService by inject<UserInfoService2>()

    companion object {

        fun newInstance(pdfString: String) = BillingPrintBillScreen().apply {
            arguments = Bundle().apply {
                putString("PdfUrl", pdfString)
            }
        }
    }

    var printModel: BillPrintModel = BillPrintModel()

    override fun isShowNavBar(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        // Registration happens in onCreate because the activity-result API requires it before the
        // fragment is started; the chosen file goes to a HyperLinkClickListener bound to this
        // screen.
        createFileLauncher = registerForActivityResult(
            CreateFileContractListener(),
            HyperLinkClickListener(this, 23)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.billing_print_bill, container, false)
        // Binds the required child views; a missing one is reported by its resource name
        var missingId = 2131362064
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362064)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            // missingId is moved forward before each lookup, so the exception names the first view
            // that was not found.
            missingId = 2131362705
            val downloadPdfIv = ViewBindings.findChildViewById<ImageView>(view, 2131362705)
            if (downloadPdfIv != null) {
                missingId = 2131363806
                val webView = ViewBindings.findChildViewById<WebView>(view, 2131363806)
                if (webView != null) {
                    missingId = 2131364464
                    // This view is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                        val root = view as ConstraintLayout
                        binding = app.billing.binding.PrintBillBinding(root, toolbar, downloadPdfIv, webView, 18)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModelInput = PrintBillModel.PrintBillInput()
        // The analytics consumer sits before asClickStream, so it sees every raw click, even one
        // that asClickStream then filters out.
        viewModelInput.clickPrintBillBack = ViewClickObservable((binding.c as ToolbarBinding).c as ConstraintLayout)
            .doOnNext(
                ScreenEventConsumer(AnalyticsEventLambda.PRINT_TRANSACTION_HISTORY, 7)
            )
            .asClickStream()
            .share()

        // share() multicasts one throttled stream to all subscribers instead of each subscription
        // attaching its own listener.
        viewModelInput.clickPrintBillDownload =
            ViewClickObservable(binding.d_3 as ImageView).asClickStream().share()

        viewModelInput.clickPrintBillBack.subscribeBy(onNext = FilterCallback(viewModel))
            .disposeBy(disposeBag)

        viewModelInput.clickPrintBillDownload.subscribeBy(onNext = FilterApplyCallback(viewModel))
            .disposeBy(disposeBag)

        // Observable.just(1) runs the load once per view creation. The model is called with step
        // 0, the balance query is flat-mapped in, and step 1 runs on each result. The stream then
        // passes through getNotifications and retryOnError, and step 2 receives each item.
        // CallbackAction runs on completion, error or disposal, whichever comes first.
        Observable.just(1)
            .doOnNext(LambdaConsumer(BillPrintLambda(viewModel, 0), 15))
            .flatMap(LambdaDispatcher(BalanceQueryLambda(viewModel), 3))
            .doOnNext(LambdaConsumer(BillPrintLambda(viewModel, 1), 16))
            .let { RxUtils.getNotifications(it) }
            .retryOnError()
            .doFinally(CallbackAction(viewModel, 1))
            .subscribeBy(onNext = BillPrintLambda(viewModel, 2))
            .disposeBy(disposeBag)

        viewModel.output.printSuccess.subscribeBy(onNext = PrintBillHandler(this, 0))
            .disposeBy(disposeBag)

        // The handler gets its screen before the error subscription, so errors delivered on
        // subscribing already have a screen to report on.
        errorHandler.setScreen(this)
        viewModel.output.errors.handleErrors(errorHandler::handleError).disposeBy(disposeBag)

        (binding.e as WebView).settings.apply {
            // JavaScript and DOM storage are on for the page's scripts, and compatibility mode
            // lets a secure page load some insecure subresources as WebView decides.
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            loadWithOverviewMode = true
            // Together with loadWithOverviewMode, this zooms the page out to fit its content
            // width.
            useWideViewPort = true
            builtInZoomControls = true
            // Built-in zoom stays on, but its on-screen buttons are hidden, leaving pinch zoom
            // only.
            displayZoomControls = false
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
            setGeolocationEnabled(true)
        }

        (binding.e as WebView).webViewClient = BillWebViewClient(this, 0)

        // Success and failure each go to a PrintBillHandler bound to this screen, constructed with
        // 0 and 1 respectively.
        viewModel.output.printFailure.subscribeBy(onNext = PrintBillHandler(this, 1))
            .disposeBy(disposeBag)

        // The page view is recorded once each time the view is created, after all subscriptions
        // are in place.
        Tracking.trackPage(PageViewEvent("jXMu3t", "eBilling_print_transaction_history", "eBilling"))
    }
}
