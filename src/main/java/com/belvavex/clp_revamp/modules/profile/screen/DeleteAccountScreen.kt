/*
 * Shows the delete-account screen: it fills a label and two hyperlinked texts from LanguageStrings
 * and sends delete-button taps to DeleteAccountLambda along with the view model and disposeBag.
 * onCreateView must run before onViewCreated, because onViewCreated reads the lateinit binding
 * that onCreateView sets. Every subscription is added to disposeBag. The close button opens a
 * leave-page alert whose confirm action is DeleteAccountDialogAction and whose cancel action is a
 * no-op.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.binding.DeleteAccountBinding as LoginLandingBinding
import app.profile.callbacks.DeleteAccountDialogAction
import app.profile.callbacks.DeleteAccountHelpAction
import app.profile.callbacks.DeleteAccountPrivacyAction
import app.profile.callbacks.DialogNoOpAction
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxbinding3.view.clicks
import app.analytics.UiHelpers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.rx.throttleClicks as applyRxDefaults
import app.profile.DeleteAccountLambda
import app.profile.DeleteAccountViewModel

class DeleteAccountScreen : BaseScreen() {

    companion object {
        /**
         * Attaches an empty arguments Bundle, and this class never reads anything back from it.
         */
        fun newInstance(): DeleteAccountScreen {
            val dialog = DeleteAccountScreen()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: LoginLandingBinding
    private val viewModel: DeleteAccountViewModel by inject()

    /**
     * Provide left bar type of toolbar in subclass
     */
    override fun leftBarType() = LeftBarType.Back

    /**
     * Connect [ViewBinding] to [BaseScreen]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false, so the inflater returns the root without adding it to
        // container.
        binding = LoginLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageText.labelText.text = LanguageStrings.getString(2131759208)

        val hyperString = LanguageStrings.getString(2131759204)
        val privacyString = LanguageStrings.getString(2131759205)

        // The first text argument is empty and is followed by the two looked-up strings, the
        // colour and the tap action DeleteAccountPrivacyAction bound to this screen.
        binding.termsText.applyHyperLink(
            "",
            hyperString,
            privacyString,
            R.color.black,
            DeleteAccountPrivacyAction(this)
        )

        binding.helpText.applyDefaultHyperLink(DeleteAccountHelpAction(this))

        // setup subscriber
        val input = DeleteAccountViewModel.DeleteAccountInput()
        input.deleteAccountClicks = binding.btnDelete.clicks().applyRxDefaults()

        // Each tap, after applyRxDefaults, runs DeleteAccountLambda built with viewModel and
        // disposeBag, and reading viewModel here is what first resolves it from Koin.
        input.deleteAccountClicks.subscribeBy(onNext = DeleteAccountLambda(viewModel, disposeBag))
            .addTo(disposeBag)
    }

    override fun rightBarType() = RightBarType.Close

    override fun rightBarAction(barType: RightBarType) {
        val newLeavePageAlert =
            UiHelpers.newLeavePageAlert(barType, "barType")
        // The alert gets the activity's fragment manager before create() and show(), and
        // requireActivity throws if the screen is not attached.
        newLeavePageAlert.setFragmentManager(requireActivity().supportFragmentManager)
        newLeavePageAlert.setOnConfirm(DeleteAccountDialogAction(this))
        newLeavePageAlert.setOnCancel(DialogNoOpAction.noOpFirst)
        newLeavePageAlert.create()
        newLeavePageAlert.show()
    }
}
