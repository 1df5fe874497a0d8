/*
 * Shows a full-screen notice with no nav bar, built from a layout that holds a toolbar, an action
 * button and a terms text view. onCreateView inflates the layout and stores the binding that
 * onViewCreated reads, so onCreateView must succeed first. onViewCreated turns clicks on the
 * toolbar's view and on the button into observables for the injected EeusRebateViewModel. It
 * routes the view model's popToEeusInfoScreen output to IneligibleRouterLambda and fills the terms
 * text with two localized strings, adding every subscription to disposeBag.
 */
package com.belvavex.clp_revamp.modules.eeus.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.TermsBinding
import app.cytador.callbacks.ForwardingConsumer
import app.cytador.callbacks.IneligibleRouterLambda
import app.cytador.callbacks.NoOpUnitLambda
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import app.ui.binding.ToolbarBinding
import org.koin.android.ext.android.inject
import rx.view.ViewClickObservable
import io.reactivex.rxkotlin.addTo as disposeBy
import app.rx.observeOnMain
import app.cytador.EeusRebateViewModel

class EeusIneligibleScreen : BaseScreen() {

    /**
     * Set only when onCreateView finds all required children; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TermsBinding

    /**
     * Koin resolves this lazily, on first access in onViewCreated.
     */
    private val viewModel : EeusRebateViewModel by inject()

    companion object {
        // Takes no arguments, so the screen is built with no bundle.
        fun newInstance(): EeusIneligibleScreen {
            val tnc = EeusIneligibleScreen()
            return tnc
        }
    }

    override fun isShowNavBar(): Boolean
        {
            return false
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_terms_and_conditions_screen, container, false)
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362196
            val button = ViewBindings.findChildViewById<Button>(view, 2131362196)
            if (button != null) {
                missingId = 2131364603
                val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364603)
                if (termsText != null) {
                    // The cast assumes the layout root is a LinearLayout; any other root throws
                    // ClassCastException.
                    val root = view as LinearLayout
                    binding = TermsBinding(root, toolbar, button, termsText, 0)
                    return root
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the message, so the
        // exception names the missing view rather than its number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fieldsValue = EeusRebateViewModel.Input().apply {
            // The toolbar's sub-view is cast to ConstraintLayout and throws ClassCastException if
            // it is any other type.
            this.clickBackBarBtn = ViewClickObservable(binding.infoView.c as ConstraintLayout).observeOnMain()
            this.clickBackBtn = ViewClickObservable(binding.actionButton).observeOnMain()
        }

        // The output subscription is made before bind, so anything the view model emits while
        // binding already has a listener.
        viewModel.output.popToEeusInfoScreen.subscribe(ForwardingConsumer(IneligibleRouterLambda(this), 16)).disposeBy(disposeBag)
        viewModel.bind(fieldsValue, disposeBag)

        binding.termsText.applyHyperLink(
            LanguageStrings.get(2131757143),
            LanguageStrings.get(2131757144),
            "",
            2131099865,
            NoOpUnitLambda.ineligibleLinkAction
        )
    }
}
