/*
 * Shows a move-in step where the user picks one of two customer-identity radio options and
 * continues. onCreateView inflates the layout and binds its child views into binding, throwing if
 * any is absent. onViewCreated then relies on that binding: it reads identityType from the
 * injected view model, checks the matching radio button, writes the resulting flowType into the
 * move-in request model and attaches the click and toggle listeners. Back navigation clears
 * identityType to -1, so the screen's selection lives only in that shared view model.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.movein.ui.CustomerIdentityBinding as MoveInLinkExpiredBinding
import app.movein.ui.CustomerIdentityBinding.Card as CardItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.movein.callbacks.CheckedToggleListener
import app.movein.callbacks.CustomerIdentityClickListener
import app.movein.callbacks.OpenRelevantMattersWebview
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import app.ui.binding.ImageTextBinding2
import movein.MoveInViewModel as MoveInAddressViewModel

class SelectCustomerIdentityScreen : BaseScreen() {
    /**
     * Set only in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoveInLinkExpiredBinding
    /**
     * Holds 1 when the view model's identityType is 1 and 0 for any other value.
     */
    var agentFlag: Int = 0

    companion object {
        /**
         * Takes no arguments; the screen gets its starting state from the injected view model, not
         * from fragment arguments.
         */
        fun create(): SelectCustomerIdentityScreen = SelectCustomerIdentityScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned root itself.
        val view = inflater.inflate(2131558889, container, false)
        // Bind every required child view; the id of the first missing one is reported
        var id = 2131362062
        val cardView = ViewBindings.findChildViewById<View>(view, 2131362062)
        if (cardView != null) {
            val cardBinding = CardItemBinding.bind(cardView)
            id = 2131362214
            val continueButton = ViewBindings.findChildViewById<Button>(view, 2131362214)
            if (continueButton != null) {
                id = 2131363081
                val imageTextView = ViewBindings.findChildViewById<View>(view, 2131363081)
                if (imageTextView != null) {
                    val imageText = ImageTextBinding2.bind(imageTextView)
                    id = 2131363937
                    val radioButtonFirst = ViewBindings.findChildViewById<RadioButton>(view, 2131363937)
                    if (radioButtonFirst != null) {
                        id = 2131363939
                        val radioButtonSecond = ViewBindings.findChildViewById<RadioButton>(view, 2131363939)
                        if (radioButtonSecond != null) {
                            id = 2131364064
                            // This view and the one checked next are only required to exist;
                            // neither is stored in the binding.
                            if (ViewBindings.findChildViewById<RadioGroup>(view, 2131364064) != null) {
                                id = 2131364556
                                val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364556)
                                if (termsText != null) {
                                    id = 2131364718
                                    if (ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364718) != null) {
                                        // The cast assumes the layout root is a LinearLayout; any
                                        // other root type throws ClassCastException here.
                                        val layout = view as LinearLayout
                                        binding = MoveInLinkExpiredBinding(layout, cardBinding, continueButton, imageText,
                                                radioButtonFirst, radioButtonSecond, termsText, 20)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id last assigned above, which is the lookup
        // that returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.imageText as ImageTextBinding2).labelText.text = LanguageStrings.getString(2131758367)
        (binding.imageText as ImageTextBinding2).closeIv.visibility = View.VISIBLE
        // Sent on every view creation, including when the screen is shown again from the back
        // stack.
        AnalyticsReporter.send("N5FAZN")
        // For example, identityType -1 after a back press gives agentFlag 0, so the second radio
        // button starts checked.
        agentFlag = if (getMoveInViewModel().identityType == 1) {
            1
        } else {
            0
        }

        (binding.radioButtonFirst as RadioButton).isChecked = agentFlag == 1
        (binding.radioButtonSecond as RadioButton).isChecked =  agentFlag != 1

        // The model is read, changed and assigned back; flowType becomes "agent" when agentFlag is
        // 1 and an empty string otherwise.
        val model = getMoveInViewModel().moveInRequestModel
        model.flowType = if (agentFlag == 1) "agent" else ""
        getMoveInViewModel().moveInRequestModel = model

        (binding.termsText as ClpTermsTextView).applyHyperLink(LanguageStrings.getString(2131758539), LanguageStrings.getString(2131758540), R.color.text_link_color, OpenRelevantMattersWebview(this))

        (binding.imageText as ImageTextBinding2).closeIv.setOnClickListener(CustomerIdentityClickListener(this, 0))

        ((binding.cardBinding as CardItemBinding).rootLayout as ConstraintLayout).setOnClickListener(CustomerIdentityClickListener(this, 1))

        (binding.continueButton as Button).setOnClickListener(CustomerIdentityClickListener(this, 2))

        (binding.radioButtonSecond as RadioButton).setOnCheckedChangeListener(CheckedToggleListener(0))
        (binding.radioButtonFirst as RadioButton).setOnCheckedChangeListener(CheckedToggleListener(1))
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    /**
     * The navigation bar is shown, but both bar slots are set to None.
     */
    override fun isShowNavBar(): Boolean {
        return true
    }

    override fun onBackPressed(): Boolean {
        // Resetting to -1 means the next time this screen is opened, it starts with the second
        // option checked.
        getMoveInViewModel().identityType = -1
        return super.onBackPressed()
    }

    /**
     * Resolved lazily through Koin on first access, so it must not be read before dependencies are
     * registered.
     */
    private val sessionStore: MoveInAddressViewModel by inject()

    private val moveInViewModelLazy: UserInfoService2 by inject()
    /**
     * Returns the same injected instance as moveInViewModel; both share the state used by
     * onViewCreated and onBackPressed.
     */
    fun getMoveInViewModel(): MoveInAddressViewModel = sessionStore
    internal val moveInViewModel get() = sessionStore
    /** Checks the identity status and goes on to the address (the customer's own move-in). */
    val identityViewModelLazy = inject<app.login.flow.MoveInAddressViewModel>()
}

/**
 * Makes every closeIv use in onViewCreated act on iconImage, so its text-free visibility and click
 * handling target that view.
 */
private val ImageTextBinding2.closeIv get() = iconImage
