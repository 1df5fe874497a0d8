/*
 * Shows a local file as either an image or a PDF, chosen from the file's extension. newInstance
 * puts the path in the arguments bundle, and onCreate copies it into fileUrl. onCreateView then
 * builds the binding by looking up the toolbar, image and PDF views. Last, onViewCreated calls
 * initData, which needs both the path and the binding to be set by then. initData sends toolbar
 * taps to the back-action view model and switches visibility so that only one viewer shows; any
 * other extension leaves both views as the layout set them.
 */
package com.belvavex.clp_revamp.modules.common.screen

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.github.barteksc.pdfviewer.PDFView
import app.ui.binding.ToolbarBinding
import app.ui.binding.PdfViewerBinding
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import pdf.PdfRenderTask
import com.github.barteksc.pdfviewer.source.FileSource as PdfFileSource
import rx.view.ViewClickObservable
import app.rx.RxUtils
import app.rx.scope
import app.cytador.BackActionViewModel
import app.cytador.PopBackHandler

class ClpFilePreviewScreen : BaseScreen() {
    /**
     * Resolved lazily, so the lookup runs only on first use, which is in initData.
     */
    private val viewModel by lazy {
        RxUtils.getKoin(this).scope.get(BackActionViewModel::class, null) as BackActionViewModel
    }

    override fun isShowBarIcon(): Boolean {
        return false
    }

    /**
     * Set in onCreate: it stays null without arguments and becomes empty if the key is absent, and
     * in both cases initData skips the preview.
     */
    private var fileUrl: String? = null

    override fun isShowNavBar(): Boolean {
        return false
    }

    private lateinit var binding: PdfViewerBinding

    var items: Array<out SectionComponent> = emptyArray()

    private fun initData() {
        val input = BackActionViewModel.Input().apply {
            // Taps on the toolbar binding's c view become the back action, and share() lets every
            // subscriber reuse one underlying click subscription.
            backAction = RxUtils.clickEvents(ViewClickObservable(binding.contentView.c as ConstraintLayout)).share()
        }
        // The subscription is kept in disposeBag with the screen's other subscriptions, and
        // PopBackHandler wrapping the view model handles each emitted tap.
        RxUtils.addTo(input.backAction.subscribeBy(onNext = PopBackHandler(viewModel)), disposeBag)
        fileUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            val fileType =  ClpUtils.getFileExtension(url)
            // This is a case-insensitive exact match against the image extensions, and it runs
            // before the PDF branch.
            if (listOf("png", "jpg", "jpeg", "tiff").contains(fileType.lowercase())) {
                binding.pdfView.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
                // The file is decoded to a bitmap up front, so Glide only displays an already
                // decoded result.
                val bitmap = BitmapFactory.decodeFile(url)
                Glide.with(requireContext()).load(bitmap).into(binding.imageView)
            } else if (fileType.contains("pdf", ignoreCase = true)) {
                binding.pdfView.visibility = View.VISIBLE
                binding.imageView.visibility = View.GONE
                val file = File(url)
                // The path is wrapped as a File source and handed, with the target view, to
                // PdfRenderTask for loading.
                PdfRenderTask(binding.pdfView, PdfFileSource(file)).load()
            }
            // This makes the let block evaluate to Unit whichever branch ran.
            Unit


        }
    }

    companion object {
        @JvmStatic
        fun newInstance(fileUrl: String) = ClpFilePreviewScreen().apply {
            arguments = Bundle().apply {
                putString("filePreviewUrl", fileUrl)
            }
        }
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "" default means a missing key yields an empty string rather than null.
            fileUrl = it.getString("filePreviewUrl","")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both inputs initData needs are in place by now: binding from onCreateView and fileUrl
        // from onCreate.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558804, container, false)
        // Records which required lookup failed so the exception can name it, starting with the
        // first ID looked up.
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val contentView = ToolbarBinding.b(toolbarView)
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131363169)
            if (imageView != null) {
                // The inflated root must be a LinearLayout, and the cast throws otherwise.
                val root = view as LinearLayout
                val pdfView = ViewBindings.findChildViewById<PDFView>(view, 2131363806)
                if (pdfView != null) {
                    // The binding is assigned only when all three views were found.
                    this.binding = PdfViewerBinding(root, contentView, imageView, pdfView)
                    return root
                }
                missingId = 2131363806
            } else {
                missingId = 2131363169
            }
        }
        // Reached when any lookup returns null, and the resource name of missingId makes the
        // message readable.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
