/*
 * Shows the user's services as a vertical list under an optional back header, with the header
 * controlled by a Boolean argument that onCreate reads. onViewCreated styles the header for normal
 * or enlarged font and creates the adapter. It then feeds filtered screen lifecycle events into
 * MyServicesViewModel as its action input. It subscribes to the outputs of that model, the home
 * presenter, the discover menu streams and the SSO presenter, each through a HomeScreenConsumer
 * wrapping a handler that holds this screen. Every subscription is added to disposeBag, and
 * appSettings.refresh() runs only after all of them are attached.
 */
package com.belvavex.clp_revamp.modules.home.screen

import analytics.event.BillingEventSender
import app.account.link.DiscoverMenuViewModel
import app.action.HomePresenter
import app.action.MyServicesViewModel
import app.api.UserInfoService2
import app.billing.ui.MyServicesAdapter
import app.velvivel.rx.SsoPresenter
import app.home.callbacks.ConfirmationHandler
import app.home.callbacks.DeepLinkOpener
import app.home.callbacks.CallbackDispatcher
import app.home.callbacks.HomeScreenConsumer
import app.home.callbacks.LoginUrlOpener
import app.home.callbacks.ResumeEventFilter2
import app.home.callbacks.ServiceActionHandler
import app.home.callbacks.ServiceListHandler
import app.home.callbacks.ServicesClickListener
import io.reactivex.rxkotlin.addTo
import app.rx.observeOnMain
import app.subscriptions.ProgressOverlay
import app.ui.binding.MyServicesScreenBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject

class MyServicesScreen: BaseScreen() {
    companion object {
        /**
         * Stores showTitle in the arguments Bundle under the same key that onCreate reads back, so
         * the flag reaches the screen through arguments rather than a constructor parameter.
         */
        fun newInstance(showTitle: Boolean = true) = MyServicesScreen().apply {
            arguments = Bundle().apply {
                putBoolean("my_service_show_title", showTitle)
            }
        }
    }

    /**
     * Assigned in onCreateView, so reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenMyServicesBinding: MyServicesScreenBinding
    /**
     * Keeps its default of true only when arguments is null, because onCreate overwrites it
     * whenever a Bundle is present.
     */
    private var showTitle: Boolean = true
    val errorHandler by inject<ClpErrorHandler>()
    val homeViewModel by inject<HomePresenter>()
    val dataRepository by inject<DiscoverMenuViewModel>()
    val appSettings by inject<UserInfoService2>()
    val commonInteractor by inject<ClpCommonInteractor>()
    val screenViewModel by inject<MyServicesViewModel>()
    val eventSource by inject<SsoPresenter>()
    /**
     * Stays null until onViewCreated creates the adapter with appSettings and a
     * ServiceActionHandler for this screen.
     */
    var adapter: MyServicesAdapter? = null

    @JvmName("getAppSettingsFun") // another declaration of this name has the same JVM signature
    fun getAppSettings() = appSettings

    override fun isShowNavBar(): Boolean = false

    override fun isShowBarIcon(): Boolean = false

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false for a missing key, so a Bundle without this key hides the
            // header even though the field defaults to true.
            showTitle = it.getBoolean("my_service_show_title")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the returned root is attached by the caller, not
        // by the inflater.
        val bindingUnit = MyServicesScreenBinding.inflate(inflater, container, false)
        screenMyServicesBinding = bindingUnit
        return bindingUnit.root
    }

    override fun onResume() {
        super.onResume()
        // The enlarged-font layout is rechecked on every resume, but nothing here runs when the
        // setting is off.
        if (appSettings.isEnlargeFont) {
            checkAndUpdateEnlargeFontUI()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProgressOverlay.hideIfVisible(activityIndicator)
        BillingEventSender.sendEvent("A20W97")
        // Both the back row and the header follow showTitle, and GONE removes them from the layout
        // instead of leaving blank space.
        screenMyServicesBinding.leadingIcon.root.visibility = if (showTitle) View.VISIBLE else View.GONE
        screenMyServicesBinding.header.visibility = if (showTitle) View.VISIBLE else View.GONE
        screenMyServicesBinding.leadingIcon.backLayout.setOnClickListener(ServicesClickListener(this, 0))
        screenMyServicesBinding.nameView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = MyServicesAdapter(appSettings, ServiceActionHandler(this))
        screenMyServicesBinding.nameView.adapter = adapter

        // Only the enlarged branch restyles tvDescription, so at normal size it keeps whatever
        // style its layout gives it.
        if (appSettings.isEnlargeFont) {
            screenMyServicesBinding.leadingIcon.backTv.setNewStyle(R.style.AppTextView_H3, 2131099865)
            screenMyServicesBinding.tvDescription.setNewStyle(R.style.AppTextView_SU_XL_Body)
        } else {
            screenMyServicesBinding.leadingIcon.backTv.setNewStyle(R.style.AppTextView_SU_M_Body, 2131099865)
        }
        // Larger back icon and wider text margin when the enlarged font is on
        (screenMyServicesBinding.leadingIcon.backIv.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            params.height = ClpUtils.dpToPx(requireContext(),(if (appSettings.isEnlargeFont) 26 else 16))
            // Reassigning layoutParams makes the view request a new layout, which mutating the
            // params object alone would not do.
            screenMyServicesBinding.leadingIcon.backIv.layoutParams = params
        }
        (screenMyServicesBinding.leadingIcon.backTv.layoutParams as ConstraintLayout.LayoutParams).also { params ->
            params.marginStart = ClpUtils.dpToPx(requireContext(),(if (appSettings.isEnlargeFont) 16 else 11))
            screenMyServicesBinding.leadingIcon.backTv.layoutParams = params
        }
        val input = MyServicesViewModel.Input()
        // Lifecycle events are filtered through CallbackDispatcher, moved to the main thread,
        // reduced to Unit and shared, so all downstream subscribers use one upstream subscription.
        input.myServicesAction = screenLifeCycle.events.filter(
            CallbackDispatcher(ResumeEventFilter2.instance, 2)
        ).observeOnMain().map { Unit }.share()
        // The same input object is later handed to ConfirmationHandler, so the model and the
        // confirmation path both hold this myServicesAction stream.
        screenViewModel.bindInput(input, disposeBag)
        screenMyServicesBinding.primaryButton.setOnClickListener(ServicesClickListener(this, 1))
        screenMyServicesBinding.footerView.setOnClickListener(ServicesClickListener(this, 2))
        // Each HomeScreenConsumer gets its handler plus a distinct number from 20 to 27, and addTo
        // ties the subscription to disposeBag.
        homeViewModel.output.unreadMessageStatus.subscribe(
            HomeScreenConsumer(DeepLinkOpener(this), 21)
        ).addTo(disposeBag)
        screenViewModel.output.loading.subscribe(HomeScreenConsumer(ServiceListHandler(this, 4), 20))
            .addTo(disposeBag)
        screenViewModel.output.prompts.subscribe(HomeScreenConsumer(ServiceListHandler(this, 0), 22))
            .addTo(disposeBag)
        screenViewModel.output.emptyState.subscribe(HomeScreenConsumer(ServiceListHandler(this, 1), 23))
            .addTo(disposeBag)
        dataRepository.streams.confirmation.subscribe(
            HomeScreenConsumer(ConfirmationHandler(input, this), 24)
        ).addTo(disposeBag)
        // errorHandler is given this screen before the errors subscription below starts
        // delivering.
        errorHandler.setScreen(this)
        screenViewModel.output.errors.subscribe(HomeScreenConsumer(ServiceListHandler(this, 2), 25))
            .addTo(disposeBag)
        eventSource.outputs.loginUrl.subscribe(HomeScreenConsumer(LoginUrlOpener(this), 26))
            .addTo(disposeBag)
        homeViewModel.output.serviceRequestError.subscribe(
            HomeScreenConsumer(ServiceListHandler(this, 3), 27)
        ).addTo(disposeBag)
        // Runs last, after every subscription above is attached.
        appSettings.refresh()
    }


    /** The services model under the confirmation popup's name. */
    val actionViewModel get() = screenViewModel
}
