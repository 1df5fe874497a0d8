/*
 * Shows the home-move screen for moving out and moving in, and wires its data streams and clicks
 * once the view exists. onCreateView inflates and stores the binding, and onViewCreated then reads
 * it. onViewCreated loads the profile and sends three streams to AlraVoHandler instances numbered
 * 0, 1 and 2: the filtered CA list, the refund routes and the banner image URL. Back-root clicks
 * go through the BackRootRouter input. The action button and the content's hyperlink are handed to
 * click dispatchers. The content text is built from string resources, and its spacing depends on
 * the saved language.
 */
package com.belvavex.clp_revamp.modules.alravo.screens

import io.reactivex.rxkotlin.addTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import analytics.event.PageViewEvent
import app.profile.callbacks.ScreenClickListener
import analytics.event.BackPageEvent
import app.api.UserInfoService2
import app.home.callbacks.CallbackDispatcher
import app.alravo.RefundRouteHandler
import app.alravo.ui.AlraVoHandler
import app.alravo.ui.MoveInSummaryEventAction
import app.moveout.BackRootRouter
import app.profile.ProfileViewModel
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoBinding as PageVariantBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings.string
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel
import io.reactivex.Observable
import analytics.Analytics
import movein.MoveInViewModel
import org.koin.android.ext.android.inject
import rx.view.ViewClickObservable
import analytics.event.Tracking

open class AlraVoScreen : BaseScreen() {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PageVariantBinding
    private var isInitialized = false

    /**
     * Koin resolves these injected dependencies on first access, not when the screen is
     * constructed.
     */
    private val moveInViewModel: MoveInViewModel by inject()
    val userInfoServiceV2 by inject<UserInfoService2>()
    private val moveOutViewModel: BackRootRouter by inject()
    private val profileViewModel: ProfileViewModel by inject()
    private val refundViewModel: RefundRouteHandler by inject()
    val pendingItems = arrayListOf<Any>()
    /** The identity check of the start button (ScreenClickListener kind 19) runs on the refund view model. */
    val infoViewModelLazy: Lazy<RefundRouteHandler> = lazy { refundViewModel }

    companion object {
        fun create() = AlraVoScreen()
    }

    override fun isShowNavBar(): Boolean {
        return false
    }
    private val bannerViewModel: BannerViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself, and the
        // binding is kept for onViewCreated.
        return PageVariantBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onLeftBackBarAction() {
        Tracking.track(BackPageEvent("home_move", "a9LcoP", "home_move_move_out_and_move_in"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Profile loading is tied to the screen's disposeBag, as are every subscription below.
        profileViewModel.loadInitialData(disposeBag)
        // The same screen is handed to AlraVoHandler with a different number for each stream: 0
        // here, then 1 and 2.
        Observable.just(userInfoServiceV2.profileData?.caList.orEmpty())
            .map(MoveInSummaryEventAction.filterCasItems)
            .subscribe(AlraVoHandler(this, 0))
            .addTo(disposeBag)

        val bannerInput = BannerViewModel.Input()
        // The banner load is driven by a single value that is emitted once.
        bannerInput.loadApi = Observable.just(5)
        bannerViewModel.bind(bannerInput, disposeBag)
        // Route outputs of the refund view model go to handler number 1, the same view model that
        // infoViewModelLazy exposes for the start button.
        refundViewModel
            .outputs
            .routes
            .subscribe(AlraVoHandler(this, 1))
            .addTo(disposeBag)
        bannerViewModel.output.bannerImageUrl
            .subscribe(AlraVoHandler(this, 2))
            .addTo(disposeBag)


        Analytics.logEvent("O9AXBE")

        (binding.footerView as ClpProjectNoTextView).bind(ClpProjectNoTextViewModel(string(2131757977)))
        val detailViewModel  = ClpProjectNoTextViewModel(string(2131757976))

        (binding.bodyView as ClpProjectNoTextView).bind(detailViewModel)
        (binding.buttonView as ClpProjectNoTextView).bind(detailViewModel)

        // This local input shadows the injected field of the same name, so the bind below must use
        // this.moveOutViewModel to reach the router.
        val moveOutViewModel: BackRootRouter.Input = BackRootRouter.Input()
        // Each backRoot click runs startAlraVoApplication before it is passed on as the back
        // action.
        moveOutViewModel.backRootAction = ViewClickObservable(binding.backRoot).doOnNext(MoveInSummaryEventAction.startAlraVoApplication)

        // The router consumes the back action only after it is bound here; before that the click
        // stream is never subscribed.
        this.moveOutViewModel.bind(moveOutViewModel, this.disposeBag)
        (binding.actionView as Button).setOnClickListener(ScreenClickListener(this, 19))

        // Uses the same three identifiers as the BackPageEvent in onLeftBackBarAction, so the page
        // view and back event match.
        val addPageViewEvent = PageViewEvent("a9LcoP",
            "home_move_move_out_and_move_in", "home_move")
        Tracking.trackPage(addPageViewEvent)

        val alraVoContent: String
        // The cast fails with ClassCastException if getLanguageManager returns anything other than
        // a LocaleManager.
        val language = (getLanguageManager() as LocaleManager).getSavedLanguage()
        // The English text puts a space before the link marker
        if (language.takeIf { (it == "en") } != null) {
            // For "en", the link marker becomes " _#"; every other language gets "_#" with no
            // space, and the two builders are otherwise identical.
            alraVoContent = StringBuilder()
                .append(string(2131757823))
                .append(" _#")
                .append(string(2131757825))
                .append("_hyper")
                .append(string(2131757824))
                .append(" \n\n")
                .append(string(2131757822))
                .append(" \n\n ")
                .append(string(2131757821))
                .append("\n")
                .toString()
        } else {
            // Same sequence as the English branch, with the marker joined directly to the
            // preceding text.
            alraVoContent = StringBuilder()
                .append(string(2131757823))
                .append("_#")
                .append(string(2131757825))
                .append("_hyper")
                .append(string(2131757824))
                .append(" \n\n")
                .append(string(2131757822))
                .append(" \n\n ")
                .append(string(2131757821))
                .append("\n")
                .toString()
        }
        // The assembled text is bound to contentView, and taps on its hyperlink are sent to
        // CallbackDispatcher kind 5.
        val contentStyledText = ClpProjectNoTextViewModel(alraVoContent)
        (binding.contentView as ClpProjectNoTextView).bind(contentStyledText)
        (binding.contentView as ClpProjectNoTextView).setHyperLinkClick(CallbackDispatcher(this, 5))
    }
}
