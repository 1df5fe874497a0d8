/*
 * Shows the confirmation page after an account deletion. onCreateView checks the required children
 * and stores the back-to-home button and help text in a binding. onViewCreated attaches the help
 * link and routes each back-to-home click through NavigateHomeLambda to BackToHomeInteractor. The
 * system back action pops the router to its root instead of returning to the previous screen.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.profile.callbacks.DeleteAccountEbillHelpAction
import rx.view.ViewClickObservable
import app.profile.binding.DeleteAccountConfirmationBinding as AdvertisingScreenBinding
import app.profile.BackToHomeInteractor
import app.profile.NavigateHomeLambda
import app.rx.RxUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class DeleteAccountConfirmationScreen : BaseScreen() {
    /**
     * Resolved lazily by Koin; it is first read when the click subscription is built.
     */
    val viewModel by inject<BackToHomeInteractor>()
    lateinit var binding: AdvertisingScreenBinding

    /**
     * Returns true to mark the back press as handled after popping to the root.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.delete_account_confirmation, container, false)
        // Each required child is looked up in turn; the last id tried names the missing view.
        var id = 2131362159
        // Checked for presence only; this view is not stored in the binding.
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            id = 2131362197
            val backToHomeButton = ViewBindings.findChildViewById<Button>(view, 2131362197)
            if (backToHomeButton != null) {
                id = 2131364699
                val helpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131364699)
                if (helpText != null) {
                    // The cast assumes the layout root is a NestedScrollView, or it throws
                    // ClassCastException.
                    val root = view as NestedScrollView
                    val binding = AdvertisingScreenBinding(root, backToHomeButton, helpText, 28)
                    this.binding = binding
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.helpText as ClpNeedHelpTextView).applyDefaultHyperLink(DeleteAccountEbillHelpAction(this))
        // wrapGTM wraps the raw click stream before it is stored as backToHomeClicks.
        val input = BackToHomeInteractor.BackToHomeClicks().apply {
            backToHomeClicks = RxUtils.wrapGTM(ViewClickObservable(binding.backToHomeButton as Button))
        }
        // Route each back-to-home click to the view model, tied to this screen's dispose bag
        val value = viewModel
        val bag = disposeBag
        RxUtils.addTo(
            input.backToHomeClicks
                .subscribeBy(onNext = NavigateHomeLambda(value)),
            bag
        )
    }

    companion object {
        fun newInstance(): DeleteAccountConfirmationScreen {
            val screen = DeleteAccountConfirmationScreen()
            // Unlike ChangePwdScreen.newInstance, this attaches an empty arguments Bundle.
            screen.arguments = Bundle()
            return screen
        }
    }
}
