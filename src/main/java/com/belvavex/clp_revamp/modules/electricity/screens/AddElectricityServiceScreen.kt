/*
 * Builds a landing view for adding an electricity service and links its clicks to an injected
 * presenter through Rx streams. onCreateView inflates a layout, checks that a long list of child
 * views exists, and keeps five of them in a binding. onViewCreated first sets up the back and
 * add-service streams on a presenter Input object. It then binds a banner view model, logs a page
 * view, and builds a marked-up help text based on the saved language. Subscriptions made through
 * disposeBag end with the screen's lifetime. The navigation bar is hidden.
 */
package com.belvavex.clp_revamp.modules.electricity.screens

import analytics.event.PageViewEvent
import analytics.event.ProfileCreationTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.profile.callbacks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.viewmodels.BannerViewModel
import app.co2.LambdaConsumer
import app.support.DelegateDispatcher
import app.cytador.ConsumerDispatcher
import app.net.ActionHandler
import io.reactivex.Observable
import app.text.StringsKt
import app.electricity.listeners.AddElectricityLandingTracker
import org.koin.android.ext.android.inject
import rxview.ClickObservable
import app.billing.binding.LoginLandingBinding
import app.account.link.DiscoverMenuViewModel
import app.account.link.ElectricityServiceLambda
import app.account.link.PopLambda
import app.account.link.ServicesPresenter
import app.rx.RxUtils
import analytics.event.Tracking

class AddElectricityServiceScreen : BaseScreen() {
    companion object ScreenFactory {

        /**
         * Takes no arguments, so the screen's dependencies come only from the injected properties.
         */
        fun create(): AddElectricityServiceScreen {
            val instance = AddElectricityServiceScreen()
            return instance
        }
    }

    /**
     * Assigned at the end of a successful onCreateView and read throughout onViewCreated.
     */
    lateinit var binding: LoginLandingBinding

    /**
     * Koin injection by delegate is lazy, so each dependency is resolved on first access, not when
     * the screen is constructed.
     */
    private val commonInteractor: ClpCommonInteractor by inject()

    private val serviceLazy: UserInfoService2 by inject()

    private val viewModel: ServicesPresenter by inject()

    /**
     * Exposes the Lazy itself, so the holder resolves the value through .value.
     */
    val utilityLazy: Lazy<DiscoverMenuViewModel> = inject()

    private val bannerViewModel: BannerViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558725, container, false)
        // Id reported when a required view of the layout is missing
        var missingId = 2131361936
        // missingId is updated before each lookup, so an early exit names the first view that is
        // absent. Most views are only checked for presence, and just five are passed to the
        // binding.
        run lookup@{
            val button = ViewBindings.findChildViewById<Button>(view, 2131361936) ?: return@lookup
            missingId = 2131361937
            val bookPicture = ViewBindings.findChildViewById<ImageView>(view, 2131361937) ?: return@lookup
            missingId = 2131362058
            ViewBindings.findChildViewById<ImageView>(view, 2131362058) ?: return@lookup
            missingId = 2131362066
            val backRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362066) ?: return@lookup
            missingId = 2131362367
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362367) ?: return@lookup
            missingId = 2131362368
            ViewBindings.findChildViewById<TextView>(view, 2131362368) ?: return@lookup
            missingId = 2131362369
            ViewBindings.findChildViewById<ImageView>(view, 2131362369) ?: return@lookup
            missingId = 2131362370
            ViewBindings.findChildViewById<TextView>(view, 2131362370) ?: return@lookup
            missingId = 2131362417
            ViewBindings.findChildViewById<TextView>(view, 2131362417) ?: return@lookup
            missingId = 2131362418
            ViewBindings.findChildViewById<TextView>(view, 2131362418) ?: return@lookup
            missingId = 2131363081
            ViewBindings.findChildViewById<TextView>(view, 2131363081) ?: return@lookup
            missingId = 2131364296
            ViewBindings.findChildViewById<TextView>(view, 2131364296) ?: return@lookup
            missingId = 2131364297
            ViewBindings.findChildViewById<LinearLayout>(view, 2131364297) ?: return@lookup
            missingId = 2131364298
            ViewBindings.findChildViewById<TextView>(view, 2131364298) ?: return@lookup
            missingId = 2131364299
            ViewBindings.findChildViewById<TextView>(view, 2131364299) ?: return@lookup
            missingId = 2131364300
            ViewBindings.findChildViewById<TextView>(view, 2131364300) ?: return@lookup
            missingId = 2131364302
            ViewBindings.findChildViewById<TextView>(view, 2131364302) ?: return@lookup
            missingId = 2131364303
            ViewBindings.findChildViewById<TextView>(view, 2131364303) ?: return@lookup
            missingId = 2131364304
            ViewBindings.findChildViewById<TextView>(view, 2131364304) ?: return@lookup
            missingId = 2131364305
            ViewBindings.findChildViewById<TextView>(view, 2131364305) ?: return@lookup
            missingId = 2131364306
            ViewBindings.findChildViewById<TextView>(view, 2131364306) ?: return@lookup
            missingId = 2131364307
            ViewBindings.findChildViewById<TextView>(view, 2131364307) ?: return@lookup
            missingId = 2131364446
            ViewBindings.findChildViewById<TextView>(view, 2131364446) ?: return@lookup
            missingId = 2131364781
            val projectNoText = ViewBindings.findChildViewById<ClpProjectNoTextView>(view, 2131364781) ?: return@lookup
            // This cast throws ClassCastException if the layout root is not a LinearLayout.
            binding = LoginLandingBinding(view as LinearLayout, button, bookPicture, backRoot, projectNoText, 13)
            return (binding.root as LinearLayout)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Input object collects the screen's streams before the presenter consumers subscribe
        // to them.
        val inputServices = ServicesPresenter.Input()
        // The tracker is added before throttling, so it runs for every raw click, including clicks
        // that the throttle later drops. share() lets all subscribers use one click subscription.
        val backRootAction: Observable<Unit> = RxUtils.throttleClicks(
            ClickObservable(binding.backRoot as ConstraintLayout)
                .doOnNext(ConsumerDispatcher(AddElectricityLandingTracker, 13))
        )
            .share()
        // Must be assigned before the subscription below, because that subscription reads this
        // property.
        inputServices.backRootAction = backRootAction
        val servicesPresenter = viewModel
        inputServices.addElectricityServiceBtnAction.subscribe(LambdaConsumer(ElectricityServiceLambda(servicesPresenter), 9))
        inputServices.backRootAction.subscribe(LambdaConsumer(PopLambda(servicesPresenter), 10))
        val bannerInput: BannerViewModel.Input = BannerViewModel.Input()
        // A single emission followed by completion starts the banner load once.
        bannerInput.loadApi = Observable.just(6)
        // Passing disposeBag ties the banner subscriptions to the screen's lifetime.
        bannerViewModel.bind(bannerInput, disposeBag)
        Tracking.track(PageViewEvent("add_electricity_landing", "lt1hBk", "add_electricity"))
        // English text puts a space before the hyperlink marker
        val notHaveText = if ((languageManager as LocaleManager).getSavedLanguage().takeIf { StringsKt.areEqual(it, "en") } != null) {
            val paragraph = LanguageStrings.getString(2131757823)
            val subtitle = LanguageStrings.getString(2131757825)
            val endMark = LanguageStrings.getString(2131757824)
            val time = LanguageStrings.getString(2131757822)
            val callHk = LanguageStrings.getString(2131757821)
            "$paragraph _#${subtitle}_hyper$endMark \n\n$time \n\n $callHk\n"
        } else {
            // These are the same five strings as in the English branch, read in the same order.
            val paragraph = LanguageStrings.getString(2131757823)
            val subtitle = LanguageStrings.getString(2131757825)
            val endMark = LanguageStrings.getString(2131757824)
            val time = LanguageStrings.getString(2131757822)
            val callHk = LanguageStrings.getString(2131757821)
            "${paragraph}_#${subtitle}_hyper$endMark \n\n$time \n\n $callHk\n"
        }
        (binding.projectNoText as ClpProjectNoTextView).bind(ClpProjectNoTextViewModel(notHaveText,
            needProjectNo = true
        ))
        (binding.projectNoText as ClpProjectNoTextView).setHyperLinkClick(DelegateDispatcher(this, 16))

        (binding.button as Button).setOnClickListener(ScreenClickListener(this, 10))
        // Both events are sent each time the view is created, including when the view is
        // recreated.
        ProfileCreationTracker.trackEvent("0XXWZP")
        ProfileCreationTracker.trackEvent("U2QPH7")
        // The banner image URL output is routed through a dispatcher to this screen, and addTo
        // disposes the subscription with disposeBag.
        val disposable = bannerViewModel.output.bannerImageUrl.subscribe(ConsumerDispatcher(DelegateDispatcher(this, 4), 14))
        RxUtils.addTo(disposable, disposeBag)
    }

    /**
     * Returning false hides the navigation bar for this screen.
     */
    override fun isShowNavBar(): Boolean {
        return false
    }
}
