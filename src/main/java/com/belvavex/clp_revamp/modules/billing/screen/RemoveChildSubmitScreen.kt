/*
 * Reuses AppPendingScreen's layout as a confirmation page for a submitted removal request. After
 * the parent's onViewCreated runs, it hides the status, reference, date and address fields, the
 * info sections, the remark and the project number. It then shows the subtitle and help link and
 * sets localized title, subtitle and button text. Because these changes follow the super call,
 * they override whatever visibility or text the parent applied.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.callbacks.RemoveChildSubmitHelpAction
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener

/**
 * Simple confirmation screen for a submitted remove child request
 */
class RemoveChildSubmitScreen : AppPendingScreen() {

    companion object Factory {
        /**
         * Takes no parameters and sets no arguments, since nothing in onViewCreated reads a
         * bundle.
         */
        fun newInstance(): RemoveChildSubmitScreen {
            return RemoveChildSubmitScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding().statusIcon.visibility = View.GONE
        binding().statusLabel.visibility = View.GONE
        binding().referenceLabel.visibility = View.GONE
        binding().referenceValue.visibility = View.GONE
        binding().dateLabel.visibility = View.GONE
        binding().dateValue.visibility = View.GONE
        binding().addressLabel.visibility = View.GONE
        binding().addressValue.visibility = View.GONE
        (binding().applicationInfoLayout as ConstraintLayout).visibility = View.GONE
        (binding().accountInfoLayout as ConstraintLayout).visibility = View.GONE
        (binding().paymentInfoLayout as ConstraintLayout).visibility = View.GONE
        (binding().applicationInfoLayout as ConstraintLayout).visibility = View.GONE
        binding().remarkText.visibility = View.GONE
        (binding().projectNoText as ClpProjectNoTextView).visibility = View.GONE
        // Set visible explicitly rather than relying on whatever state the parent left it in.
        binding().subtitleText.visibility = View.VISIBLE
        (binding().titleText as TextView).text = LanguageStrings.label(2131759896)
        binding().subtitleText.text = LanguageStrings.label(2131759893)
        binding().doneButton.text = LanguageStrings.label(2131759892)
        binding().needHelpText.visibility = View.VISIBLE
        // Tapping the help link runs RemoveChildSubmitHelpAction bound to this screen.
        binding().needHelpText.applyDefaultHyperLink(RemoveChildSubmitHelpAction(this))
        // Uses the same listener class as RemoveChildAccountScreen's header, told apart by the
        // integer passed (22 here, 21 there).
        binding().doneButton.setOnClickListener(ScreenClickListener(this, 22))
    }
}
