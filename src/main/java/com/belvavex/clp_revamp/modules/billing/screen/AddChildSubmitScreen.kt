/*
 * Shows the add-child-account confirmation using AppPendingScreen's layout. After the parent's
 * setup, it hides the progress, reference, date and contact rows and the summary, detail and
 * document sections. It then shows the description, sets the title, description and button texts,
 * and attaches the button and help-link handlers.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.billing.callbacks.AddChildSubmitHelpAction
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener

class AddChildSubmitScreen : AppPendingScreen() {
    /**
     * The parent runs first so its binding exists; every change below overrides what the parent
     * set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressTitleTv.isVisible = false
        binding.progressView.isVisible = false
        binding.referenceTitleTv.isVisible = false
        binding.referenceTv.isVisible = false
        binding.dateTitleTv.isVisible = false
        binding.dateTv.isVisible = false
        binding.contactTitleTv.isVisible = false
        binding.contactTv.isVisible = false
        (binding.summaryLayout as ConstraintLayout).isVisible = false
        (binding.detailLayout as ConstraintLayout).isVisible = false
        (binding.documentLayout as ConstraintLayout).isVisible = false
        (binding.summaryLayout as ConstraintLayout).isVisible = false

        // Forced visible, whatever state the parent left it in.
        with(binding.descriptionTv) {
            isVisible = true
        }

        (binding.titleTv as TextView).text = LanguageStrings.getString(2131755160)
        binding.descriptionTv.text = LanguageStrings.getString(2131755158)

        binding.nextTv.isVisible = false
        (binding.demandTv as ClpProjectNoTextView).isVisible = false
        // Inside `with`, `text` and `setOnClickListener` apply to actionBtn. needHelpTv is reached
        // through `binding` and is made visible before its hyperlink is applied.
        with(binding.actionBtn) {
            text = LanguageStrings.getString(2131755157)
            binding.needHelpTv.isVisible = true
            setOnClickListener(ScreenClickListener(this@AddChildSubmitScreen, 14))
            binding.needHelpTv.applyDefaultHyperLink(AddChildSubmitHelpAction(this@AddChildSubmitScreen))
        }
    }
    companion object {
        fun newInstance(): AddChildSubmitScreen {
            // Takes no arguments, unlike AddChildAccountScreen.newInstance.
            return AddChildSubmitScreen()
        }
    }
}
