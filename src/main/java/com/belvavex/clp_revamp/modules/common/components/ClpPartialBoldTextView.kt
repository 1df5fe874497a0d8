/*
 * A TextView that shows a string with chosen substrings in bold, using the body text colour and a
 * font picked from the locale. applyHyperLink bolds six fixed localized phrases wherever each
 * first appears in the given text. applySelectionTextBold does the same for one phrase that the
 * caller passes in. Both build a SpannableStringBuilder from the raw string, add a StyleSpan(BOLD)
 * for each phrase found, and replace the view's text with the result. Neither method keeps spans
 * from earlier calls, because each call starts again from the plain string.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.Language

class ClpPartialBoldTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        this.setTextColor(ContextCompat.getColor(context, R.color.clp_text_body_color))

        // Traditional Chinese gets the PingFang font, and every other resolved language falls back
        // to SF Pro Text.
        when(Language.resolveLanguage(LocaleManager.getCurrentLocale())){
            Language.TRADITIONAL_CHINESE.tag() -> {
                typeface = ResourcesCompat.getFont(context, R.font.pingfang_medium)
            }
            else -> {
                typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
            }
        }
    }

    fun applyHyperLink(sign: String) {
        val strBuilder = SpannableStringBuilder(sign)

        //find the text that need to change color
        val br = LanguageStrings.getString(R.string.part_one_sign_title_text)
        // contains and indexOf test the same match, so the span only ever uses the index of a
        // phrase that is really there.
        var targetIndex = sign.indexOf(br)
        // Only the first occurrence of each phrase is bolded; later repeats stay regular weight.
        if (sign.contains(br)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Each later phrase is looked for in the original sign string, so a match does not depend
        // on the earlier bold spans. Overlapping phrases simply get stacked bold spans.
        val br1 = LanguageStrings.getString(R.string.attractive_title_text)
        targetIndex = sign.indexOf(br1)
        if (sign.contains(br1)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br1.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A phrase that is missing from the sign is skipped with no error, so any subset of the
        // six phrases can appear.
        val br2 = LanguageStrings.getString(R.string.end_number_title_text)
        targetIndex = sign.indexOf(br2)
        if (sign.contains(br2)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br2.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val br3 = LanguageStrings.getString(R.string.start_number_title_text)
        targetIndex = sign.indexOf(br3)
        if (sign.contains(br3)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br3.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val br4 = LanguageStrings.getString(R.string.part_three_sign_title_text)
        targetIndex = sign.indexOf(br4)
        if (sign.contains(br4)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br4.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val br5 = LanguageStrings.getString(R.string.contact_number_title_text)
        targetIndex = sign.indexOf(br5)
        if (sign.contains(br5)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br5.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The view's text is replaced with the built result, so the six bold ranges are the only
        // styling the new text carries.
        text = strBuilder
        movementMethod = LinkMovementMethod.getInstance()

    }


    /**
     * For example, with original = "Total due: 120" and pattern = "120", targetIndex is 11, so
     * characters 11 to 14 are bold. If pattern is not found, the text is shown with no bold at
     * all.
     */
    fun applySelectionTextBold(original: String, pattern: String) {
        val strBuilder = SpannableStringBuilder(original)

        //find the text that need to change color
        val br = pattern
        val targetIndex = original.indexOf(br)
        if (original.contains(br)) {
            strBuilder.setSpan(
                StyleSpan(Typeface.BOLD), targetIndex, targetIndex + br.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Setting the text here drops any spans from an earlier call, including those from
        // applyHyperLink.
        this.text = strBuilder
        movementMethod = LinkMovementMethod.getInstance()
    }
}
