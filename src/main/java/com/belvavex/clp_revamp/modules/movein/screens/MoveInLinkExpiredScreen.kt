/*
 * Shows a link-expired screen for a move-in link identified by the linkCip string passed in
 * arguments, and checks that link with the API each time the view is created. newInstance stores
 * the string, onCreate reads it back (empty if absent), and onCreateView verifies eight child
 * views and builds the nested MoveInLinkExpiredBinding. onViewCreated resets the shared link-check
 * data, wires the help and terms hyperlinks, and subscribes the home button plus three
 * MoveInViewModel outputs. The API response goes to LinkCheckHandler while the view model's
 * activity indicator is held. Both the home button and the back-press dialog callback reach
 * MoveInHomeNavigator.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.analytics.AnalyticsReporter
import app.api.UserInfoService2
import app.movein.callbacks.LinkExpiredContentHider
import app.movein.callbacks.LinkExpiredFeedbackOpener
import app.movein.callbacks.LinkExpiredHelpOpener
import app.movein.callbacks.MoveInLinkCheckHandler
import app.movein.callbacks.MoveInLinkUrlHandler
import app.movein.callbacks.ScreenExitTracker
import movein.flow.LinkCheckHandler
import movein.flow.MoveInHomeNavigator
import movein.MoveInViewModel
import app.rx.RxUtils
import app.analytics.UiHelpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.navigation.LeftBarType

import io.reactivex.Observable

import api.ApiService
import app.keychain.KeychainModule
import com.belvavex.clp_revamp.modules.services.api.Bodys

import org.koin.android.ext.android.inject

class MoveInLinkExpiredScreen : BaseScreen() {
    companion object {
        fun newInstance(linkCip: String) = MoveInLinkExpiredScreen().apply {
            arguments = Bundle().apply {
                putString("move_in_link_cip", linkCip)
            }
        }
    }

    /**
     * Holds the views found in onCreateView; the get-only aliases below return these same objects
     * under other names, so either name reaches the same view.
     */
    class MoveInLinkExpiredBinding(
        val root: RelativeLayout,
        val backToHomeBtn: Button,
        val contentLayout: LinearLayout,
        val titleTextView: TextView,
        val termsTextView: ClpTermsTextView,
        val needHelpTextView: ClpNeedHelpTextView,
        val captionTextView: TextView,
        val variant: Int,
    ) {
        val contentLL get() = contentLayout
        val titleText get() = titleTextView
        val descriptionText get() = captionTextView
        val termsText get() = termsTextView
        val actionButton get() = backToHomeBtn
    }

    /**
     * Assigned only at the end of onCreateView; onViewCreated reads it, so the two must run in
     * that order.
     */
    lateinit var binding: MoveInLinkExpiredBinding
    val keychainModule: KeychainModule by inject()
    private val clpServiceV2: ApiService by inject()

    /**
     * viewModel reads this Lazy on each access; the Koin lookup happens on first use and later
     * reads return the same instance.
     */
    private val linkExpiredLazy = inject<MoveInViewModel>()
    val linkCheckLazy = inject<UserInfoService2>()
    val viewModel: MoveInViewModel
        get() = linkExpiredLazy.value

    /**
     * Stays empty until onCreate copies it from the arguments.
     */
    var linkCip: String = ""

    override fun isShowBarIcon(): Boolean = false
    override fun isShowNavBar(): Boolean = false
    override fun leftBarType(): LeftBarType = LeftBarType.Back

    /**
     * Returns true after only showing the close-page dialog; going home is left to the dialog's
     * callback, which ignores both of its arguments.
     */
    override fun onBackPressed(): Boolean {
        showClosePageDialog { _, _ -> MoveInHomeNavigator(viewModel).invoke(Unit) }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave linkCip empty, and a missing key also gives an empty string, which
        // is then sent as-is in the link-check request.
        arguments?.apply {
            linkCip = getString("move_in_link_cip", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558844, container, false)
        // Every required child view must be present; otherwise report the first missing id
        var missingId = 2131362068
        val backToHomeBtn = ViewBindings.findChildViewById<Button>(view, 2131362068)
        if (backToHomeBtn != null) {
            missingId = 2131362159
            // This view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                missingId = 2131362500
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362500)
                if (contentLayout != null) {
                    missingId = 2131362862
                    val titleTextView = ViewBindings.findChildViewById<TextView>(view, 2131362862)
                    if (titleTextView != null) {
                        missingId = 2131362867
                        val termsTextView = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362867)
                        if (termsTextView != null) {
                            missingId = 2131363608
                            val needHelpTextView =
                                ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                            if (needHelpTextView != null) {
                                missingId = 2131364464
                                val captionTextView = ViewBindings.findChildViewById<TextView>(view, 2131364464)
                                if (captionTextView != null) {
                                    missingId = 2131365002
                                    if (ViewBindings.findChildViewById<ImageView>(view, 2131365002) != null) {
                                        // The cast requires the layout root to be a
                                        // RelativeLayout; any other root type would throw
                                        // ClassCastException.
                                        val root = view as RelativeLayout
                                        binding = MoveInLinkExpiredBinding(
                                            root, backToHomeBtn, contentLayout, titleTextView,
                                            termsTextView, needHelpTextView, captionTextView, 16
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
        // missingId is set before each lookup, so it names the first view that came back null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends a fixed analytics code each time the view is created.
        AnalyticsReporter.send("WUAY6A")

        // Replaces the link-check data on the injected UserInfoService2 with a new
        // MoveInLinkCheckData on every view creation, so any values set there earlier are dropped
        // before this screen's check runs.
        linkCheckLazy.value.moveInLinkCheckData = MoveInLinkCheckData()

        binding.needHelpTextView.applyDefaultHyperLink(LinkExpiredHelpOpener(this))

        // Three localized strings, a false flag and a resource id configure the terms hyperlink;
        // taps go to a LinkExpiredFeedbackOpener built with this screen.
        binding.termsTextView.applyHyperLink(
            LanguageStrings.getString(2131758364),
            LanguageStrings.getString(2131758363),
            LanguageStrings.getString(2131758361),
            false,
            2131099865,
            LinkExpiredFeedbackOpener(this)
        )

        val backToHomeBtn = binding.backToHomeBtn
        // ScreenExitTracker runs on the stream handed to throttleClicks, so it sees clicks before
        // that throttling step; share lets the stream be reused without a second listener.
        val backToHome = RxUtils.throttleClicks(
            UiHelpers.wrapButton(backToHomeBtn, "backToHomeBtn", backToHomeBtn)
                .doOnNext(ScreenExitTracker.instance::invoke)
        ).share()

        // All five subscriptions below go into this bag. The last one, the API check, also
        // releases the activity indicator in its error consumer, because the doOnNext release runs
        // only when a response arrives. It then shows the error message, or an empty string if
        // there is none, in a full alert.
        val screenDisposeBag = disposeBag
        viewModel.apply {
            RxUtils.addTo(backToHome.subscribe(MoveInHomeNavigator(this)::invoke), screenDisposeBag)

            // Inside apply, this is the view model, so this@MoveInLinkExpiredScreen is needed to
            // hand the screen to the output handlers, while the navigator above receives the view
            // model.
            RxUtils.addTo(
                outputs.hideContentAction.subscribe(LinkExpiredContentHider(this@MoveInLinkExpiredScreen)::invoke),
                screenDisposeBag
            )

            // Uses a lambda instead of a method reference, so a new MoveInLinkCheckHandler is
            // built for every emission rather than once per subscription.
            RxUtils.addTo(
                outputs.linkCheckAction.subscribe { MoveInLinkCheckHandler(this@MoveInLinkExpiredScreen).invoke(it) },
                screenDisposeBag
            )

            // URL requests from the view model are passed to a MoveInLinkUrlHandler built with
            // this screen.
            RxUtils.addTo(
                outputs.openUrlAction.subscribe(MoveInLinkUrlHandler(this@MoveInLinkExpiredScreen)::invoke),
                screenDisposeBag
            )

            // Observable.just emits once, so the link check runs once per view creation. The loading
            // indicator brackets the request.
            RxUtils.addTo(
                RxUtils.applySchedulers(
                    Observable.just("")
                        .doOnNext { activityIndicator.acquire() }
                        .flatMap { clpServiceV2.checkMoveInLink(Bodys.MoveInLinkCheckReqBody(linkCip)) }
                        .doOnNext { activityIndicator.release() }
                ).subscribe(LinkCheckHandler(this, linkCip)::invoke) { activityIndicator.release(); showFullErrorAlert(it.message.orEmpty()) },
                screenDisposeBag
            )
        }
    }
}
