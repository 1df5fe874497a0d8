package com.belvavex.clp_revamp.modules.fit.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * The FIT application progress details page (FitTrackingProgressDetailsScreen), built in code: the
 * header (application type, dates, reference numbers, the current status), then one row per step
 * with its icon, title, reason and the text boxes the step's state colours, then the footer with the
 * reminder and additional-information texts.
 */
class FitTrackingDetailsBinding private constructor(private val context: Context) : ViewBinding {
    private fun text() = TextView(context)
    private fun icon() = ImageView(context)
    private fun row(vararg views: View) = RelativeLayout(context).apply { views.forEach { addView(it) } }

    val contentLayout = ConstraintLayout(context)
    val periodText = text()
    val unitText = text()
    val hintText = text()
    val supportText = text()
    val actionText = text()
    val headerRow = row(periodText, unitText, hintText, supportText, actionText)

    // The steps: icon, title, reason and the two texts each step's state styles.
    val titleText = text(); val bodyTextOne = text(); val noteText = text(); val captionText = text()
    val firstIcon = icon(); val footnoteText = text(); val infoText = text()
    val subtitleText = text(); val bodyTextTwo = text(); val detailText = text(); val helperText = text()
    val secondIcon = icon(); val thirdIcon = icon()
    val labelText = text(); val bodyTextThree = text(); val amountText = text(); val errorText = text()
    val fourthIcon = icon()
    val valueText = text(); val bodyTextFour = text(); val dateText = text(); val priceText = text()
    val fifthIcon = icon(); val balanceText = text(); val totalText = text()
    val sixthIcon = icon(); val statusText = text(); val rateText = text()
    val seventhIcon = icon(); val linkText = text()
    val eighthIcon = icon()
    val firstRow = row(firstIcon, valueText, footnoteText, infoText)
    val secondRow = row(secondIcon, titleText, bodyTextOne, noteText, captionText)
    val thirdRow = row(thirdIcon, subtitleText, bodyTextTwo, detailText, helperText)
    val fourthRow = row(fourthIcon, labelText, bodyTextThree, amountText, errorText)
    val fifthRow = row(fifthIcon, bodyTextFour, dateText, priceText)
    val sixthRow = row(sixthIcon, balanceText, totalText)
    val seventhRow = row(seventhIcon, statusText, rateText)
    val eighthRow = row(eighthIcon, linkText)

    val tvReminderData = ClpTermsTextView(context, null)
    val tvAdditionalData = ClpTermsTextView(context, null)
    val ninthRow = row(tvReminderData)
    val footerDivider = View(context)
    val footerLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(footerDivider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        addView(tvAdditionalData)
    }

    private val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(contentLayout)
        listOf(headerRow, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow, footerLayout)
            .forEach { addView(it) }
    }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FitTrackingDetailsBinding =
            FitTrackingDetailsBinding(inflater.context).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/**
 * A tap on the link of a progress message: opens the link the message holds (the action-required
 * message's, else the additional information's) in the web view.
 */
class TrackingLinkCallback(private val screen: FitTrackingProgressDetailsScreen) : () -> Unit {
    override fun invoke() {
        val href = Regex("href=[\"'](https?://[^\"']+)[\"']")
        val url = listOfNotNull(screen.progressItem?.actRequiredMsg, screen.progressItem?.addInfoMsg)
            .firstNotNullOfOrNull { href.find(it)?.groupValues?.get(1) } ?: return
        screen.router.navigateTo(com.belvavex.clp_revamp.modules.navigation.MainRoute.Webview(url))
    }
}
