/*
 * Confirmation screen built on AppPendingScreen that reuses its layout. create stores an
 * association or unassociation flag in the fragment arguments, and onCreate copies it into
 * isUnAssociation before onViewCreated reads it. onViewCreated hides the inherited info rows and
 * cards, then shows the header or section that matches the flag. It also logs a page view when
 * pageEventEntity is set and builds a message whose link phrase is marked for hyperlink rendering.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import analytics.event.PageViewEvent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.consumption.CallbackDispatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.association.listeners.HelpSupportOpener
import analytics.event.Tracking

class SubmitScreen : AppPendingScreen() {
    companion object {
        /**
         * Keeping the flag in the arguments means it survives fragment recreation, since Android
         * restores a fragment's arguments.
         */
        fun create(isUnAssociation: Boolean): SubmitScreen {
            val screen = SubmitScreen()
            val bundle = Bundle()
            bundle.putBoolean("IS_UN_ASSOCIATION", isUnAssociation)
            screen.arguments = bundle
            return screen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = this.getArguments()
        // With no arguments, isUnAssociation keeps whatever value it already had.
        if (bundle != null) {
            isUnAssociation = bundle.getBoolean("IS_UN_ASSOCIATION")
        }
    }


    @Suppress("super_detekt:LongMethod", "super_detekt:NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The visibility changes below come after the base setup, so they take effect over it.
        super.onViewCreated(view, savedInstanceState)
        binding().infoRowOne.visibility = View.GONE
        binding().infoRowTwo.visibility = View.GONE
        binding().infoRowThree.visibility = View.GONE
        binding().infoRowFour.visibility = View.GONE
        binding().infoRowFive.visibility = View.GONE
        binding().infoRowSix.visibility = View.GONE
        binding().infoRowSeven.visibility = View.GONE
        binding().infoRowEight.visibility = View.GONE
        (binding().firstCard as ConstraintLayout).visibility = View.GONE
        (binding().secondCard as ConstraintLayout).visibility = View.GONE
        // For an unassociation, the project-number message and extra row are hidden and the header
        // is replaced. Otherwise the optional section is shown.
        if (isUnAssociation) {
            binding().optionalSection.visibility = View.GONE
            (binding().projectNoText as ClpProjectNoTextView).visibility = View.GONE
            binding().extraRow.visibility = View.GONE
            (binding().titleText as TextView).text = LanguageStrings.getString(R.string.unassociate_request_submitted_header)
        } else {
            binding().optionalSection.visibility = View.VISIBLE
        }
        // A page view is tracked only when pageEventEntity is non-null.
        pageEventEntity?.let {
            val pagetYepVal = it.pageCategory
            val pageIdVal = it.pageId
            val pageNameVal = it.pageName
            Tracking.trackPage(PageViewEvent(pageIdVal, pageNameVal, pagetYepVal))
        }
        // Every occurrence of the link phrase is wrapped in the markers. For example, with link
        // phrase "here", "Tap here" becomes "Tap _#here_hyper".
        binding().hyperLinkText.visibility = View.VISIBLE
        // The link text is wrapped in "_#" ... "_hyper" so the view can render it as a hyperlink
        val eventMsg = listOf(
            LanguageStrings.getString(R.string.submiited_association_eu_msg),
            "\n",
            LanguageStrings.getString(R.string.submiited_association_hyperlink).replace(
                LanguageStrings.getString(R.string.submiited_association_hlink),
                "_#" + LanguageStrings.getString(R.string.submiited_association_hlink) + "_hyper"
            )
        ).joinToString("")
        (binding().projectNoText as ClpProjectNoTextView).bind(
            ClpProjectNoTextViewModel(
                projectNoContent = eventMsg
            )
        )
        (binding().projectNoText as ClpProjectNoTextView).setHyperLinkClick(CallbackDispatcher(this, 17))
        // Tapping this text runs HelpSupportOpener for this screen. Taps on the link inside
        // projectNoText go to the CallbackDispatcher set just above.
        binding().hyperLinkText.applyDefaultHyperLink { HelpSupportOpener(this).invoke() }
    }

    /**
     * This screen has no right bar button.
     */
    override fun rightBarType(): RightBarType = RightBarType.None

}
