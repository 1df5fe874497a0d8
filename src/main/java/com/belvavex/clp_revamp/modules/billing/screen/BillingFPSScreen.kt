/*
 * Shows an FPS payment screen for one billing account model passed in as a fragment argument.
 * newInstance stores the model, and onCreate reads it back with a reader chosen by API level.
 * onCreateView checks the layout's views and builds the binding, which onViewCreated needs before
 * it runs. onViewCreated turns clicks into shared streams for the view model, requests an FPS URL
 * and subscribes to two output relays, all tied to disposeBag. onPause pushes fixed values into
 * those same relays.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import rx.view.ViewClickObservable
import app.rx.rootScope
import app.billing.callbacks.HyperLinkClickListener
import app.billing.callbacks.BillingFpsSummaryMapper
import app.billing.binding.BillingFpsBinding
import app.billing.flow.FpsPaymentViewModel
import app.api.UserInfoService2
import app.movein.callbacks.FetchBillingAction as BundleExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.language.LanguageStrings
import app.ui.binding.ToolbarBinding
import movein.flow.FunctionAdapter2
import app.rx.RxUtils
import io.reactivex.rxkotlin.subscribeBy

class BillingFPSScreen : BaseScreen() {
    /**
     * Stays null when there are no arguments or the stored value is not a BillingSummaryCAModel,
     * and then onViewCreated skips the URL fetch.
     */
    var caModel: BillingSummaryCAModel? = null

    companion object {
        /**
         * The key "caModel" must match the one read by onCreate's pre-33 branch.
         */
        fun newInstance(caModel: BillingSummaryCAModel) : BillingFPSScreen {
            val args = Bundle()
            val fragment = BillingFPSScreen()
            args.putSerializable("caModel", caModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * Private errorHandler is reachable here because the companion lives inside the class; the
         * page gets two localized strings, a new Throwable, two empty strings and 0.
         */
        @JvmStatic
        fun showErrorScreen(screen: BillingFPSScreen) {
            screen.errorHandler.showErrorPage(
                LanguageStrings.getString(2131757810),
                LanguageStrings.getString(2131757806),
                Throwable(),
                "",
                "",
                0
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getSerializable(String) is deprecated from API 33, so newer devices go
            // through the BundleExtras helper instead.
            caModel = if (android.os.Build.VERSION.SDK_INT >= 33) {
                BundleExtras.getBillingSummaryCAModel(it) as BillingSummaryCAModel?
            } else {
                // The safe cast yields null rather than throwing when the value has another type.
                @Suppress("DEPRECATION")
                it.getSerializable("caModel") as? BillingSummaryCAModel
            }

        }
    }


    // Dependencies are resolved from the app's container on first use
    val viewModel: FpsPaymentViewModel by lazy {
        RxUtils.getContainer(this).rootScope.get(FpsPaymentViewModel::class, null) as FpsPaymentViewModel
    }
    lateinit var binding: BillingFpsBinding
    private val errorHandler: ClpErrorHandler by lazy {
        RxUtils.getContainer(this).rootScope.get(ClpErrorHandler::class, null) as ClpErrorHandler
    }
    private val profileService: UserInfoService2 by lazy {
        RxUtils.getContainer(this).rootScope.get(UserInfoService2::class, null) as UserInfoService2
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558747, container, false)
        // Binds the layout's views; the first one missing is reported by its resource name
        var missingId = 2131362064
        // Each step sets missingId before its lookup, so if a view is absent, missingId still
        // holds that view's id when the nesting falls through to the throw.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362064)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362702
            val downloadFPSQRCodeTv = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362702)
            if (downloadFPSQRCodeTv != null) {
                missingId = 2131362999
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362999) != null) {
                    missingId = 2131363783
                    val payByFPSAppTv = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363783)
                    if (payByFPSAppTv != null) {
                        missingId = 2131364464
                        if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                            // The cast assumes the layout root is a ConstraintLayout and throws
                            // ClassCastException otherwise.
                            val root = view as ConstraintLayout
                            binding = BillingFpsBinding(root, toolbar, downloadFPSQRCodeTv, payByFPSAppTv, 17)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Failing here stops the fragment at view creation instead of leaving the binding
        // uninitialized for onViewCreated.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Each pause pushes these values into the relays, so the subscribers from onViewCreated
        // receive them while still subscribed.
        viewModel.output.notifyShakeFilter.accept("false")
        viewModel.output.paymentResultCallback.accept("nothing")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = FpsPaymentViewModel.Input()
        // share() multicasts one upstream click subscription to every subscriber the view model
        // adds.
        input.clickBackBtn = RxUtils.wrapClicks(ViewClickObservable((binding.c as ToolbarBinding).e as LinearLayoutCompat)).share()
        input.clickPayByFPSApp = RxUtils.wrapClicks(ViewClickObservable(binding.e as AppCompatTextView)).share()
        // Unlike the two streams above, this one is not passed through RxUtils.wrapClicks; each
        // click is mapped to a BillingSummaryCAModel before sharing.
        input.clickDownloadFPSQRCode =
            ViewClickObservable(binding.d_3 as AppCompatTextView)
                .map { BillingFpsSummaryMapper(this, 2)(it) as BillingSummaryCAModel }.share()

        // Inputs are bound before the fetch so that click streams are already connected when
        // results arrive.
        viewModel.bindInputs(input, disposeBag)
        // A null ca or dunningAmount is sent as an empty string.
        caModel?.let { viewModel.fetchFpsUrl(it.ca.orEmpty(), it.dunningAmount.orEmpty(), disposeBag) }

        RxUtils.addTo(
            viewModel.output.notifyShakeFilter.subscribeBy(
                onNext = BillingFpsSummaryMapper(this, 0)
            ), disposeBag
        )
        RxUtils.addTo(
            viewModel.output.paymentResultCallback.subscribeBy(
                onNext = BillingFpsSummaryMapper(this, 1)
            ), disposeBag
        )

    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HyperLinkClickListener(this, 19)
    )

}
