/*
 * Shows a dialog after profile creation in one of two modes, chosen by the shared companion
 * dialogType. The survey and bill-details types hide the content container and show a FeedbackView
 * survey. Any other value shows linked content text and a button that only dismisses. Callers
 * first run setUp (or attach), which stores the activity's FragmentManager in a companion field,
 * then showDialog (or present), which does nothing while that field is null. The close and submit
 * behaviour comes from companion lambdas that every instance shares, and a survey's outcome comes
 * back through handleSurveyResult.
 */
package com.belvavex.clp_revamp.modules.discover.components

import app.ui.actions.CongratulationNewVelvivelAction
import app.ui.actions.CongratulationNewPowerConnectAction
import app.ui.actions.CongratulationNewRewardsAction
import app.ui.actions.CongratulationNewTermsAction
import analytics.event.ProfileCreationTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBindings
import app.ui.binding.CongratulationNewBinding
import app.home.callbacks.ResultHandler
import chart.ChartRefreshTask
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import app.common.language.Language
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.services.api.Bodys

class CongratulationNewView : DialogFragment() {

    /**
     * Assigned only after every lookup in onCreateView succeeds; onViewCreated, showSurvey and
     * handleSurveyResult all read it.
     */
    lateinit var binding: CongratulationNewBinding
    /**
     * Assigned only by setUp.
     */
    lateinit var router: MainRouter
    /**
     * Read from arguments in onCreate. The init block starts with an empty Bundle, so this stays
     * false unless a caller puts KEY_CLOSE_BUTTON_METHOD in arguments. The click handlers call the
     * companion lambda of the same name, not this flag.
     */
    private var closeButtonMethod: Boolean = false
    /**
     * In content mode, a null value makes the submit button show the done string. In survey mode,
     * a null value skips setupFeedbackView.
     */
    var surveyTemplateData: SurveyTemplateData? = null

    init {
        // Because arguments is never null, the block in onCreate always runs, and a missing key
        // makes getBoolean return false.
        arguments = Bundle()
    }

    override fun dismiss() {
        // Does nothing once the shared manager has been cleared, for example after the activity
        // that registered it was destroyed; close and submit clicks that call dismiss are then
        // no-ops.
        if (sharedFragmentManager == null) return
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            closeButtonMethod = it.getBoolean(KEY_CLOSE_BUTTON_METHOD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the same lookup pattern as the account alert: missingId tracks the view being
        // looked up, so the exception names the first one absent.
        val view = inflater.inflate(2131558477, container, false)
        // Look up the required views; the id of the first missing one is reported
        var missingId = 2131361937
        if (ViewBindings.findChildViewById<ImageView>(view, 2131361937) != null) {
            missingId = 2131362149
            val bottomAddContentTv = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362149)
            if (bottomAddContentTv != null) {
                missingId = 2131362150
                val bottomContentTv = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362150)
                if (bottomContentTv != null) {
                    missingId = 2131362156
                    val bottomIv = ViewBindings.findChildViewById<ImageView>(view, 2131362156)
                    if (bottomIv != null) {
                        missingId = 2131362200
                        val btnClose = ViewBindings.findChildViewById<ImageView>(view, 2131362200)
                        if (btnClose != null) {
                            missingId = 2131362492
                            val containerLL = ViewBindings.findChildViewById<LinearLayout>(view, 2131362492)
                            if (containerLL != null) {
                                missingId = 2131362501
                                // This layout and the TextView checked last are only checked for
                                // presence; neither is passed to the binding.
                                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362501) != null) {
                                    missingId = 2131362683
                                    val velvivelLL = ViewBindings.findChildViewById<LinearLayout>(view, 2131362683)
                                    if (velvivelLL != null) {
                                        missingId = 2131362915
                                        val helpView = ViewBindings.findChildViewById<FeedbackView>(view, 2131362915)
                                        if (helpView != null) {
                                            missingId = 2131363497
                                            val firstTextView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131363497)
                                            if (firstTextView != null) {
                                                missingId = 2131363621
                                                val submitButton = ViewBindings.findChildViewById<Button>(view, 2131363621)
                                                if (submitButton != null) {
                                                    missingId = 2131363842
                                                    val secondTextView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131363842)
                                                    if (secondTextView != null) {
                                                        // The layout's root must be a NestedScrollView, or
                                                        // this cast throws ClassCastException.
                                                        val rootView = view as NestedScrollView
                                                        missingId = 2131364226
                                                        val spaceV = ViewBindings.findChildViewById<View>(view, 2131364226)
                                                        if (spaceV != null) {
                                                            missingId = 2131364351
                                                            val surveyContainerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131364351)
                                                            if (surveyContainerLayout != null) {
                                                                missingId = 2131364492
                                                                val thirdTextView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364492)
                                                                if (thirdTextView != null) {
                                                                    missingId = 2131364496
                                                                    val topContentTv = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364496)
                                                                    if (topContentTv != null) {
                                                                        missingId = 2131364784
                                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364784) != null) {
                                                                            binding = CongratulationNewBinding(rootView, bottomAddContentTv,
                                                                                bottomContentTv, bottomIv, btnClose, containerLL,
                                                                                velvivelLL, helpView, firstTextView, submitButton,
                                                                                secondTextView, spaceV, surveyContainerLayout,
                                                                                thirdTextView, topContentTv)
                                                                            // Unlike the account alert, both the back key and
                                                                            // outside taps may close this dialog.
                                                                            isCancelable = true
                                                                            return binding.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup has failed; the resource name makes the error readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val params = it.attributes
            // The transparent background lets the layout's own drawable show through, and a dim of
            // 0.5 darkens the screen behind the dialog halfway.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.dimAmount = 0.5f
            params.gravity = Gravity.CENTER
            it.attributes = params
            // The width fills the parent and the height is the full display height from
            // screenHeight. That needs context, which is attached while onStart runs, because
            // screenHeight casts the service it gets back.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight(context))
            // Only the bill-details type gets the slide-right window animation; the survey and
            // content modes keep the default.
            if (dialogType == DIALOG_TYPE_VIEW_BILL_DETAILS){
                it.setWindowAnimations(R.style.AppTheme_Slide_Right)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The event is logged every time the view is created, including when the fragment is
        // recreated.
        ProfileCreationTracker.trackEvent(eventName = "M5S4UX")
        binding.btnClose.setOnClickListener{
            // The shared lambda runs before dismiss, so it receives a dialog that is still
            // showing; requireDialog throws if the fragment has no dialog.
            Companion.closeButtonMethod?.invoke(requireDialog(), view)
            dismiss()
        }

        binding.helpView.binding.headerCloseBtn.setOnClickListener{
            // In survey mode the header close also calls the shared lambda; in bill-details mode
            // it only dismisses.
            if (dialogType == DIALOG_TYPE_SURVEY){
                Companion.closeButtonMethod?.invoke(requireDialog(), view)
            }
            dismiss()
        }

        // The mode is chosen by comparing against the two constants; any other value, including
        // the default empty string, selects content mode.
        if (dialogType == DIALOG_TYPE_SURVEY || dialogType == DIALOG_TYPE_VIEW_BILL_DETAILS){
            showSurvey()
        }else {
            if (surveyTemplateData == null) {
                binding.submitButton.text = LanguageStrings.getString(R.string.done)
            }
            binding.topContentTv.visibility = View.VISIBLE
            binding.middleContentTv.visibility = View.VISIBLE
            binding.bottomContentTv.visibility = View.VISIBLE
            binding.bottomAddContentTv.visibility = View.VISIBLE
            binding.velvivelLL.visibility = View.VISIBLE
            binding.bottomIv.visibility = View.VISIBLE
            binding.spaceV.visibility = View.GONE

            binding.containerLL.setBackgroundResource(R.drawable.curvy_bg)
            // The terms word is wrapped in sup and small tags, so it renders as a small raised
            // marker after the agree text. The legacy flag parses the HTML in the platform's
            // default way.
            binding.switchToggle.text = Html.fromHtml(LanguageStrings.getString(R.string.resale_agree_terms) +
                String.format("<sup><small>%s</small></sup>", LanguageStrings.getString(R.string.terms)),
                Html.FROM_HTML_MODE_LEGACY)
            // Each applyHyperLink call gets the full text, the word within it to link, the link
            // colour and an action built with this fragment.
            binding.topContentTv.applyHyperLink(LanguageStrings.getString(R.string.resale_agree_terms_demand),
                LanguageStrings.getString(R.string.powerconnect), R.color.LINK_COLOR,
                CongratulationNewPowerConnectAction(this))
            binding.middleContentTv.applyHyperLink(LanguageStrings.getString(R.string.powerconnect_more_information_hyperlink1),
                LanguageStrings.getString(R.string.powerconnect_more_information_hyperlink1_word), R.color.LINK_COLOR,
                CongratulationNewRewardsAction(this))
            binding.bottomContentTv.applyHyperLink(LanguageStrings.getString(R.string.powerconnect_more_information_hyperlink2),
                LanguageStrings.getString(R.string.powerconnect_more_information_hyperlink2_word), R.color.LINK_COLOR,
                CongratulationNewVelvivelAction(this))
            binding.spinnerThird.applyHyperLink(LanguageStrings.getString(R.string.resale_agree_terms_learn_more),
                LanguageStrings.getString(R.string.resale_agree_terms_learn_more_term_of_user), R.color.LINK_COLOR,
                CongratulationNewTermsAction(this))
            // In content mode, submitting only closes the dialog; no survey data is sent.
            binding.submitButton.setOnClickListener{
                dismiss()
            }
        }
    }

    private fun showSurvey(){
        // Survey mode swaps the content container for the survey container, so only one of the two
        // is visible.
        binding.containerLL.visibility = View.GONE
        binding.surveyContainerLayout.visibility = View.VISIBLE
        // The one-argument setTextSize takes the value in sp, so the title becomes 30sp.
        binding.helpView.binding.txtTitle.setTextSize(30f)
        binding.helpView.binding.line.visibility = View.GONE
        // Without template data the FeedbackView is shown unconfigured.
        surveyTemplateData?.let {  binding.helpView.setupFeedbackView(it) }
        // the survey's answers go to the shown page's submit action
        binding.helpView.binding.btnSubmit.setOnClickListener {
            // Submitting does not dismiss; the shared lambda receives the dialog, the FeedbackView
            // and the generated request, and the caller passes the outcome back through
            // handleSurveyResult.
            Companion.submitButtonMethod?.invoke(requireDialog(), binding.helpView, binding.helpView.generateFeedBackData())
        }
        // The close button is shown in survey mode; its handler calls the shared close lambda and
        // then dismisses.
        binding.btnClose.visibility = View.VISIBLE
    }

    fun setUp(screen: BaseScreen, router: MainRouter){
        this.router = router
        // The FragmentManager is kept in a companion field. It is therefore shared by all
        // instances and outlives this one until it is overwritten or its activity is destroyed.
        val activity = screen.requireActivity()
        // setUp must run before showDialog; until it does, the shared manager may be null and
        // showDialog does nothing.
        val manager = activity.supportFragmentManager
        sharedFragmentManager = manager
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && sharedFragmentManager === manager) {
                sharedFragmentManager = null
            }
        })
    }

    /**
     * Same as setUp, under another name.
     */
    fun attach(screen: BaseScreen, router: MainRouter) = setUp(screen, router)

    /**
     * Same as showDialog, under another name.
     */
    fun present() = showDialog()

    fun showDialog(){
        sharedFragmentManager?.let {
            // The dialog is shown under NEW_CONGO_DIALOG_TAG on the shared manager; with no
            // manager, the call silently does nothing.
            super.show(it, NEW_CONGO_DIALOG_TAG)
        }
    }

    fun handleSurveyResult(response: SurveySubmitThankYouPageResponse){
        // The FeedbackView shows the thank-you response first, and then the refresh task is posted
        // to the survey container's message queue, so it runs after the current UI work.
        binding.helpView.handleSuccessResult(response)
        binding.surveyContainerLayout.post(ChartRefreshTask(this, 2))
    }

    companion object {
        const val NEW_CONGO_DIALOG_TAG = "Congratulation_new_Dialog"
        const val KEY_CLOSE_BUTTON_METHOD = "mCloseButtonMethod"
        const val DIALOG_TYPE_SURVEY = "survey"
        const val DIALOG_TYPE_VIEW_BILL_DETAILS = "view_bill_details"
        /**
         * Shared by every instance and read on every onStart and onViewCreated, so it must be set
         * before the dialog is shown.
         */
        var dialogType: String = ""
        var sharedFragmentManager: FragmentManager? = null
        var language: Language? = null
        var callback: ((ResultHandler) -> (Unit))? = null
        var resultHandler: ResultHandler? = null
        /** What closing the dialog and submitting its survey do; set before each show. */
        var closeButtonMethod: ((Dialog, View) -> Unit)? = null
        /**
         * Called with the dialog, the FeedbackView and the request that generateFeedBackData
         * builds.
         */
        var submitButtonMethod: ((Dialog, View, Bodys.SurveySubmitReq) -> Unit)? = null
        /**
         * A second name for dialogType; reading or writing it reads or writes dialogType itself.
         */
        var displayType: String
            get() = dialogType
            set(value) { dialogType = value }

        /**
         * Determines screen height component
         */
        fun screenHeight(context: Context?): Int = Point().also {

            // A null context makes this cast throw, since null cannot become a non-null
            // WindowManager.
            val wm = (context?.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
            it.also {
                // From API 30 the height comes from the current window metrics; before that,
                // getRealSize fills the Point with the full display size. Only y is returned. If
                // defaultDisplay is null, the Point stays at zero and the height is 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    with(wm.currentWindowMetrics.bounds) {
                        it.x = width()
                        it.y = height()
                    }
                } else {
                    wm.defaultDisplay?.let { display ->
                        @Suppress("DEPRECATION")
                        display.getRealSize(it)
                    }
                }
            }
        }.y
    }
}

/**
 * Looks up the header close button in the feedback layout by id; the !! throws
 * NullPointerException if that id is absent.
 */
private val app.ui.binding.FeedbackViewBinding.headerCloseBtn: ImageView get() = root.findViewById<ImageView>(2131362907)!!
private val app.ui.binding.FeedbackViewBinding.txtTitle get() = feedbackTitleTv
private val app.ui.binding.FeedbackViewBinding.line get() = dividerView
