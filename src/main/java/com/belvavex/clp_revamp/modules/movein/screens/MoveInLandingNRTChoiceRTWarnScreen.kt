/*
 * Shows a screen whose three clickable views send sign-out, route-pop and back-stack-pop actions
 * to the injected AccountViewModel. onCreateView inflates the layout, checks that seven child
 * views are present and keeps the root plus three of them in a ToolbarBinding. onViewCreated reads
 * that lateinit binding, so it must run after onCreateView. It turns each view into a throttled,
 * shared click stream, stores the streams in an AccountViewModel.Input and subscribes one action
 * to each. Every subscription is added to the base screen's disposeBag, so the bag decides how
 * long the actions stay live.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.analytics.AnalyticsReporter
import app.movein.callbacks.AnalyticsLogLambda
import app.movein.callbacks.AnalyticsLogLambdaThree
import app.movein.callbacks.AnalyticsLogLambdaTwo
import rxview.ClickObservable
import movein.flow.AccountViewModel
import movein.flow.PopBackStackAction
import movein.flow.PopRouteAction
import movein.flow.SignOutAction
import app.rx.RxUtils
import app.analytics.UiHelpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding

import org.koin.android.ext.android.inject

class MoveInLandingNRTChoiceRTWarnScreen : BaseScreen() {
    /**
     * Assigned only at the end of onCreateView, after every required view is found; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ToolbarBinding

    /**
     * Koin's inject is lazy, so the view model is resolved on first access and the same instance
     * serves all three subscriptions.
     */
    private val viewModel: AccountViewModel by inject()

    override fun isShowBarIcon(): Boolean = false
    override fun isShowNavBar(): Boolean = false
    override fun leftBarType(): LeftBarType = LeftBarType.Back

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null even though this screen reads no
         * arguments.
         */
        fun newInstance() = MoveInLandingNRTChoiceRTWarnScreen().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558843, container, false)
        // Every required child view must be present; otherwise report the first missing id
        var missingId = 2131362071
        val backToPreviousBtn = ViewBindings.findChildViewById<TextView>(view, 2131362071)
        if (backToPreviousBtn != null) {
            missingId = 2131362374
            val closeIv = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
            if (closeIv != null) {
                missingId = 2131362862
                if (ViewBindings.findChildViewById<TextView>(view, 2131362862) != null) {
                    missingId = 2131362867
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362867) != null) {
                        missingId = 2131363457
                        val logoutBtn = ViewBindings.findChildViewById<Button>(view, 2131363457)
                        if (logoutBtn != null) {
                            missingId = 2131364464
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                missingId = 2131365002
                                if (ViewBindings.findChildViewById<ImageView>(view, 2131365002) != null) {
                                    // The cast requires the layout root to be a RelativeLayout;
                                    // any other root type would throw ClassCastException here.
                                    val root = view as RelativeLayout
                                    // Besides the root, only three of the seven checked views go
                                    // into the binding; the rest are checked for presence only.
                                    binding = ToolbarBinding(root, backToPreviousBtn, closeIv, logoutBtn, 23)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each step sets missingId before its lookup, so this is the id that returned null: if the
        // first lookup succeeds and the second fails, the message names 2131362374.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends a fixed analytics code each time the view is created.
        AnalyticsReporter.send("4ETU07")

        val input = AccountViewModel.Input()
        val logoutBtn = binding.e as Button
        // The analytics logging runs on the stream handed to throttleClicks, so it sees clicks
        // before that throttling step; share lets the stream be reused without a second click
        // listener.
        input.loginOutAction = RxUtils.throttleClicks(
            UiHelpers.wrapButton(logoutBtn, "logoutBtn", logoutBtn)
                .doOnNext(AnalyticsLogLambda.instance::invoke)
        ).share()

        val backToPreviousBtn = binding.c as TextView
        input.backToPreviousAction = RxUtils.throttleClicks(
            UiHelpers.wrapTextView(backToPreviousBtn, "backToPreviousBtn", backToPreviousBtn)
                .doOnNext(AnalyticsLogLambdaTwo.instance::invoke)
        ).share()

        input.closeAction = RxUtils.throttleClicks(
            ClickObservable(binding.d_3 as ImageView)
                .doOnNext(AnalyticsLogLambdaThree.instance::invoke)
        ).share()

        // Read once into a local so that all three subscriptions land in the same bag.
        val screenDisposeBag = disposeBag
        viewModel.apply {
            // Inside apply, this is the view model, so each action is built around it and fires
            // once per click that gets through the throttle.
            RxUtils.addTo(input.loginOutAction.subscribe(SignOutAction(this)::invoke), screenDisposeBag)
            RxUtils.addTo(input.backToPreviousAction.subscribe(PopRouteAction(this)::invoke), screenDisposeBag)
            RxUtils.addTo(input.closeAction.subscribe(PopBackStackAction(this)::invoke), screenDisposeBag)
        }
    }
}
