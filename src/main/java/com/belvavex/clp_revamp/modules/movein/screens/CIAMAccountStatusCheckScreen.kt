/*
 * Shows an account-status page whose texts, icons and button actions depend on a string passed in
 * through the fragment arguments. newInstance stores that string, onCreate reads it back into
 * inVerifyProcess, onCreateView inflates the layout and fills binding, and onViewCreated then
 * configures the views using both fields, so both must be set before it runs. Navigation goes
 * through small private objects that turn screen-style calls into MainRoute values, which are
 * handed to the router or to the activity's navigator.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsReporter
import app.ui.binding.ImageTextBinding2 as ImageTextBinding
import app.ui.binding.TenVariantBinding
import com.belvavex.clp_revamp.MainActivity as BaseActivity
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.log.MultiHolder
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CIAMAccountStatusCheckScreen : BaseScreen() {
    /**
     * Assigned only when onCreateView finds every required child; a missing child throws before
     * this is set.
     */
    lateinit var binding: TenVariantBinding
    /**
     * Matched exactly against "MOVE_IN" and "EXCEEDED_FAILED" in onViewCreated; any other value,
     * including the empty default, takes the last branch.
     */
    lateinit var inVerifyProcess: String

    companion object {
        /**
         * Passing null stores a null value under the key, and onCreate's getString then returns
         * "", so the page takes the default branch.
         */
        fun newInstance(inVerifyProcess: String?): CIAMAccountStatusCheckScreen = CIAMAccountStatusCheckScreen().apply {
            arguments = Bundle().apply {
                putString("IN_VERIFY_PROCESS", inVerifyProcess)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this field stays uninitialised, and reading it in onViewCreated
        // throws.
        arguments?.let {
            inVerifyProcess = it.getString(
                "IN_VERIFY_PROCESS",
                ""
            )
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // attachToRoot is false, so the returned view is attached by the fragment's container
        // rather than here.
        val view = inflater.inflate(2131558763, container, false)
        // Id of the child view currently being looked up, reported if it is missing
        var id = 2131362062
        // Each required child is looked up in turn, and the first null one falls through to the
        // throw below with id still naming it. For example, a missing primary button leaves id at
        // 2131362214 for the error message.
        val contentView = ViewBindings.findChildViewById<View>(view, 2131362062)
        if (contentView != null) {
            val content = MultiHolder.bind(contentView)
            id = 2131362214
            val primaryButton = ViewBindings.findChildViewById<Button>(view, 2131362214)
            if (primaryButton != null) {
                id = 2131363081
                val footerView = ViewBindings.findChildViewById<View>(view, 2131363081)
                if (footerView != null) {
                    val footer = ImageTextBinding.bind(footerView)
                    id = 2131363236
                    val leadingIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363236)
                    if (leadingIcon != null) {
                        id = 2131363249
                        val trailingIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363249)
                        if (trailingIcon != null) {
                            id = 2131363260
                            val menuIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363260)
                            if (menuIcon != null) {
                                id = 2131364545
                                val nameView = ViewBindings.findChildViewById<ClpProjectNoTextView>(view, 2131364545)
                                if (nameView != null) {
                                    id = 2131364586
                                    val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131364586)
                                    if (firstTextView != null) {
                                        id = 2131364587
                                        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131364587)
                                        if (secondTextView != null) {
                                            // The inflated root must be a LinearLayout, or this
                                            // cast throws ClassCastException.
                                            val layout = view as LinearLayout
                                            binding = TenVariantBinding(
                                                layout, content, primaryButton, footer, leadingIcon,
                                                trailingIcon, menuIcon, nameView, firstTextView, secondTextView
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the missing child into its resource name so the exception
        // message names the view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    override fun isShowNavBar(): Boolean {
        return true
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.footerView as ImageTextBinding).label.text = LanguageStrings.get(2131758367)
        val footerIcon = (binding.footerView as ImageTextBinding).icon
        footerIcon.visibility = android.view.View.VISIBLE

        // Comparisons are exact and case-sensitive, so "move_in" would fall to the default branch.
        if (inVerifyProcess == "MOVE_IN") {
            (binding.menuIcon as ImageView).visibility = android.view.View.GONE
            (binding.leadingIcon as ImageView).visibility = android.view.View.VISIBLE
            (binding.hintText as TextView).text = LanguageStrings.get(2131758524)
            // titleText is read without a cast, unlike the other binding fields set here.
            binding.titleText.text = LanguageStrings.get(2131758525)
            (binding.primaryButton as Button).text = LanguageStrings.get(2131758523)

            (binding.primaryButton as Button).setOnClickListener {
                // The type argument is ignored; this always pushes the BindVerifyIdInfo route.
                navigate(DynamicStatusCheckScreen.newInstance(CIAMType.MOVE_IN))
            }
            if (inVerifyProcess == "MOVE_IN") {
                // Sends this event only on the move-in branch; the default branch sends a
                // different event.
                AnalyticsReporter.send("ENMX02")
            }
        } else if (inVerifyProcess == "EXCEEDED_FAILED") {
            (binding.footerView as ImageTextBinding).label.text = LanguageStrings.get(2131755480)
            ((binding.contentContainer as MultiHolder).secondary as ConstraintLayout).visibility = android.view.View.GONE
            (binding.menuIcon as ImageView).visibility = android.view.View.GONE
            (binding.leadingIcon as ImageView).visibility = android.view.View.GONE
            (binding.trailingIcon as ImageView).visibility = android.view.View.VISIBLE
            (binding.hintText as TextView).text = LanguageStrings.get(2131755470)
            // Texts in this branch replace the layout's defaults, and the secondary row is hidden
            // so the user has only the button, the link and the footer icon.
            binding.titleText.text = LanguageStrings.get(2131755466)
            (binding.primaryButton as Button).text = LanguageStrings.get(2131755469)
            (binding.nameView as ClpProjectNoTextView).bind(
                ClpProjectNoTextViewModel(
                    text = LanguageStrings.get(2131755468) + " _#" +
                        LanguageStrings.get(2131755465) + "_hyper " +
                        LanguageStrings.get(2131755467),
                    isBold = false,
                    enableHyperlink = true,
                    isHyperlinkUnderline = true
                )
            )
            (binding.nameView as ClpProjectNoTextView).setHyperLinkClick {
                // Tapping the marked part of the text opens the help and support page in a web
                // view route.
                callMeNow()
            }
            (binding.primaryButton as Button).setOnClickListener {
                // finishAffinity finishes this activity and the activities below it that share its
                // affinity, so this button leaves the app.
                requireActivity().finishAffinity()
            }
        } else {
            // The default branch keeps the layout's own texts and icon visibility and changes only
            // the event and the button action.
            AnalyticsReporter.send("LJZEVZ")
            (binding.primaryButton as Button).setOnClickListener {
                navigate(DynamicStatusCheckScreen.newInstance(CIAMType.MOVE_IN))
            }
        }
        // finishAffinity runs before the root is replaced; the Home route is applied only when the
        // hosting activity is the main activity.
        footerIcon.setOnClickListener {
            requireActivity().finishAffinity()
            (activity as? BaseActivity)?.let { baseActivity ->
                baseActivity.replaceRoot(
                    WebTopupScreen.newInstance()
                )
            }
        }
        ((binding.contentContainer as MultiHolder).secondary as ConstraintLayout).setOnClickListener {
            // Registered on every branch, but in EXCEEDED_FAILED the container is GONE and cannot
            // be tapped. The route is Pop, so a tap returns to the previous page.
            navigate(CiamOtpScreen.newInstance(CIAMType.MOVE_IN))
        }
    }
}

/** The CIAM flows this page is opened for. */
private enum class CIAMType { MOVE_IN }

/** Checking the status again: the move-in identity check (BindVerifyIdInfo). */
private object DynamicStatusCheckScreen {
    /**
     * Returns a new route object on each call, so repeated taps each push their own instance.
     */
    fun newInstance(type: CIAMType): MainRoute = MainRoute.BindVerifyIdInfo()
}

/** The back row: the page before (the contact's code was asked there). */
private object CiamOtpScreen {
    /**
     * Ignores the type argument; the result is always a plain Pop.
     */
    fun newInstance(type: CIAMType): MainRoute = MainRoute.Pop()
}

/** The close icon: the app starts again at home. */
private object WebTopupScreen {
    /**
     * Used only by the footer icon to reset the app to its home route.
     */
    fun newInstance(): MainRoute = MainRoute.Home()
}

/**
 * Delegates to the router of the base screen; the call is made inside click listeners, so it runs
 * only while the fragment is attached.
 */
private fun CIAMAccountStatusCheckScreen.navigate(route: MainRoute) = getRouter().navigate(route)
/**
 * Applies the route through the activity's navigator directly rather than through a fragment's
 * router.
 */
private fun BaseActivity.replaceRoot(route: MainRoute) = navigator.applyCommand(route)

/** "Call me now": the help and support page. */
private fun CIAMAccountStatusCheckScreen.callMeNow() = getRouter().navigate(
    MainRoute.Webview(
        "https://www.utility-company.example/{language}/help-support.html?" +
            "token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true",
    )
)

// The title row and the back row under the names of this page.
private val ImageTextBinding.label: TextView get() = labelText
/**
 * Gives the footer icon a shorter name; its visibility and click listener are both set in
 * onViewCreated.
 */
private val ImageTextBinding.icon: ImageView get() = iconImage
/**
 * Binds the content child as a constraint-based MultiHolder, whose secondary view onViewCreated
 * casts to ConstraintLayout.
 */
private fun MultiHolder.Companion.bind(view: View): MultiHolder = bindConstraintView(view)

/** The failed-verification text with its marked link. */
private fun ClpProjectNoTextViewModel(text: String, isBold: Boolean, enableHyperlink: Boolean, isHyperlinkUnderline: Boolean) =
    ClpProjectNoTextViewModel(projectNoContent = text, isSpanBlue = enableHyperlink, isUnderlineText = isHyperlinkUnderline)

/**
 * Adapts a plain lambda to the view's HyperLinkClick interface. The clicked line text passed to
 * linkCall is dropped, so every link in the text triggers the same action.
 */
private fun ClpProjectNoTextView.setHyperLinkClick(call: () -> Unit) =
    setHyperLinkClick(object : ClpProjectNoTextView.HyperLinkClick {
        // Runs the captured action on each link tap; nothing here stops it from running more than
        // once.
        override fun linkCall(line: String) = call()
    })
