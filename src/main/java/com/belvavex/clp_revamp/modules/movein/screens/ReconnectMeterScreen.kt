/*
 * Shows a move-in page whose wording depends on a power type passed in the fragment arguments. One
 * exact value gives the reconnect wording; any other value gives the new-meter request wording
 * with an inline link. newInstance writes the type, onCreate reads it and records the matching
 * page view, onCreateView builds the binding by hand from the inflated layout, and onViewCreated
 * fills texts and listeners from binding and powerType. The close bar action shows a leave-page
 * alert, and the back bar action records a tracking event.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.analytics.MovePageEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.movein.ui.ReconnectMeterBinding as MoveInLinkExpiredBinding
import app.movein.callbacks.LeaveAlertListener
import app.movein.callbacks.NoOpDialogAction
import app.movein.callbacks.ReconnectMeterHelpOpener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.rx.RxUtils
import app.movein.callbacks.ScreenHelpers
import app.movein.callbacks.attachFragmentManager
import app.movein.callbacks.setOnLeave
import app.movein.callbacks.setOnStay
import app.movein.callbacks.rootScope
import app.movein.callbacks.resolve
import app.movein.callbacks.ReconnectMeterLinkListener as HyperLinkClickListener
import app.ui.binding.ImageTextBinding2
import app.movein.callbacks.ReconnectMeterClickListener as ScreenClickListener
import app.api.UserInfoService2
import app.movein.ui.TextJoin
import analytics.event.Tracking

class ReconnectMeterScreen : BaseScreen() {
    /**
     * Assigned only in onCreateView once every required child is found; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoveInLinkExpiredBinding
    /**
     * Resolved from rootScope on the first access, not when the screen is created.
     */
    val viewModel: UserInfoService2 by lazy {
        RxUtils.koinOf(this).rootScope.resolve(UserInfoService2::class, null)
    }
    /**
     * Empty until onCreate reads the argument, and both "" and any unknown value lead to the
     * new-meter branch.
     */
    var powerType: String = ""

    override fun onLeftBackBarAction() {
        // Records the event with these fixed codes and the reconnect page label.
        ScreenHelpers.trackEvent("move_in", "FicruU", "move_in_power_reconnect")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the screen is built without newInstance, and a missing key or
        // null string also gives "". Both cases track the new-meter page.
        val arguments = arguments
        if (arguments != null) {
            powerType = arguments.getString("MOVE_IN_POWER_TYPE") ?: ""
        }
        val str = powerType
        // Only this exact, case-sensitive string selects the reconnect variant.
        if (str == "Disconnected155DaysAndLessThan3500") {
            Tracking.trackPage(MovePageEvent("FicruU", "move_in_power_reconnect"))
        } else {
            Tracking.trackPage(MovePageEvent("75uP01", "move_in_new_meter_request"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_move_in_link_expired, container, false)
        // i always holds the ID of the view being checked, so if one is absent the exception names
        // the first missing view, turned into a readable name by getResourceName.
        var i = 2131362159
        // This child and txtHeaderSubScreen are only checked for presence; neither is passed into
        // the binding.
        if (ViewBindings.findChildViewById<View>(inflate, 2131362159) != null) {
            i = R.id.projectNoText
            val projectNoText = ViewBindings.findChildViewById<ClpProjectNoTextView>(inflate, R.id.projectNoText)
            if (projectNoText != null) {
                i = R.id.imageText
                val imageTextView = ViewBindings.findChildViewById<View>(inflate, R.id.imageText)
                if (imageTextView != null) {
                    // The included layout is wrapped in its own binding before it is handed to the
                    // outer one.
                    val imageText = ImageTextBinding2.bind(imageTextView)
                    i = R.id.needHelpText
                    val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(inflate, R.id.needHelpText)
                    if (needHelpText != null) {
                        i = R.id.continueButton
                        val button = ViewBindings.findChildViewById<Button>(inflate, R.id.continueButton)
                        if (button != null) {
                            i = R.id.subtitleText
                            val subtitleText = ViewBindings.findChildViewById<TextView>(inflate, R.id.subtitleText)
                            if (subtitleText != null) {
                                i = R.id.titleText
                                val titleText = ViewBindings.findChildViewById<TextView>(inflate, R.id.titleText)
                                if (titleText != null) {
                                    i = R.id.txtHeaderSubScreen
                                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.txtHeaderSubScreen) != null) {
                                        // The cast assumes the layout's root is a LinearLayout;
                                        // any other root type would throw ClassCastException.
                                        val linearLayout = inflate as LinearLayout
                                        binding = MoveInLinkExpiredBinding(
                                            linearLayout,
                                            projectNoText,
                                            imageText,
                                            needHelpText,
                                            button,
                                            subtitleText,
                                            titleText,
                                            19
                                        )
                                        return linearLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so the screen fails at once instead of
        // leaving binding unassigned.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.imageText as ImageTextBinding2).labelText.setText(LanguageStrings.getString(2131758367))
        (binding.needHelpText as ClpNeedHelpTextView).applyDefaultHyperLink(ReconnectMeterHelpOpener(this))
        // Uses the same test as onCreate, so the tracked page and the shown wording always agree.
        val str = powerType
        if (str == "Disconnected155DaysAndLessThan3500") {
            (binding.titleText as TextView).text = LanguageStrings.getString(2131759850)
            (binding.subtitleText as TextView).text = LanguageStrings.getString(2131759848)
            // Three strings go in with "\n" pieces between them. This variant has no link markers
            // and sets no hyperlink click handler.
            val message = TextJoin.D(
                LanguageStrings.getString(2131759843),
                "\n",
                LanguageStrings.getString(2131759844),
                "\n",
                LanguageStrings.getString(2131759845)
            )
            (binding.projectNoText as ClpProjectNoTextView).bind(
                ClpProjectNoTextViewModel(
                    message,
                    null,
                    0,
                    null,
                    true,
                    null,
                    null,
                    null,
                    null,
                    0
                )
            )
        } else {
            (binding.titleText as TextView).text = LanguageStrings.getString(2131758241)
            (binding.subtitleText as TextView).text = LanguageStrings.getString(2131758242)
            // The four strings are passed in the order intro, link, second line, third line. The
            // markers sit around linkText, and only this branch registers a hyperlink click
            // listener on projectNoText.
            val introText = LanguageStrings.getString(2131758243)
            val linkText = LanguageStrings.getString(2131758244)
            val secondLine = LanguageStrings.getString(2131758246)
            val thirdLine = LanguageStrings.getString(2131758245)
            // "_#" and "_hyper" mark the part that becomes a hyperlink
            val message = TextJoin.D(
                ScreenHelpers.concat(introText, "_#", linkText, "_hyper\n", secondLine),
                "\n",
                thirdLine
            )
            (binding.projectNoText as ClpProjectNoTextView).bind(
                ClpProjectNoTextViewModel(
                    message,
                    null,
                    0,
                    null,
                    true,
                    null,
                    null,
                    null,
                    null,
                    0
                )
            )
            (binding.projectNoText as ClpProjectNoTextView).setHyperLinkClick(HyperLinkClickListener(this, 7))
        }
        (binding.continueButton as Button).setOnClickListener(ScreenClickListener(this, 6))
    }

    /**
     * Builds the leave-page alert for the tapped bar type and attaches it to the hosting
     * activity's fragment manager. prepare and show run last, after both listeners are set.
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun rightBarAction(barType: RightBarType) {
        val newLeavePageAlert = ScreenHelpers.newLeavePageAlert(barType, "barType")
        val supportFragmentManager = requireActivity().getSupportFragmentManager()
        newLeavePageAlert.attachFragmentManager(supportFragmentManager)
        // Leaving is handled by a listener that holds this screen, while staying uses a shared
        // no-op action.
        newLeavePageAlert.setOnLeave(LeaveAlertListener(this))
        newLeavePageAlert.setOnStay(NoOpDialogAction.noOpThird)
        newLeavePageAlert.prepare()
        newLeavePageAlert.show()
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    companion object Factory {
        /**
         * Stores the type under the same key that onCreate reads, so the two strings must match
         * exactly. The arguments are set before the fragment is returned.
         */
        fun newInstance(type: String): ReconnectMeterScreen {
            val reconnectMeterScreen = ReconnectMeterScreen()
            val bundle = Bundle()
            bundle.putString("MOVE_IN_POWER_TYPE", type)
            reconnectMeterScreen.setArguments(bundle)
            return reconnectMeterScreen
        }
    }
}

/** The message model with the positional values this page gives (a null separator = a new line). */
private fun ClpProjectNoTextViewModel(
    content: String, needProjectNo: Boolean?, projectNoColor: Int, defaultColor: Boolean?, needMoreSpace: Boolean?,
    needWrap: Boolean?, isSpanBlue: Boolean?, isUnderlineText: Boolean?, separator: String?, projectTextColor: Int
) = ClpProjectNoTextViewModel(content, needProjectNo, projectNoColor, defaultColor, needMoreSpace, needWrap, isSpanBlue,
    isUnderlineText, separator ?: "\n", projectTextColor)
