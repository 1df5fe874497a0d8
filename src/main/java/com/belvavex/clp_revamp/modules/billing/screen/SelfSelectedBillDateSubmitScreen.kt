/*
 * Shows the confirmation after a self-selected bill date request is submitted, by reusing the
 * AppPendingScreen layout. newInstance stores the bill date type in the arguments bundle, and
 * onCreate copies it into a field. onViewCreated then hides the pending-specific sections, fills
 * the message, project number and done-button texts, records a page view and attaches the click
 * handlers.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.View

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen

import analytics.event.PageViewEvent

import app.api.UserInfoService2
import app.billing.callbacks.SelfSelectedSubmitAction
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener

import org.koin.android.ext.android.inject
import analytics.event.Tracking

class SelfSelectedBillDateSubmitScreen : AppPendingScreen() {

    private val userInfoService: UserInfoService2 by inject()

    /**
     * Null until onCreate runs, and stays null if the screen was built without newInstance.
     */
    private var mSelfSelectedBillDateType: String? = null


    companion object {
        @JvmStatic
        fun newInstance(selfSelectedBillDateType: String): SelfSelectedBillDateSubmitScreen {

            val screen = SelfSelectedBillDateSubmitScreen()
            val args = Bundle()

            // This key must match the one read back in onCreate.
            args.putString("selfSelectedBillDateType", selfSelectedBillDateType)
            screen.setArguments(args)
            return screen

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the screen was constructed directly, so the let block is
        // skipped.
        arguments?.let {
            mSelfSelectedBillDateType = it.getString("selfSelectedBillDateType")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide the parts of the pending screen that do not apply to this flow
        binding().pendingIcon.visibility = View.GONE
        binding().pendingTitle.visibility = View.GONE
        binding().referenceLabel.visibility = View.GONE
        binding().referenceValue.visibility = View.GONE
        binding().submitDateLabel.visibility = View.GONE
        binding().submitDateValue.visibility = View.GONE
        binding().remarkLabel.visibility = View.GONE
        binding().remarkValue.visibility = View.GONE
        binding().stepsLayout.visibility = View.GONE
        binding().noticeLayout.visibility = View.GONE
        binding().descriptionText.visibility = View.GONE

        // The hyperlink gets its action before it is made visible below, so it never shows without
        // a handler.
        binding().hyperlinkText.applyDefaultHyperLink(SelfSelectedSubmitAction(this))
        binding().messageText.text = LanguageStrings.getText(2131760226)
        // The contact section is hidden as well, so only the message, the hyperlink, the project
        // number and the done button stay visible.
        binding().contactLayout.visibility = View.GONE
        binding().hyperlinkText.visibility = View.VISIBLE

        val projectNo = LanguageStrings.getText(2131760225)
        binding().projectNoText.bind(ClpProjectNoTextViewModel(projectNo, false))

        binding().doneButton.text = LanguageStrings.getText(2131760224)
        // onViewCreated runs again whenever the view is recreated, so this page view is logged
        // once per view creation.
        Tracking.trackPage(PageViewEvent("jmTu3t", "eBilling_terminate_self_selected_bill_date_terminated", "eBilling"))
        // The click is handed to the shared billing listener together with this screen and the
        // code 23.
        binding().doneButton.setOnClickListener(ScreenClickListener(this, 23))
    }

}
