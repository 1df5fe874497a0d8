/*
 * Shows a quota-full error page with no nav bar, built from its own layout holding a toolbar, an
 * action button and a terms text view. onCreateView binds these children and returns the root, or
 * throws naming the first child it cannot find. onViewCreated reads that binding, so it depends on
 * onCreateView having succeeded. It feeds clicks on the toolbar's view and on the button into the
 * injected EeusRebateViewModel and sends popToEeusInfoScreen events to QuotaFullErrorPopAction. It
 * then sets a three-part localized hyperlink text, adding every subscription to disposeBag.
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
import app.cytador.callbacks.NoOpUnitLambda
import app.cytador.callbacks.QuotaFullErrorPopAction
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

class EeusQuotaFullErrorScreen : BaseScreen() {

    /**
     * Remains uninitialized if onCreateView throws; any later access raises
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TermsBinding

    /**
     * Injected lazily through Koin, the first time onViewCreated uses it.
     */
    private val viewModel : EeusRebateViewModel by inject()

    companion object {
        fun newInstance(): EeusQuotaFullErrorScreen {
            val tnc = EeusQuotaFullErrorScreen()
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
        val view = inflater.inflate(R.layout.fragment_quota_full_error_screen, container, false)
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
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val root = view as LinearLayout
                    binding = TermsBinding(root, toolbar, button, termsText, 1)
                    return root
                }
            }
        }
        // Turns the id of the first child not found into its resource name, so the exception
        // message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fieldsValue = EeusRebateViewModel.Input().apply {
            // Assumes the toolbar's sub-view is a ConstraintLayout; the cast fails otherwise.
            this.clickBackBarBtn = ViewClickObservable(binding.infoView.c as ConstraintLayout).observeOnMain()
            this.clickBackBtn = ViewClickObservable(binding.actionButton).observeOnMain()
        }

        // Subscribing before bind means any event emitted during binding is already observed.
        viewModel.output.popToEeusInfoScreen.subscribe(ForwardingConsumer(QuotaFullErrorPopAction(this), 26)).disposeBy(disposeBag)
        viewModel.bind(fieldsValue, disposeBag)

        // All three text parts are localized here, and the link tap goes to a no-op lambda.
        binding.termsText.applyHyperLink(
            LanguageStrings.get(2131757146),
            LanguageStrings.get(2131757147),
            LanguageStrings.get(2131757148),
            2131099865,
            NoOpUnitLambda.quotaFullLinkAction
        )
    }
}
