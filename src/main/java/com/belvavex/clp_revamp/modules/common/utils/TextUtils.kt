/*
 * Builds styled text in which the first occurrence of boldText1, and of boldText2 if given, inside
 * sentence is set in bold, with an optional plain title placed in front.
 */
package com.belvavex.clp_revamp.modules.common.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

class TextUtils {
    companion object {
        fun boldText(sentence: String, boldText1:String, boldText2:String?=null,title:String?=null): SpannableStringBuilder {
            val spannable = SpannableString(sentence)

            // indexOf returns -1 when boldText1 is absent, which would give the span a negative
            // start, so callers must pass a substring of sentence.
            val start1 = sentence.indexOf(boldText1)
            val end1 = start1 + boldText1.length

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start1,
                end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            boldText2?.let {
                val start2 = sentence.indexOf(boldText2)
                val end2 = start2 + boldText2.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start2,
                    end2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val builder = SpannableStringBuilder()
            title?.let {
                builder.append(title)
            }
            // Appending copies the sentence's spans and shifts them by the title's length, so the
            // bold ranges still cover the same words.
            builder.append(spannable)
            return builder
        }
    }

}
