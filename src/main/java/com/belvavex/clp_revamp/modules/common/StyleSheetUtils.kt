/*
 * Builds styled SpannableStringBuilder text for TextViews, either as a bullet item or as a whole
 * text in one font with chosen substrings in a second font. textWithBold picks both fonts from the
 * device's default locale. It then spans the full text with the base font and spans each matched
 * substring with the highlight font.
 */
package com.belvavex.clp_revamp.modules.common

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.core.content.res.ResourcesCompat
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.Language
import java.util.Locale

class StyleSheetUtils {
    companion object {
        fun bulletPoint(text: String): SpannableStringBuilder {
            // The argument is the gap in pixels between the bullet and the text.
            val bulletPointSpan: BulletSpan = BulletSpan(30)
            val spannable = SpannableStringBuilder(text)
            // The span covers only the first character, so text must be non-empty or setSpan
            // throws.
            spannable.setSpan(bulletPointSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        fun textWithBold(
            context: Context,
            text: String,
            vararg boldText: String
        ): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(text)

            // Each language branch loads one font for the full text and one for the highlighted
            // parts.
            val typefaceAll: Typeface?
            val typefaceSignal: Typeface?

            if (Language.fromLocale(Locale.getDefault()).value() == Language.TRADITIONAL_CHINESE.value()) {
                typefaceAll = ResourcesCompat.getFont(context, 2131296258)
                typefaceSignal = ResourcesCompat.getFont(context, 2131296256)
            } else {
                typefaceAll = ResourcesCompat.getFont(context, 2131296261)
                typefaceSignal = ResourcesCompat.getFont(context, 2131296259)
            }

            // If the base font cannot be loaded, no base span is set and the view's own font
            // shows.
            if (typefaceAll != null) {
                spannable.setSpan(
                    CustomTypefaceSpan(
                        "",
                        typefaceAll
                    ), 0, text.length, 0
                )
            }

            // Each argument is handled on its own, and empty arguments are skipped.
            boldText.forEach {
                if (it.isNotEmpty()) {
                    var startIndex = 0
                    // The loop moves startIndex forward, then endIndex back, past characters with
                    // code 32 or below. For "  ab " that gives 2 and 3, so the result is "ab". A
                    // lone " " ends with start 1 and end 0, which yields "".
                    var endIndex = it.length - 1
                    var isStartEndIndexSet = false

                    // Trim control and whitespace characters from both ends
                    while (startIndex <= endIndex) {
                        if (!isStartEndIndexSet) {
                            val char = it[startIndex]
                            if (char.code <= 32) {
                                startIndex++
                            } else {
                                isStartEndIndexSet = true
                            }
                        } else {
                            val char = it[endIndex]
                            if (char.code <= 32) {
                                endIndex--
                            } else {
                                break
                            }
                        }
                    }
                    // The trimmed copy is only used for the blank test. The span below uses the
                    // untrimmed argument.
                    val realBoldText = it.subSequence(startIndex, endIndex + 1)
                    if (realBoldText.toString().isBlank()) {
                        // This works like continue and moves on to the next argument.
                        return@forEach
                    }
                    // indexOf finds only the first match and gives -1 when there is none, so no
                    // span is set. For text "Pay now" and argument "now", the span runs from 4 to
                    // 7.
                    val boldTextStartIndex = text.indexOf(it)
                    val boldTextEndIndex = boldTextStartIndex + it.length

                    if (boldTextStartIndex >= 0 && boldTextEndIndex >= 0) {
                        if (typefaceSignal != null) {
                            spannable.setSpan(
                                CustomTypefaceSpan(
                                    "",
                                    typefaceSignal
                                ), boldTextStartIndex, boldTextEndIndex, 0
                            )
                        }
                    }
                }
            }
            return spannable
        }
    }
}
