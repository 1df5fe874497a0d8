/*
 * Shows the first welcome guide page with no bar buttons. It loads locale content through the
 * login view model, running ActionConsumer actions on the loading indicator before and after the
 * request. The result goes to WelcomeGuideResponseHandler, while the view model's loaded and
 * failed streams update the screen. All three subscriptions go into disposeBag. The screen also
 * clears showWelcome on the user info service.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.UserInfoService2
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.login.models.WelcomeGuideOneContentResponse
import app.login.callbacks.ScreenCallbackLambda
import app.login.callbacks.WelcomeGuideOneBinder
import app.login.callbacks.WelcomeGuideOneClickListener
import app.login.flow.LocaleWelcomeLoader
import app.login.flow.LoginPageViewModel
import app.login.flow.ObservableMapper
import app.login.flow.WelcomeGuideResponseHandler
import app.dorrinor.ActionConsumer
import com.belvavex.clp_revamp.modules.login.screens.WelcomeGuideOneBinding as LinearRowBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class WelcomeGuideOneScreen : BaseScreen() {

    companion object {

        fun create(): WelcomeGuideOneScreen {
            return WelcomeGuideOneScreen()
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LinearRowBinding

    private val viewModel: LoginPageViewModel by inject()

    private val userInfoService by inject<UserInfoService2>()

    override fun onCreateView(inflater: LayoutInflater, type: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearRowBinding.inflate(inflater, type, false)
        return binding.root
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // Request the welcome guide content and keep the subscription in the dispose bag
        val loginViewModel = viewModel
        val bag = disposeBag
        val loadingIndicator = loginViewModel.loadingIndicator
        // The single Unit emission gives exactly one load each time the view is created.
        // ActionConsumer 0 runs before the loader and 1 after each result.
        val welcomeGuide = Observable.just(Unit)
            .doOnNext(ActionConsumer(loadingIndicator, 0))
            .flatMap(ObservableMapper(LocaleWelcomeLoader(loginViewModel), 5))
            .doOnNext(ActionConsumer(loadingIndicator, 1))
        // Each item is cast to a Notification, and the handler receives null when that
        // Notification carries no value.
        RxUtils.addTo(
            RxUtils.applySchedulers(welcomeGuide).subscribeBy(onNext = { WelcomeGuideResponseHandler(loginViewModel).invoke((it as Notification<*>).value as WelcomeGuideOneContentResponse?) }),
            bag
        )

        binding.footerView.setOnClickListener(WelcomeGuideOneClickListener(this, 0))
        binding.subtitleView.setOnClickListener(WelcomeGuideOneClickListener(this, 1))
        RxUtils.addTo(
            viewModel.state.loaded.subscribe { WelcomeGuideOneBinder(this).invoke(it) },
            disposeBag
        )
        RxUtils.addTo(
            viewModel.state.failed.subscribe { ScreenCallbackLambda(this, 4).invoke(it) },
            disposeBag
        )

        // Cleared on every view creation, after the subscriptions are in place.
        userInfoService.showWelcome = false
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
