/*
 * Hosts a four-tab home area. The view is inflated and checked for every required child. Then the
 * tab bar, header button and view-model streams are wired, and selectTab swaps the content
 * fragment and restyles the tab bar. onCreateView must run before onViewCreated or selectTab,
 * because both read screenTabBinding and only onCreateView assigns it. Services and view models
 * come lazily from the Koin root scope, and every Rx subscription made here is added to
 * disposeBag, so they share its lifetime. appState holds the shared state: selectTab records the
 * chosen tab there, and a logged-out user choosing billing or services leaves a pending menu
 * button there before being routed to login.
 */
package com.belvavex.clp_revamp.modules.home.screen

import app.rx.RxUtils
import app.rx.rootScope
import app.analytics.ScreenActionLambda
import app.ui.binding.HomeTabScreenBinding
import analytics.event.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.velvivel.rx.SsoPresenter as BillingStore
import app.ui.binding.ChartBinding
import app.home.callbacks.EcoFunWebviewLambda
import app.home.callbacks.HomeMenuClickHandler
import app.home.callbacks.HomeScreenConsumer
import app.home.callbacks.HomeTabClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.Metadata
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.account.link.DiscoverMenuViewModel
import app.subscriptions.ProgressOverlay
import movein.MoveInViewModel as ScanViewModel
import app.api.UserInfoService2
import app.account.link.DiscoverMenuViewModel as TabViewModel

/**
 * Subclass of BaseScreen; router, disposeBag and activityIndicator are used here but not declared,
 * so they come from the base class hierarchy.
 */
class HomeTabScreen : BaseScreen() {
    /**
     * Resolved once per screen instance, on first read, from the Koin root scope with no
     * qualifier. BillingStore is an import alias of SsoPresenter, and only its outputs are read
     * here.
     */
    val billingStore: BillingStore by lazy { RxUtils.getKoin(this).rootScope.get(BillingStore::class, null) as BillingStore }
    private val commonInteractor: ClpCommonInteractor by lazy { RxUtils.getKoin(this).rootScope.get(ClpCommonInteractor::class, null) as ClpCommonInteractor }
    private val errorHandler: ClpErrorHandler by lazy { RxUtils.getKoin(this).rootScope.get(ClpErrorHandler::class, null) as ClpErrorHandler }
    /**
     * Shared user state. selectTab writes selectedTab and pendingMenuButton here and reads
     * isLoggedIn, and each onViewCreated calls refresh on it.
     */
    val appState: UserInfoService2 by lazy { RxUtils.getKoin(this).rootScope.get(UserInfoService2::class, null) as UserInfoService2 }
    override fun isShowNavBar() = false
    private val analyticsTracker: AnalyticsTracker by lazy { RxUtils.getKoin(this).rootScope.get(AnalyticsTracker::class, null) as AnalyticsTracker }
    /**
     * Also supplies userInfoService for the metadata gate and the profileTapped stream in
     * onViewCreated.
     */
    val homeViewModel: DiscoverMenuViewModel by lazy { RxUtils.getKoin(this).rootScope.get(DiscoverMenuViewModel::class, null) as DiscoverMenuViewModel }

    /**
     * TabViewModel is an import alias of DiscoverMenuViewModel, so this and homeViewModel are
     * looked up by the same class and the same null qualifier.
     */
    val tabViewModel: TabViewModel by lazy { RxUtils.getKoin(this).rootScope.get(TabViewModel::class, null) as TabViewModel }

    /**
     * ScanViewModel is an import alias of MoveInViewModel; only its errorCode output is used here.
     */
    private val screenViewModel: ScanViewModel by lazy { RxUtils.getKoin(this).rootScope.get(ScanViewModel::class, null) as ScanViewModel }

    /**
     * Gets a fresh HomeScreen in every onViewCreated, but selectTab(0) builds its own HomeScreen
     * rather than reusing this one.
     */
    lateinit var homeScreen: HomeScreen

    /**
     * Assigned only at the end of onCreateView, after every required child is found. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var screenTabBinding: HomeTabScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the returned root is not yet added to container;
        // the fragment machinery attaches it.
        val view = inflater.inflate(R.layout.home_tab_screen, container, false)
        // Id of the first required child view that is missing from the layout
        var missingId = 2131362119
        // Each required child is looked up in a fixed order, and missingId is set to that child's
        // id just before the lookup. When a lookup returns null, the chain falls through to the
        // throw carrying the id of the first missing child. Some children are only checked for
        // presence and are not passed to the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362119) != null) {
            missingId = 2131362120
            val billingNav = ViewBindings.findChildViewById<LinearLayout>(view, 2131362120)
            if (billingNav != null) {
                missingId = 2131362125
                val billingNavLabel = ViewBindings.findChildViewById<TextView>(view, 2131362125)
                if (billingNavLabel != null) {
                    missingId = 2131362160
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362160) != null) {
                        missingId = 2131362632
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362632) != null) {
                            missingId = 2131362633
                            val discoverNav = ViewBindings.findChildViewById<LinearLayout>(view, 2131362633)
                            if (discoverNav != null) {
                                missingId = 2131362634
                                val discoverNavLabel = ViewBindings.findChildViewById<TextView>(view, 2131362634)
                                if (discoverNavLabel != null) {
                                    missingId = 2131363000
                                    val tabContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131363000)
                                    if (tabContainer != null) {
                                        missingId = 2131363109
                                        if (ViewBindings.findChildViewById<ImageView>(view, 2131363109) != null) {
                                            missingId = 2131363110
                                            val homeNav = ViewBindings.findChildViewById<LinearLayout>(view, 2131363110)
                                            if (homeNav != null) {
                                                missingId = 2131363122
                                                val homeNavLabel = ViewBindings.findChildViewById<TextView>(view, 2131363122)
                                                if (homeNavLabel != null) {
                                                    missingId = 2131363886
                                                    val headerButton = ViewBindings.findChildViewById<LinearLayout>(view, 2131363886)
                                                    if (headerButton != null) {
                                                        missingId = 2131363888
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363888) != null) {
                                                            missingId = 2131364183
                                                            if (ViewBindings.findChildViewById<ImageView>(view, 2131364183) != null) {
                                                                missingId = 2131364184
                                                                val servicesNav = ViewBindings.findChildViewById<LinearLayout>(view, 2131364184)
                                                                if (servicesNav != null) {
                                                                    missingId = 2131364186
                                                                    val servicesNavLabel = ViewBindings.findChildViewById<TextView>(view, 2131364186)
                                                                    if (servicesNavLabel != null) {
                                                                        missingId = 2131364448
                                                                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131364448)
                                                                        if (titleText != null) {
                                                                            missingId = 2131364499
                                                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364499) != null) {
                                                                                // Reached only when every lookup succeeded. The cast
                                                                                // assumes the inflated root is a ConstraintLayout
                                                                                // and throws ClassCastException otherwise.
                                                                                val root = view as ConstraintLayout
                                                                                // Twelve views go to the binding by position, so
                                                                                // this argument order must match the
                                                                                // HomeTabScreenBinding constructor.
                                                                                screenTabBinding = HomeTabScreenBinding(
                                                                                    root,
                                                                                    billingNav,
                                                                                    billingNavLabel,
                                                                                    discoverNav,
                                                                                    discoverNavLabel,
                                                                                    tabContainer,
                                                                                    homeNav,
                                                                                    homeNavLabel,
                                                                                    headerButton,
                                                                                    servicesNav,
                                                                                    servicesNavLabel,
                                                                                    titleText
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
                }
            }
        }
        // Any failed lookup ends here, so onCreateView never returns a partly bound view.
        // getResourceName turns the id into its full resource name for the message and throws
        // Resources.NotFoundException for an unknown id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs after onCreateView, so screenTabBinding is already set. It refreshes appState, wires
     * streams and clicks, runs the metadata follow-up, and finally applies any tab requested
     * through the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProgressOverlay.hideIfVisible(this.activityIndicator)

        // Called before any stream below is subscribed, on every view creation.
        this.appState.refresh()

        this.homeScreen = HomeScreen()
        DiscoverScreen()
        BillingPaymentScreen()
        MyServicesScreen.newInstance(false)

        // Each subscription wraps a handler bound to this screen together with a fixed number. It
        // is added to disposeBag, so it is disposed whenever that bag is cleared.
        RxUtils.addTo(
            this.tabViewModel.outputs.tabSelected.subscribe(
                HomeScreenConsumer(
                    HomeMenuClickHandler(
                        this,
                        1
                    ),
                    14
                )
            ),
            this.disposeBag
        )
        // tabSelectedId gets its own handler instance, separate from the one subscribed to
        // tabSelected above.
        RxUtils.addTo(
            this.tabViewModel.outputs.tabSelectedId.subscribe(
                HomeScreenConsumer(
                    HomeMenuClickHandler(
                        this,
                        2
                    ),
                    16
                )
            ),
            this.disposeBag
        )
        // Error codes from the ScanViewModel output go to a handler bound to this screen, with the
        // same disposal as the other subscriptions.
        RxUtils.addTo(
            this.screenViewModel.output.errorCode.subscribe(
                HomeScreenConsumer(
                    HomeMenuClickHandler(
                        this,
                        3
                    ),
                    17
                )
            ),
            this.disposeBag
        )

        // Reload metadata first when a logged-in user has a reference id, otherwise continue directly
        val viewModel = this.homeViewModel
        val disposeBag = this.disposeBag
        // The follow-up step, built once and shared by both branches below.
        val nextCall = ScreenActionLambda(this, 17)
        val userInfoService = viewModel.userInfoService
        val referenceId = userInfoService.moveInRequest.moveinReferenceId
        // Metadata is reloaded only when the move-in reference id is non-null and non-empty and
        // the user is logged in. For example, a logged-in user with an empty id skips the fetch
        // and gets the follow-up at once.
        if (referenceId != null && referenceId.length != 0 && userInfoService.isLoggedIn()) {
            // Both the success and the error handler call nextCall, so a failed fetch still lets
            // the screen continue; the error itself is dropped here.
            RxUtils.addTo(
                viewModel.fetchMetadata(true).subscribe({ nextCall.invoke() }, { nextCall.invoke() }),
                disposeBag
            )
        } else {
            // In this branch the follow-up runs synchronously, before the click listeners and the
            // remaining subscriptions below are attached.
            nextCall.invoke()
        }

        (this.screenTabBinding.actionButton as LinearLayout).setOnClickListener(HomeTabClickListener(this, 0))
        (this.screenTabBinding.homeTab as LinearLayout).setOnClickListener(HomeTabClickListener(this, 1))
        // The header button and the four tab views each get a listener carrying this screen and a
        // fixed index. They are set after the metadata branch above.
        this.screenTabBinding.billingTab.setOnClickListener(HomeTabClickListener(this, 2))
        (this.screenTabBinding.servicesTab as LinearLayout).setOnClickListener(HomeTabClickListener(this, 3))
        (this.screenTabBinding.discoverTab as LinearLayout).setOnClickListener(HomeTabClickListener(this, 4))

        // Profile taps from homeViewModel are handled by a handler bound to this screen.
        RxUtils.addTo(
            this.homeViewModel.streams.profileTapped.subscribe(
                HomeScreenConsumer(
                    HomeMenuClickHandler(
                        this,
                        4
                    ), 19
                )
            ),
            this.disposeBag
        )
        // showPayWebview is the extension declared at the end of this file. It maps each SSO token
        // triple to its third element, and EcoFunWebviewLambda receives that value.
        RxUtils.addTo(
            this.billingStore.outputs.showPayWebview.subscribe(
                HomeScreenConsumer(
                    EcoFunWebviewLambda(
                        this
                    ), 15
                )
            ),
            this.disposeBag
        )

        // requireArguments cannot throw here, because arguments was just checked to be non-null.
        if (this.arguments != null) {
            // getInt returns -1 when the key is absent, and any negative value leaves the tab
            // unchanged. For example, a stored 2 calls selectTab(2).
            val requestTab = requireArguments().getInt(ARG_TAB_INDEX, -1)
            if (requestTab >= 0) {
                this.selectTab(requestTab)
            }
            // Removing the key consumes the request, so a later onViewCreated on the same fragment
            // does not jump to that tab again.
            this.arguments?.remove(ARG_TAB_INDEX)
        }
    }

    companion object {
        /**
         * Bundle key for the start tab index that onViewCreated reads as an int.
         */
        private const val ARG_TAB_INDEX = "ARG_TAB_INDEX"
    }

    /**
     * Records the index in appState first, then handles 0 to 3; any other value is only stored and
     * changes no view. Each handled case puts a new fragment into the content container, sets the
     * title, and gives the chosen tab a blue label and the gradient background while clearing the
     * others. Requires screenTabBinding to be set.
     */
    fun selectTab(int: Int) {
        this.appState.selectedTab = int
        when (int) {
            0 -> {
                val chooseFragmentManager2 = this.parentFragmentManager
                // The replace uses parentFragmentManager with the id of this screen's content
                // container. commit only schedules the swap, so the new fragment appears after
                // this call returns.
                chooseFragmentManager2
                    .beginTransaction()
                    .replace((this.screenTabBinding.contentContainer as FrameLayout).id, HomeScreen(), "HomeScreen")
                    .commit()
                (this.screenTabBinding.titleLabel as TextView).text = LanguageStrings.get(R.string.tab_title_home)
                // getColor with a null theme resolves the colour from resources. All four labels
                // and all four tab backgrounds are set, so no earlier selection stays highlighted.
                this.screenTabBinding.homeTabLabel.setTextColor(getResources().getColor(R.color.blue, null))
                (this.screenTabBinding.billingTabLabel as TextView).setTextColor(
                    getResources().getColor(
                        R.color.faded_blue_text_color,
                        null
                    )
                )
                (this.screenTabBinding.servicesTabLabel as TextView).setTextColor(
                    getResources().getColor(
                        R.color.faded_blue_text_color,
                        null
                    )
                )
                (this.screenTabBinding.discoverTabLabel as TextView).setTextColor(
                    getResources().getColor(
                        R.color.faded_blue_text_color,
                        null
                    )
                )
                (this.screenTabBinding.homeTab as LinearLayout).setBackgroundResource(R.drawable.button_gradient)
                this.screenTabBinding.billingTab.setBackground(null)
                (this.screenTabBinding.servicesTab as LinearLayout).setBackground(null)
                (this.screenTabBinding.discoverTab as LinearLayout).setBackground(null)
            }

            1 -> {
                // Billing requires a login: logged-in users get a new BillingPaymentScreen, and
                // everyone else is sent to the login landing instead.
                if (this.appState.isLoggedIn()) {
                    val chooseFragmentManager2 = this.parentFragmentManager
                    chooseFragmentManager2
                        .beginTransaction()
                        .replace(
                            (this.screenTabBinding.contentContainer as FrameLayout).id,
                            BillingPaymentScreen(),
                            "BillingPaymentScreen"
                        )
                        .commit()
                    (this.screenTabBinding.titleLabel as TextView).text = LanguageStrings.get(R.string.tab_title_billing)
                    this.screenTabBinding.homeTabLabel.setTextColor(
                        getResources().getColor(
                            R.color.faded_blue_text_color,
                            null
                        )
                    )
                    (this.screenTabBinding.billingTabLabel as TextView).setTextColor(
                        getResources().getColor(
                            R.color.blue,
                            null
                        )
                    )
                    (this.screenTabBinding.servicesTabLabel as TextView).setTextColor(
                        getResources().getColor(
                            R.color.faded_blue_text_color,
                            null
                        )
                    )
                    (this.screenTabBinding.discoverTabLabel as TextView).setTextColor(
                        getResources().getColor(
                            R.color.faded_blue_text_color,
                            null
                        )
                    )
                    (this.screenTabBinding.homeTab as LinearLayout).setBackground(null)
                    this.screenTabBinding.billingTab.setBackgroundResource(R.drawable.button_gradient)
                    (this.screenTabBinding.servicesTab as LinearLayout).setBackground(null)
                    (this.screenTabBinding.discoverTab as LinearLayout).setBackground(null)
                } else {
                    this.appState.selectedTab = 1
                    // Stored before routing, this pending button names BillingPaymentScreen under
                    // the aosId key.
                    this.appState.pendingMenuButton = MenuButton(
                        type = "InternalButtonModelModel",
                        metadata = Metadata(
                            mapOf(
                                "aosId" to
                                "BillingPaymentScreen"
                            )
                        )
                    )

                    // Only routes to login; the fragment and tab styling are left as they were,
                    // while appState.selectedTab already holds 1.
                    router.route(MainRoute.LoginLanding())
                }
            }

            2 -> {
                // Same login gate as case 1, here for MyServicesScreen created with
                // newInstance(false).
                if (this.appState.isLoggedIn()) {
                    val chooseFragmentManager2 = this.parentFragmentManager
                    chooseFragmentManager2
                        .beginTransaction()
                        .replace(
                            (this.screenTabBinding.contentContainer as FrameLayout).id,
                            MyServicesScreen.newInstance(false),
                            "MyServicesScreen"
                        )
                        .commit()
                    (this.screenTabBinding.titleLabel as TextView).text =
                        LanguageStrings.get(R.string.tab_title_all_services)
                    this.screenTabBinding.homeTabLabel.setTextColor(
                        getResources().getColor(
                            R.color.faded_blue_text_color,
                            null
                        )
                    )
                    (this.screenTabBinding.billingTabLabel as TextView).setTextColor(
                        getResources().getColor(
                            R.color.faded_blue_text_color,
                            null
                        )
                    )
                    (this.screenTabBinding.servicesTabLabel as TextView).setTextColor(
                        getResources().getColor(
                            R.color.blue,
                            null
                        )
                    )
                    (this.screenTabBinding.discoverTabLabel as TextView).setTextColor(
                        getResources().getColor(
                            R.color.faded_blue_text_color,
                            null
                        )
                    )
                    (this.screenTabBinding.homeTab as LinearLayout).setBackground(null)
                    this.screenTabBinding.billingTab.setBackground(null)
                    (this.screenTabBinding.servicesTab as LinearLayout).setBackgroundResource(R.drawable.button_gradient)
                    (this.screenTabBinding.discoverTab as LinearLayout).setBackground(null)
                } else {
                    // As in case 1, the index was already stored at the top of selectTab; the
                    // pending button here names MyServicesScreen.
                    this.appState.selectedTab = 2
                    this.appState.pendingMenuButton = MenuButton(
                        type = "InternalButtonModelModel",
                        metadata = Metadata(
                            mapOf(
                                "aosId" to
                                "MyServicesScreen"
                            )
                        )
                    )
                    // Logged-out users leave the tab bar unchanged while appState.selectedTab
                    // holds 2.
                    router.route(MainRoute.LoginLanding())
                }
            }

            // Discover has no login check; its title comes from tab_title_generate_sr.
            3 -> {
                val chooseFragmentManager2 = this.parentFragmentManager
                chooseFragmentManager2
                    .beginTransaction()
                    .replace((this.screenTabBinding.contentContainer as FrameLayout).id, DiscoverScreen(), "DiscoverScreen")
                    .commit()
                (this.screenTabBinding.titleLabel as TextView).text = LanguageStrings.get(R.string.tab_title_generate_sr)
                // Same restyling as the other cases, with the discover label and tab highlighted
                // instead.
                this.screenTabBinding.homeTabLabel.setTextColor(getResources().getColor(R.color.faded_blue_text_color, null))
                (this.screenTabBinding.billingTabLabel as TextView).setTextColor(getResources().getColor(R.color.faded_blue_text_color, null))
                (this.screenTabBinding.servicesTabLabel as TextView).setTextColor(getResources().getColor(R.color.faded_blue_text_color, null))
                (this.screenTabBinding.discoverTabLabel as TextView).setTextColor(getResources().getColor(R.color.blue, null))
                (this.screenTabBinding.homeTab as LinearLayout).setBackground(null)
                this.screenTabBinding.billingTab.setBackground(null)
                (this.screenTabBinding.servicesTab as LinearLayout).setBackground(null)
                (this.screenTabBinding.discoverTab as LinearLayout).setBackgroundResource(R.drawable.button_gradient)
            }
        }
    }
}

/** The link of the SSO token triple: the pay page the eco-fun menu opens in the web view. */
private val app.velvivel.rx.SsoPresenter.Output.showPayWebview get() = ssoTokenWithLink.map { it.third }
