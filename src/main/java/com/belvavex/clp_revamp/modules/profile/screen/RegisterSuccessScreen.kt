/*
 * Shows the confirmation screen after a successful registration, with a feedback survey embedded
 * in it. newInstance stores the two strings ca and ciamId in the arguments. onCreate copies them
 * into fields and gives ciamId to the injected UserInfoService2. onCreateView binds four required
 * views, and onViewCreated attaches click listeners and starts FeedBackViewModel with a survey
 * name chosen by the saved language. The survey's success, template and error outputs are routed
 * to handler objects, and pressing back pops the navigation stack to the home route.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.profile.callbacks.RegisterSuccessClickListener
import app.profile.callbacks.RegisterSuccessSurveyLambda
import app.profile.callbacks.SurveyResultHandler
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.FeedbackView
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.profile.binding.RegisterSuccessBinding as LoginLandingBinding
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import app.rx.RxUtils

class RegisterSuccessScreen : BaseScreen() {

    /**
     * Both fields default to empty strings and are replaced in onCreate when arguments exist.
     */
    var ciamId: String = ""
    var ca: String = ""
    /**
     * inject returns a Lazy, so each dependency is resolved the first time its getter is read, not
     * when the fragment is constructed.
     */
    private val feedbackViewModelLazy = inject<FeedBackViewModel>()
    val feedbackViewModel get() = feedbackViewModelLazy.value
    private val surveyViewModelLazy = inject<UserInfoService2>()
    private val surveyViewModel get() = surveyViewModelLazy.value
    lateinit var binding: LoginLandingBinding

    /**
     * Pops back to the home route instead of returning to the previous registration screen, and
     * returns true.
     */
    override fun onBackPressed(): Boolean {
        router.navigate(MainRoute.PopTo(MainRoute.Home()))
        return true
    }

    companion object {
        fun newInstance(
            ca: String,
            ciamId: String
        ): RegisterSuccessScreen {
            val fragment = RegisterSuccessScreen()
            val bundle = Bundle().apply {
                putString("ca", ca)
                putString("ciamId", ciamId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The default argument makes a missing key read as "", matching the field's initial
            // value.
            ca = it.getString("ca","")
            ciamId = it.getString("ciamId", "")
            // This is the first read of surveyViewModel, so UserInfoService2 is resolved here.
            surveyViewModel.ciamId = ciamId
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558882, container, false)
        // Id of the child view being looked up, reported if it is missing
        var id = 2131362208
        // Uses the same id-tracking pattern as the review screen: id always holds the view
        // currently being looked up, so the exception names the first one missing.
        val button = ViewBindings.findChildViewById<Button>(view, 2131362208)
        if (button != null) {
            id = 2131362915
            val feedbackView = ViewBindings.findChildViewById<FeedbackView>(view, 2131362915)
            if (feedbackView != null) {
                id = 2131364126
                val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131364126)
                if (scrollView != null) {
                    id = 2131364352
                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131364352)
                    if (textView != null) {
                        val root = view as RelativeLayout
                        // The root must be a RelativeLayout for this cast to succeed.
                        binding = LoginLandingBinding(root, button, feedbackView, scrollView, textView, 24)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.actionButton as Button).setOnClickListener(RegisterSuccessClickListener(this, 0))
        (binding.linkText as TextView).setOnClickListener(RegisterSuccessClickListener(this, 1))
        (binding.feedbackView as FeedbackView).binding.btnSubmit.setOnClickListener(RegisterSuccessClickListener(this, 2))

        // The survey input is built and bound before its output streams are subscribed below.
        val input = FeedBackViewModel.Input()

        // Only the exact saved value "en" selects the English survey name; any other value,
        // including null, selects the other one.
        val surveyId = if ((languageManager as LocaleManager).getSavedLanguage() == "en") {
            "NRT Profile Creation_EN"
        } else {
            "NRT Profile Creation_ZH"
        }

        // just emits the survey name once and completes, and share() lets every subscriber inside
        // the view model reuse that single source.
        input.initData = Observable.just(surveyId).share()
        feedbackViewModel.bind(input, disposeBag)

        RxUtils.disposeWith(
            feedbackViewModel.output.submitSuccess.subscribeBy(onNext = SurveyResultHandler(this)),
            disposeBag
        )
        // Template data and errors use the same lambda class, told apart only by its integer
        // argument.
        RxUtils.disposeWith(
            feedbackViewModel.output.surveyTemplateData.subscribeBy(onNext = RegisterSuccessSurveyLambda(this, 0)),
            disposeBag
        )
        RxUtils.disposeWith(
            feedbackViewModel.output.errors.subscribeBy(onNext = RegisterSuccessSurveyLambda(this, 1)),
            disposeBag
        )
    }
}
