/*
 * Shows the email addresses submitted for e-billing on a selected CA number, asks the user to
 * agree to the terms, and passes edit, agreement and submit actions to a BillingEmailViewModel.
 * The factory packs the emails, the number and the entrance type into the arguments bundle, and
 * onCreate reads them back before any view exists. onCreateView inflates the layout and builds the
 * binding, then onViewCreated fills the layout and connects the click streams to the view model.
 * Every subscription is added to disposeBag, and the back and page-view paths send analytics with
 * the same three labels.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import rxviews.CheckBoxObservable
import app.rx.RxUtils
import analytics.EBillingEmailCheckStatusMapping
import app.analytics.UiHelpers
import app.profile.BillingEmailViewModel
import app.profile.BillingSubmitHandler
import app.profile.BooleanForwarder
import app.profile.BillingEmailPopRouteHandler
import app.profile.callbacks.DialogNoOpAction
import app.profile.callbacks.EBillingTncOpener
import app.profile.callbacks.EBillingVerifyAgreement
import app.profile.callbacks.EBillingVerifyHelpOpener
import app.profile.callbacks.EBillingVerifyHomeNavigator
import app.profile.callbacks.ProfileActionFunction
import app.profile.callbacks.RxFunctionAdapter
import app.profile.callbacks.ScreenEventConsumer
import app.profile.binding.EBillingVerifyBinding as ChartBinding
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import io.reactivex.rxkotlin.subscribeBy
import kotlin.jvm.internal.Reflection
import analytics.event.Tracking

class EBillingVerifyScreen : BaseScreen() {

    companion object {
        /**
         * The three keys written here must match the ones read in onCreate; the entrance type is
         * stored by its enum name so that valueOf can turn it back into the constant.
         */
        fun newInstance(
            caNumber: String,
            submitEmails: Array<String>,
            type: EBillingEntranceType
        ): EBillingVerifyScreen {
            return EBillingVerifyScreen().apply {
                arguments = Bundle().apply {
                    putStringArray("ebilling_submit_email", submitEmails)
                    putString("ebilling_selected_ca_number", caNumber)
                    putString("ebilling_entrance_type", type.name)
                }
            }
        }
    }

    /**
     * Looked up from the service locator's root scope on first access, which happens in
     * onViewCreated when the output events are subscribed.
     */
    private val viewModel: BillingEmailViewModel by lazy {
        RxUtils.getServiceLocator(this).rootScope.get(Reflection.getOrCreateKotlinClass(BillingEmailViewModel::class.java), null)
    }

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChartBinding
    /**
     * Set only in onCreate, and only when the screen has arguments.
     */
    lateinit var submitEmails: Array<String>
    private lateinit var selectedCaNumber: String
    /**
     * Keeps EBILLING when no arguments were supplied.
     */
    var entranceType: EBillingEntranceType = EBillingEntranceType.EBILLING
    /**
     * Gives read-only access to the private lateinit number, so it throws if onCreate never
     * assigned it.
     */
    val caNumber: String get() = selectedCaNumber

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun rightBarType(): RightBarType = RightBarType.Close

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing email array becomes an empty array, and a missing type name falls back to
        // EBILLING.
        arguments?.let { args ->
            submitEmails = args.getStringArray("ebilling_submit_email") ?: emptyArray()
            selectedCaNumber = args.getString("ebilling_selected_ca_number", "")
            val typeName = args.getString("ebilling_entrance_type", "EBILLING")
            // valueOf needs the exact constant name, which newInstance guarantees by writing
            // type.name.
            entranceType = EBillingEntranceType.valueOf(typeName!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val root = inflater.inflate(R.layout.chart_fragment, container, false)
        // Every required child is looked up in turn; the first missing ID is reported below
        var missingId = 2131362159
        // Each lookup uses return@run to leave only this block when a view is absent, so missingId
        // still holds the ID that failed. Lookups whose result is discarded still require that
        // view to be present. If every view is found, the plain return at the end leaves
        // onCreateView and skips the throw below.
        run {
            ViewBindings.findChildViewById<View>(root, missingId) ?: return@run
            missingId = 2131362223
            val submitButton = ViewBindings.findChildViewById<Button>(root, missingId) ?: return@run
            missingId = 2131362308
            val agreeCheckBox = ViewBindings.findChildViewById<CheckBox>(root, missingId) ?: return@run
            missingId = 2131362362
            val multipleEmailsLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@run
            missingId = 2131362723
            ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@run
            missingId = 2131363412
            val emailLayout = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = 2131363430
            val emailListLayout = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = 2131363713
            ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@run
            missingId = 2131364615
            val headerTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = 2131364617
            val termsTextView = ViewBindings.findChildViewById<ClpTermsTextView>(root, missingId) ?: return@run
            missingId = 2131364640
            val bodyTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = 2131364699
            val needHelpTextView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(root, missingId) ?: return@run
            missingId = 2131364717
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = 2131364732
            val emailTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = 2131364736
            ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = 2131364771
            val subEmailTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@run
            missingId = 2131364979
            ViewBindings.findChildViewById<View>(root, missingId) ?: return@run
            // The layout root is cast to LinearLayout, so the inflated layout's root must be one.
            // The arguments must follow the constructor's parameter order.
            binding = ChartBinding(
                root as LinearLayout,
                submitButton,
                agreeCheckBox,
                multipleEmailsLayout,
                emailLayout,
                emailListLayout,
                headerTextView,
                termsTextView,
                bodyTextView,
                needHelpTextView,
                emailTextView,
                subEmailTextView
            )
            return root
        }
        // getResourceName turns the failing numeric ID into its package:type/entry name for the
        // error message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Posts the back event with the same three labels that trackPage uses below.
     */
    override fun onLeftBackBarAction() {
        UiHelpers.postGlideRequest(
            "eBilling",
            "b4dEa3",
            "eBilling_ebill_summary"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three input streams are collected here before any of them is subscribed.
        val bindInput = BillingEmailViewModel.Input()

        // 修改邮箱点击 - Edit
        val tvEdit = binding.tvEdit as TextView
        // Each edit tap is logged through ScreenEventConsumer before RxUtils transforms the
        // stream.
        bindInput.editClicks = RxUtils.transformClicks(
            UiHelpers.wrapTextView(tvEdit, "tvEdit", tvEdit)
                .doOnNext(ScreenEventConsumer(ProfileActionFunction.editClickLogger, 10))
        )

        // 同意选框 - Agreement
        bindInput.agreeClicks = CheckBoxObservable(binding.cbAgree as CheckBox)

        // 提交Submit - Submit
        val btnSubmit = binding.btnSubmit as Button
        // Each tap is logged, then turned by EBillingVerifyAgreement in mode 1 into a pair of
        // submit model and entrance type. The cast is unchecked, so that adapter must return
        // exactly this pair.
        bindInput.submitClicks = UiHelpers.wrapButton(btnSubmit, "btnSubmit", btnSubmit)
            .doOnNext(ScreenEventConsumer(ProfileActionFunction.submitClickLogger, 11))
            .map { RxFunctionAdapter(EBillingVerifyAgreement(this, 1), 14).apply(it) as Pair<EBillingSubmitEmailModel, EBillingEntranceType> }

        // Bind output
        RxUtils.addTo(
            this.viewModel.output.events
                .subscribe(ScreenEventConsumer(EBillingVerifyAgreement(this, 0), 12)),
            disposeBag
        )

        // Setup UI content and apply hyperlink on Here in TC Text view
        setupLayoutUI(view)

        // Bind input streams to the view model
        RxUtils.addTo(bindInput.editClicks.subscribeBy(onNext = BillingEmailPopRouteHandler(viewModel)), disposeBag)
        // Every checked state change of the agreement box goes to the view model through
        // BooleanForwarder.
        RxUtils.addTo(bindInput.agreeClicks.subscribeBy(onNext = BooleanForwarder(viewModel)), disposeBag)
        // The handler also gets disposeBag, so any subscription it starts can share this screen's
        // disposal.
        RxUtils.addTo(bindInput.submitClicks.subscribeBy(onNext = BillingSubmitHandler(viewModel, disposeBag)), disposeBag)

        // Runs on every view creation, so returning to the screen logs another page view.
        Tracking.trackPage(
            EBillingEmailCheckStatusMapping(
                "b4dEa3",
                "eBilling_ebill_summary",
                "eBilling"
            )
        )
    }

    /**
     * Setup UI layout including the submitted email display and the terms texts
     */
    private fun setupLayoutUI(view: View) {

        // Submitted email display
        val isMultipleEmails = submitEmails.size > 1
        // With more than one email, the single-email container is hidden and the multi-email
        // container is shown. Otherwise the single container is shown and only the first email is
        // displayed. For three emails, the first fills badgeView and the other two each get a new
        // TextView in quaternaryView.
        if (isMultipleEmails) {
            (binding.spinnerView as LinearLayout).visibility = View.GONE
            (binding.tertiaryView as ConstraintLayout).visibility = View.VISIBLE

            for ((index, email) in submitEmails.withIndex()) {
                // For index 0, the let block assigns the text and returns Unit, which is not null,
                // so the run branch is skipped; for every other index, takeIf yields null and run
                // builds a new view.
                index.takeIf { it == 0 }
                    ?.let { (binding.badgeView as TextView).text = email }
                    ?: run {
                        // Inside apply, resources and addView refer to the new TextView. Each
                        // added email gets WRAP_CONTENT layout params, so it is only as large as
                        // its text.
                        TextView(context).apply {
                            text = email
                            setTextColor(resources.getColor(R.color.Gray100, null))
                            textSize = 16f
                            breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            (binding.quaternaryView as LinearLayout).addView(this, params)
                        }
                    }
            }
        } else {
            (binding.spinnerView as LinearLayout).visibility = View.VISIBLE
            (binding.tertiaryView as ConstraintLayout).visibility = View.GONE

            (binding.indicatorView as TextView).text = submitEmails[0]
        }

        // Bind the TC (Terms and Conditions) text
        (binding.chartView as ClpTermsTextView).applyHyperLink(
            LanguageStrings.getString(R.string.profile_ebilling_verify_agree_authorize),
            LanguageStrings.getString(R.string.profile_ebilling_verify_agree_here),
            LanguageStrings.getString(R.string.profile_ebilling_verify_agree_tnc_url),
            R.color.Blue30,
            EBillingTncOpener(this@EBillingVerifyScreen)
        )

        // Bind secondary TC text
        val labelText =  binding.labelText
        // The bold phrase is found inside the full description. If it is absent, indexOf returns
        // -1 and the text stays plain.
        val fullText = LanguageStrings.getString(R.string.profile_ebilling_verify_agree_tc_description)
        val boldPart = LanguageStrings.getString(R.string.profile_ebilling_verify_agree_by_clicking_here_below)
        val spannableString = SpannableString(fullText)

        val startIndex = fullText.indexOf(boldPart)
        if (startIndex >= 0) {
            // If the phrase starts at 12 and is 20 characters long, the span covers 12 up to 32,
            // with 32 excluded. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
            // turning bold.
            val endIndex = startIndex + boldPart.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Passing the SpannableString keeps the bold span; a plain String would lose it.
        labelText.setText(spannableString)

        // Bind Need Help View and handle the click
         (binding.footerView as ClpNeedHelpTextView)
            .applyDefaultHyperLink(EBillingVerifyHelpOpener(this@EBillingVerifyScreen))
    }

    /** Leave page view action when user click the Close icon (right bar) */
    override fun rightBarAction(type: RightBarType) {
        // The alert uses the activity's fragment manager. Confirming calls
        // EBillingVerifyHomeNavigator and cancelling does nothing. Both actions and configure are
        // set before show.
        UiHelpers.newLeavePageAlert(type, "barType").apply {
            setFragmentManager(requireActivity().supportFragmentManager)
            setOnConfirmAction(EBillingVerifyHomeNavigator(this@EBillingVerifyScreen))
            setOnCancelAction(DialogNoOpAction.noOpThird)
            configure()
            show()
        }
    }
}
