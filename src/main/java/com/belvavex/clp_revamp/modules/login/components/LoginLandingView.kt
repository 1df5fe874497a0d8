/*
 * Shows a login landing layout with a personal and a business tab. It inflates the layout,
 * requires every listed child, and keeps the resulting LoginLandingBinding in binding. The private
 * personal flag holds the tab state, and its setter restyles both tab labels, indicators and
 * content panes. The two companion click handlers set this flag and send a screen-tracking event
 * only when the tab actually changes. The setter reads binding, so it must not run until binding
 * is assigned, and init sets personal only after building it.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import app.billing.binding.LoginLandingBinding
import app.tracking.Trackers

class LoginLandingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // Switches the view between the personal and the business login tab
    private var personal: Boolean = true
        set(value) {
            // The field is written first so that the reads of personal below see the new value
            // rather than the old one.
            field = value

            // Both fonts are looked up again on every assignment. The active tab gets the bold
            // font and the other tab the regular one.
            val font = context?.let { ResourcesCompat.getFont(it, 2131296261) }
            val fontBold = context?.let { ResourcesCompat.getFont(it, 2131296259) }
            binding.personalTab.typeface = if (personal) fontBold else font
            binding.businessTab.typeface = if (personal) font else fontBold
            // The indicators use INVISIBLE, so the hidden one keeps its layout space. The content
            // panes use GONE, so the hidden pane takes no space at all.
            binding.personalIndicator.visibility = if (personal) View.VISIBLE else View.INVISIBLE
            binding.businessIndicator.visibility = if (personal) View.INVISIBLE else View.VISIBLE
            binding.personalContent.visibility = if (personal) View.VISIBLE else View.GONE
            binding.businessContent.visibility = if (personal) View.GONE else View.VISIBLE
        }

    /**
     * This is assigned exactly once in init. Any assignment to personal before that point would
     * make the setter touch an uninitialized binding.
     */
    val binding: LoginLandingBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131558987, this, false)
        addView(view)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val firstLinkButton = ViewBindings.findChildViewById<Button>(view, 2131361798)
            ?: missingView(2131361798)
        val secondLinkButton = ViewBindings.findChildViewById<Button>(view, 2131361799)
            ?: missingView(2131361799)
        val thirdLinkButton = ViewBindings.findChildViewById<Button>(view, 2131361811)
            ?: missingView(2131361811)
        val fourthLinkButton = ViewBindings.findChildViewById<Button>(view, 2131361812)
            ?: missingView(2131361812)
        val fifthLinkButton = ViewBindings.findChildViewById<Button>(view, 2131361813)
            ?: missingView(2131361813)
        val sixthLinkButton = ViewBindings.findChildViewById<Button>(view, 2131361814)
            ?: missingView(2131361814)
        val businessLoginButton = ViewBindings.findChildViewById<Button>(view, 2131362252)
            ?: missingView(2131362252)
        // Looked up only for the required-view check; the result is discarded. The lookups of this
        // kind further down work the same way.
        ViewBindings.findChildViewById<ImageView>(view, 2131363250) ?: missingView(2131363250)
        val firstIndicator = ViewBindings.findChildViewById<View>(view, 2131363359)
            ?: missingView(2131363359)
        val firstContentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363443)
            ?: missingView(2131363443)
        val secondContentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363450)
            ?: missingView(2131363450)
        val personalLoginButton = ViewBindings.findChildViewById<Button>(view, 2131363819)
            ?: missingView(2131363819)
        val secondIndicator = ViewBindings.findChildViewById<View>(view, 2131364070)
            ?: missingView(2131364070)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131364075) ?: missingView(2131364075)
        ViewBindings.findChildViewById<TextView>(view, 2131364656) ?: missingView(2131364656)
        ViewBindings.findChildViewById<TextView>(view, 2131364657) ?: missingView(2131364657)
        ViewBindings.findChildViewById<TextView>(view, 2131364753) ?: missingView(2131364753)
        ViewBindings.findChildViewById<TextView>(view, 2131364770) ?: missingView(2131364770)

        // The cast throws ClassCastException unless the inflated root is a LinearLayout. The
        // arguments are positional, so their order must match the binding constructor.
        binding = LoginLandingBinding(view as LinearLayout, firstLinkButton, secondLinkButton, thirdLinkButton,
            fourthLinkButton, fifthLinkButton, sixthLinkButton, businessLoginButton, firstIndicator,
            firstContentLayout, secondContentLayout, personalLoginButton, secondIndicator)

        personalLoginButton.apply {
            text = LanguageStrings.get(2131755790)
            // The listener forwards this view to the companion handler, which decides whether to
            // track and then sets personal.
            setOnClickListener {
                onPersonalButtonClick(this@LoginLandingView)
            }
            contentDescription = "PersonalLoginButton"
        }
        businessLoginButton.apply {
            text = LanguageStrings.get(2131755777)
            setOnClickListener {
                onBusinessButtonClick(this@LoginLandingView)
            }
            contentDescription = "BusinessLoginButton"
        }
        // The declared initializer true only writes the backing field and never runs the setter.
        // This assignment is what first applies the tab fonts, indicators and pane visibility.
        personal = true
        // The labels are assigned in pairs that share one string: sixth with second, third with
        // fourth, and fifth with first.
        sixthLinkButton.text = LanguageStrings.get(2131755746)
        thirdLinkButton.text = LanguageStrings.get(2131755792)
        fourthLinkButton.text = LanguageStrings.get(2131755792)
        secondLinkButton.text = LanguageStrings.get(2131755746)
        fifthLinkButton.text = LanguageStrings.get(2131755753)
        firstLinkButton.text = LanguageStrings.get(2131755753)
    }

    companion object {
        /**
         * Tracking fires only on a real switch. If the business tab is active, a tap tracks
         * LoginLandingPage and then shows the personal tab. A second tap skips tracking but still
         * re-runs the setter with the same value.
         */
        fun onPersonalButtonClick(self: LoginLandingView) {
            if (!self.personal) {
                Trackers.trackScreen(ClpTaggingUtils
                    .getScreenName(ClpTaggingUtils.ScreenName.LoginLandingPage),
                    ClpTaggingUtils.getParameters())
            }
            self.personal = true
        }

        /**
         * This mirrors the personal handler. Tracking of UserAuthenNRTLoginLandingPage happens
         * only when switching from the personal tab, and repeated taps just reapply the business
         * styling.
         */
        fun onBusinessButtonClick(self: LoginLandingView) {
            if (self.personal)
                Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName
                    .UserAuthenNRTLoginLandingPage),
                    ClpTaggingUtils.getParameters())

            self.personal = false
        }
    }
}
