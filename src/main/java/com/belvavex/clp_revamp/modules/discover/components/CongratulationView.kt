/*
 * Builds and shows a centered, dimmed congratulation dialog whose content depends on a source code
 * kept in the companion object. Callers set the shared companion fields, above all the fragment
 * manager and source code, before calling showCongratulation, which shows the fragment through the
 * stored manager. onCreateView inflates the layout, checks every required child and wraps them in
 * a binding. onStart styles the dialog window. onViewCreated logs a tracking event, wires the
 * badge click, and then either reduces the dialog to a title-only form for source "EV" or shows
 * the full content with four linked text rows.
 */
package com.belvavex.clp_revamp.modules.discover.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import analytics.event.ProfileCreationTracker
import app.common.language.Language
import app.home.callbacks.ResultHandler
import app.navigation.MainRouter
import app.profile.callbacks.ScreenClickListener
import app.ui.actions.CongratulationVelvivelAction
import app.ui.actions.CongratulationPowerConnectAction
import app.ui.actions.CongratulationRewardsAction
import app.ui.actions.CongratulationTermsAction
import com.belvavex.clp_revamp.modules.discover.components.CongratulationViewBinding as ChartBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

class CongratulationView() : DialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; as a lateinit, reading it before
     * inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChartBinding
    /**
     * Filled in onCreate from the arguments key "mCloseButtonMethod"; stays false when the key is
     * absent.
     */
    var closeButtonEnabled: Boolean = false
    var viewModel: MainRouter? = null
    /**
     * Has no storage of its own: reads and writes go straight to viewModel.
     */
    var router: MainRouter? get() = viewModel; set(value) { viewModel = value }

    /**
     * Does nothing when the companion fragmentManager has not been set.
     */
    fun showDialog() = showCongratulation()

    /**
     * A non-null Bundle exists from construction, so callers can put values into it before
     * onCreate reads them.
     */
    init {
        arguments = Bundle()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        arguments?.apply {
            closeButtonEnabled = getBoolean("mCloseButtonMethod")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558476, parent, false)

        // Fails like a generated view binding when a required child is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Checked only for presence: the result is not kept, but a missing child still aborts
        // inflation through missingView.
        ViewBindings.findChildViewById<ImageView>(view, 2131361937) ?: missingView(2131361937)
        val chartView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362149) ?: missingView(2131362149)
        val secondaryView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362150) ?: missingView(2131362150)
        val footerView = ViewBindings.findChildViewById<ImageView>(view, 2131362156) ?: missingView(2131362156)
        val badgeView = ViewBindings.findChildViewById<ImageView>(view, 2131362200) ?: missingView(2131362200)
        val rootLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362492) ?: missingView(2131362492)
        val quaternaryView = ViewBindings.findChildViewById<LinearLayout>(view, 2131362683) ?: missingView(2131362683)
        val tertiaryView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131363497) ?: missingView(2131363497)
        val spinnerView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131363842) ?: missingView(2131363842)
        // The inflated root itself is the RelativeLayout; any other root type makes this cast
        // throw ClassCastException.
        val primaryView = view as RelativeLayout
        val indicatorView = ViewBindings.findChildViewById<View>(view, 2131364226) ?: missingView(2131364226)
        val labelText = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364492) ?: missingView(2131364492)
        val extraView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364496) ?: missingView(2131364496)
        ViewBindings.findChildViewById<TextView>(view, 2131364784) ?: missingView(2131364784)

        // The arguments are positional, so their order has to follow the binding constructor's
        // parameters.
        binding = ChartBinding(
            primaryView,
            chartView,
            secondaryView,
            footerView,
            badgeView,
            rootLayout,
            quaternaryView,
            tertiaryView,
            spinnerView,
            indicatorView,
            labelText,
            extraView
        )
        // Lets a back press or an outside touch dismiss the dialog.
        isCancelable = true
        return binding.primaryView
    }

    override fun onStart() {
        super.onStart()

        // The dialog and its window can be null, for example when the fragment is not hosted as a
        // dialog; the method then returns and leaves the default styling.
        val dialog = dialog
        if (dialog == null) {
            return
        }

        val window = dialog.window
        if (window == null) {
            return
        }

        val windowParams = window.attributes

        // Make the background transparent
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Make the dialog to dim
        windowParams.dimAmount = 0.7f
        windowParams.gravity = Gravity.CENTER
        // Assign the window parameters to the dialog
        window.attributes = windowParams

        // Full width with height fitted to the content; together with the transparent window
        // background, only the layout's own background shows.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view logs the event again.
        ProfileCreationTracker.trackEvent("M5S4UX")

        val cancelBadgeIv = binding.badgeView
        cancelBadgeIv.setOnClickListener(ScreenClickListener(this, 2))

        // The "EV" source shows only the title, without the detail contents
        if ((sourceCode ?: "") == "EV") {
            // A null sourceCode counts as empty and takes the full branch; each branch sets the
            // visibility of every toggled view, so the result never depends on the layout's
            // defaults.
            binding.extraView.visibility = View.GONE
            binding.tertiaryView.visibility = View.GONE
            binding.secondaryView.visibility = View.GONE
            binding.chartView.visibility = View.GONE
            binding.quaternaryView.visibility = View.GONE
            binding.footerView.visibility = View.GONE
            binding.indicatorView.visibility = View.VISIBLE
            // In title-only mode the container loses its background and the indicator view is
            // shown instead of the detail rows.
            binding.rootLayout.setBackgroundResource(android.R.color.transparent)
            val title: ClpTermsTextView = binding.labelText
            title.text = LanguageStrings.getString(2131755390)

        } else {
            // Full mode reverses every visibility set in the title-only branch and restores the
            // container background resource.
            binding.extraView.visibility = View.VISIBLE
            binding.tertiaryView.visibility = View.VISIBLE
            binding.secondaryView.visibility = View.VISIBLE
            binding.chartView.visibility = View.VISIBLE
            binding.quaternaryView.visibility = View.VISIBLE
            binding.footerView.visibility = View.VISIBLE
            binding.indicatorView.visibility = View.GONE
            binding.rootLayout.setBackgroundResource(2131230925)
            val title: ClpTermsTextView = binding.labelText
            val congratulationText = LanguageStrings.getString(2131755388)
            val superAdd = LanguageStrings.getString(2131755389)
            // The second string is appended as small superscript HTML; for example "Well done" and
            // "x" become "Well done<sup><small>x</small></sup>". Any markup inside either string
            // is parsed as well.
            title.text = Html.fromHtml(
                congratulationText + String.format("<sup><small>%s</small></sup>", superAdd),
                Html.FROM_HTML_MODE_LEGACY
            )

            // Each row pairs two localized strings with the same third argument and an action
            // built with this fragment; only the strings and the action class differ between the
            // four rows.
            binding.extraView.applyHyperLink(
                LanguageStrings.getString(2131755387),
                LanguageStrings.getString(2131755391),
                2131099865,
                CongratulationPowerConnectAction(this)
            )

            binding.tertiaryView.applyHyperLink(
                LanguageStrings.getString(2131755394),
                LanguageStrings.getString(2131755396),
                2131099865,
                CongratulationRewardsAction(this)
            )

            binding.secondaryView.applyHyperLink(
                LanguageStrings.getString(2131755392),
                LanguageStrings.getString(2131755393),
                2131099865,
                CongratulationVelvivelAction(this)
            )

            // The spinnerView binding entry is the row that receives the terms action.
            val termsAndCondition: ClpTermsTextView = binding.spinnerView
            termsAndCondition.applyHyperLink(
                LanguageStrings.getString(2131755397),
                LanguageStrings.getString(2131755398),
                2131099865,
                CongratulationTermsAction(this)
            )
        }
    }

    /**
     * The manager comes from the shared companion field, so it must be set beforehand; when it is
     * null the dialog is silently not shown. The tag "Congratulation_Dialog" identifies the
     * fragment in that manager.
     */
    fun showCongratulation() {
        CongratulationView.fragmentManager?.let { fm ->
            super.show(fm, "Congratulation_Dialog")
        }
    }

    /**
     * Does nothing while the companion manager is null. Otherwise it uses
     * dismissAllowingStateLoss, so a dismiss after the host has saved its state does not throw
     * IllegalStateException.
     */
    override fun dismiss() {
        if (CongratulationView.fragmentManager == null) {
            return
        }

        super.dismissAllowingStateLoss()
    }

    companion object {
        @JvmField
        var fragmentManager: FragmentManager? = null
        /**
         * Starts as an empty string, so the dialog shows its full form until "EV" is assigned.
         */
        @JvmField
        var sourceCode: String? = ""
        @JvmField
        var tracker: Language? = null
        @JvmField
        var callback: ResultHandler? = null
        var language: Language? get() = tracker; set(value) { tracker = value }
        var closeButtonMethod: ResultHandler? get() = callback; set(value) { callback = value }
        var displayType: String? get() = sourceCode; set(value) { sourceCode = value }
    }
}
