/*
 * Shows the page after an application is submitted: the application number as the title, a
 * multi-part linked terms text, a feedback survey and a banner. newInstance puts the application
 * and CA numbers in the arguments, and onCreate copies them into fields. onCreateView checks that
 * ten children exist and keeps the root plus six of them in the binding. onViewCreated then wires
 * the FeedBackViewModel, the BannerViewModel and the click listeners, adding every subscription to
 * disposeBag. Both the toolbar close button and the back press open showClosePageDialog, each with
 * a different action.
 */
package com.belvavex.clp_revamp.modules.eeus.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.cytador.callbacks.ForwardingConsumer
import app.cytador.callbacks.NoOpUnitLambda
import app.cytador.callbacks.OnResumeEventFilter
import app.cytador.callbacks.SubmitCancelAction
import app.cytador.callbacks.SubmitRetryAction
import app.cytador.callbacks.SurveyClickListener
import app.cytador.callbacks.SurveySubmitResultHandler
import app.cytador.callbacks.ThankYouPageHandler
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.ui.binding.EeusSubmitBinding as MoveInLinkExpiredBinding
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo as disposeBy
import app.rx.observeOnMain

class EeusSubmitScreen : BaseScreen() {

    companion object {
        /**
         * Both values travel in the fragment arguments, so they are restored when the system
         * recreates the screen.
         */
        fun newInstance(applicationNumber: String, ca: String): EeusSubmitScreen {
            val thankYouScreen = EeusSubmitScreen()
            val args = Bundle().apply {
                putString("EEUS_APPLICATION_NUMBER", applicationNumber)
                putString("EEUS_CA_NUMBER", ca)
            }
            thankYouScreen.arguments = args
            return thankYouScreen
        }
    }

    internal lateinit var binding: MoveInLinkExpiredBinding

    internal val surveyViewModel: UserInfoService2 by inject()
    private val feedBackViewModel: FeedBackViewModel by inject()

    /**
     * Keeps its initial value when arguments is null or the key is absent.
     */
    internal var applicationNumber = ""

    internal var caNumber = ""

    private val bannerViewModel: BannerViewModel by inject()

    /**
     * Exposes the privately injected instance, and onViewCreated goes through this getter, so both
     * names refer to the same object.
     */
    val feedbackViewModel: FeedBackViewModel
        get() = feedBackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns that default for a missing key, so neither field ever
        // becomes null.
        arguments?.let { bundle ->
            applicationNumber = bundle.getString("EEUS_APPLICATION_NUMBER", "")
            caNumber = bundle.getString("EEUS_CA_NUMBER", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_eeus_submit_screen, container, false)
        // Each required child is looked up in turn; the first missing one is reported.
        var missingId = 2131362020
        // Some children, such as this one, are only checked for presence and are not kept in the
        // binding, yet a missing one still aborts creation.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362020) != null) {
            missingId = 2131362021
            if (ViewBindings.findChildViewById<TextView>(view, 2131362021) != null) {
                missingId = 2131362022
                val title = ViewBindings.findChildViewById<TextView>(view, 2131362022)
                if (title != null) {
                    missingId = 2131362499
                    val image = ViewBindings.findChildViewById<ImageView>(view, 2131362499)
                    if (image != null) {
                        missingId = 2131362504
                        val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362504)
                        if (termsText != null) {
                            missingId = 2131362505
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362505) != null) {
                                missingId = 2131362915
                                val feedbackView = ViewBindings.findChildViewById<FeedbackView>(view, 2131362915)
                                if (feedbackView != null) {
                                    missingId = 2131363081
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                                        missingId = 2131364126
                                        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131364126)
                                        if (scrollView != null) {
                                            missingId = 2131364352
                                            val actionText = ViewBindings.findChildViewById<TextView>(view, 2131364352)
                                            if (actionText != null) {
                                                // The cast requires the layout root to be a
                                                // RelativeLayout.
                                                val root = view as RelativeLayout
                                                binding = MoveInLinkExpiredBinding(
                                                    root, title, image, termsText,
                                                    feedbackView, scrollView, actionText, 13
                                                )
                                                return root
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
        // The message names the first child that was not found, using missingId as it was last
        // set.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.termsText as ClpTermsTextView).applyHyperLink(
            LanguageStrings.get(2131757343),
            listOf(
                LanguageStrings.get(2131757344),
                LanguageStrings.get(2131757345),
                LanguageStrings.get(2131757346)
            ).joinToString(""),
            LanguageStrings.get(2131757347),
            2131099865,
            NoOpUnitLambda.submitLinkAction
        )

        (binding.feedbackView as FeedbackView).binding.btnSubmit.setOnClickListener(SurveyClickListener(this, 0))

        // Only the first resume event passes take(1), so the initial survey data is produced once
        // and later resumes are ignored. The handler's result is cast to String, and share lets
        // every subscriber inside the view model use one upstream subscription.
        val feedBackScreen = FeedBackViewModel.Input().apply {
            this.initData = screenLifeCycle.events.filter(OnResumeEventFilter)
                .observeOnMain()
                .take(1L).map { SurveySubmitResultHandler(this@EeusSubmitScreen, 3)(it) as String }
                .share()
        }
        feedbackViewModel.bind(feedBackScreen, disposeBag)

        // Each output is handled on this screen and disposed with disposeBag when that bag is
        // cleared.
        feedbackViewModel.output.submitSuccess.subscribeBy(onNext = ThankYouPageHandler(this)).disposeBy(disposeBag)

        // Survey template data and errors go to the same handler class, with a different selector
        // argument for each.
        feedbackViewModel.output.surveyTemplateData.subscribeBy(onNext = { SurveySubmitResultHandler(this, 1)(it) }).disposeBy(disposeBag)

        feedbackViewModel.output.errors.subscribeBy(onNext = { SurveySubmitResultHandler(this, 2)(it) }).disposeBy(disposeBag)

        (binding.title as TextView).text = applicationNumber
        (binding.actionText as TextView).setOnClickListener(SurveyClickListener(this, 1))

        // Before this, the title shows applicationNumber and the action text gets its click
        // listener. loadApi emits one fixed value and completes, so the banner is requested once
        // per view creation.
        val bannerData = BannerViewModel.Input().apply {
            this.loadApi = Observable.just(8)
        }
        bannerViewModel.bind(bannerData, disposeBag)

        // The banner image URL is passed through ForwardingConsumer to the result handler.
        bannerViewModel.output.bannerImageUrl.subscribe(ForwardingConsumer(SurveySubmitResultHandler(this, 0), 27)).disposeBy(disposeBag)
    }

    /**
     * No left bar is shown, so leaving the page goes through the close button or back press.
     */
    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * barType is ignored, so every right-bar action opens the close dialog.
     */
    override fun rightBarAction(barType: RightBarType) {
        showClosePageDialog(SubmitCancelAction(this))
    }

    /**
     * Opens the close dialog with a different action than the close button does, then returns true
     * so the press counts as handled.
     */
    override fun onBackPressed(): Boolean {
        showClosePageDialog(SubmitRetryAction(this))
        return true
    }
}
