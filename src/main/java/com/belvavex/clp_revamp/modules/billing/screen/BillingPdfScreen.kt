/*
 * Shows a billing PDF in a PDFView and lets the user save it through a create-file launcher.
 * newInstance packs the arguments, and onCreate reads them back and registers the launcher.
 * onCreateView binds the toolbar and the PDF view. onViewCreated routes back clicks and errors to
 * the injected view model, fetches the PDF from pdfUrl on the IO scheduler, and renders pdfStream
 * directly when it is set. The toolbar's download action asks the launcher for a file named after
 * pdfUrl, and every subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.movein.callbacks.ScreenActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.billing.binding.BillingPdfBinding as AdvertisingScreenBinding
import app.billing.callbacks.BillingPdfDownloadCallback
import app.billing.callbacks.ScreenEventConsumer
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.common.contract.CreateFileContractListener
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.github.barteksc.pdfviewer.PDFView
import app.ui.binding.ToolbarBinding
import app.billing.flow.LambdaConsumer
import app.billing.flow.PopToOwnerAction
import app.billing.flow.PpsPaymentResultViewModel
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import pdf.PdfRenderTask
import com.github.barteksc.pdfviewer.source.InputStreamSource as PdfStreamSource
import rx.view.ViewClickObservable
import app.rx.throttleClicks as asClickStream
import io.reactivex.rxkotlin.addTo as disposeBy
import java.io.ByteArrayInputStream
import java.io.InputStream

class BillingPdfScreen : BaseScreen() {

    lateinit var binding: AdvertisingScreenBinding
    /**
     * When non-null, onViewCreated fetches the document from this value and rightBarAction builds
     * the save file name from it.
     */
    var pdfUrl: String? = null
    /**
     * When set before onViewCreated, its bytes are read in full and rendered directly, alongside
     * any pdfUrl fetch.
     */
    var pdfStream: InputStream? = null
    /**
     * Registered in onCreate and launched only from rightBarAction.
     */
    lateinit var createFileLauncher: ActivityResultLauncher<String>

    val viewModel by inject<PpsPaymentResultViewModel>()

    private val errorHandler by inject<ClpErrorHandler>()
    lateinit var caNumber: String
    lateinit var tranDate: String
    val resultCallback = BillingPdfDownloadCallback(this)

    companion object {
        // Stores the three values under the keys "PdfUrl", "ca" and "tranDate" that onCreate reads
        // back; without arguments caNumber and tranDate stay uninitialized and reading them
        // throws.
        fun newInstance(pdfString: String, ca: String, tranDate: String) = BillingPdfScreen().apply {
            arguments = Bundle().apply {
                putString("PdfUrl", pdfString)
                putString("ca", ca)
                putString("tranDate", tranDate)
            }
        }
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back
    override fun isShowNavBar(): Boolean = true
    override fun rightBarType(): RightBarType = RightBarType.Download

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            pdfUrl = args.getString("PdfUrl", "")
            caNumber = args.getString("ca", "")
            tranDate = args.getString("tranDate", "")
        }
        // Registration happens in onCreate because the activity-result API requires it before the
        // fragment is started; the chosen file goes to a BillingPdfDownloadCallback bound to this
        // screen.
        createFileLauncher = registerForActivityResult(
            CreateFileContractListener(),
            BillingPdfDownloadCallback(this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.advertising_screen, container, false)
        // Binds the required child views; a missing one is reported by its resource name
        var missingId = 2131362064
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362064)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            val pdfView = ViewBindings.findChildViewById<PDFView>(view, 2131363806)
            if (pdfView != null) {
                val root = view as ConstraintLayout
                binding = AdvertisingScreenBinding(root, toolbar, pdfView, 27)
                return root
            }
            // Reached only when the toolbar was found but the PDF view was not, so the error names
            // the PDF view's ID.
            missingId = 2131363806
        }
        // getResourceName turns the numeric ID into its package:type/name form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModelInput = PpsPaymentResultViewModel.Input()
        // share() multicasts one throttled click stream to all subscribers instead of each
        // subscription attaching its own listener.
        viewModelInput.clickBackBtn =
            ViewClickObservable((binding.toolbar as ToolbarBinding).e as LinearLayoutCompat).asClickStream().share()

        viewModelInput.clickBackBtn.subscribe(LambdaConsumer(PopToOwnerAction(viewModel), 22)).disposeBy(disposeBag)
        // The handler gets its screen before the error subscription, so any error delivered on
        // subscribing already has a screen to report on.
        errorHandler.setScreen(this)
        viewModel.output.errorSource.subscribe(errorHandler.handleError).disposeBy(disposeBag)

        // The fetch runs on the IO scheduler, and its result goes to a ScreenEventConsumer bound
        // to this screen.
        pdfUrl?.let {
            DownloadAdapter.retrivePdf(it)
                .subscribeOn(Schedulers.io())
                .subscribe(ScreenEventConsumer(ScreenActionLambda(this, 13), 6))
                .disposeBy(disposeBag)
        }
        pdfStream?.let {
            // readBytes drains the whole stream into memory, and that copy is wrapped in a
            // ByteArrayInputStream for the render task.
            val file = it.readBytes()
            PdfRenderTask(binding.pdfView as PDFView, PdfStreamSource(ByteArrayInputStream(file))).execute()
        }
    }

    override fun rightBarAction(barType: RightBarType) {
        if (barType == RightBarType.Download) {
            // For example, "bill" becomes "bill.pdf", "bill.pdf" stays unchanged, and a null
            // pdfUrl gives just ".pdf".
            val fileName = pdfUrl?.let {
                if (it.endsWith(".pdf")) it else "$it.pdf"
            } ?: ".pdf"
            createFileLauncher.launch(fileName)
        }
    }
}
