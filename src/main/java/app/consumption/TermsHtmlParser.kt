/*
 * Shows the consumption-history note built from the terms HTML in the notification.
 */
package app.consumption

import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification

class TermsHtmlParser(private val viewModel: ConsumptionHistoryViewModel) :
    (Notification<TncApiModel>) -> Unit {

    override fun invoke(notification: Notification<TncApiModel>) {
        val htmlContent = notification.value?.data?.ebillTermsAndConditionsByPath?.item?.content?.html
        // When the HTML is null or empty, nothing is emitted and the note outputs keep their
        // earlier values.
        if (!htmlContent.isNullOrEmpty()) {
            viewModel.output.showNote.accept(true)
            // The HTML is rendered to text and split on newlines, and empty pieces are dropped.
            // For example, "A\n\nB" splits into A, "" and B, which becomes A and B.
            val parsedLines = HtmlCompat.fromHtml(htmlContent ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                .split("\\n".toRegex())
                .filter { it.isNotEmpty() }
            viewModel.output.consumptionHistoryNoteContent.accept(parsedLines)
        }
    }
}
