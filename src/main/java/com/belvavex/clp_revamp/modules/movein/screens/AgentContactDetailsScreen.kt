/*
 * Builds a move-in form screen for an agent's name, email and mobile number, with a country-code
 * spinner and a contact-type spinner. onCreateView inflates the layout and resolves each required
 * child by id into a LayoutVariantBinding, throwing if any is absent. onViewCreated then reads
 * that binding, so it must run after a successful inflate. Watchers and listeners built with this
 * screen are attached to the fields. updateNextButton gates the Next button on agentName and
 * email. Next clicks become an Rx stream that is stored in the presenter's Input and forwarded to
 * a submit handler.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.movein.ui.AgentContactBinding.BackRow as ContentLayoutBinding
import app.movein.callbacks.AgentContactClickListener
import app.movein.callbacks.AgentContactHelpAction
import app.movein.callbacks.AgentEmailTextWatcher
import app.movein.callbacks.FormTextWatcher
import app.movein.callbacks.AgentMobileTextWatcher
import app.movein.callbacks.ScreenActionLambda as NextClickMapper
import app.movein.callbacks.RxResultMapper
import app.billing.callbacks.ScreenEventConsumer
import app.movein.ui.SpinnerOutsideTouchListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.skydoves.powerspinner.PowerSpinnerView
import app.movein.ui.AgentContactBinding as LayoutVariantBinding
import app.movein.ui.AgentContactBinding.TitleBar as TopBarBinding
import app.rx.disposedBy
import org.koin.android.ext.android.inject
import movein.flow.AgentContactPresenter
import movein.flow.AgentDetailsSubmitHandler
import app.movein.ui.wrapButton
import movein.sendScreenView

class AgentContactDetailsScreen : BaseScreen() {
    lateinit var binding: LayoutVariantBinding
    /**
     * Resolved lazily through Koin's inject delegate on first access.
     */
    val viewModel: UserInfoService2 by inject()
    /**
     * Handed to AgentDetailsSubmitHandler when Next clicks are subscribed in onViewCreated.
     */
    val interactor: AgentContactPresenter by inject()
    var hasSubmitted = false
    /** The name field's text (FormTextWatcher kind 0); its check is kept in hasSubmitted. */
    var agentName = ""
    /**
     * Has no backing field and reads hasSubmitted on every access.
     */
    val isNameValid: Boolean get() = hasSubmitted

    companion object {
        fun create(): AgentContactDetailsScreen = AgentContactDetailsScreen()
        /**
         * Lets callers holding only a screen reference refresh the button by forwarding to the
         * extension below.
         */
        fun updateNextButton(screen: AgentContactDetailsScreen) = screen.updateNextButton()

        // Enable button only when the name and the email are non-empty
        @JvmName("updateNextButtonFun") // another declaration of this name has the same JVM signature
        fun AgentContactDetailsScreen.updateNextButton() {
            // Reads binding, so it may only be called after onCreateView has assigned it; for
            // example agentName "Ann" with an empty email leaves the button disabled.
            binding.btnNext.isEnabled = agentName.isNotEmpty() && email.isNotEmpty()
        }
    }

    // Build screen's view
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, because the fragment attaches the returned root
        // itself.
        val view = inflater.inflate(2131558729, container, false)
        // Id of the required child view currently being looked up
        var missingId = 2131362062
        // The labelled run block acts as an early exit. Each lookup that finds nothing returns
        // from the block with missingId still naming the failed id, then falls through to the
        // throw below. Only when every lookup succeeds does the block return root from
        // onCreateView.
        run bind@{
            val contentView = ViewBindings.findChildViewById<View>(view, 2131362062) ?: return@bind
            val contentLayout = ContentLayoutBinding.bind(contentView)
            missingId = 2131362159
            // Some ids are only checked for presence and are not kept in the binding, yet their
            // absence still aborts inflation.
            if (ViewBindings.findChildViewById<View>(view, 2131362159) == null) return@bind
            missingId = 2131362214
            val btnNext = ViewBindings.findChildViewById<Button>(view, 2131362214) ?: return@bind
            missingId = 2131362808
            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362808) ?: return@bind
            missingId = 2131362809
            val firstInput = ViewBindings.findChildViewById<EditText>(view, 2131362809) ?: return@bind
            missingId = 2131362814
            if (ViewBindings.findChildViewById<TextView>(view, 2131362814) == null) return@bind
            missingId = 2131363081
            val topBarView = ViewBindings.findChildViewById<View>(view, 2131363081) ?: return@bind
            val topBar = TopBarBinding.bind(topBarView)
            missingId = 2131363507
            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363507) ?: return@bind
            missingId = 2131363508
            val secondInput = ViewBindings.findChildViewById<EditText>(view, 2131363508) ?: return@bind
            missingId = 2131363520
            val firstSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131363520) ?: return@bind
            missingId = 2131363522
            if (ViewBindings.findChildViewById<TextView>(view, 2131363522) == null) return@bind
            missingId = 2131363597
            val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363597) ?: return@bind
            missingId = 2131363598
            val thirdInput = ViewBindings.findChildViewById<EditText>(view, 2131363598) ?: return@bind
            missingId = 2131363605
            if (ViewBindings.findChildViewById<TextView>(view, 2131363605) == null) return@bind
            missingId = 2131363608
            val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608) ?: return@bind
            missingId = 2131364449
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364449) == null) return@bind
            missingId = 2131364459
            val secondSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131364459) ?: return@bind
            missingId = 2131364464
            if (ViewBindings.findChildViewById<TextView>(view, 2131364464) == null) return@bind
            // The cast assumes the inflated root is a LinearLayout; any other root type throws
            // ClassCastException.
            val root = view as LinearLayout
            // binding is assigned only here, so every later use of binding depends on this path
            // having completed.
            binding = LayoutVariantBinding(
                root, contentLayout, btnNext, firstText, firstInput, topBar, secondText,
                secondInput, firstSpinner, thirdText, thirdInput, needHelpText, secondSpinner
            )
            return root
        }
        // For example, if the lookup for 2131362214 returns null, missingId still holds 2131362214
        // and its resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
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

    // Contact type options shown in the footer spinner
    val contactTypes =
        mutableListOf<String>(
            LanguageStrings.getString(2131756204),
            LanguageStrings.getString(2131756205),
            LanguageStrings.getString(2131756203)
        )

    /**
     * Read by updateNextButton together with agentName.
     */
    var email: String = ""

    var mobileNumber: String = ""

    var selectedCountryCode: String = ""

    /**
     * Set in onViewCreated to the footer spinner's initial text; it stays empty if that text
     * matches none of contactTypes.
     */
    var selectedContactType: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Send screen view analytics
        AnalyticsReporter.sendScreenView("FSOH39")

        // Setting up the label of infoView
        binding.infoView.labelText.setText(LanguageStrings.getString(2131758367));
        binding.infoView.closeIv.visibility = View.VISIBLE;
        // Setting up the values of status view
        binding.statusView.applyDefaultHyperLink(AgentContactHelpAction(this));
        // Setting up the dropdown-list of different countries
        val countries    = listOf("+852")
        // Initialize spinner displays
        binding.headerView.setItems(countries)
        // Hint and text both take the only entry, so the country spinner shows "+852" before any
        // choice is made.
        binding.headerView.hint = countries[0]
        binding.headerView.text = countries[0]
        binding.footerView.setItems(contactTypes)
        // The footer spinner starts on the first contact type, which the loop below then records.
        binding.footerView.hint = contactTypes[0]
        binding.footerView.text = contactTypes[0]

        // Set lifecycle owner
        binding.footerView.setLifecycleOwner(viewLifecycleOwner)
        // Ties each spinner's popup to this screen's view lifecycle.
        binding.headerView.setLifecycleOwner(viewLifecycleOwner)

        //On spinner outside touch
        binding.footerView.setOnSpinnerOutsideTouchListener(SpinnerOutsideTouchListener(this, 0))

        // click listener
        binding.infoView.closeIv.setOnClickListener(AgentContactClickListener(this, 0));
        // Kind 1 goes to the content layout's secondary view, while kind 0 above goes to the close
        // icon.
        binding.contentLayout.secondary.setOnClickListener(AgentContactClickListener(this, 1));

        // Remember the contact type currently shown in the footer spinner
        for ((index, item) in contactTypes.withIndex()) {
            // Because the text was just set to contactTypes[0], this picks that entry. If two
            // labels were equal, the last match would win, since the loop never breaks.
            if (item == binding.footerView.text.toString()) {
               selectedContactType = contactTypes[index]
            }
        }

        // Each watcher receives this screen. The name field uses FormTextWatcher kind 0, matching
        // the agentName note above.
        binding.panelView.addTextChangedListener(FormTextWatcher(this, 0));
        binding.emailEt.addTextChangedListener(AgentEmailTextWatcher(this));
        binding.mobileEt.addTextChangedListener(AgentMobileTextWatcher(this));

        // ************************ Input Properties Hooks ************************
        val input = AgentContactPresenter.Input();

        val btnNext = binding.btnNext
        // Each Next click is mapped through NextClickMapper kind 0 and then shared, so every
        // subscriber to nextBtnAction uses one upstream click subscription.
        btnNext.wrapButton("btnNext", btnNext).map(RxResultMapper(NextClickMapper(this, 0), 0)).share().let { input.nextBtnAction = it };
        // Each mapped click reaches AgentDetailsSubmitHandler built on interactor via
        // ScreenEventConsumer. The subscription joins disposeBag, so it is released along with
        // that bag's other subscriptions.
        input.nextBtnAction.subscribe(ScreenEventConsumer(AgentDetailsSubmitHandler(interactor), 24)).disposedBy(disposeBag);

    }
}
