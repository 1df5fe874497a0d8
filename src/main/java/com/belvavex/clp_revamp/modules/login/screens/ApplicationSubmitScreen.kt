/*
 * Builds a screen with a header, a help link and a start-exploring button: onCreateView inflates a
 * layout, checks that six required children exist and wraps them in a ToolbarBinding, and
 * onViewCreated then wires them up. The header gets a localized title, the help text gets a click
 * handler bound to this screen, and button taps are mapped through ScreenFunction and handed to
 * the Koin-resolved StartExploringHandler. onCreate gives the host activity to the lazily resolved
 * BiometricAuthenticator. onCreateView must succeed before onViewCreated, because binding is
 * assigned only there.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.action.FunctionAdapter2
import app.analytics.events.ProfileLoginPageView
import app.dialog.BiometricAuthenticator
import app.net.ActionHandler as ScreenFunction
import app.login.callbacks.ApplicationSubmitHelpClickHandler
import app.login.flow.StartExploringClickHandler
import app.login.flow.StartExploringHandler
import app.analytics.UiHelpers
import app.rx.RxUtils

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import app.ui.binding.ToolbarBinding
import analytics.event.Tracking

class ApplicationSubmitScreen : BaseScreen() {

    companion object ScreenFactory {
        fun newInstance(): ApplicationSubmitScreen {
            return ApplicationSubmitScreen()
        }
    }

    /**
     * Assigned only when onCreateView finds every required child; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarBinding

    /**
     * Kept as a Lazy so the authenticator is fetched from Koin on the first value access, which
     * onCreate triggers only when an activity is attached.
     */
    val presenter: Lazy<BiometricAuthenticator> = lazy {
        RxUtils.getKoin(this@ApplicationSubmitScreen).get(BiometricAuthenticator::class, null, null)
    }

    /**
     * Resolved from Koin the first time onViewCreated reads it.
     */
    private val viewModel: StartExploringHandler by lazy {
        RxUtils.getKoin(this@ApplicationSubmitScreen).get(StartExploringHandler::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            presenter.value.activity = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout params and the framework
        // attaches the view itself.
        val view: View = inflater.inflate(2131558735, container, false)
        // Every required child must be present, otherwise the id of the first missing one is reported
        var missingId = 2131362159
        // missingId is moved forward before each lookup, so the thrown id is the first one that
        // failed; if the header lookup returns null, the exception names 2131363081.
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            missingId = 2131363081
            val header = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
            if (header != null) {
                missingId = 2131363251
                if (ViewBindings.findChildViewById<ImageView>(view, 2131363251) != null) {
                    missingId = 2131363608
                    val helpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (helpText != null) {
                        missingId = 2131364274
                        val startExploringBtn = ViewBindings.findChildViewById<Button>(view, 2131364274)
                        if (startExploringBtn != null) {
                            missingId = 2131364441
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364441) != null) {
                                // The cast assumes the layout root is a LinearLayout and throws
                                // ClassCastException otherwise.
                                val root = view as LinearLayout
                                binding = ToolbarBinding(root, header, helpText, startExploringBtn, 16)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            (c as NavHeaderComponent).bind(LanguageStrings.getString(2131755610))

            (d_3 as ClpNeedHelpTextView).applyDefaultHyperLink(ApplicationSubmitHelpClickHandler(this@ApplicationSubmitScreen))

            val input = StartExploringHandler.Input()
            val startExploringBtn = e as Button
            // Each click emission goes through a new ScreenFunction built from this screen and 22;
            // its result must be a Boolean or the cast fails inside the stream.
            input.startExploringBtnClick = UiHelpers.wrapButton(startExploringBtn, "startExploringBtn", startExploringBtn)
                .map { ScreenFunction(this@ApplicationSubmitScreen, 22).invoke(it) as Boolean }

            // Forward the start-exploring clicks to the view model for as long as the screen's subscriptions live
            val handler = this@ApplicationSubmitScreen.viewModel
            val bag = disposeBag
            RxUtils.addTo(RxUtils.subscribe(input.startExploringBtnClick, StartExploringClickHandler(handler)), bag)

            // Runs on every onViewCreated, so a recreated view logs another page view.
            Tracking.trackPage(ProfileLoginPageView("hwWBMH", "hwWBMH"))
        }
    }
}
