/*
 * Shows the QR code for paying one billing account by FPS, with the account passed in as a
 * fragment argument. Arguments and layout checks follow the same pattern as BillingFPSScreen,
 * using the same "caModel" key and the same view-model type from the container. onViewCreated
 * binds back and download clicks, then subscribes to the QR code result and the error stream.
 * After that, it requests the code for the account's ca and fills the intro and title text. The
 * binding set in onCreateView must exist before onViewCreated reads it, and every subscription is
 * owned by disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import rx.view.ViewClickObservable
import app.rx.rootScope
import app.moveout.refund.RefundConsumer
import app.billing.callbacks.BillingFpsQrDownloadCallback
import callbacks.FpsActivityResultCallback
import app.billing.flow.FpsPaymentViewModel
import app.movein.callbacks.FetchBillingAction as BundleExtras
import app.billing.binding.FpsQrCodeBinding as CompleteProfileBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.language.LanguageStrings
import app.ui.binding.ToolbarBinding
import app.rx.RxUtils
import io.reactivex.rxkotlin.subscribeBy

class BillingFPSWithQRCodeScreen : BaseScreen() {
    // Dependencies are resolved from the app's container on first use
    private val viewModel: FpsPaymentViewModel by lazy {
        RxUtils.getContainer(this).rootScope.get(FpsPaymentViewModel::class, null) as FpsPaymentViewModel
    }
    /**
     * Public here, unlike the private handler in BillingFPSScreen.
     */
    val errorHandler: ClpErrorHandler by lazy {
        RxUtils.getContainer(this).rootScope.get(ClpErrorHandler::class, null) as ClpErrorHandler
    }
    lateinit var binding: CompleteProfileBinding
    /**
     * Null when arguments are missing or hold another type; then no code is fetched and the texts
     * keep their layout values.
     */
    var caModel: BillingSummaryCAModel? = null

    /**
     * Registered at construction, before the fragment starts, as the Activity Result API requires;
     * results go to FpsActivityResultCallback.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FpsActivityResultCallback(this)
    )

    companion object {
        // Stored under "caModel", the key onCreate reads below API 33.
        fun newInstance(caModel: BillingSummaryCAModel): BillingFPSWithQRCodeScreen {
            val args = Bundle()
            val fragment = BillingFPSWithQRCodeScreen()
            args.putSerializable("caModel", caModel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the deprecated getSerializable(String) is avoided through the
            // BundleExtras helper.
            caModel = if (android.os.Build.VERSION.SDK_INT >= 33) {
                BundleExtras.getBillingSummaryCAModel(it) as BillingSummaryCAModel?
            } else {
                // The safe cast turns a wrong type into null rather than an exception.
                @Suppress("DEPRECATION")
                it.getSerializable("caModel") as? BillingSummaryCAModel
            }

        }
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558748, container, false)
        // Binds the layout's views; the first one missing is reported by its resource name
        var missingId = 2131362064
        // Nine lookups run in a fixed order, and only toolbar, caTitle, downloadQRCodeBtn,
        // qrCodeIntro and qrCodeImage reach the binding; the others only have to exist.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362064)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362377
            val caTitle = ViewBindings.findChildViewById<TextView>(view, 2131362377)
            if (caTitle != null) {
                missingId = 2131362496
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362496) != null) {
                    missingId = 2131362706
                    val downloadQRCodeBtn = ViewBindings.findChildViewById<Button>(view, 2131362706)
                    if (downloadQRCodeBtn != null) {
                        missingId = 2131363605
                        val qrCodeIntro = ViewBindings.findChildViewById<TextView>(view, 2131363605)
                        if (qrCodeIntro != null) {
                            missingId = 2131363915
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363915) != null) {
                                missingId = 2131363916
                                val qrCodeImage = ViewBindings.findChildViewById<ImageView>(view, 2131363916)
                                if (qrCodeImage != null) {
                                    missingId = 2131364126
                                    if (ViewBindings.findChildViewById<ScrollView>(view, 2131364126) != null) {
                                        missingId = 2131364464
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                            // Throws ClassCastException if the layout root is not
                                            // a ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            binding = CompleteProfileBinding(
                                                root, toolbar, caTitle, downloadQRCodeBtn,
                                                qrCodeIntro, qrCodeImage, 10
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reports the first absent view by resource name, because missingId was updated just
        // before each lookup.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = FpsPaymentViewModel.Input()
        input.clickBackBtn =
            RxUtils.wrapClicks(ViewClickObservable((binding.toolbar as ToolbarBinding).e as LinearLayoutCompat)).share()
        // Only back and download-code clicks are set on this Input.
        input.clickDownloadCode = RxUtils.wrapClicks(ViewClickObservable(binding.downloadQRCodeBtn as Button)).share()

        // Inputs are bound before the outputs are subscribed and the fetch starts.
        viewModel.bindInputs(input, disposeBag)
        RxUtils.addTo(
            viewModel.output.qrCodeResult.subscribe(RefundConsumer(BillingFpsQrDownloadCallback(this, 0), 22)),
            disposeBag
        )
        RxUtils.addTo(
            viewModel.output.errorObservable.subscribeBy(
                onNext = BillingFpsQrDownloadCallback(this, 1)
            ), disposeBag
        )
        // Title text is the localized label, a colon with no space, then ca; with a null ca it
        // ends at the colon.
        caModel?.let {
            // A null ca is sent as "" to fetchFpsCode, yet the intro text below becomes null in
            // that case.
            viewModel.fetchFpsCode(it.ca ?: "", disposeBag)
            (binding.qrCodeIntro as TextView).text = if (it.ca != null) {
                // The profile is read once, at view creation.
                val userProfile = viewModel.userInfoService.profile
                // A non-empty nickname wins, then firstName, then "". For example, nickName "" and
                // firstName "A" give "A", and a null profile gives "".
                if (!userProfile?.nickName.isNullOrEmpty()) userProfile?.nickName.toString() else userProfile?.firstName?.toString() ?: ""
            } else {
                // A null ca clears the intro text.
                null
            }
            (binding.caTitle as TextView).text =
                "${LanguageStrings.getString(2131759748)}:${it.ca ?: ""}"
        }
    }

}
