/*
 * Shows the confirmation after an auto-pay application is submitted, reusing the layout and setup
 * of AppPendingScreen. newInstance puts the reference id into the arguments and onCreate reads it
 * back. After the parent's view setup, onViewCreated shows the reference-number row, hides the
 * pending texts and info layouts, and fills the labels, hint, help link and action button from
 * LanguageStrings.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.callbacks.HelpWebviewLambda
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener

class AutoPaySubmitScreen : AppPendingScreen() {

  companion object {
    private const val AUTO_REFERENCE_ID = "AUTO_REFERENCE_ID"
    fun newInstance(autoReferenceId: String): AutoPaySubmitScreen {
      val screen = AutoPaySubmitScreen()
      val args = Bundle()
      args.putString(AUTO_REFERENCE_ID, autoReferenceId)
      screen.arguments = args
      return screen
    }
  }
  /**
   * Stays empty when there are no arguments or the key is absent, because getString's null is
   * replaced with "".
   */
  private var referenceId: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    if (args != null) {
      referenceId = args.getString(AUTO_REFERENCE_ID) ?: ""
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The visibility and text changes below run after the parent's setup, so they override
    // whatever it set on the same views.
    super.onViewCreated(view, savedInstanceState)
    requireBinding().referenceNoValue.visibility = View.VISIBLE
    requireBinding().referenceNoRow.visibility = View.VISIBLE
    (requireBinding().referenceNoLayout as ConstraintLayout).visibility = View.VISIBLE
    requireBinding().pendingTitle.visibility = View.GONE
    requireBinding().pendingSubtitle.visibility = View.GONE
    requireBinding().pendingMessage.visibility = View.GONE
    requireBinding().pendingNote.visibility = View.GONE
    requireBinding().pendingDetail.visibility = View.GONE
    requireBinding().pendingDescription.visibility = View.GONE
    (requireBinding().infoLayout as ConstraintLayout).visibility = View.GONE
    (requireBinding().extraInfoLayout as ConstraintLayout).visibility = View.GONE
    requireBinding().needHelpText.visibility = View.VISIBLE
    (requireBinding().referenceNoLabel as TextView).text = LanguageStrings.getString(R.string.k8s_text_referenceumber)
    // An empty referenceId leaves the value view blank while its row is still shown.
    requireBinding().referenceNoValue.text = referenceId
    val hintText = ClpProjectNoTextViewModel(
      projectNoContent = LanguageStrings.getString(R.string.autopayappsubmissionsuccessmsg),
      needMoreSpace = true
    )

    (requireBinding().hintProjectNoText as ClpProjectNoTextView).bind(hintText)
    // HelpWebviewLambda receives this screen and is applied as the need-help text's hyperlink
    // action.
    requireBinding().needHelpText.applyDefaultHyperLink(HelpWebviewLambda(this))
    requireBinding().actionButton.text = LanguageStrings.getString(R.string.b1_my_autopay_inbox_button)
    // The listener is built from this screen and the constant 16, so every tap passes that same
    // value.
    requireBinding().actionButton.setOnClickListener(ScreenClickListener(this, 16))
  }
}
