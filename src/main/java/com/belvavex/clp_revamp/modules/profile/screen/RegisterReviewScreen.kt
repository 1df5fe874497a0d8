/*
 * Shows a read-only summary of a pending account registration and lets the user go back, edit, or
 * confirm it. The screen is meant to be created through newInstance, which stores the
 * RegisterAccountModel in the fragment arguments. onCreate reads the model back, onCreateView
 * builds the binding, and onViewCreated uses both lateinit fields, so these three steps must run
 * in that order. onViewCreated fills the labels from the model, adds one row per e-service email,
 * and turns the back, edit and confirm taps into streams on a RegisterInput. The view model
 * handles those streams, and its submitResult is routed back to RegisterReviewHandler.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.profile.callbacks.FxAnalyticsTrigger
import app.profile.callbacks.LambdaConsumer
import app.profile.callbacks.OpenHelpWebviewAction
import app.profile.callbacks.OpenRegisterTncAction
import app.profile.callbacks.RegisterReviewHandler
import app.profile.callbacks.SecondAnalyticsTrigger
import app.profile.callbacks.SwitchMapper
import app.profile.callbacks.ThirdAnalyticsTrigger
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import app.ui.binding.ToolbarBinding
import app.ui.binding.FormViewBinding
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.profile.RegisterAccountViewModel2
import app.profile.RegisterBackLambda as ReviewBackClickHandler
import app.profile.RegisterAccountLambda as ReviewConfirmHandler
import app.profile.RegisterPopLambda as ReviewEditClickHandler
import rxview.ClickObservable
import analytics.event.ProfileCreationTracker
import app.analytics.UiHelpers
import app.rx.RxUtils

class RegisterReviewScreen : BaseScreen() {

    private val viewModel: RegisterAccountViewModel2 by inject()
    /**
     * Filled in onCreate from the arguments Bundle; if the stored value is missing or is not a
     * RegisterAccountModel, it becomes a model built from three empty strings.
     */
    lateinit var registerAccountModel: RegisterAccountModel
    /**
     * Assigned in onCreateView only after every required child view is found, then read throughout
     * onViewCreated.
     */
    lateinit var binding: FormViewBinding

    companion object {
        /**
         * Stores the model under "register_account_model", the same key onCreate reads, so the
         * data lives in the fragment arguments rather than in a field.
         */
        fun newInstance(registerAccountModel: RegisterAccountModel): RegisterReviewScreen {
            val fragment = RegisterReviewScreen()
            val bundle = Bundle().apply {
                putSerializable("register_account_model", registerAccountModel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and newer use the typed getSerializable overload, and older versions use the
            // deprecated untyped one. In both cases the as? cast yields null on a type mismatch,
            // so the elvis fallback applies.
            registerAccountModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "register_account_model",
                    RegisterAccountModel::class.java
                ) as? RegisterAccountModel
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("register_account_model") as? RegisterAccountModel
            } ?: RegisterAccountModel("", "", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the fragment machinery adds the returned root to
        // the container.
        val view = inflater.inflate(2131558881, container, false)
        // Id of the child view being looked up, reported if it is missing
        var id = 2131362060
        // Each step sets id before its lookup, so a failed lookup leaves id naming the first
        // missing view. For example, if the toolbar is found but the next lookup returns null, id
        // is still 2131362159 when control falls through to the throw.
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.a(toolbarView)
            id = 2131362159
            // This child is only checked for presence; it is not passed to FormViewBinding.
            if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                id = 2131362201
                val button = ViewBindings.findChildViewById<Button>(view, 2131362201)
                if (button != null) {
                    id = 2131363405
                    val layout1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363405)
                    if (layout1 != null) {
                        id = 2131363406
                        val layout2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363406)
                        if (layout2 != null) {
                            id = 2131364547
                            val text1 = ViewBindings.findChildViewById<TextView>(view, 2131364547)
                            if (text1 != null) {
                                id = 2131364562
                                val text2 = ViewBindings.findChildViewById<TextView>(view, 2131364562)
                                if (text2 != null) {
                                    id = 2131364621
                                    val text3 = ViewBindings.findChildViewById<TextView>(view, 2131364621)
                                    if (text3 != null) {
                                        id = 2131364640
                                        val text4 = ViewBindings.findChildViewById<TextView>(view, 2131364640)
                                        if (text4 != null) {
                                            id = 2131364645
                                            val text5 = ViewBindings.findChildViewById<TextView>(view, 2131364645)
                                            if (text5 != null) {
                                                id = 2131364674
                                                val text6 = ViewBindings.findChildViewById<TextView>(view, 2131364674)
                                                if (text6 != null) {
                                                    id = 2131364686
                                                    val text7 = ViewBindings.findChildViewById<TextView>(view, 2131364686)
                                                    if (text7 != null) {
                                                        id = 2131364692
                                                        val text8 = ViewBindings.findChildViewById<TextView>(view, 2131364692)
                                                        if (text8 != null) {
                                                            id = 2131364699
                                                            val needHelpText = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131364699)
                                                            if (needHelpText != null) {
                                                                id = 2131364779
                                                                val termsText = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364779)
                                                                if (termsText != null) {
                                                                    // The cast requires the inflated layout's root to be
                                                                    // a LinearLayout, otherwise it throws
                                                                    // ClassCastException.
                                                                    val root = view as LinearLayout
                                                                    binding = FormViewBinding(
                                                                        root, toolbar, button, layout1, layout2,
                                                                        text1, text2, text3, text4, text5, text6,
                                                                        text7, text8, needHelpText, termsText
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // a readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((binding.list as ToolbarBinding).d_3 as TextView).text = LanguageStrings.getString(2131759035)
        (binding.spinnerSecond as TextView).text = registerAccountModel.ca
        (binding.switchToggle as TextView).text = registerAccountModel.customerName
        (binding.helpView as TextView).text = registerAccountModel.loginName
        (binding.view as TextView).text = registerAccountModel.mobile
        (binding.subtitleText as TextView).text = registerAccountModel.email
        // The label depends only on whether the eServiceEmail collection has any entries, not on
        // whether those entries are blank.
        if (registerAccountModel.eServiceEmail.isNotEmpty()) {
            binding.spinnerThird.text = LanguageStrings.getString(2131759059)
        } else {
            binding.spinnerThird.text = LanguageStrings.getString(2131759056)
        }
        val layout = binding.layout as LinearLayout
        // The section shares the emptiness test with the label above. A collection that holds only
        // empty strings therefore shows the section with no rows under it.
        layout.visibility = if (registerAccountModel.eServiceEmail.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Adds one TextView per non-empty entry to spinnerFirst, keeping the collection's order.
        // For example, ["a@x", "", "b@x"] produces two rows, and the empty middle entry is
        // skipped.
        registerAccountModel.eServiceEmail.forEach {
            if (it.isEmpty()) return@forEach
            val textView = TextView(context)
            textView.text = it
            // Passing a null theme resolves the color without theme attributes.
            textView.setTextColor(textView.resources.getColor(R.color.text_black_dark, null))
            textView.textSize = 16f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // breakStrategy exists only from API 23, hence the guard; 0 is
                // Layout.BREAK_STRATEGY_SIMPLE.
                textView.breakStrategy = 0
            }

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            (binding.spinnerFirst as LinearLayout).addView(textView, layoutParams)
        }

        // The two localized strings and the empty third argument go to applyHyperLink with the
        // green color, and OpenRegisterTncAction handles taps on the link.
        val text1 = LanguageStrings.getString(2131759048)
        val text2 = LanguageStrings.getString(2131759049)
        (binding.recyclerView as ClpTermsTextView).applyHyperLink(text1, text2, "", R.color.marsh_green, OpenRegisterTncAction(this))
        (binding.rootLayout as ClpNeedHelpTextView).applyDefaultHyperLink(OpenHelpWebviewAction(this))

        // All three click streams are assembled on the input first and subscribed afterwards. Each
        // stream runs its doOnNext side effect before the subscriber's handler sees the event.
        val input = RegisterAccountViewModel2.RegisterInput()
        val rootView = (binding.list as ToolbarBinding).e as ConstraintLayout
        // Back taps come from the toolbar's ConstraintLayout, not from a dedicated back button.
        input.backClicks = ClickObservable(rootView)
            .doOnNext(LambdaConsumer(FxAnalyticsTrigger.instance, 8))
        val titleText = binding.titleText
        input.editClicks = UiHelpers.wrapTextView(titleText, "tvEdit", titleText)
            .doOnNext(LambdaConsumer(SecondAnalyticsTrigger.instance, 9))
        val submitButton = binding.submitButton as Button
        // Each confirm tap is mapped through SwitchMapper and then cast, so the mapper's result
        // must be a RegisterAccountModel or the stream fails with ClassCastException.
        input.confirmClicks = UiHelpers.wrapButton(submitButton, "btnConfirm", submitButton)
            .doOnNext(LambdaConsumer(ThirdAnalyticsTrigger.instance, 10))
            .map(SwitchMapper(RegisterReviewHandler(this, 1), 22)).map { it as RegisterAccountModel }

        // Every subscription below is registered with this same disposeBag, so their lifetime is
        // tied to it.
        val bag = disposeBag
        RxUtils.disposeWith(input.backClicks.subscribeBy(onNext = ReviewBackClickHandler(viewModel)), bag)
        RxUtils.disposeWith(input.editClicks.subscribeBy(onNext = ReviewEditClickHandler(viewModel)), bag)
        // Unlike the back and edit handlers, the confirm handler also receives the bag, so
        // anything it subscribes can be disposed together with the screen's other subscriptions.
        RxUtils.disposeWith(input.confirmClicks.subscribeBy(onNext = ReviewConfirmHandler(viewModel, bag)), bag)
        // The view model's submit results are handed to a fresh RegisterReviewHandler for each
        // emission, using a different integer argument from the one used in the confirm mapping.
        RxUtils.disposeWith(
            viewModel.output.submitResult.subscribeBy(onNext = { RegisterReviewHandler(this, 0)(it) }),
            disposeBag
        )

        // Records one tracking event each time the view is created, including when the fragment is
        // recreated.
        ProfileCreationTracker.trackEvent("9SFRIK")
    }
}
