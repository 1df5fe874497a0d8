/*
 * Handles four kinds of updates for the terms download screen, chosen by caseIndex. It renders
 * HTML into the body text with restyled bullets, sets whether the confirm button is enabled,
 * starts the file-creation launcher with a fixed CSV name, and shows a toast for a download's
 * success or failure. Every case casts arg to a non-null type, so a null or mismatched argument
 * throws.
 */
package app.billing.callbacks

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadResult
import com.belvavex.clp_revamp.modules.billing.screen.TncDownloadScreen

internal class TncDownloadCallback(private val screen: TncDownloadScreen, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?): Unit = when (caseIndex) {
        0 -> with(screen) {
            val html = arg as String
            val spanned =
                HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val spannable = SpannableStringBuilder(spanned)
            val bulletSpans =
                spannable.getSpans(0, spannable.length, BulletSpan::class.java)
            for (bulletSpan in bulletSpans) {
                val start = spannable.getSpanStart(bulletSpan)
                val end = spannable.getSpanEnd(bulletSpan)
                // getSpanStart and getSpanEnd return -1 for a span that is not attached, so such
                // spans are skipped.
                if (start < 0 || end < 0) {
                    continue
                }
                spannable.removeSpan(bulletSpan)
                // Each bullet is replaced by one with a 24 pixel gap in black over the same range.
                spannable.setSpan(BulletSpan(24, Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            binding.bodyText.text = spannable
        }
        1 -> with(screen) {
            val enabled = arg as Boolean
            binding.confirmButton.isEnabled = enabled
        }
        2 -> with(screen) {
            createFileLauncher.launch("consumption_history.csv")
        }
        else -> with(screen) {
            val downloadResult = arg as TncDownloadResult
            // takeIf gives null when result is false, so the elvis branch shows the failure toast.
            // The success block returns Unit, not null, so the failure toast never follows it.
            downloadResult.result.takeIf { it }?.run {
                Toast.makeText(
                    context,
                    LanguageStrings.getString(R.string.str_download_history_success_msg),
                    Toast.LENGTH_SHORT
                ).show()
            } ?: run {
                Toast.makeText(
                    context,
                    LanguageStrings.getString(R.string.str_download_history_fail_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
