package pdf

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.source.DocumentSource

/** Loads a PDF document source into the view (the viewer's configurator, started at once). */
class PdfRenderTask(private val pdfView: PDFView, private val source: DocumentSource) {
    fun load() = pdfView.fromSource(source).load()

    fun execute() = load()
}
