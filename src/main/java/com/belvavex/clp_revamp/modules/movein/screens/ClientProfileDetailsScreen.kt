/*
 * A form screen for client details: it inflates its layout, checks that each required child view
 * exists, and builds the form binding from them. onViewCreated then fills labels and link texts
 * from LanguageStrings, attaches click and text watchers, and turns Next-button clicks into an Rx
 * stream for ClientDetailsViewModel. The watchers and click mappers get this screen and read or
 * write its public text fields, which the getters below expose. onCreateView must assign binding
 * before onViewCreated or updateNextButton touch it.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.analytics.AnalyticsReporter
import app.api.UserInfoService2
import app.log.MultiHolder
import app.movein.callbacks.ClientProfileClickListener
import app.movein.callbacks.ClientProfileHelpOpener
import app.movein.callbacks.ClientProfileRelevantMattersOpener
import app.movein.callbacks.ClientProfileTermsLinkHandler
import app.movein.callbacks.EmailTextWatcher
import app.movein.callbacks.FormTextWatcher
import app.movein.callbacks.MobileTextWatcher
import app.movein.callbacks.RxResultMapper
import app.movein.callbacks.ScreenActionLambda
import app.billing.callbacks.ScreenEventConsumer
import app.movein.callbacks.TrackingUnitLambda
import app.movein.list.ScreenEventDispatcher
import app.rx.RxUtils
import app.movein.ui.ClientProfileBinding as FormViewBinding
import app.movein.ui.closeIv
import app.movein.ui.viewClicks
import app.ui.binding.ImageTextBinding2
import app.movein.ui.AgentContactBinding.BackRow as ListRowBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.skydoves.powerspinner.PowerSpinnerView
import movein.flow.ClientDetailsConfirmHandler
import movein.flow.ClientDetailsViewModel
import org.koin.android.ext.android.inject

/**
 * Koin injects the dependencies, and BaseScreen supplies the navigation-bar hooks and the dispose
 * bag.
 */
class ClientProfileDetailsScreen: BaseScreen() {
    /**
     * This is assigned only when every lookup in onCreateView succeeds. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormViewBinding
    /**
     * The Koin delegate resolves the service the first time this property is read, not when the
     * screen is built.
     */
    val userInfoService: UserInfoService2 by inject<UserInfoService2>()
    /**
     * The view model is passed to ClientDetailsConfirmHandler, which handles each mapped Next
     * click.
     */
    internal val viewModel by inject<ClientDetailsViewModel>()

    /**
     * onViewCreated appends three localized strings here, in the order subtitle, client name,
     * note.
     */
    val labels = ArrayList<String>()

    /**
     * These start empty; the text watchers get this screen as their target.
     */
    var note: String = ""
    var mobile: String = ""
    /**
     * updateNextButton reads this and mobile to decide whether Next is enabled.
     */
    var futureEmail: String = ""
    private var isFlagged = false
    /** The name typed and its check (FormTextWatcher kind 1). */
    var nameText: String = ""
    var isNameValid = false
    // The names of the next-click check (ScreenActionLambda kind 2).
    val clientName: String get() = nameText
    val canCall: Boolean get() = isNameValid
    val email: String get() = futureEmail
    val mobileNumber: String get() = mobile
    /**
     * The inject delegate is touched only when this Lazy's value is first read.
     */
    val userInfoServiceLazy: Lazy<UserInfoService2> = lazy { userInfoService }

     companion object {
        /**
         * The screen is created with no arguments Bundle; its state comes from injection and user
         * input.
         */
        fun newInstance(): ClientProfileDetailsScreen {
            return ClientProfileDetailsScreen()
        }

        /**
         * Next is enabled only when both fields are non-empty. For example, futureEmail "a@b" with
         * mobile "" gives false. The binding must already exist.
         */
        fun updateNextButton(screen: ClientProfileDetailsScreen) {
            screen.binding.btnNext.isEnabled =
                screen.futureEmail.isNotEmpty() && screen.mobile.isNotEmpty()
        }
    }

    /**
     * The navigation bar is shown with no button on either side.
     */
    override fun isShowNavBar(): Boolean = true
    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        val root = inflater.inflate(2131558764, container, false)
        // Look up every required child view; the id last tried names the missing one
        var id = 2131362062
        // run is inline, so return@bindViews leaves only this block and falls through to the
        // throw, while return binding.root returns from onCreateView itself.
        run bindViews@{
            // The included row is wrapped in its own binding before it goes into the form binding.
            val rowView = ViewBindings.findChildViewById<View>(root, id) ?: return@bindViews
            val list = ListRowBinding.bind(rowView)
            id = 2131362159
            // Some views are only checked for presence and are never passed to the binding.
            if (ViewBindings.findChildViewById<View>(root, id) == null) return@bindViews
            id = 2131362214
            val btnNext = ViewBindings.findChildViewById<Button>(root, id) ?: return@bindViews
            id = 2131362808
            val firstLabel = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bindViews
            id = 2131362809
            val firstInput = ViewBindings.findChildViewById<EditText>(root, id) ?: return@bindViews
            id = 2131362814
            if (ViewBindings.findChildViewById<TextView>(root, id) == null) return@bindViews
            id = 2131363081
            val headerView = ViewBindings.findChildViewById<View>(root, id) ?: return@bindViews
            val header = ImageTextBinding2.bind(headerView)
            id = 2131363507
            val secondLabel = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bindViews
            id = 2131363508
            val secondInput = ViewBindings.findChildViewById<EditText>(root, id) ?: return@bindViews
            id = 2131363520
            val spinner = ViewBindings.findChildViewById<PowerSpinnerView>(root, id) ?: return@bindViews
            id = 2131363522
            if (ViewBindings.findChildViewById<TextView>(root, id) == null) return@bindViews
            id = 2131363590
            val thirdInput = ViewBindings.findChildViewById<EditText>(root, id) ?: return@bindViews
            id = 2131363591
            if (ViewBindings.findChildViewById<TextView>(root, id) == null) return@bindViews
            id = 2131363597
            val thirdLabel = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bindViews
            id = 2131363608
            val needHelpView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(root, id) ?: return@bindViews
            id = 2131364614
            val firstTermsView = ViewBindings.findChildViewById<ClpTermsTextView>(root, id) ?: return@bindViews
            id = 2131364782
            val projectNoView = ViewBindings.findChildViewById<ClpProjectNoTextView>(root, id) ?: return@bindViews
            id = 2131364783
            val secondTermsView = ViewBindings.findChildViewById<ClpTermsTextView>(root, id) ?: return@bindViews
            // This cast throws ClassCastException if the inflated root is not a LinearLayout.
            binding = FormViewBinding(
                root as LinearLayout,
                list,
                btnNext,
                firstLabel,
                firstInput,
                header,
                secondLabel,
                secondInput,
                spinner,
                thirdInput,
                thirdLabel,
                needHelpView,
                firstTermsView,
                projectNoView,
                secondTermsView
            )
            return binding.root
        }
        // This runs only after a lookup returns null. getResourceName turns the last id tried into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One event is sent each time the view is created, so a recreated view reports again.
        AnalyticsReporter.send("6K37GN")

        binding.header.labelText.text = LanguageStrings.get(R.string.screencill_05_lbl_dtltitl)
        val closeButton = binding.header.closeIv

        closeButton.visibility = View.VISIBLE

        // The help opener holds this screen so it can act on it when the link is tapped.
        binding.view.applyDefaultHyperLink(ClientProfileHelpOpener(this))

        // Set up PowerSpinnerView
        val items = listOf("+852")
        // The list has a single entry, and both the hint and the current text are set to it, so
        // "+852" shows before any choice is made.
        binding.footerText.setItems(items)
        binding.footerText.hint = items.get(0)

        binding.footerText.text = items.get(0)

        labels.add(LanguageStrings.get(R.string.screencill_05_lbl_subtitle))
        labels.add(LanguageStrings.get(R.string.screencill_05_lbl_cname4))
        labels.add(LanguageStrings.get(R.string.screencill_05_lbl_cnote))

        // Tie the spinner to this screen's view lifecycle
        binding.footerText.lifecycleOwner = viewLifecycleOwner

        //update Terms and condition text
        with(binding.recyclerView) {
            // The arguments are the plain text, the link text, the link colour and the handler
            // that runs when the link is tapped.
            applyHyperLink(
                LanguageStrings.get(R.string.screencill_05_lbl_tnc1_ntxt),
                LanguageStrings.get(R.string.screencill_05_lbl_tnc2_lnk),
                R.color.c_primary_blue,
                ClientProfileRelevantMattersOpener(this@ClientProfileDetailsScreen)
            )
        }

        with(binding.rootLayout) {
            // This calls the file-level helper below, which maps projectNo and the two colours
            // onto the view model's own parameter names.
            bind(ClpProjectNoTextViewModel(
                projectNo = LanguageStrings.get(R.string.screen_pn_lbl_pno),
                labelTextColor = R.color.c_black,
                valueTextColor = R.color.c_black
            ))
        }

        with(binding.spinnerFirst) {
            // A title, three bullet texts and a link colour are given, with one handler for taps
            // on the links.
            applyHyperLinkListWithBullet(
                LanguageStrings.get(R.string.screencill_06_lbl_title),
                listOf(
                    LanguageStrings.get(R.string.screencill_06_lbl_noti1),
                    LanguageStrings.get(R.string.screencill_06_lbl_noti3),
                    LanguageStrings.get(R.string.screencill_06_lbl_noti4)
                ),
                R.color.c_primary_blue,
                ClientProfileTermsLinkHandler(this@ClientProfileDetailsScreen)
            )
        }

        // Setup listeners
        binding.header.closeIv.setOnClickListener(ClientProfileClickListener(this, 0))
        // The same listener class serves both views, and the integer argument tells them apart.
        binding.list.secondary.setOnClickListener(ClientProfileClickListener(this, 1))
        // Each watcher gets this screen and updates its fields as the text changes.
        binding.layout.addTextChangedListener(FormTextWatcher(this, 1))
        binding.emailEt.addTextChangedListener(EmailTextWatcher(this))
        binding.mobileEt.addTextChangedListener(MobileTextWatcher(this))

        val input = ClientDetailsViewModel.Input()

        // Next button clicks feed the view model's input
        val btnNext = binding.btnNext
        // One event is emitted per click. The dispatcher runs as a side effect before each click
        // is mapped through the screen action. share() lets every subscriber use one click
        // subscription.
        val ob = RxUtils.viewClicks(btnNext, "btnNext", btnNext)
            .doOnNext(ScreenEventDispatcher(TrackingUnitLambda.INSTANCE, 8))
            .map(RxResultMapper(ScreenActionLambda(this, 2), 3)).share()
        input.nextBtnAction = ob

        val output = viewModel
        // The bag comes from BaseScreen, and adding the disposable there ties the subscription's
        // end to it.
        val disposeBag = getDisposeBag()
        // Each mapped click goes to the consumer, which passes it to the confirm handler that
        // wraps the view model.
        val disposable = input.nextBtnAction.subscribe(
            ScreenEventConsumer(ClientDetailsConfirmHandler(output), 25)
        )
        disposeBag.add(disposable)
    }
}

/** The page's project number line, black on black. */
private fun ClpProjectNoTextViewModel(projectNo: String, labelTextColor: Int, valueTextColor: Int) =
    ClpProjectNoTextViewModel(projectNoContent = projectNo, projectNoColor = labelTextColor, projectTextColor = valueTextColor)
