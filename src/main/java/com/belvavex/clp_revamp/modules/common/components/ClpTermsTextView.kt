package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.Language
import kotlin.math.max

/**
 * Text view for terms-and-conditions copy. Every applyHyperLink variant replaces the whole text
 * and its spans, so only the links from the last call remain.
 */
class ClpTermsTextView : AppCompatTextView {

    /**
     * Flag to determine whether to add space for the words when the text view is hyper-linked.
     */
    var addSpace = true

    /**
     * Read from the has_under_line attribute and applied by every link variant except the one that
     * takes isUnderlineText.
     */
    private var showUnderLine: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextColor(ContextCompat.getColor(context, R.color.ink))
        context.obtainStyledAttributes(
            attrs,
            R.styleable.clpTermsTextView
        )
            .also {
                // Defaults to true when the attribute is absent, so the three-part variants insert
                // spaces unless the layout opts out.
                addSpace = it.getBoolean(
                    R.styleable.clpTermsTextView_hyperLink_space,
                    true
                )
                // Defaults to false, so links are drawn without underline unless the layout asks
                // for it.
                showUnderLine = it.getBoolean(
                    R.styleable.clpTermsTextView_has_under_line,
                    false
                )
            }.recycle()

        // Traditional Chinese uses its own font, every other language the default one
        when (Language.from(LocaleManager.currentLanguage).tag) {
            // The comparison is done on tags, so any language that maps to the Traditional Chinese
            // tag gets this font.
            Language.TRADITIONAL_CHINESE.tag ->
                typeface =
                    ResourcesCompat.getFont(context,
                        R.font.font_cubic_11)

            else -> typeface =
                ResourcesCompat.getFont(context,
                    R.font.font_merriweather_bold)
        }

    }

    /**
     * Set up hyperLink to the related context
     * @param fullContext whole set of terms & conditions
     * @param linkTexts terms of the terms & conditions
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLink(
        fullContext: String,
        linkTexts: Array<String>,
        @ColorRes termsColor: Int,
        call: (String) -> Unit = {}
    ) {

        val spannableFullContext = SpannableStringBuilder(fullContext)

        for (linkText in linkTexts) {
            // A separate span is built for each entry, so the callback receives the text of the
            // link that was tapped.
            val terms: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    call(linkText)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color =
                        ContextCompat.getColor(context,
                            termsColor)
                    // updateDrawState runs on each draw, so the colour resource is resolved again
                    // every time rather than captured once.
                    ds.isUnderlineText = showUnderLine
                }
            }
            // Entries not found in fullContext are skipped silently. An entry that occurs several
            // times is linked only at its first position.
            val startIndexOfLink = fullContext.indexOf(linkText)
            // Besides linking and colouring, this also bolds from index 0 up to the character
            // before the link, which leaves that separator unstyled. With "Read the Terms" the
            // link starts at 9, so indices 0 to 7 ("Read the") become bold. With several links,
            // the bold reaches the furthest link start.
            if (startIndexOfLink >= 0) {
                spannableFullContext.setSpan(terms,
                    startIndexOfLink,
                    startIndexOfLink + linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                    termsColor)),
                    startIndexOfLink,
                    startIndexOfLink + linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Bold the text in front of the link
                spannableFullContext.setSpan(StyleSpan(Typeface.BOLD),
                    0,
                    max((startIndexOfLink - 1), 0),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // LinkMovementMethod paints a pressed link with the highlight colour. Making it
        // transparent hides that flash on tap.
        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)

        text = spannableFullContext
        // Without this movement method, ClickableSpan never receives touch events and onClick
        // never fires.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Set up hyperLink to the related context
     * @param fullContext whole set of terms & conditions
     * @param linkContext terms of the terms & conditions
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLink(
        fullContext: String,
        linkContext: String,
        @ColorRes termsColor: Int,
        call: () -> Unit
    ) {
        val spannableFullContext = SpannableStringBuilder(fullContext)

        val terms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                call()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(context,
                        termsColor)
                ds.isUnderlineText = showUnderLine
            }
        }
        val startIndexOfLink = fullContext.indexOf(linkContext)
        if (startIndexOfLink >= 0) {
            spannableFullContext.setSpan(terms,
                startIndexOfLink,
                startIndexOfLink + linkContext.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                termsColor)),
                startIndexOfLink,
                startIndexOfLink + linkContext.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)

        text = spannableFullContext
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Set up hyperLink to the related context
     * @param contentOne the beginning terms before the context to be linked
     * @param contentTwo terms of the terms & conditions
     * @param contentThree the ending part after the content to be linked
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLink(
        contentOne: String,
        contentTwo: String,
        contentThree: String,
        @ColorRes termsColor: Int,
        call: () -> Unit
    ) {
        // With addSpace, "Read" + "Terms" + "now" becomes "Read Terms now" and the link starts at
        // 5. Without it, the text is "ReadTermsnow" and the link starts at 4.
        val totalText = if (addSpace) "$contentOne $contentTwo $contentThree"
        else "$contentOne$contentTwo$contentThree"
        val spannableFullContext = SpannableStringBuilder(totalText)

        val terms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                call()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(context,
                        termsColor)
                ds.isUnderlineText = showUnderLine
            }
        }
        // Only the first occurrence is found. If contentTwo also appears inside contentOne, that
        // earlier copy is the one linked.
        val startIndexOfLink = totalText.indexOf(contentTwo)
        if (startIndexOfLink >= 0) {
            spannableFullContext.setSpan(terms,
                startIndexOfLink,
                startIndexOfLink + contentTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                termsColor)),
                startIndexOfLink,
                startIndexOfLink + contentTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)

        text = spannableFullContext
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Set up hyperLink to the related context, can choose to set underline the text or not
     * @param contentOne the beginning terms before the context to be linked
     * @param contentTwo terms of the terms & conditions
     * @param contentThree the ending part after the content to be linked
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLink(
        contentOne: String,
        contentTwo: String,
        contentThree: String,
        isUnderlineText: Boolean,
        @ColorRes termsColor: Int,
        call: () -> Unit
    ) {
        val totalText = if (addSpace) "$contentOne $contentTwo $contentThree"
        else "$contentOne$contentTwo$contentThree"
        val spannableFullContext = SpannableStringBuilder(totalText)

        val terms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                call()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(context,
                        termsColor)
                // This uses the argument instead of showUnderLine, so this variant ignores the
                // has_under_line attribute.
                ds.isUnderlineText = isUnderlineText
            }
        }
        val startIndexOfLink = totalText.indexOf(contentTwo)
        if (startIndexOfLink >= 0) {
            spannableFullContext.setSpan(terms,
                startIndexOfLink,
                startIndexOfLink + contentTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, termsColor)),
                startIndexOfLink,
                startIndexOfLink + contentTwo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)

        text = spannableFullContext
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Set up hyperLink to the related context
     * @param content the total content with separated by bullets
     * @param linkTextList terms of the terms & conditions
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLinkListWithBullet(
        content: String,
        linkTextList: List<String>,
        @ColorRes termsColor: Int,
        call: (String) -> Unit
    ) {
        val spannableFullContext = SpannableStringBuilder(content)
        // The bullet is attached to the first character, so content must have at least one
        // character. It marks only the paragraph that contains index 0, with a 16-pixel gap.
        spannableFullContext.setSpan(BulletSpan(16), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        for(linkText in linkTextList) {
            val startIndexOfLink = content.indexOf(linkText)
            if (startIndexOfLink >= 0) {
                spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, termsColor)), startIndexOfLink, startIndexOfLink + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableFullContext.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            call(linkText)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color =
                                ContextCompat.getColor(context,
                                    termsColor)
                            ds.isUnderlineText = showUnderLine
                        }
                    }, startIndexOfLink, startIndexOfLink + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)

        text = spannableFullContext
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Set up hyperLink to the related context, with bullet
     * @param contentBefore the beginning terms before the context to be linked
     * @param content terms of the terms & conditions
     * @param contentAfter the ending part after the content to be linked
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLinkWithBullet(
        contentBefore: String,
        content: String,
        contentAfter: String,
        @ColorRes termsColor: Int,
        call: () -> Unit
    ) {
        val totalText = if (addSpace) "$contentBefore $content $contentAfter"
        else  "$contentBefore$content$contentAfter"
        // Same layout as the three-part applyHyperLink, plus a bullet on the first character.
        // totalText is never empty when addSpace is set, because of the inserted spaces.
        val spannableFullContext = SpannableStringBuilder(totalText)

        val terms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                call()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    ContextCompat.getColor(context,
                        termsColor)
                ds.isUnderlineText = showUnderLine
            }
        }
        // BulletSpan with gapWidth
        spannableFullContext.setSpan(BulletSpan(30), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // First occurrence only. If content also appears in contentBefore, the earlier copy is
        // linked.
        val startIndexOfLink = totalText.indexOf(content)
        if (startIndexOfLink >= 0) {
            spannableFullContext.setSpan(terms,
                startIndexOfLink,
                startIndexOfLink + content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                termsColor)),
                startIndexOfLink,
                startIndexOfLink + content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)

        text = spannableFullContext
        movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Set up hyperLink to the related context
     * @param fullContext whole set of terms & conditions
     * @param linkTexts terms of the terms & conditions
     * @param termsColor color for the terms text
     * @param call event for hyperLink click
     */
    fun applyHyperLinks(
        fullContext: String?,
        linkTexts: Array<String?>,
        @ColorRes termsColor: Int,
        call: (String) -> Unit = {}
    ) {
        // A null text or an empty array returns early, leaving the current text and movement
        // method untouched.
        if (fullContext == null || linkTexts.isEmpty()) {
            return
        }
        val spannableFullContext = SpannableStringBuilder(fullContext)

        for (linkText in linkTexts) {
            // Null entries are skipped. Every other entry links only its first occurrence in
            // fullContext.
            linkText?.let {
                val terms: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        call(linkText)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color =
                            ContextCompat.getColor(context,
                                termsColor)
                        ds.isUnderlineText = showUnderLine
                    }
                }
                val startIndexOfLink = fullContext.indexOf(linkText)
                if (startIndexOfLink >= 0) {
                    spannableFullContext.setSpan(terms,
                        startIndexOfLink,
                        startIndexOfLink + linkText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableFullContext.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                        termsColor)),
                        startIndexOfLink,
                        startIndexOfLink + linkText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        highlightColor =
            ContextCompat.getColor(context, R.color.transparent)
        text = spannableFullContext
        movementMethod = LinkMovementMethod.getInstance()
    }
}
