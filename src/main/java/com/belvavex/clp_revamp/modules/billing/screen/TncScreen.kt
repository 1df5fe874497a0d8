/*
 * Shows terms content for a type passed in the arguments. The content appears either as scrollable
 * text or, for the group bill type, inside a WebView created in code. onCreate reads the type and
 * onCreateView builds the binding by hand. onViewCreated sends the first matching lifecycle event
 * to TncModel, subscribes its tncContent output and records a page view. The page id, screen name
 * and category set there are reused by the back action. The close bar asks for confirmation, and
 * onDestroy releases the WebView.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import analytics.event.PageViewEvent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.billing.callbacks.ResumeEventChecker
import app.billing.callbacks.TncCloseAction
import app.billing.callbacks.TncEventResolver
import app.billing.callbacks.ScreenEventConsumer
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.analytics.UiHelpers.Companion.postGlideRequest as clickRightCloseBar
import dimension.dpToPx
import io.reactivex.rxkotlin.addTo as addToDisposeBag
import app.billing.flow.SearchSubmitLambda
import app.billing.flow.TncModel
import app.movein.callbacks.ScreenActionLambda
import io.reactivex.rxkotlin.subscribeBy
import app.common.language.LanguageResolver
import org.koin.android.ext.android.inject
import app.billing.binding.TncBinding as TransportRequest
import analytics.event.Tracking

class TncScreen : BaseScreen() {
    /**
     * Created in onViewCreated only for group bills. It is destroyed either in onDestroy or when a
     * later onViewCreated replaces it.
     */
    var webView: WebView? = null
    lateinit var binding: TransportRequest
    private val viewModel: TncModel by inject()

    /**
     * Stays empty when the arguments or the "tnc_type" key are absent, which selects the text
     * layout and leaves the tracking fields blank.
     */
    var tncType: String = ""

    /**
     * These three stay blank unless tncType is the eBill or auto pay type. onViewCreated sets them
     * before tracking, and onLeftBackBarAction reads them later.
     */
    private var pageId = ""
    private var screenName = ""
    private var category = ""

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tncType = it.getString("tnc_type", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558904, container, false)
        // Tracks which required view is missing for the error message
        var missingId = 2131364628
        // missingId is updated before each lookup, so the exception names the first child not
        // found.
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131364628)
        if (textView != null) {
            missingId = 2131365020
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131365020)
            if (frameLayout != null) {
                // The inflated root must be a LinearLayout; any other type throws
                // ClassCastException.
                val root = view as LinearLayout
                binding = TransportRequest(root, textView, frameLayout, 4)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from the container before destroy(), and the field is cleared so
        // a later call finds nothing to release.
        webView?.let {
            (binding.webContainer as FrameLayout).removeView(it)
            it.destroy()
            webView = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val input =
            TncModel.TncInput().also {
                // take(1) keeps only the first event passing ResumeEventChecker, so
                // SearchSubmitLambda requests content once per view.
                it.tnc = getScreenLifeCycle().events
                    .filter(ResumeEventChecker)
                    .map(TncEventResolver(this))
                    .take(
                        1L)
            }

        input.tnc.subscribeBy(onNext = SearchSubmitLambda(viewModel, disposeBag))
            .addToDisposeBag(disposeBag)

        // Group bills swap the text view for the web container.
        if (tncType == "tnc_type_group_bill") {

            // 檢測當前語言環境
            val language = LocaleManager.currentLanguage
            val languageCode = LanguageResolver.fromLanguageString(language).getLanguageCode()
            // For example, a language resolving to "zh" pads both sides by 16dp converted to
            // pixels; every other code pads by 0.
            val padding = if (languageCode == "zh") 16.dpToPx() else 0
            (binding.webContainer as FrameLayout).visibility = View.VISIBLE
            (binding.tncText as TextView).visibility = View.GONE
            (binding.webContainer as FrameLayout).setPadding(padding, 0, padding, 0)
            // If onViewCreated runs again on the same instance, the earlier WebView is detached
            // from its parent and destroyed before a new one takes the field.
            webView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                it.destroy()
            }
            webView = WebView(requireContext())
            webView!!.isVerticalScrollBarEnabled = false
            (binding.webContainer as FrameLayout).addView(webView)
        } else {
            (binding.webContainer as FrameLayout).visibility = View.GONE
            (binding.tncText as TextView).visibility = View.VISIBLE
        }

        // The result of the TncModel request arrives here, after the layout branch above has
        // chosen between the text and web views.
        viewModel.output.tncContent.subscribe(ScreenEventConsumer(ScreenActionLambda(this, 17), 0)).addToDisposeBag(disposeBag)

        (binding.tncText as TextView).movementMethod = ScrollingMovementMethod()

        // Only the eBill and auto pay types set tracking values. For example, "tnc_type_auto_pay"
        // gives screenName "payment_autopay_summary" and category "payment".
        if (tncType == "tnc_type_eBill") {
            // ebill
            pageId = "b3d2E3"
            screenName = "eBilling_edit_ebill"
            category = "eBilling"
        } else if (tncType == "tnc_type_auto_pay") {
            pageId = "b3Thj6"
            screenName = "payment_autopay_summary"
            category = "payment"
        }
        // Fires on every onViewCreated. Group bill and unrecognised types are tracked with all
        // three values empty.
        Tracking.trackPage(PageViewEvent(pageId, screenName, category))

    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * barType is not read. Confirming runs TncCloseAction(this), and the cancel handler does
     * nothing more.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alertView = LeavePageAlertView()
        alertView.setFragmentManager(requireActivity().supportFragmentManager)
        alertView.setOnConfirm(TncCloseAction(this))
        alertView.setOnCancel { _, _ -> }
        alertView.build()
        alertView.show()
    }

    override fun onLeftBackBarAction() {
        // Passes the category, pageId and screenName chosen in onViewCreated, which are blank for
        // types other than eBill and auto pay.
        clickRightCloseBar(category, pageId, screenName)
    }

    companion object {
        /**
         * Stores the type under "tnc_type", the key onCreate reads back.
         */
        fun newInstance(type: String): TncScreen {
            return TncScreen().also { screen ->
                screen.arguments = Bundle().apply {
                    putString("tnc_type", type)
                }
            }
        }
    }
}
