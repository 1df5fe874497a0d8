/*
 * Shows the Feed-in Tariff request held in the injected RenewableViewModel and sends it when the
 * button is tapped. onCreateView builds a scroll view in code holding the summary text, a hidden
 * message text and the button. onViewCreated fills the summary from fitSubmitReq, where
 * FITApplicationFormScreen.onNext stored the answers, and subscribes to submitResult and errors
 * for as long as disposeBag lives. onSubmitResult then either drops the stored form and pops to
 * the root, or reveals the message text.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.dashboard.RenewableViewModel
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.fit.models.FITSubmitResponse
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

/**
 * The Feed-in Tariff application's answers for a last look before they are sent. A sent
 * application returns to the Discover root; a refused one shows the server's message.
 */
class FITAppFormSummaryScreen : BaseScreen() {

    val viewModel: RenewableViewModel by inject()
    private val errorHandler: ClpErrorHandler by inject()

    var isNRT = false
    /**
     * Read from the view model on each access, so the summary and the submit call both see what
     * the form screen last wrote.
     */
    val fitSubmitReq get() = viewModel.fitSubmitReq

    lateinit var summaryText: TextView
    lateinit var messageText: TextView
    lateinit var submitButton: Button

    override fun barTitle(): String? = LanguageStrings.getString(R.string.discover_fit_application_form)

    fun fitViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag arrives only through newInstance's arguments; with no arguments it stays false.
        isNRT = arguments?.getBoolean(FITApplicationFormScreen.KEY_IS_NRT) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        summaryText = TextView(context).also { content.addView(it) }
        messageText = TextView(context).apply { visibility = View.GONE }.also { content.addView(it) }
        submitButton = Button(context).apply { text = LanguageStrings.getString(R.string.done) }.also { content.addView(it) }
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorHandler.setScreen(this)
        val req = fitSubmitReq
        // Null and empty answers are dropped before joining, so a missing office number leaves no
        // blank line: four filled fields give four lines.
        summaryText.text = listOf(req.contractAccount, req.postalAddress, req.contactPersonName, req.contactPersonChName,
            req.mobileNum, req.hoNum, req.emailId).filter { !it.isNullOrEmpty() }.joinToString("\n")
        viewModel.output.submitResult.subscribe { onSubmitResult(it) }.addTo(disposeBag)
        // Error items that are not Throwables are ignored.
        viewModel.output.errors.subscribe { (it as? Throwable)?.let { e -> errorHandler.handleError(e) } }.addTo(disposeBag)
        // Each tap submits again; the outcome arrives through the submitResult subscription above,
        // not from this call.
        submitButton.setOnClickListener { viewModel.submit(fitSubmitReq, disposeBag) }
    }

    /** A FITSubmitResponse is a sent application; a (code, message) pair a refused one. */
    fun onSubmitResult(result: Any) {
        if (result is FITSubmitResponse) {
            // Once the server accepts, the kept application form is cleared before returning to
            // the navigation root.
            viewModel.userInfoServiceV2.fitApplicationForm = null
            router.popToRoot()
        } else {
            // A result that is not a Pair, or a Pair whose second is null, shows an empty message,
            // which is still made visible.
            messageText.text = (result as? Pair<*, *>)?.second?.toString() ?: ""
            messageText.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The flag is stored under the form screen's key, which onCreate reads back.
         */
        fun newInstance(isNRT: Boolean) = FITAppFormSummaryScreen().apply {
            arguments = Bundle().apply { putBoolean(FITApplicationFormScreen.KEY_IS_NRT, isNRT) }
        }
    }
}
