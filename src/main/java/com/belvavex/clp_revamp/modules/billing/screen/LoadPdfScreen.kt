/*
 * Displays a PDF fetched from a URL passed in the fragment arguments. newInstance stores the URL
 * under "PdfUrl" and onCreate reads it back. onViewCreated then subscribes to
 * DownloadAdapter.retrivePdf on the io scheduler and passes results to a consumer bound to this
 * screen, keeping the subscription in disposeBag. The nav bar is shown with no left button and a
 * Close button on the right.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.callbacks.ScreenEventConsumer
import app.movein.callbacks.ScreenActionLambda
import app.ui.binding.ComponentHolder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.github.barteksc.pdfviewer.PDFView
import com.belvavex.clp_revamp.modules.common.adapter.DownloadAdapter
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class LoadPdfScreen : BaseScreen() {

    private lateinit var binding: ComponentHolder
    /**
     * Read-only view of binding. Reading it before onCreateView throws, because the lateinit field
     * is still unset.
     */
    val screenLoadPdfBinding: ComponentHolder get() = binding

    companion object {
        fun newInstance(url: String): LoadPdfScreen {
            val fragment = LoadPdfScreen()
            val args = Bundle()
            args.putString("PdfUrl", url)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Stays null when the fragment has no arguments, and then no download is started.
     */
    private var pdfUrl: String? = null

    override fun isShowNavBar(): Boolean = true


    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields the empty-string default rather than null, so the let in
            // onViewCreated still runs.
            pdfUrl = it.getString("PdfUrl","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.screen_load_pdf, container, false)
        // requireViewById throws if the inflated layout has no view with the pdfView id.
        binding = ComponentHolder(0, view, view.requireViewById<PDFView>(R.id.pdfView))
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfUrl?.let {
            // subscribeOn moves the subscription off the main thread. With no observeOn, the
            // consumer runs on whichever thread the source emits on.
            DownloadAdapter.retrivePdf(it)
                .subscribeOn(Schedulers.io())
                .subscribe(ScreenEventConsumer(ScreenActionLambda(this, 15), 29))
                .addTo(disposeBag)
        }
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

}
