/*
 * Reads the consumption notes HTML from a terms notification. When it is present, the notes are
 * shown and the rendered text is emitted as a list of its non-empty lines.
 */
package app.consumption

import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification

class TncHtmlLinesParser(private val viewModel: SavingViewModel) :
  (Notification<TncApiModel>) -> Unit {
  override fun invoke(it: Notification<TncApiModel>) {
    val html = it.value?.data?.consumptionNotesByPath?.item?.content?.html
    // Error or empty notifications return here, leaving showNotes untouched.
    if (html.isNullOrEmpty()) {
      return
    }

    viewModel.output.showNotes.accept(true)

    val text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    viewModel.output.noteLines.accept(text.split("\n").filter { line -> line.isNotEmpty() })
  }
}
