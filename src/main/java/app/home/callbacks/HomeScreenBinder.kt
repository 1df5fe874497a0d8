/*
 * Binds freshly loaded home sections and sets up the chatbot button. With a non-empty list, it
 * fires a one-time tracking event and binds the sections to the recycler view. A signed-in user
 * then gets a menu-permission refresh, which leads to a deeplink load, plus a popup-message fetch;
 * a guest gets any loaded deeplink at once. Whether or not the list is empty, it records the
 * screen for chatbot analytics. It shows and lays out the chatbot button only for signed-in users.
 * Every subscription goes to the screen's dispose bag.
 */
package app.home.callbacks

import analytics.event.ProfileCreationTracker
import app.common.language.Language
import app.home.viewmodel.HomeViewModelCallback
import app.home.viewmodel.HomeViewModelFinallyAction
import app.home.viewmodel.HomeViewModelResultHandler
import app.utils.toHandleError as applyErrorHandling
import app.rx.applySchedulers
import app.utils.bindTo
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belvavex.clp_revamp.MainActivity
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy

class HomeScreenBinder(private val screen: HomeScreen) : (List<SectionComponent>) -> Unit {
    override fun invoke(data: List<SectionComponent>) {
        // An empty list skips binding, tracking and deeplink handling, but the chatbot setup below
        // still runs.
        data.takeIf { it.isNotEmpty() }?.let { sections ->
            if (!screen.isFirstLoad) {
                // The flag is set right after it is checked, so the tracking event fires once for
                // each screen instance.
                screen.isFirstLoad = true
                ProfileCreationTracker.trackEvent("2LSO1Z")
            }
            screen.overlayAdapterHolder.bind(screen.binding.recyclerView, sections.toTypedArray(), screen.disposeBag)

            if (screen.homeState.isLoggedIn()) {
                val updateLockProductRx = screen.menuPermissions.refresh(false)
                val loadAction = DeeplinkLoadAction(screen)
                val permissionsRx = updateLockProductRx
                    .subscribe(Consumer(loadAction))
                permissionsRx bindTo screen.disposeBag

                val homeViewModel = screen.homeViewModel
                val disposeBag = screen.disposeBag
                val popUpMessageIds = homeViewModel.userInfoService.popUpMessageIds
                // The popup messages are fetched for the ids held by the user info service.
                // Callbacks numbered 1 handle each item and the finish, errors are handled on the
                // materialized stream, and HomeViewModelResultHandler receives the results.
                homeViewModel.popUpInteractor.getPopUpMessages(popUpMessageIds)
                    .doOnNext(Consumer(HomeViewModelCallback(homeViewModel, 1)))
                    .applySchedulers()
                    .materialize()
                    .applyErrorHandling()
                    .doFinally(HomeViewModelFinallyAction(homeViewModel, 1))
                    .subscribeBy(onNext = HomeViewModelResultHandler(homeViewModel)) bindTo disposeBag
            } else {
                // Guests skip the permission refresh, so a loaded deeplink is opened straight
                // away.
                DeepLinkUtils.loadedDeeplink?.let {
                    DeepLinkUtils.load(it)
                }
            }
        }

        val chatbotAnalyticsData = screen.analyticsTracker.value
        chatbotAnalyticsData.currentScreen = screen
        // HomeScreen is the only screen listed as allowing the chatbot, so the any check is true
        // exactly when the user is signed in.
        val legitimacyMenus = arrayOf("HomeScreen")
        chatbotAnalyticsData.chatBotScreens = legitimacyMenus
        val isChatbotMenuLegit = if (chatbotAnalyticsData.userInfoService.isLoggedIn()) {
            legitimacyMenus.any { it.equals("HomeScreen", ignoreCase = true) }
        } else {
            false
        }

        if (screen.homeState.isLoggedIn()) {
            val chatbotBtn = screen.binding.chatBotView
            chatbotBtn.visibility = View.VISIBLE
            chatbotBtn.contentDescription = "HomeScreenChatBotButton"

            // The screen's activity must be a MainActivity, or this cast throws.
            val chatbotContainer = (screen.activity as MainActivity).resources.displayMetrics.heightPixels
            val containerParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // The bottom margin is 5% of the display height; for example, 2000 pixels gives 100.
            containerParams.bottomMargin = (chatbotContainer * 0.05f).toInt()
            chatbotBtn.layoutParams = containerParams

            // Traditional Chinese gets its own chatbot image; every other saved language uses the
            // default one, and both are sized 148 by 200.
            when (Language.from((screen.languageManager as LocaleManager).getSavedLanguage()).code) {
                Language.TRADITIONAL_CHINESE.code -> Glide.with(screen.requireActivity())
                    .load(R.drawable.chatbot_white_tc)
                    .apply(RequestOptions().override(148, 200))
                    .into(chatbotBtn)
                else -> Glide.with(screen.requireActivity())
                    .load(R.drawable.chatbot_white)
                    .apply(RequestOptions().override(148, 200))
                    .into(chatbotBtn)
            }

            // Click type 5 selects the chatbot action in HomeScreenClickListener.
            chatbotBtn.setOnClickListener(HomeScreenClickListener(screen, 5))
        } else {
            // Guests never see the chatbot button, even though the analytics data above is still
            // updated.
            screen.binding.chatBotView.visibility = View.GONE
        }
    }
}
