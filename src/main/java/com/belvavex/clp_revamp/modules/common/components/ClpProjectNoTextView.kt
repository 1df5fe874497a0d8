/*
 * Renders a separator-split text as styled lines, optionally bulleted, where a line can carry one
 * tappable span that reports text to a listener. The init block fixes the starting text color and
 * chooses a font from the current language. bind splits the model's content, builds spans for each
 * line, joins the lines with optional breaks, and installs the result. A tap on any link goes to
 * the HyperLinkClick passed to setHyperLinkClick.
 */
package com.belvavex.clp_revamp.modules.common.components

import dimensions.DimensionUtils
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.Language

class ClpProjectNoTextView(
    context: Context,
    attributeSet: AttributeSet?,
) : AppCompatTextView(context, attributeSet) {

    init {
        setTextColor(ContextCompat.getColor(context, 2131099689))
        // Traditional Chinese gets its own font resource, and every other language shares the
        // second one.
        if (Language.codeOf(LocaleManager.currentLanguage) == Language.TRADITIONAL_CHINESE.code) {
            typeface = ResourcesCompat.getFont(context, 2131296258)
        } else {
            typeface = ResourcesCompat.getFont(context, 2131296261)
        }

    }

    /**
     * True picks the first color, while false and null both fall back to the second.
     */
    private fun getColorByStatus(isSpanBlue: Boolean?): Int {
        return if (isSpanBlue == true) {
            ContextCompat.getColor(context, 2131099724)
        } else {
            ContextCompat.getColor(context, 2131099865)
        }
    }

    fun bind(bean: ClpProjectNoTextViewModel) {
        // Splitting drops the separator itself, so the lines get breaks again only through the
        // needWrap step below.
        val contents = bean.projectNoContent.split(bean.separator)
        var spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder()

        contents.forEachIndexed { index, line ->

            val spannableString = SpannableString(line)
            // A null flag counts as false here, so it gives no bullet; the bullet is drawn with a
            // 40dp gap in projectNoColor.
            if (bean.needProjectNo == true) {
                val bulletSpan = BulletSpan(
                    DimensionUtils.dpToPx(40),
                    ContextCompat.getColor(context, bean.projectNoColor)
                )
                spannableString.setSpan(bulletSpan, 0, line.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A line marks its link as the text between _# and _hyper: for "See _#ABC_hyper now",
            // start is 6 and end is 9, so the span covers ABC and a tap passes "ABC".
            if (line.contains("_#")) {
                // replace mark with hyperlink color and update string
                val start = line.indexOf("_#") + "_#".length
                val end = line.indexOf("_hyper")
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // When no listener has been set, the safe call makes a tap do nothing.
                        hyperLinkClick?.linkCall(line.substring(start, end))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = bean.isUnderlineText ?: false

                    }

                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    ForegroundColorSpan(getColorByStatus(bean.isSpanBlue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableString)
                // The markers are stripped after appending, and replace shifts the attached spans,
                // so the example becomes "See ABC now" with ABC still linked; indexOf searches the
                // whole builder but finds this line's markers because earlier marked lines were
                // already stripped.
                spannableStringBuilder = spannableStringBuilder.replace(
                    spannableStringBuilder.indexOf("_#"), spannableStringBuilder.indexOf("_#") + "_#".length, ""
                )
                spannableStringBuilder = spannableStringBuilder.replace(
                    spannableStringBuilder.indexOf("_hyper"), spannableStringBuilder.indexOf("_hyper") + "_hyper".length, ""
                )
            } else {
                // Only an explicit false makes the whole line a link that passes the full line
                // text; true or null appends the line unstyled.
                if (bean.defaultColor == false) {
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            hyperLinkClick?.linkCall(line)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }

                    }, 0, line.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        ForegroundColorSpan(getColorByStatus(bean.isSpanBlue)), 0, line.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(spannableString)

                } else {
                    spannableStringBuilder.append(spannableString)
                }
            }


            // Breaks go only between lines, never after the last one; a false needMoreSpace gives
            // one newline, while true or null gives a blank line.
            if (bean.needProjectNo == true && bean.needWrap == true) {
                if (index + 1 < contents.size) {
                    if (bean.needMoreSpace == false) {
                        spannableStringBuilder.append("\n")
                    } else {
                        spannableStringBuilder.append("\n\n")
                    }
                }
            }
        }


        text = spannableStringBuilder
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links would not
        // react to taps.
        movementMethod = LinkMovementMethod.getInstance()
        // This base color applies to text outside the links, and the ForegroundColorSpans on link
        // ranges still override it.
        setTextColor(ContextCompat.getColor(context, bean.projectTextColor))


    }

    /**
     * The spans read this field at tap time, so a listener set after bind still receives clicks.
     */
    private var hyperLinkClick: HyperLinkClick? = null

    fun setHyperLinkClick(linkClick: HyperLinkClick) {
        hyperLinkClick = linkClick
    }

    interface HyperLinkClick {
        fun linkCall(line: String)
    }
}
