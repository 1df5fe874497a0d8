/*
 * Builds styled text for Android text views: two helpers put a bullet in front of plain or
 * already-formatted text, and a third sets a regular font over a whole string and a bold font over
 * chosen substrings. Each call returns a new SpannableStringBuilder and keeps no state between
 * calls. The fonts are loaded from the app's font resources through the given Context.
 */
package com.belvavex.clp_revamp.modules.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

import androidx.core.content.res.ResourcesCompat

import com.belvavex.clp_revamp.R

class StyleSheet {
    companion object {
        /**
         * Puts a bullet span with a 30-pixel gap on the first character only, so the input text
         * must not be empty.
         */
        fun bulletPoint(text: String): SpannableStringBuilder {
            val bulletSpan = BulletSpan(30)
            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(bulletSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * Works like bulletPoint, but copies the spans already present in the Spanned input, such
         * as links from parsed HTML.
         */
        fun bulletPointWithUrl(htmlText: Spanned): SpannableStringBuilder {
            val bulletSpan = BulletSpan(30)
            val spannable = SpannableStringBuilder(htmlText)
            spannable.setSpan(bulletSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        fun textWithBold(context: Context, text: String, vararg boldText: String): SpannableStringBuilder {
            // Strips leading and trailing characters up to and including a space
            fun String.trim(): String {
                // Moves inward from the start until a non-whitespace character is found, then
                // moves inward from the end; for " ab " this returns "ab", and for an
                // all-whitespace string startIndex passes endIndex and the result is empty.
                var startIndex = 0
                var endIndex = this.length - 1
                var startFound = false

                while (startIndex <= endIndex) {
                    val index = if (startFound) endIndex else startIndex
                    val match = this[index].code <= ' '.code

                    if (!startFound) {
                        if (!match)
                            startFound = true
                        else
                            startIndex += 1
                    } else {
                        if (!match)
                            break
                        else
                            endIndex -= 1
                    }
                }
                return this.subSequence(startIndex, endIndex + 1).toString()
            }

            val spannable = SpannableStringBuilder(text)
            val typefaceRegular = ResourcesCompat.getFont(context, R.font.ptsans_regular)
            val typefaceBold = ResourcesCompat.getFont(context, R.font.ptsans_bold)

            // The regular font covers the whole text first, and each bold span is then set over
            // its part of that text.
            spannable.setSpan(
                CustomTypefaceSpan("", typefaceRegular!!),
                0,
                text.length,
                0
            )
            boldText.forEach {
                // Blank or whitespace-only entries are skipped so that no empty or invisible range
                // gets the bold font.
                if (it.isNotEmpty() && it.trim() != "") {
                    // Only the first match is made bold. For text "Pay now" and "now", start is 4
                    // and end is 7; a missing substring gives -1 and is skipped by the check
                    // below.
                    val start = text.indexOf(it)
                    val end = start + it.length

                    if (start >= 0 && end >= 0) {
                        spannable.setSpan(
                            CustomTypefaceSpan("", typefaceBold!!),
                            start,
                            end,
                            0
                        )
                    }
                }
            }

            return spannable
        }
    }
}
