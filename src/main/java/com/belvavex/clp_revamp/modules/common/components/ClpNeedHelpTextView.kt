/*
 * A centred "need help" line in which one phrase is drawn green and runs a callback when tapped.
 * applyDefaultHyperLink builds the sentence from three localized strings and picks the middle one
 * as the link. It then calls applyHyperLinkExt, which does the real work. That method searches the
 * full text for the phrase and puts a click span and a colour span on the first match. It then
 * sets the text, turns on link movement and widens the view to match its parent.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.Language

class ClpNeedHelpTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        this.setTextColor(ContextCompat.getColor(context, R.color.clp_black))

        when(Language.resolveLanguage(LocaleManager.getCurrentLocale())){
            Language.TRADITIONAL_CHINESE.tag() -> {
                typeface = ResourcesCompat.getFont(context, R.font.pingfang_medium)
            }
            else -> {
                typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
            }
        }

    }

    fun applyDefaultHyperLink(call: () -> Unit) {
        // English joins the three parts with single spaces, while every other locale runs them
        // together with no separator.
        applyHyperLinkExt(if (LocaleManager.getCurrentLocale() == "en") {
            LanguageStrings.getString(R.string.need_help) + " " + LanguageStrings.getString(R.string.contact_name_title_text) + " " +  LanguageStrings.getString(R.string.contact_us_text)
        } else {
            LanguageStrings.getString(R.string.need_help) + LanguageStrings.getString(R.string.contact_name_title_text) + LanguageStrings.getString(R.string.contact_us_text)
        }, LanguageStrings.getString(R.string.contact_name_title_text), call)
    }

    /**
     * t1 is the whole sentence and t2 is the phrase to link; call runs on each tap of that phrase.
     */
    fun applyHyperLinkExt(t1: String, t2: String, call: () -> Unit) {
        val strBuilder = SpannableStringBuilder(t1)
        val clickable = object : ClickableSpan() {
            override fun onClick(v: View) {
                call()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The underline that ClickableSpan draws by default is switched off, so the link
                // shows only through its green colour.
                ds.isUnderlineText = false
            }
        }

        //find the text that need to change color
        val targetIndex = t1.indexOf(t2)
        // Only the first occurrence of t2 is linked. For example, with t1 = "Need help? Call us"
        // and t2 = "Call", targetIndex is 11, so characters 11 to 15 become green and clickable.
        // If t2 is not found, the text is shown plain with no link.
        if (targetIndex >= 0) {
            //apply clickable span to the text
            strBuilder.setSpan(
                clickable, targetIndex, targetIndex + t2.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            //apply custom color to the text
            strBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.clp_primary_green)), // Set custom color
                targetIndex,
                targetIndex + t2.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The highlight colour sets how a pressed link is tinted while it is being tapped.
        this.setHighlightColor(ContextCompat.getColor(context, R.color.clp_white))
        text = strBuilder
        movementMethod = LinkMovementMethod.getInstance()

        // The view must already have layout params, for example from being inflated inside a
        // parent, before this runs.
        layoutParams = layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        gravity = Gravity.CENTER
    }

}
