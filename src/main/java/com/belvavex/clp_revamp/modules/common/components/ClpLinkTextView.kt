/*
 * A TextView that turns HTML anchors into tappable links and routes each tap either to the app's
 * deep-link handler or to an outside viewer. The constructor fixes the text and link colours and
 * picks a font from the current locale. applyHyperLink fills the URL into the text and parses the
 * result as HTML. It then swaps every URLSpan for a custom ClickableSpan over the same range, so
 * taps run this view's own routing.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import app.common.language.Language

class ClpLinkTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        this.setTextColor(ContextCompat.getColor(context, R.color.clp_black))
        this.setLinkTextColor(ContextCompat.getColor(context, R.color.clp_primary_green))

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

    // replace a URLSpan with a clickable span that opens deep links in-app
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        // The replacement span reuses the original range and flags, so the link covers exactly the
        // same characters.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                span.url?.let { url ->
                    try {
                        val uri = Uri.parse(url)
                        // Only URLs with the "clphk" prefix stay inside the app; anything else
                        // goes out as an ACTION_VIEW intent.
                        if(url.startsWith("clphk")){
                            DeepLinkUtils.load(uri)
                        }else{
                            val webIntent: Intent = Intent(Intent.ACTION_VIEW, uri)
                            context?.let {
                                it.startActivity(webIntent)
                            }
                        }

                    } catch (e: Exception) {
                        // A malformed URI or a missing handler is only printed, so a failed tap
                        // leaves the screen unchanged.
                        e.printStackTrace()
                    }
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        // The URLSpan is removed after the new span is added, so the default link handling does
        // not also fire.
        strBuilder.removeSpan(span)
    }

    fun applyHyperLink(text: String, url: String) {
        // The text must hold a format slot such as %s inside an anchor's href; String.format
        // ignores the extra argument, so text without a slot keeps the link out.
        val htmlText = String.format(text, url)
        val sequence = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        this.text = strBuilder
        // LinkMovementMethod is what passes touch events to the clickable spans; without it, taps
        // on the links do nothing.
        movementMethod = LinkMovementMethod.getInstance()
    }

}
