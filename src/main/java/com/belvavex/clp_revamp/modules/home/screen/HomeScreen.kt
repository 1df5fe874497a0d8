/*
 * Renders the home page as one vertical list of section cells. onCreateView inflates the layout
 * and builds the binding. onViewCreated installs a MoveInListAdapter whose listener is this
 * screen, feeds it the presenter's sections output, and subscribes every screen-wide presenter
 * output into disposeBag. onBindViewHolder fills each cell by testing the class of the holder's
 * root view, and binds that cell's click streams to the presenter with the holder's own
 * disposables. onResume reloads the enlarge-font flag, may show the font tips dialog or the rating
 * alert, and reports a changed notification permission to the server.
 */
package com.belvavex.clp_revamp.modules.home.screen

import app.api.UserInfoService2
import app.billing.ui.HomeAlertAdapter
import app.billing.ui.MyServicesAdapter
import app.billing.ui.PromptListAdapter
import app.dialog.AlertAction
import app.dialog.AlertFactory
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dorrinor.WebViewActivity as BaseActivity
import bindings.AdvertisingScreenBinding
import buttons.AlertComponentSupplier
import buttons.ButtonLayoutOptions
import menu.ButtonType
import app.movein.callbacks.ClickDispatcher
import com.bumptech.glide.Glide
import com.belvavex.clp_revamp.MainApplication
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorCardView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorFooterView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorHeaderView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorHomeItemView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorPrimaryItemView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorSecondaryItemView
import com.belvavex.clp_revamp.modules.home.components.AccountBasicInfoView
import com.belvavex.clp_revamp.modules.home.components.BannerCardView
import com.belvavex.clp_revamp.modules.home.components.ButtonPanelView
import com.belvavex.clp_revamp.modules.home.components.ButtonView
import com.belvavex.clp_revamp.modules.home.components.GalleryCardView
import com.belvavex.clp_revamp.modules.home.components.HomeAlertView
import com.belvavex.clp_revamp.modules.home.components.HomeLoginView
import com.belvavex.clp_revamp.modules.home.components.HomePromptBodyView
import com.belvavex.clp_revamp.modules.home.components.MenuV2BodyView
import com.belvavex.clp_revamp.modules.home.components.MenuV2HeaderView
import com.belvavex.clp_revamp.modules.home.components.MyServicesBodyView
import com.belvavex.clp_revamp.modules.home.components.MyServicesHeaderView
import com.belvavex.clp_revamp.modules.home.components.NewMenuV2BodyView
import com.belvavex.clp_revamp.modules.home.components.VerifyIdBodyView
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.login.components.EnlargeFontSizeTipsAlertView
import com.belvavex.clp_revamp.modules.services.api.Bodys
import dimensions.DimensionUtils
import events.BasicAnalyticsEvent
import app.net.ActionHandler as ViewFunction
import app.home.callbacks.ActionCallback
import app.home.callbacks.AppStringSetter
import app.home.callbacks.BannerImpressionTracker
import app.home.callbacks.ChatbotSsoLauncher
import app.home.callbacks.ResultHandler as CongratulationCloseAction
import app.home.callbacks.SurveySubmitLambda as CongratulationSubmitAction
import app.home.callbacks.DeeplinkNavigationAction
import app.home.callbacks.DisclaimerClickConsumer
import app.home.callbacks.MelveNorSeeAllConsumer
import app.home.callbacks.MelveNorSeeAllHandler
import app.home.callbacks.EnableEnlargeFontLambda
import app.home.callbacks.OpenSsoResultsAction as EnergySavingMissionAction
import app.home.callbacks.EventTracker
import app.home.callbacks.GalleryImpressionHandler
import app.home.callbacks.HomeScreenBinder
import app.home.callbacks.HomeScreenClickListener
import app.home.callbacks.HomeTabVisibilityCheck
import app.home.callbacks.LoginStateHandler
import app.home.callbacks.MyServicesAdapterListener
import app.home.callbacks.MyServicesSeeAllHandler
import homecallbacks.MyServicesSeeAllTracker
import app.home.callbacks.PrivacyClickConsumer
import app.home.callbacks.PromptAdapterCallback
import app.home.callbacks.PromptClickHandler
import app.home.callbacks.PromptListHandler
import app.home.callbacks.ResumeEventFilter
import app.home.callbacks.ScreenSubscriber
import app.home.callbacks.ServiceCardClickHandler
import app.home.callbacks.ServiceListUpdater
import app.home.callbacks.OpenClpSiteAction as StoreButtonAction
import app.home.callbacks.UrlOpenAction
import app.home.callbacks.WebviewRouteAction
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ImageTransform
import app.subscriptions.ProgressOverlay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.common.language.Language
import app.common.language.LanguageResolver
import app.movein.list.VisibleItemTracker as BannerPagerAdapter
import app.movein.list.Cell as GenericRecycleViewCell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.profile.callbacks.ActionFunction
import app.profile.callbacks.ScreenClickListener
import app.login.flow.LoginEvent
import app.billing.callbacks.ComponentBindingLambda
import app.account.link.DiscoverMenuViewModel
import home.menu.MenuButtonAdapter
import app.notification.NotificationOpenHandler
import org.koin.android.ext.android.inject
import app.action.HomePresenter
import app.action.ErrorNotificationHandler as SaveTurnOnEventHandler
import app.action.SaveTurnOnHandler as SaveTurnOnResultHandler
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import io.reactivex.Observable
import app.rx.elements as handleNotifications
import io.reactivex.disposables.Disposable
import app.rx.throttleClicks as throttleDefault
import rxview.ClickObservable
import app.splash.SplashViewModel
import app.velvivel.rx.SsoPresenter
import app.keychain.KeychainModule
import styling.applyButtonStyle
import styling.applyTextViewStyle
import app.ui.binding.FrameRowBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.LinearListBinding
import io.reactivex.functions.Consumer
import app.analytics.events.ProfileLoginPageView
import analytics.event.Tracking

/**
 * Acts as the list adapter's callback: the adapter asks this screen to create a holder for a view
 * type and then to bind a SectionComponent into it.
 */
class HomeScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {

    /**
     * Assigned only in onCreateView; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AdvertisingScreenBinding
    /**
     * Created in onViewCreated and handed to every MyServiceBody cell, so all such cells share one
     * adapter and its items survive rebinding.
     */
    lateinit var myServiceListAdapter: MyServicesAdapter
    var isFirstLoad = false
    /**
     * Holds "true" or "false", the text form of areNotificationsEnabled() taken in onResume, and
     * is compared as a string with the stored preference.
     */
    var notificationStatus = ""
    /**
     * Created at most once, on the first onResume that needs it, and reused afterwards, so later
     * resumes only re-show the same instance.
     */
    var enlargeFontTipsDialog: EnlargeFontSizeTipsAlertView? = null

    /**
     * Function form of homeViewModel; onResume uses it to reach the presenter's userInfo and api
     * for the notification report.
     */
    @JvmName("getHomeViewModelFun") // another declaration of this name has the same JVM signature
    fun getHomeViewModel() = homeViewModel

    /**
     * Injected through Koin on first use; onViewCreated and onResume cast it to
     * KeychainModuleUtils, so the bound instance must be of that type or those casts throw
     * ClassCastException.
     */
    private val keychainUtils: KeychainModule by inject()

    @JvmName("getKeychainFun") // another declaration of this name has the same JVM signature
    fun getKeychain() = keychainUtils

    /**
     * Its outputs.launchEvents are subscribed in onViewCreated and passed to ChatbotSsoLauncher;
     * ssoViewModel below wraps this same instance.
     */
    val featureFlags: SsoPresenter by inject()
    /**
     * Bound many times: once in onViewCreated with screen-level inputs, and again on each cell
     * bind with that cell's click streams and the holder's disposables.
     */
    val homeViewModel: HomePresenter by inject()
    @JvmName("getHomeStateFun") // another declaration of this name has the same JVM signature
    fun getHomeState() = _homeState

    /**
     * Shared user state read by almost every bind branch: isEnlargeFont, isLoggedIn(),
     * profileData, serviceAvailable and applyForServiceItem.
     */
    private val _homeState by inject<UserInfoService2>()

    @JvmName("getMenuPermissionsFun") // another declaration of this name has the same JVM signature
    fun getMenuPermissions() = _menuPermissions
    /**
     * Supplies serviceablityFromServer for filtering the new menu's buttons and a loginState
     * output subscribed in onViewCreated.
     */
    private val _menuPermissions by inject<DiscoverMenuViewModel>()

    /**
     * Given this screen in onViewCreated and then fed the presenter's errors output through
     * handleError.
     */
    private val errorHandler: ClpErrorHandler by inject()
    /**
     * Its notificationRelay is delayed and then turned into deep-link navigation in onViewCreated.
     */
    val preloadSource: NotificationOpenHandler by inject()
    /**
     * Used only when MainApplication has no pending token: its rsaKey output and tutorial info are
     * then observed.
     */
    private val consentService: SplashViewModel by inject()
    /**
     * Drives the banner list: bindBanner binds its RecyclerView to it, and its itemSubject feeds
     * banner impression tracking.
     */
    private val _bannerAdapterHolder: BannerPagerAdapter by inject()
    /**
     * Its itemSubject is routed to ServiceCardClickHandler in onViewCreated; overlayAdapterHolder
     * exposes it read-only.
     */
    private val _overlayAdapterHolder: BannerPagerAdapter by inject()
    /**
     * Read-only views of the private injections, for callers outside this class.
     */
    val homeState get() = _homeState
    val menuPermissions get() = _menuPermissions
    val keychain get() = keychainUtils
    val overlayAdapterHolder get() = _overlayAdapterHolder
    var prefix: String = ""
    val feedBackViewModel: FeedBackViewModel by inject()
    private val localeManager: app.common.language.LanguageManager by inject()
    private val commonInteractor: com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor by inject()
    /**
     * Built on first read of .value from homeState, commonInteractor and router; it is a Lazy, so
     * callers must go through .value.
     */
    val analyticsTracker = lazy { app.home.callbacks.ChatbotHelper(homeState, commonInteractor, router) }
    /**
     * A Lazy that yields the same featureFlags instance on every .value.
     */
    val ssoViewModel = lazy { featureFlags }

    /**
     * Shows the congratulation dialog. Language, closeButtonMethod, submitButtonMethod and
     * displayType are set on the class rather than the instance, so they must be assigned before
     * present() and they also apply to any later instance until they are reassigned.
     */
    fun showCongratulation(message: String, surveyTemplateData: SurveyTemplateData?) {
        val congratulationView = CongratulationNewView()
        congratulationView.attach(this, router)
        // Casts the injected language manager to LocaleManager, so a differently bound manager
        // makes this throw ClassCastException.
        val language = Language.fromCode((localeManager as LocaleManager).currentLanguage())
        CongratulationNewView.language = language
        CongratulationNewView.closeButtonMethod = CongratulationCloseAction(this, message, 1)
        // Safe call: when the view has no arguments bundle yet, nothing is stored.
        congratulationView.arguments?.putBoolean("mCloseButtonMethod", true)
        CongratulationNewView.submitButtonMethod = CongratulationSubmitAction(congratulationView, this)
        // May be null; the displayType choice below treats null the same as an empty question
        // list.
        congratulationView.surveyTemplateData = surveyTemplateData
        // with a loaded survey the dialog shows it; without one, the congratulation alone
        CongratulationNewView.displayType = if (surveyTemplateData?.questionList.isNullOrEmpty()) "" else CongratulationNewView.DIALOG_TYPE_SURVEY
        congratulationView.present()
    }

    /**
     * Searches the parent manager's fragments by their toString text and calls selectTab(3) on
     * every match, casting each match to HomeTabScreen.
     */
    fun selectHomeTab() {

        val activeFragments = parentFragmentManager.fragments
        if (activeFragments.isNotEmpty()) {
            for (fragment in activeFragments) {
                if (fragment.toString().contains("HomeTabScreen")) {
                    (fragment as HomeTabScreen).selectTab(3)
                }
            }
        }
    }

    /**
     * The home screen asks the base screen not to show its navigation bar.
     */
    override fun isShowNavBar(): Boolean {
        return false
    }

    /**
     * The root view class of the holder built here is what onBindViewHolder tests to choose its
     * branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): MoveInItemViewHolder {
        return SectionComponent.getViewHolder(requireContext(), type)
    }

    /**
     * Picks a branch by the class of the holder's root view, not by the cell's type; most branches
     * then check the section's type before reading its data, while click wiring often runs
     * regardless. Each bind clears and rebuilds its view content because holders are recycled
     * across sections.
     */
    override fun onBindViewHolder(holder: MoveInItemViewHolder, type: Int, cell: SectionComponent) {
        val section = cell
        val sectionView = holder.rootView
        // Every subscription made while binding this cell is added here, so it is tied to this
        // holder rather than to the screen.
        val cells = holder.disposables

        if (sectionView is ButtonPanelView) {

            holder.applyMargins(16, 16, 0, 16)

            val bvc = sectionView as ButtonPanelView

            // These lists belong to the panel view and are refilled only for a HomeMenu section;
            // for any other section the lists from an earlier bind are laid out again.
            val visibleButtons = bvc.visibleButtons
            val pendingButtons = bvc.pendingButtons
            val mDe = bvc.viewButtonPanelBinding

            // Determine the type of the current object

            val isComponentDE = section is SectionComponent.HomeMenu
            if (isComponentDE) {


                val de = (section as SectionComponent.HomeMenu)

                // flag starts false for each HomeMenu bind and becomes true only when the status
                // carries account information.
                bvc.flag = false
                if (de.status is LoginEvent.AccountInfoFlags) {
                    (de.status as LoginEvent.AccountInfoFlags).let {
                        bvc.flag = true
                        mDe.badgeLabel.text = it.username
                        mDe.titleLabel.text = ButtonPanelView.formatLabelWithValue(
                            it.displayName,
                            it.caNumber
                        )
                        // The component is hidden only when the account is verified but not
                        // enabled; for example verified=true, enabled=false gives GONE, and an
                        // unverified account always shows it.
                        mDe.velvivelComponent.visibility =
                            if (it.verified) {
                                if (it.enabled) View.VISIBLE else View.GONE
                            } else View.VISIBLE
                    }
                } else if (de.status is LoginEvent.AccountInfo) {
                    (de.status as LoginEvent.AccountInfo).let {
                        bvc.flag = true
                        mDe.badgeLabel.text = it.username
                        mDe.titleLabel.text = ButtonPanelView.formatLabelWithValue(
                            it.displayName,
                            it.caNumber
                        )
                        mDe.velvivelComponent.visibility = View.GONE
                    }
                }

                // Upper buttons are laid out in secondButtonLayout and lower buttons in
                // firstButtonLayout, through the hiddenButtons and clickListeners row lists below.
                pendingButtons.clear()
                visibleButtons.clear()
                pendingButtons.addAll(de.upperButtons)
                visibleButtons.addAll(de.lowerButtons)
            }
            // Find View Elements
            val buttonRow = mDe.buttonRow
            val btnViewLineHash = mDe.iconFrame
            val rowLayout2 = mDe.thirdButtonLayout
            val secondRow = mDe.secondButtonLayout
            val firstRow = mDe.firstButtonLayout

            buttonRow.background = ContextCompat.getDrawable(bvc.context, R.drawable.view_radius_15)
            btnViewLineHash.setVisibility(View.GONE)
            // The third button row is shown only while flag is true. Within this method flag is
            // reset for a HomeMenu section and set to true only by the two account status branches above.
            rowLayout2.setVisibility(if (bvc.flag) View.VISIBLE else View.GONE)


            // Rows, row lists and the button list are emptied before rebuilding; without this a
            // recycled panel would keep the rows and buttons of its previous bind and append new
            // ones after them.
            secondRow.removeAllViews()
            firstRow.removeAllViews()
            bvc.hiddenButtons.clear()
            bvc.clickListeners.clear()
            bvc.buttonList.clear()

            // for upper view
            val numOfRows = Math.ceil(pendingButtons.size / 4.0).toInt()

            for (i in 0 until numOfRows) {
                val rowLayout: View =
                    LayoutInflater.from(bvc.context).inflate(R.layout.row_horizontal_layout, null)
                val row = rowLayout as LinearLayout
                // Only rows after the first get the extra row margins.
                if (i > 0) ButtonLayoutOptions.rowMargins(row)

                bvc.hiddenButtons.add(row)
                // Row i takes indices 4i up to min(4i + 4, size); with 6 buttons, row 1 takes
                // indices 4 and 5.
                val fromIndex = i * 4
                val toIndex = minOf(fromIndex + 4, pendingButtons.size)
                val rowButtonList = pendingButtons.subList(fromIndex, toIndex)
                bvc.populateButtons(rowButtonList)
                // Fill the rest of a short row with hidden placeholder buttons
                if (rowButtonList.size < 4)
                    for (j in 0 until 4 - rowButtonList.size) {
                        val hiddenButton = ButtonView(bvc.context)
                        ButtonLayoutOptions.buttonMargins(hiddenButton)
                        hiddenButton.setButtonOption(ButtonType.Hidden)
                        row.addView(hiddenButton)
                    }
            }
            // for visible view
            val numOfRows2 =
                Math.ceil(visibleButtons.size / 4.0).toInt()
            // Lower rows use the same four-per-row slicing but are not padded, so a short last row
            // keeps fewer buttons.
            for (i in 0 until numOfRows2) {

                val rowLayout2: View =
                    LayoutInflater.from(bvc.context).inflate(R.layout.row_horizontal_layout2, null)
                val row2 = rowLayout2 as LinearLayout
                if (i > 0) ButtonLayoutOptions.rowMargins(row2)

                bvc.clickListeners.add(row2)
                val fromIndex = i * 4
                val toIndex = Math.min(fromIndex + 4, visibleButtons.size)
                val rowButtonList = visibleButtons.subList(fromIndex, toIndex)
                bvc.populateButtons(rowButtonList)
            }

            // Rows are added in the order they were built, so button order follows the source
            // list.
            for (row in bvc.hiddenButtons) {
                secondRow.addView(row)
            }

            for (row2 in bvc.clickListeners) {
                firstRow.addView(row2)
            }
            //Binding all kinds of button Event
            val inputs = HomePresenter.Inputs()
            val allBtnClicks = bvc.buttonList.map { buttonView: ButtonView ->
                ClickObservable(buttonView)
                    .map(ViewFunction(buttonView, 16))
            }
            // Only the velvivel component's clicks go into these inputs; they stop with the cell's
            // disposables.
            inputs.velvivelComponentClicks = ClickObservable(bvc.viewButtonPanelBinding.velvivelComponent)
            homeViewModel.bind(inputs, cells)
            // The presenter's velvivelPoint output is pushed into the panel for as long as this
            // cell stays bound.
            val velvivel = homeViewModel.outputs.velvivelPoint
            velvivel.bindTo(bvc.velvivelPoint).addTo(cells)
            //Binding Special Button
            val storeButton = bvc.buttonList.filter { it.buttonType == ButtonType.Store }
            storeButton.forEach {
                val b = ClickObservable(it)
                    .subscribe(StoreButtonAction(this))
                b.addTo(cells)
            }
            val buttonEnergySavingMission =
                bvc.buttonList.filter { it.buttonType == ButtonType.EnergySavingMission }
            buttonEnergySavingMission.forEach {
                val c = ClickObservable(it).subscribe(EnergySavingMissionAction(this))
                c.addTo(cells)
            }

        } else if (sectionView is HomeAlertView) {

            holder.applyMargins(0, 16, 0, 16)

            val haVC = sectionView as HomeAlertView
            // Read once per bind; it selects both the alert adapter's style and the title style
            // below.
            val isLargeFont: Boolean = getHomeState().isEnlargeFont

            val isComponentUIGHA = section is SectionComponent.HomeAlert
            if (isComponentUIGHA) {
                val pref: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(haVC.context)
                val hA = section as SectionComponent.HomeAlert
                // An alert's dismissal key hashes its path together with its schedule start, so
                // the same path with a new start time produces a new key and shows again.
                val key =
                    ClpUtils.md5(hA.itemPath + ";" + hA.scheduleStartDateTime)
                // Keys of dismissed alerts are kept in the HOME_ALERT_LIST string set; a missing
                // set counts as empty, so every alert shows.
                val read = pref.getStringSet("HOME_ALERT_LIST", emptySet()) ?: emptySet()
                val binding = haVC.binding

                // Hide alerts that were already dismissed
                val l = binding.root
                // A dismissed alert stays bound but is set to GONE rather than being removed from
                // the list.
                l.visibility =
                    if (read.contains(key)) View.GONE
                    else View.VISIBLE

                val text = hA.title
                val tv = binding.lblTitle
                tv.text = text

                // Apply the click listener
                val dismissClickListener = ClickDispatcher(20, haVC, section)
                val iv = binding.ivClose
                iv.setOnClickListener(dismissClickListener)

                // With an empty jsonModel the recycler's adapter is left as it is.
                if (hA.jsonModel.isNotEmpty()) {
                    val adapter =
                        HomeAlertAdapter(
                            hA,
                            { ViewFunction(haVC, 15).invoke(it) },
                            AlertComponentSupplier(section)
                        )
                    val jsonList = hA.jsonModel
                    // The style flag is set before the items are loaded and notifyDataSetChanged
                    // runs, so the rows are drawn in the matching style.
                    adapter.useNewStyle = isLargeFont
                    adapter.items.clear()
                    adapter.items.addAll(jsonList)
                    adapter.notifyDataSetChanged()
                    val rv = binding.alertRecyclerView
                    rv.adapter = adapter
                }
                if (isLargeFont) {
                    tv.setNewStyle(R.style.TextField_TextView_title1)
                }

                val colorMcf = hA.color
                // Set the background drawable
                val hncRl = binding.contentLayout
                // Chosen by the alert's color resource: full_transparent gives a blue border and
                // hides the close icon, so that alert cannot be dismissed; warning gives a red
                // gradient with a red close icon; any other color gives the gray defaults.
                when (colorMcf) {
                    R.color.full_transparent -> {
                        tv.setTextColor(haVC.context.getColor(R.color.secondary))
                        hncRl.background =
                            ContextCompat.getDrawable(haVC.context, R.drawable.blue_border_with_fill)
                        iv.visibility = View.GONE
                    }

                    R.color.warning -> {
                        tv.setTextColor(haVC.context.getColor(R.color.secondary))
                        hncRl.background =
                            ContextCompat.getDrawable(haVC.context, R.drawable.red_gradient)
                        iv.setImageResource(R.drawable.cancel_vector_red)
                        iv.visibility = View.VISIBLE
                    }

                    else -> {
                        // If no match is found, apply the default background drawable
                        hncRl.background =
                            ContextCompat.getDrawable(haVC.context, R.drawable.gray_gradient)
                        iv.setImageResource(R.drawable.cancel_vector_gray)
                        iv.visibility = View.VISIBLE
                    }
                }

            }
        } else if (sectionView is HomeLoginView) {
            holder.applyMargins(16, 16, 0, 16)

            val homeLoginV = sectionView as HomeLoginView
            val isLargeFont = getHomeState().isEnlargeFont

            val isComponentUIGHL = section is SectionComponent.HomeLogin
            if (isComponentUIGHL) {
                val binding = homeLoginV.viewHomeLoginBinding
                val bottomLayout = binding.verticalLoginLayout
                // Exactly one layout is visible: the vertical one with enlarged fonts, the
                // horizontal one otherwise, and both carry the same texts.
                bottomLayout.visibility = if (isLargeFont) View.VISIBLE else View.GONE
                val topLayout = binding.horizontalLoginLayout
                topLayout.visibility = if (!isLargeFont) View.VISIBLE else View.GONE
                val topTitle = binding.primaryButton
                topTitle.text = LanguageStrings.getTranslatedString(R.string.Welcome)
                val bottomTitle = binding.primaryButtonAlt
                bottomTitle.text = LanguageStrings.getTranslatedString(R.string.Welcome)
                val topSubtitle = binding.secondaryButton
                topSubtitle.text = LanguageStrings.getTranslatedString(R.string.Login_title)
                val bottomSubtitle = binding.secondaryButtonAlt
                bottomSubtitle.text = LanguageStrings.getTranslatedString(R.string.Login_title)
            }

            val inputs = HomePresenter.Inputs()
            // Each of the four login buttons gets its own code, 0 to 3, and these listeners are
            // set even when the section is not HomeLogin.
            homeLoginV.viewHomeLoginBinding.primaryButton.setOnClickListener(HomeScreenClickListener(this, 0))
            homeLoginV.viewHomeLoginBinding.primaryButtonAlt.setOnClickListener(HomeScreenClickListener(this, 1))
            homeLoginV.viewHomeLoginBinding.secondaryButton.setOnClickListener(HomeScreenClickListener(this, 2))
            homeLoginV.viewHomeLoginBinding.secondaryButtonAlt.setOnClickListener(HomeScreenClickListener(this, 3))

            // These inputs are bound to the holder's disposables, so they live only as long as
            // the cell's own subscriptions.
            homeViewModel.bind(inputs, cells)
            }
            else if (sectionView is VerifyIdBodyView) {
                holder.applyMargins(0, 16, 0, 16)

                val verifyIdBodyV = sectionView as VerifyIdBodyView
                // Enlarged-font styles are applied before the content, and only when the flag is
                // on.
                if (getHomeState().isEnlargeFont) {
                    verifyIdBodyV.viewVerifyIdBodyBinding.title.setNewStyle(R.style.TextField_TextView_title1)

                    verifyIdBodyV.viewVerifyIdBodyBinding.desc.setNewStyle(R.style.TextField_TextView_title3)

                    verifyIdBodyV.viewVerifyIdBodyBinding.emailAndPhoneTv.setNewStyle(R.style.TextField_TextView_title3)


                    verifyIdBodyV.viewVerifyIdBodyBinding.actionBtn.applyButtonStyle(
                        R.color.secondary,
                        R.style.TextField_TextView_title1
                    )

                }
                val isCompVIDB = section is SectionComponent.VerifyIdBody
                if (isCompVIDB) {
                    val vIDBS = section as SectionComponent.VerifyIdBody
                    val vIDBC = vIDBS.idType

                    // Only "VERIFY_ID_MOBILE" and "VERIFY_ID_EMAIL" set texts; any other idType
                    // leaves the texts as they were but still wires both buttons.
                    val isMobile = vIDBC == "VERIFY_ID_MOBILE"

                    val binding = verifyIdBodyV.viewVerifyIdBodyBinding

                    if (isMobile) {

                        // Runs on every bind, so a cell scrolled back into view records the page
                        // view again.
                        Tracking.trackPage(
                            ProfileLoginPageView(
                                "RlgWXO",
                                "profile_login_homepage_verify_prompt"
                            )
                        )

                        binding.emailAndPhoneTv.text =
                            LanguageStrings.getTranslatedString(R.string.verify_id_mobile_label)
                        binding.actionBtn.text =
                            LanguageStrings.getTranslatedString(R.string.btn_Verify_mobile)
                        binding.desc.visibility = View.GONE
                    } else if (vIDBC == "VERIFY_ID_EMAIL") {

                        Tracking.trackPage(
                            ProfileLoginPageView(
                                "RlgWXO",
                                "profile_login_homepage_verify_prompt"
                            )
                        )
                        binding.emailAndPhoneTv.text =
                            LanguageStrings.getTranslatedString(R.string.verify_id_email_label)
                        binding.actionBtn.text =
                            LanguageStrings.getTranslatedString(R.string.verify_email_button_label)

                        binding.desc.visibility = View.GONE
                    }
                    // The verify action goes to ClickDispatcher with code 21 and the section; the
                    // delete button uses ScreenClickListener with code 16.
                    val clickVerifyButton = ClickDispatcher(21, verifyIdBodyV, section)
                    binding.actionBtn.setOnClickListener(clickVerifyButton)
                    val clickDeleteButton = ScreenClickListener(verifyIdBodyV, 16)
                    binding.deleteBtn.setOnClickListener(clickDeleteButton)
                }

            }
        else if (sectionView is HomePromptBodyView) {

            holder.applyMargins(0, 16, 0, 16)

            val homePromptV = sectionView as HomePromptBodyView
            // A new prompt adapter is created and stored on the view on every bind, but it is
            // attached to the list only for a HomePromptBody section.
            homePromptV.adapter = PromptListAdapter(PromptAdapterCallback(this), PromptClickHandler(this, section))
            val isLargeFont = getHomeState().isEnlargeFont

            val isComponentUIGHPB = section is SectionComponent.HomePromptBody
            if (isComponentUIGHPB) {
                homePromptV.binding.list.adapter = homePromptV.adapter

                val data = section as SectionComponent.HomePromptBody
                val promptListM = data.promptListModel
                // Only prompts whose code is one of these eight are shown; for example, a list
                // holding an IdentityPendingPrompt and a prompt with any other code shows only the
                // first.
                val promptList =
                    promptListM.filter {
                        it.promptCode == "IdentityVerifiedPrompt" ||
                                it.promptCode == "AddServiceRejectedPrompt" ||
                                it.promptCode == "IdentityPendingPrompt" ||
                                it.promptCode == "AddServicePendingPrompt" ||
                                it.promptCode == "IdentityNoRecordPrompt" ||
                                it.promptCode == "MoveOutRejectedPrompt" ||
                                it.promptCode == "PureIdRejectedPrompt" ||
                                it.promptCode == "MoveInRejectedPrompt"
                    }
                //Render Data to View

                val promptAdapter = homePromptV.adapter
                // The view's adapter property is nullable, so the items are loaded only when it is
                // set.
                if (promptAdapter != null) {
                    promptAdapter.styled = isLargeFont
                    promptAdapter.items.clear()
                    promptAdapter.items.addAll(promptList)
                    promptAdapter.notifyDataSetChanged()
                }
            }
        } else if (sectionView is MyServicesHeaderView) {
            holder.applyMargins(16, 16, 0, 16)

            val mshvC = sectionView as MyServicesHeaderView

            val isComponentMSS = section is SectionComponent.MyServiceHeader
            if (isComponentMSS) {

                val binding = mshvC.viewMelvenorHeaderBinding
                val tv = binding.title
                tv.text = LanguageStrings.getTranslatedString(R.string.my_services_text)
                val btnSeeAll = binding.btnSeeAll
                val seeAll = LanguageStrings.getTranslatedString(R.string.see_all_label)
                btnSeeAll.text = seeAll
                // The see-all button is made visible only for a MyServiceHeader section.
                btnSeeAll.visibility = View.VISIBLE


            }
            if (getHomeState().isEnlargeFont) {
                val binding = mshvC.viewMelvenorHeaderBinding
                binding.title.setNewStyle(R.style.TextField_TextView_title1)
                binding.btnSeeAll.setNewStyle(R.style.TextField_TextView_title4)
            }
            // Each tap first runs MyServicesSeeAllTracker as a side effect and then
            // MyServicesSeeAllHandler; the subscription ends with the cell.
            val notifyMSS = mshvC.viewMelvenorHeaderBinding.btnSeeAll
            val viewSeeAll = ClickObservable(notifyMSS)
            val c = viewSeeAll
                .doOnNext(MyServicesSeeAllTracker)
                .subscribe(MyServicesSeeAllHandler(this))
            val cellList = cells
            cellList.add(c)
        } else if (sectionView is MyServicesBodyView) {
            holder.applyMargins(0, 16, 0, 16)

            val msbvC = sectionView as MyServicesBodyView
            val isComponentMSS = section is SectionComponent.MyServiceBody

            // Every MyServiceBody cell gets the screen's shared myServiceListAdapter.
            if (isComponentMSS) {
                msbvC.click = myServiceListAdapter
            }
            if (isComponentMSS) {
                msbvC.binding.list.adapter = msbvC.click
                // When the shared adapter already has items it is only refreshed; otherwise it is
                // seeded from this section.
                if (msbvC.click?.items?.isNotEmpty() == true) {
                    msbvC.click?.notifyDataSetChanged()
                } else {
                    val serviceData = section as SectionComponent.MyServiceBody
                    val originalList = serviceData.moveInHistoryList

                    // At most two entries are seeded: a history of 5 entries gives items 0 and 1,
                    // and a history of 2 or fewer is passed whole.
                    if (originalList.size > 2) {
                        val parsedList: List<MyServicesCaDataItem> = originalList.subList(0, 2)
                        msbvC.click?.updateItems(parsedList, false, false)
                    } else {
                        msbvC.click?.updateItems(originalList, false, false)
                    }
                }
            }
        } else if (sectionView is MenuV2HeaderView) {
            holder.applyMargins(16, 16, 0, 16)

            val mtHVC = sectionView as MenuV2HeaderView

            val isComponentDSH = section is SectionComponent.MenuV2Header
            if (isComponentDSH) {

                val binding = mtHVC.viewMelvenorHeaderBinding
                binding.title.text =
                    LanguageStrings.getTranslatedString(R.string.here_menu_section_label)

                // Only the title text and visibility are set here; the see-all button's text is
                // left as it is.
                binding.btnSeeAll.visibility = View.VISIBLE
            }
            if (getHomeState().isEnlargeFont) {
                val binding = mtHVC.viewMelvenorHeaderBinding
                binding.title.setNewStyle(R.style.TextField_TextView_title1)
                binding.btnSeeAll.setNewStyle(R.style.TextField_TextView_title4)
            }
            val notifyMTH = mtHVC.viewMelvenorHeaderBinding.btnSeeAll
            val viewSeeAll = ClickObservable(notifyMTH)

            // See-all clicks go to ScreenSubscriber with code 0; onViewCreated uses codes 1 and 2
            // for other presenter outputs.
            val c = viewSeeAll.subscribe(ScreenSubscriber(this, 0))
            val cellList = cells
            cellList.add(c) // 添加到 CompositeDisposable



        } else if (sectionView is MenuV2BodyView) {
            holder.applyMargins(0, 16, 0, 16)


            val mtBVC = sectionView as MenuV2BodyView

            // Each menu entry's clicks become an input stream on one Inputs object, which is bound
            // once every stream is set.
            val inputs = HomePresenter.Inputs()
            val isMoveIn= mtBVC.viewMenuVTwoBinding.moveInView
            // doOnNext sits after throttleDefault, so the move-in analytics event is logged only
            // for taps that pass the throttle.
            inputs.moveInClicks = ClickObservable(isMoveIn).throttleDefault().doOnNext {
                Tracking.track(
                    BasicAnalyticsEvent("apply_for_move_in", "td32dm", "Move in")
                )
            }

            val isMoveOut = mtBVC.viewMenuVTwoBinding.moveOutView
            inputs.moveOutClicks = ClickObservable(isMoveOut).throttleDefault()
            val isMoveInAndOut= mtBVC.viewMenuVTwoBinding.moveInOutView
           inputs.moveInOutClicks = ClickObservable(isMoveInAndOut).throttleDefault()

            val isAddServices= mtBVC.viewMenuVTwoBinding.addServiceView
            inputs.addServiceClicks = ClickObservable(isAddServices).throttleDefault()
            val supportMTB = mtBVC.viewMenuVTwoBinding.supportView
            inputs.supportClicks = ClickObservable(supportMTB).throttleDefault()
            val velvivel= mtBVC.viewMenuVTwoBinding.velvivelView
            inputs.velvivelClicks = ClickObservable(velvivel).throttleDefault()
            val ev = mtBVC.viewMenuVTwoBinding.electricVehicleView
            inputs.evClicks = ClickObservable(ev).throttleDefault()
            val evMoveIn= mtBVC.viewMenuVTwoBinding.evMoveInView
            inputs.evMoveInClicks = ClickObservable(evMoveIn).throttleDefault()

            // The info view uses a plain listener with code 4 rather than a presenter input.
            mtBVC.viewMenuVTwoBinding.infoView.setOnClickListener(HomeScreenClickListener(this, 4))

            // isEV is true only for a logged-in user whose evMoveIn permission is exactly true; a
            // missing permission counts as false.
            var isEV : Boolean = false
            if (getHomeState().isLoggedIn()) {
                isEV = getHomeState().serviceAvailable?.nonFitButtonPermission?.evMoveIn == true
                val accountType :String? = getHomeState().serviceAvailable?.accountType



             // Menu entries depend on the account type; a logged-in user with a null or unknown
             // type falls into the else branch.
             when (accountType) {
                        "NRT", "NRTChild" -> {
                                val isNRT = getHomeState().serviceAvailable?.accountType == "NRT"
                                // True for NRTChild, or for NRT whose moveOut permission is
                                // exactly false; an NRT with moveOut null gives false, so move-out
                                // shows and the EV entry is hidden.
                                val isNRTChildorNRTWithNonFit = (isNRT && getHomeState().serviceAvailable?.nonFitButtonPermission?.moveOut == false) ||
                                        getHomeState().serviceAvailable?.accountType == "NRTChild"
                                mtBVC.viewMenuVTwoBinding.moveInViewRL.visibility = View.VISIBLE
                                    mtBVC.viewMenuVTwoBinding.moveInOutViewRL.visibility = View.GONE
                                    // For these accounts support is shown only without EV move-in,
                                    // which takes its place.
                                    mtBVC.viewMenuVTwoBinding.supportViewRL.visibility = if (isEV) View.GONE else View.VISIBLE
                                    mtBVC.viewMenuVTwoBinding.velvivelViewRL.visibility = View.GONE
                                    mtBVC.viewMenuVTwoBinding.addServiceViewRL.visibility = View.GONE
                                    mtBVC.viewMenuVTwoBinding.moveOutViewRL.visibility = if (isNRTChildorNRTWithNonFit) View.GONE else View.VISIBLE
                                    mtBVC.viewMenuVTwoBinding.electricVehicleViewRL.visibility = if (isNRTChildorNRTWithNonFit) View.VISIBLE else View.GONE
                                    mtBVC.viewMenuVTwoBinding.evMoveInViewRL.visibility = if (isEV) View.VISIBLE else View.GONE

                    }
                        "NRTParent" -> {
                            mtBVC.viewMenuVTwoBinding.moveInViewRL.visibility = View.GONE
                            mtBVC.viewMenuVTwoBinding.moveOutViewRL.visibility = View.GONE
                            mtBVC.viewMenuVTwoBinding.moveInOutViewRL.visibility = View.GONE
                            mtBVC.viewMenuVTwoBinding.electricVehicleViewRL.visibility = View.VISIBLE
                            mtBVC.viewMenuVTwoBinding.supportViewRL.visibility = View.VISIBLE
                            mtBVC.viewMenuVTwoBinding.velvivelViewRL.visibility = if (isEV) View.GONE else View.VISIBLE
                            mtBVC.viewMenuVTwoBinding.addServiceViewRL.visibility = View.GONE
                            mtBVC.viewMenuVTwoBinding.evMoveInViewRL.visibility = if (isEV) View.VISIBLE else View.GONE
                        }
                 "RT" -> {
                     mtBVC.viewMenuVTwoBinding.moveInViewRL.visibility = View.VISIBLE
                     mtBVC.viewMenuVTwoBinding.moveOutViewRL.visibility = View.VISIBLE
                     mtBVC.viewMenuVTwoBinding.moveInOutViewRL.visibility = if (isEV) View.GONE else View.VISIBLE
                     mtBVC.viewMenuVTwoBinding.supportViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.velvivelViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.addServiceViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.electricVehicleViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.evMoveInViewRL.visibility = if (isEV) View.VISIBLE else View.GONE

                 }
                 else -> {
                     mtBVC.viewMenuVTwoBinding.moveInViewRL.visibility = View.VISIBLE
                     mtBVC.viewMenuVTwoBinding.moveOutViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.moveInOutViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.supportViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.velvivelViewRL.visibility = View.GONE
                     mtBVC.viewMenuVTwoBinding.addServiceViewRL.visibility = View.VISIBLE
                     mtBVC.viewMenuVTwoBinding.electricVehicleViewRL.visibility = if (isEV) View.GONE else  View.VISIBLE
                     mtBVC.viewMenuVTwoBinding.evMoveInViewRL.visibility = if (isEV) View.VISIBLE else View.GONE
                 }

                 }
            } else {
                // Logged-out users always see move in, add service and EV move-in, but not the EV
                // entry.
                mtBVC.viewMenuVTwoBinding.moveInViewRL.visibility = View.VISIBLE
                mtBVC.viewMenuVTwoBinding.moveOutViewRL.visibility = View.GONE
                mtBVC.viewMenuVTwoBinding.moveInOutViewRL.visibility = View.GONE
                mtBVC.viewMenuVTwoBinding.supportViewRL.visibility = View.GONE
                mtBVC.viewMenuVTwoBinding.velvivelViewRL.visibility = View.GONE
                mtBVC.viewMenuVTwoBinding.addServiceViewRL.visibility = View.VISIBLE
                mtBVC.viewMenuVTwoBinding.electricVehicleViewRL.visibility = View.GONE
                mtBVC.viewMenuVTwoBinding.evMoveInViewRL.visibility = View.VISIBLE
            }

            // Bound after every stream has been assigned to inputs; the streams live as long as
            // the cell's disposables.
            homeViewModel.bind(inputs, cells)


        } else if (sectionView is NewMenuV2BodyView) {
            holder.applyMargins(0, 16, 0, 16)


            val mtBVC = sectionView as NewMenuV2BodyView
            // Enlarged fonts list the menu buttons in one column; otherwise they form a
            // three-column grid.
            if (getHomeState().isEnlargeFont) {
                mtBVC.viewMenuNewBinding.recyclerView.layoutManager = LinearLayoutManager(this.context)
            } else {
                mtBVC.viewMenuNewBinding.recyclerView.layoutManager = GridLayoutManager(this.context, 3)

            }
            // A new adapter is built and attached on every bind.
            val adapterMBA = MenuButtonAdapter(ActionCallback(this, 0))

            val serviceModel = getHomeState().serviceAvailable
            // Logged-in users with service data keep only buttons that serviceablityFromServer
            // allows; otherwise buttons whose hideButton is true are dropped, and null buttons
            // pass this filter. A missing item or button list gives an empty menu.
            val buttonList =
                getHomeState().applyForServiceItem?.buttonList?.let { buttons ->
                    if (getHomeState().isLoggedIn() && serviceModel != null) {
                        buttons.filter { button ->
                            getMenuPermissions().serviceablityFromServer(button, serviceModel)
                        }
                    } else {
                        buttons.filter { button -> button?.hideButton != true }
                    }
                } ?: emptyList()

            var listMBA = buttonList.toMutableList()
            val listMBASize = listMBA.size.orZero()
            // A null maximumNumber counts as 0, which sets no cap.
            val maxMenuButtonCount = getHomeState().applyForServiceItem?.maximumNumber.orZero()
            // The cap applies only when 1 ≤ max < count: max 6 with 9 buttons keeps the first 6,
            // while max 0, or max 9 with 9 buttons, keeps them all.
            if (maxMenuButtonCount in 1..<listMBASize) {
                listMBA = listMBA.subList(0, maxMenuButtonCount).toMutableList()
            }


            adapterMBA.updateItems(listMBA.toList(), getHomeState().isEnlargeFont, true)
            mtBVC.viewMenuNewBinding.recyclerView.adapter = adapterMBA


        } else if (sectionView is MelveNorHeaderView) {

            bindMelveNorHeader(holder, section)

        } else if (sectionView is MelveNorFooterView) {

            bindMelveNorFooter(holder, section)

        }  else if (sectionView is MelveNorHomeItemView) {
            bindMelveNorHomeItem(holder, section)

        } else if (sectionView is MelveNorPrimaryItemView) {
            bindMelveNorPrimaryItem(holder, section)
        } else if (sectionView is MelveNorSecondaryItemView) {
            bindMelveNorSecondaryItem(holder, section)

        } else if (sectionView is MelveNorCardView) {

            // The card view fills itself from the section.
            holder.applyMargins(16, 16, 0, 16)

            val efcVC = sectionView as MelveNorCardView
            efcVC.bindSection(section)

        } else if (sectionView is BannerCardView) {

            bindBanner(holder, section)

        } else if (sectionView is GalleryCardView) {

            if (sectionView is GalleryCardView) {

                holder.applyMargins(16, 16, 0, 16)

                val cardView = sectionView as GalleryCardView
                val rxFirstImpression = cardView.rxFirstImpression
                // Subscribed before bindSection runs, so an impression emitted while the card
                // binds reaches GalleryImpressionHandler; the subscription ends with the cell.
                rxFirstImpression.subscribeAction(GalleryImpressionHandler).addTo(cells)
                cardView.bindSection(section)
            }


        } else if (sectionView is AccountBasicInfoView) {

            bindAccountBasicInfo(holder, section)
        }


    }

    /**
     * Binds the account greeting: styles for enlarged fonts, the profile name, and the edit
     * button's clicks as a presenter input.
     */
    fun bindAccountBasicInfo(
        holder: MoveInItemViewHolder,
        section: SectionComponent,
    ) {
        holder.applyMargins(0, 16, 0, 16)
        val sectionView = holder.rootView

        val abivC = sectionView as AccountBasicInfoView
        val inputs = HomePresenter.Inputs()
        if (getHomeState().isEnlargeFont) {

            abivC.binding.welcomeIv.setNewStyle(R.style.TextField_TextView_title)
            abivC.binding.profileName.setNewStyle(R.style.TextField_TextView_title1)
            abivC.binding.editTv.applyTextViewStyle(
                R.color.yellow,
                R.style.TextField_TextView_title2
            )
        }
        // The nickname is used when non-empty; otherwise the first name. For example, nickName ""
        // gives firstName, and a missing profile gives null, which leaves the text empty.
        val nickNameAbi =
            if (getHomeState().profileData?.nickName.isNullOrEmpty() == true) getHomeState().profileData?.firstName else getHomeState().profileData?.nickName
        abivC.binding.profileName.text = nickNameAbi
        val abiEdit = abivC.binding.editBtn
        // share() lets every presenter subscriber use one underlying click subscription.
        val edit = ClickObservable(abiEdit).share()
        inputs.editButtonClicks = edit
        homeViewModel.bind(inputs, holder.disposables)
    }

    /**
     * Binds the banner strip: it fixes the list height, pushes the banners into the view's
     * subject, and binds the list through _bannerAdapterHolder.
     */
    fun bindBanner(
        holder: MoveInItemViewHolder,
        section: SectionComponent,
    ) {
        holder.applyMargins(16, 0, 0, 0)

        val sectionView = holder.rootView

        val bncVC = sectionView as BannerCardView

        val isSectionBnn = section is SectionComponent.HomeBanner
        if (isSectionBnn) {
            val binding = bncVC.viewHomeBannerBinding
            // Retrieve the current layout parameters
            val layoutParams = binding.horizontalRecyclerView.layoutParams
            // The height is fixed at 128 dp, converted to pixels for the layout params, and
            // reassigned so the change takes effect.
            layoutParams.height = DimensionUtils.dpToPx(128)
            binding.horizontalRecyclerView.layoutParams = layoutParams
            val bnn = section as SectionComponent.HomeBanner
            val banners = bnn.items
            bncVC.sectionsSubject.accept(banners)
        }

        if (isSectionBnn) {
            // Despite its local name this is _bannerAdapterHolder, whose itemSubject feeds
            // BannerImpressionTracker; the adapter's subscriptions go into the holder's
            // disposables.
            val overlayAdapterHolder = _bannerAdapterHolder
            val binding = bncVC.viewHomeBannerBinding
            val banner = binding.horizontalRecyclerView


            val bnn = section as SectionComponent.HomeBanner
            val banners = bnn.items
            overlayAdapterHolder.bind(banner, banners as Array<Any>, holder.disposables)
        }
    }

    /**
     * Binds the footer's three labels and turns their clicks into presenter inputs with the
     * holder's disposables.
     */
    fun bindMelveNorFooter(
        holder: MoveInItemViewHolder,
        section: SectionComponent,
    ) {
        holder.applyMargins(0, 16, 16, 16)


        val sectionView = holder.rootView
        val efFVC = sectionView as MelveNorFooterView
        val isComponentFSS = section is SectionComponent.MelveNorFooter
        if (isComponentFSS) {
            val binding = efFVC.binding
            // Index 0 labels the view-more button, 1 the privacy label and 2 the disclaimer label.
            val resIds = intArrayOf(R.string.SeeAll, R.string.Terms_Privacy_title, R.string.Disclaimers_Disclaimers)

            binding.viewMorebutton.text = LanguageStrings.getTranslatedString(resIds[0])
            binding.privacyLabel.text = LanguageStrings.getTranslatedString(resIds[1])
            binding.disclaimerLabel.text = LanguageStrings.getTranslatedString(resIds[2])
        }

        val inputs = HomePresenter.Inputs()

        val ecoItemBinding = efFVC.binding
        val viewMoreClicks = ClickObservable(ecoItemBinding.viewMorebutton)
        inputs.viewMoreClicks = viewMoreClicks
        val ecoItemBinding2 = efFVC.binding
        val privacyClicks = ClickObservable(ecoItemBinding2.privacyLabel)
        // Privacy and disclaimer taps run their analytics consumers in doOnNext before share(), so
        // each tap is logged once however many subscribers the presenter adds.
        privacyClicks.doOnNext(PrivacyClickConsumer).share().also {
            inputs.privacyClicks = it
        }
        val ecoItemBinding3 = efFVC.binding
        val disclaimerClicks = ClickObservable(ecoItemBinding3.disclaimerLabel)
        disclaimerClicks.doOnNext(DisclaimerClickConsumer).share().also {
            inputs.disclaimerClicks = it
        }
        // Inputs are bound even when the section is not a MelveNorFooter, so the clicks still
        // reach the presenter.
        homeViewModel.bind(inputs, holder.disposables)
    }

    /**
     * Binds the popular-items header: localized texts, enlarged-font styles, and a tracked see-all
     * click tied to the holder.
     */
    fun bindMelveNorHeader(
        holder: MoveInItemViewHolder,
        section: SectionComponent,
    ) {
        holder.applyMargins(16, 16, 0, 16)
        val sectionView = holder.rootView
        val efHVC = sectionView as MelveNorHeaderView
        val isComponentFSS = section is SectionComponent.MelveNorHeader
        if (isComponentFSS) {

            val binding = efHVC.binding
            val tv = binding.title
            tv.text = LanguageStrings.getTranslatedString(R.string.melvenor_popolar_title)
            val btnSeeAll = binding.btnSeeAll
            val seeAll = LanguageStrings.getTranslatedString(2131756844)
            btnSeeAll.text = seeAll
        }
        // Enlarged-font styles are applied after the texts, and only when the flag is on.
        if (getHomeState().isEnlargeFont) {
            val binding = efHVC.binding
            binding.title.setNewStyle(R.style.TextField_TextView_title1)
            binding.btnSeeAll.setNewStyle(R.style.TextField_TextView_title4)
        }
        val notifyEFH = efHVC.binding.btnSeeAll
        val seeAllClicks = ClickObservable(notifyEFH)
        // MelveNorSeeAllConsumer runs as a side effect on each tap before MelveNorSeeAllHandler
        // receives it.
        val subscription = seeAllClicks
            .doOnNext(MelveNorSeeAllConsumer)
            .subscribe(MelveNorSeeAllHandler(this))
        holder.disposables.add(subscription)
    }

    /**
     * Binds one article row: texts, background and bottom margin by position, a rounded thumbnail,
     * the jump path, and a click dispatcher.
     */
    fun bindMelveNorHomeItem(
        holder: MoveInItemViewHolder,
        section: SectionComponent,
    ) {

        holder.applyMargins(0, 16, 0, 16)
        // Find View Elements
        val sectionView = holder.rootView
        val efHIVC = sectionView as MelveNorHomeItemView

        val isComponentFSS = section is SectionComponent.MelveNorHomeItem

        if (isComponentFSS) {

            val data = section as SectionComponent.MelveNorHomeItem
            val binding = efHIVC.binding
            val quickTipTv = binding.ecoQuickTip
            quickTipTv.text = data.quickTip
            val titleTv = binding.ecoTitle
            titleTv.text = data.title
            val container = binding.root
            val isLastList = data.isLastItem
            // The last item gets a bottom margin
            if (isLastList) {
                container.setBackgroundResource(2131230971)
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, DimensionUtils.dpToPx(16))
                container.layoutParams = params

            } else {
                container.setBackgroundResource(2131230971)
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, DimensionUtils.dpToPx(0))
                container.setBackgroundResource(2131230972)
            }
            // Both cases end with 16 dp of vertical padding.
            container.setPadding(0, DimensionUtils.dpToPx(16), 0, DimensionUtils.dpToPx(16))
            val melveNorItemView = data
            val melveNorImagePath = melveNorItemView.thumbnailPath
            val baseUrl = "https://api.utility.example/ts1/mobile-proxy/"
            val imagePath = "$baseUrl$melveNorImagePath"
            val imageService = Glide.with(efHIVC)

            // The thumbnail URL is a fixed base joined to thumbnailPath; Glide loads it with
            // rounded corners of radius 20 px into ecoImage.
            imageService.load(imagePath).transform(ImageTransform(20))
                .into(binding.ecoImage)
            val melveNorJumpPath = data.jumpPath
            // The jump path is kept on the view so the row's click can use it.
            efHIVC.jumpPath = melveNorJumpPath
        }

        // Enlarged fonts give the title the larger title style; otherwise title2 and
        // tips_semi_bold are used, with the same colors in both cases.
        if (getHomeState().isEnlargeFont) {
            val quickTipTv = efHIVC.binding
            quickTipTv.ecoTitle.applyTextViewStyle(
                R.color.yellow,
                R.style.TextField_TextView_title
            )
            val quickTipTv2 = efHIVC.binding
            quickTipTv2.ecoQuickTip.applyTextViewStyle(R.color.tertiary, 2131821079)
        } else {
            val quickTipTv = efHIVC.binding
            quickTipTv.ecoTitle.applyTextViewStyle(R.color.yellow, R.style.TextField_TextView_title2)
            val quickTipTv2 = efHIVC.binding
            quickTipTv2.ecoQuickTip.applyTextViewStyle(R.color.tertiary, R.style.tips_semi_bold)
        }

        val inputs = HomePresenter.Inputs()

        // Row taps go to ClickDispatcher with code 22, the holder and this screen.
        efHIVC.setOnClickListener(ClickDispatcher(22, holder, this))
        homeViewModel.bind(inputs, holder.disposables)
    }

    /**
     * Binds a primary item: the view fills itself, and its taps are mapped through
     * ComponentBindingLambda with code 24 into the presenter's ecoItemClicks.
     */
    fun bindMelveNorPrimaryItem(
        holder: MoveInItemViewHolder,
        section: SectionComponent,

    ) {

        holder.applyMargins(0, 16, 0, 16)

        val sectionView = holder.rootView
        val efPVC = sectionView as MelveNorPrimaryItemView
        efPVC.bindItem(section)
        val inputs = HomePresenter.Inputs()
        val tapGestureRecognizer = ClickObservable(sectionView)
            .map(ComponentBindingLambda(holder, 24))
        inputs.ecoItemClicks = tapGestureRecognizer
        homeViewModel.bind(inputs, holder.disposables)
    }

    /**
     * Same as the primary item, but the tap mapping uses code 25.
     */
    fun bindMelveNorSecondaryItem(
        holder: MoveInItemViewHolder,
        section: SectionComponent,

    ) {

        holder.applyMargins(0, 16, 0, 16)

        val sectionView = holder.rootView
        val efSVC = sectionView as MelveNorSecondaryItemView
        efSVC.bindItem(section)
        val inputs = HomePresenter.Inputs()
        val tapGestureRecognizer = ClickObservable(sectionView)
            .map(ComponentBindingLambda(holder, 25))
        inputs.ecoItemClicks = tapGestureRecognizer
        homeViewModel.bind(inputs, holder.disposables)
    }

    /**
     * Builds the binding by hand: it inflates the layout, finds the image and recycler views by
     * id, and throws when either one is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(2131558818, container, false)
        // Tracks the id being searched so the exception names the view that was not found: first
        // the image, then the recycler.
        var missingId = 2131362337
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362337)
        if (imageView != null) {
            missingId = 2131363962
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
            if (recyclerView != null) {
                // The inflated root must be a RelativeLayout; any other root throws
                // ClassCastException.
                val root = view as RelativeLayout
                binding = AdvertisingScreenBinding(root, imageView, recyclerView, 29)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the progress overlay left from an earlier step when it is still showing.
        ProgressOverlay.hideIfVisible(activityIndicator)
        (getKeychain() as KeychainModuleUtils).putPreference("Rt", "LOGIN_SELECTED_PROFILE_TYPE")
        (getKeychain() as KeychainModuleUtils).putPreference(false, "IS_CREATE_PROFILE_IN_LOGIN_PAGE")


        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
         val adapter = MoveInListAdapter()
        binding.recyclerView.adapter = adapter

        // Unchecked cast: the adapter calls back with generic cells, so a cell that is not a
        // SectionComponent fails with ClassCastException when it is bound.
        @Suppress("UNCHECKED_CAST")
        adapter.listener = this as GenericRecyclerViewAction<GenericRecycleViewCell>
        // Sections are flattened before reaching the adapter; this subscription lives as long as
        // disposeBag.
        disposeBag.add(
            homeViewModel.outputs.sections
                .map(EventTracker.sectionFlattener)
                .bindTo(adapter.updateConsumer)
        )

        // Must exist before any MyServiceBody cell binds, because that branch reads this lateinit
        // field.
        myServiceListAdapter = MyServicesAdapter(
            getHomeState(),
            MyServicesAdapterListener(this)
        )

        val pT = MainApplication.instance?.pendingToken
        // A null or empty pending token starts the RSA key and tutorial info observers; when a
        // token is present both are skipped.
        if (pT.isNullOrEmpty()) {
            val splash = consentService
            val info = splash.outputs.rsaKey.subscribe(AppStringSetter)
            info.addTo(disposeBag)
            splash.observeTutorialInfo(disposeBag)
        }

        val inputs = HomePresenter.Inputs()

        // Only lifecycle events passing HomeTabVisibilityCheck count as resumes.
        val resumeEvents =
                screenLifeCycle.events.filter(HomeTabVisibilityCheck(this))


        // share() gives the presenter's several subscribers a single upstream.
        inputs.resumeEvents = resumeEvents.throttleDefault().share()

        // take(1) passes only the first matching, throttled event and then completes.
        inputs.firstResume = screenLifeCycle.events.filter(ResumeEventFilter).throttleDefault().take(1)

        // Screen-level inputs are bound to disposeBag, so they outlive individual cells.
        homeViewModel.bind(inputs,disposeBag)
        // The screen is set on the error handler before the errors output is forwarded to it.
        errorHandler.setScreen(this)

        // Register a local observer for the sections from the homeViewModel
        val loginState = homeViewModel.outputs.sections
        // Sections are also observed here, in addition to the adapter subscription above.
        loginState.subscribe(HomeScreenBinder(this))
                .addTo(disposeBag)

        val bcc = homeViewModel.outputs.serviceList
        bcc.subscribe(ServiceListUpdater(this))
                .addTo(disposeBag)

        // Forward errors from the view model to the error handler
        val alertGet = homeViewModel.outputs.errors
        alertGet.bindTo(errorHandler.handleError).addTo(disposeBag)

        // Register a local observer that will receive button action from the view model
        homeViewModel.outputs.webViewRoute.subscribe( WebviewRouteAction(this) )
                .addTo(disposeBag)

        // Register a local observer that will receive button action from the view model
        homeViewModel.outputs.openUrl.subscribe( UrlOpenAction(this) )
                .addTo(disposeBag)

        // actionEvents use ScreenSubscriber code 1 and extraActionEvents code 2, apart from the
        // code 0 used by the menu header.
        homeViewModel.outputs.actionEvents.subscribe(ScreenSubscriber(this, 1))
                .addTo(disposeBag)

        //  Register a local observer that will receive promptData from the view model
        homeViewModel.outputs.prompts.subscribe(PromptListHandler(this))
                .addTo(disposeBag)

        homeViewModel.outputs.extraActionEvents.subscribe(ScreenSubscriber(this, 2))
                .addTo(disposeBag)

        // RxJava's delay emits on its computation scheduler, so observeOn returns to the main
        // thread before deep-link navigation touches the UI.
        preloadSource.notificationRelay
            .delay(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeeplinkNavigationAction(this))
            .addTo(disposeBag)

        // Items from the banner holder feed the impression tracker, and items from the overlay
        // holder feed ServiceCardClickHandler.
        _bannerAdapterHolder.itemSubject.subscribeAction(BannerImpressionTracker.instance).addTo(disposeBag)

        _overlayAdapterHolder.itemSubject.subscribeAction(ServiceCardClickHandler).addTo(disposeBag)
        val b = _menuPermissions

        b.outputs.loginState.subscribe(LoginStateHandler(this))
            .addTo(disposeBag)

        // Records this page view each time the view is created.
        Tracking.trackPage(
            ProfileLoginPageView(
                "RlgWXO",
                "profile_login_homepage_verify_prompt"
            )
        )
        val homeData = featureFlags
        // Each launch event from the SSO presenter starts the chatbot through ChatbotSsoLauncher.
        val flag = homeData.outputs.launchEvents
        flag.subscribe(ChatbotSsoLauncher(this)).addTo(disposeBag)

    }

    /**
     * Called on every resume; later steps read the enlarge-font flag set here.
     */
    override fun onResume() {
        super.onResume()

        // True only when the stored mark equals "enabled"; any other value or no value gives
        // false.
        getHomeState().isEnlargeFont = (getKeychain() as KeychainModuleUtils).getPreference("enable_enlarge_font_size_mark") == "enabled"
        if (getHomeState().isEnlargeFont) {
            checkAndUpdateEnlargeFontUI()
        }
        // The tips dialog is offered only when the activity reports a large font scale and no
        // enlarge-font mark is stored; requireActivity() must be a BaseActivity, or the cast
        // throws.
        if ((requireActivity() as BaseActivity).largeFontScale && (getKeychain() as KeychainModuleUtils).getPreference("enable_enlarge_font_size_mark") == null) {
            // The dialog's texts and actions are set once, when it is first created.
            if (enlargeFontTipsDialog == null) {
                enlargeFontTipsDialog = EnlargeFontSizeTipsAlertView()

                enlargeFontTipsDialog?.titleText = LanguageStrings.getTranslatedString(R.string.Accessibility_popup_title)

                enlargeFontTipsDialog?.messageText = LanguageStrings.getTranslatedString(R.string.Accessibility_popup_desc)

                enlargeFontTipsDialog?.positiveText = LanguageStrings.getTranslatedString(R.string.Learn_More)

                enlargeFontTipsDialog?.negativeText = LanguageStrings.getTranslatedString(R.string.Cancel)

                if (enlargeFontTipsDialog != null) {
                    // The actions are set on the class, not the instance, so they apply to
                    // whichever instance is shown.
                    EnlargeFontSizeTipsAlertView.negativeAction = ActionCallback(this, 1)

                }
                if (enlargeFontTipsDialog != null) {
                    EnlargeFontSizeTipsAlertView.positiveAction = EnableEnlargeFontLambda(this)

                }


            }
            // isAdded prevents showing a fragment already attached, which would otherwise throw
            // IllegalStateException.
            if ((enlargeFontTipsDialog != null) && (!enlargeFontTipsDialog!!.isAdded)) {
                enlargeFontTipsDialog?.show(requireActivity().supportFragmentManager, "")

            }
        }

        // Show rating prompt
        // This block of code is responsible for showing a rating prompt to the user.
        // It first retrieves the shared preferences from the context.
        // It then checks if the rating has already been completed or if it has been shown a certain number of times.
        val sharedArea = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val completeW = sharedArea.getBoolean("AppRatingBoolKey", false)
        if (!completeW) {
            val processM = sharedArea.getInt("AppRatingShowCountKey", 0)
            // At most two prompts are shown: a stored show count of 0 or 1 passes this check.
            if (processM <= 1) {
                val lastUM = sharedArea.getLong("AppRatingTimeKey", 0)
                val currentParser = System.currentTimeMillis()
                val reading = sharedArea.getInt("AppRatingCountKey", 0)
                // The prompt also needs a stored count of at least 4 and a new day since the last
                // showing.
                if (reading >= 4) {
                    if (DateUtils.isNextDay(lastUM, currentParser)) {
                        // Each edit is applied separately; showing stores the time and raises the
                        // show count.
                        sharedArea.edit().putLong("AppRatingTimeKey", currentParser).apply()
                        sharedArea.edit().putInt("AppRatingShowCountKey", processM + 1).apply()
                        // Example: the first show moves the count from 0 to 1 and leaves the done
                        // flag false; the next qualifying show moves it from 1 to 2, sets the done
                        // flag, and ends the prompts.
                        if (processM + 1 > 1) {
                            sharedArea.edit().putBoolean("AppRatingBoolKey", true).apply()
                        }
                        val ratingTitle = LanguageStrings.getTranslatedString(R.string.MelveNor24)
                        val alertActions = arrayOf(
                            AlertAction.PositiveAction(LanguageStrings.getTranslatedString(R.string.AppRate_Like), 0),
                            AlertAction.NegativeAction(LanguageStrings.getTranslatedString(R.string.Cancel_2), 1)
                        )

                        // The alert's positive action carries code 0 and its negative action code
                        // 1; the choice goes to ActionFunction with code 29 and these preferences.
                        AlertFactory.showAlert(
                            requireContext(),
                            "",
                            ratingTitle,
                            *alertActions
                        ).subscribeAction(ActionFunction(29, sharedArea, this)).addTo(disposeBag)
                    }
                }
            }
        }
        // Only for logged-in users: the current permission, such as "true", is compared with the
        // value stored under the user's keyPrefix; any difference, including no stored value,
        // sends a report.
        if (getHomeState().isLoggedIn()) {
            val notificationManagerCompat =
                NotificationManagerCompat.from(requireContext())
            notificationStatus = notificationManagerCompat.areNotificationsEnabled().toString()
            if (notificationStatus != (getKeychain() as KeychainModuleUtils).getPreference(getHomeState().keyPrefix() + "notification_status")) {
                // Send the changed notification setting to the server
                val presenter = getHomeViewModel()
                // The string form is parsed back to a boolean for the request, with the profile's
                // uid.
                val turnOn = java.lang.Boolean.parseBoolean(notificationStatus)
                val bag = disposeBag
                val request = Bodys.SaveTurnOnReq(presenter.userInfo.profileData?.uid, turnOn)
                // materialize() turns onError into a notification item, so SaveTurnOnEventHandler
                // sees failures as well as results and the chain does not end with an error.
                presenter.api.saveTurnOn(request)
                    .applySchedulers()
                    .materialize()
                    .doOnNext(SaveTurnOnEventHandler(presenter))
                    .handleNotifications()
                    .subscribeBy(onNext = SaveTurnOnResultHandler(presenter))
                    .addTo(bag)
            }
        }
    }

    /**
     * Function form of feedBackViewModel.
     */
    @JvmName("getFeedBackViewModelFun") // another declaration of this name has the same JVM signature
    fun getFeedBackViewModel(): FeedBackViewModel {
        return feedBackViewModel
    }

    companion object
}

/** The header rows' title and "see all" button, as this screen names them. */
private val FrameRowBinding.title get() = rowLabel
/**
 * btnSeeAll is the row's value view.
 */
private val FrameRowBinding.btnSeeAll get() = rowValue
/**
 * bindBanner sets this list's height and hands it to the banner adapter holder.
 */
private val LinearListBinding.horizontalRecyclerView get() = listView

/** The article row's views, as this screen names them. */
private val ImageTextBinding.ecoImage get() = compareImageOne
private val ImageTextBinding.ecoTitle get() = dataTitle
private val ImageTextBinding.ecoQuickTip get() = dataTableInfo

/**
 * Subscribes the consumer and returns the Disposable for a bag; no error handler is passed, so an
 * error goes to RxJavaPlugins' global handler.
 */
private fun <T> Observable<T>.bindTo(consumer: Consumer<in T>): Disposable = subscribe(consumer)

/**
 * The cast to T is unchecked because of erasure, so an item of the wrong type fails only where
 * action uses it as T.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Observable<*>.subscribeAction(action: (T) -> Any?): Disposable = subscribe { action(it as T) }
