/*
 * Shows a move-in alert whose text depends on the "edge_code" argument: a no-meter case or, for
 * any other code, a disconnected case. onCreate reads the code and sends two analytics events
 * chosen by that case. onCreateView binds the required views into binding3, and onViewCreated
 * builds the multi-line text for the project-number view, sets the message text and wires the
 * button and close image. The companion object holds static callbacks, and assigning
 * continueButtonMethod also rebuilds onCloseCallback.
 */
package com.belvavex.clp_revamp.modules.movein.components

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import app.billing.binding.LoginLandingBinding
import app.listeners.ClickListener
import text.StringConcat
import app.analytics.UiHelpers

class EdgeNorMeterOrDisconnectedAlertView : SignAlertView() {

    /**
     * Defaults to -1 when the argument is missing. Every value other than the no-meter code,
     * including -1, takes the disconnected path.
     */
    internal var edgeCode: Int = -1
    internal var binding3: LoginLandingBinding? = null
    /**
     * Attached to the main button, while the close image gets a separate listener built with index
     * 1.
     */
    private val clickListener3: ClickListener = ClickListener(this, 0)

    companion object {
        var onCloseCallback: ((android.app.Dialog?, android.view.View?) -> Unit)? = null
        /** The alert's button action (MoveInHelper: the meter information page); the close button runs it. */
        var continueButtonMethod: ((android.app.Dialog, android.view.View) -> Unit)? = null
            set(value) {
                field = value
                onCloseCallback = value?.let { action -> { dialog, view -> if (dialog != null && view != null) action(dialog, view) } }
            }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(
            bundle,
        )

        arguments?.apply {
            edgeCode = getInt("edge_code", -1)
        }

        // Example: with no edge_code argument, edgeCode is -1, isNoMeter is false, and both else
        // events are sent.
        val isNoMeter = edgeCode == ErrorCode.MoveInNoMeter.code.toInt()

        if (isNoMeter) {
            AnalyticsReporter.send("GKHP1B")
        } else {
            AnalyticsReporter.send("QABYCG")
        }

        if (isNoMeter) {
            AnalyticsReporter.send("B887B0")
        } else {
            AnalyticsReporter.send("S3682J")
        }
    }

    /**
     * Returns the binding's root, or throws a NullPointerException naming the first required view
     * that is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater
                .inflate(
                    R.layout.no_meter_or_disconnected_alert,
                    container,
                    false,
                )

        // Every required child view must be present; otherwise the id of the missing one is reported
        val missingId: Int =
            run {
                val button =
                    ViewBindings.findChildViewById<Button>(view, 2131362202) ?: return@run 2131362202
                val closeImage =
                    ViewBindings.findChildViewById<ImageView>(view, 2131363240) ?: return@run 2131363240
                val projectNoView =
                    ViewBindings.findChildViewById<ClpProjectNoTextView>(view, 2131363638) ?: return@run 2131363638
                // The root is cast directly, so a different root type throws ClassCastException
                // instead of reporting a missing id.
                val rootLayout = view as RelativeLayout
                val messageText =
                    ViewBindings.findChildViewById<TextView>(view, 2131364784) ?: return@run 2131364784

                val binding =
                    LoginLandingBinding(rootLayout, button, closeImage, projectNoView, messageText, 5)

                binding3 = binding

                // Exits onCreateView from inside run, so missingId is assigned only when a lookup
                // fails.
                return binding
                    .root
                    ?: super.onCreateView(
                        inflater,
                        container,
                        savedInstanceState,
                    )
            }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        // The no-meter case joins the title and three subtitles with newlines into four lines, and
        // the other case gives the title plus the phone help line. Each branch's also block sets
        // the matching message text, so the message and the project-number text always come from
        // the same case.
        val strValue =
            if (edgeCode == ErrorCode.MoveInNoMeter.code.toInt()) {
                run {
                    StringConcat.appendTwoStrings(
                        UiHelpers
                            .buildFiveStrings(
                                LanguageStrings
                                    .getString(
                                        R.string.no_meter_number_title,
                                    ),
                                "\n",
                                LanguageStrings
                                    .getString(
                                        R.string.no_meter_number_subtitle1,
                                    ),
                                "\n",
                                LanguageStrings
                                    .getString(R.string.no_meter_number_subtitle2),
                            ),
                        "\n",
                        LanguageStrings
                            .getString(
                                R.string.no_meter_number_subtitle3,
                            ),
                    )
                }.also {
                    binding3
                        ?.messageText
                        ?.text =
                        LanguageStrings
                            .getString(
                                R.string.alert_time_out_date_end_month,
                            )
                }
            } else {
                StringConcat.concat3(
                    LanguageStrings
                        .getString(
                            R.string.alert_shutoff_reason_title,
                        ),
                    "\n",
                    LanguageStrings
                        .getString(
                            R.string.alert_shutoff_reason_phone_help_today,
                        )
                ).also {
                    binding3
                        ?.messageText
                        ?.text =
                        LanguageStrings
                            .getString(
                                R.string.alert_shutoff_reason_message,
                            )
                }
            }

        // Binds the text built above into the project-number view through its view model.
        binding3
            ?.projectNoView
            ?.bind(
                ClpProjectNoTextViewModel(
                    projectNoContent = strValue,
                ),
            )

        binding3
            ?.button
            ?.setOnClickListener(
                clickListener3
            )

        // A new listener built with index 1, separate from the one shared by the main button.
        binding3
            ?.closeImage
            ?.setOnClickListener(
                ClickListener(this, 1)
            )
    }
}
