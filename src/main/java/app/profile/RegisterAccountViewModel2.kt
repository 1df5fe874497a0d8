/*
 * Holds registration dependencies, input streams and output relays for the register screens.
 */
package app.profile

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import io.reactivex.Observable

class RegisterAccountViewModel2(
    val router: MainRouter,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Every input defaults to an empty stream, so an input that is never assigned emits nothing.
     */
    data class RegisterInput(
        // 用户操作
        var backClicks: Observable<Unit> = Observable.empty(),
        var editClicks: Observable<Unit> = Observable.empty(),
        var confirmClicks: Observable<RegisterAccountModel> = Observable.empty()
    )

    /**
     * Both accessors expose one relay: a value accepted on errorCode also reaches submitResult,
     * and no separate relay is kept.
     */
    data class Output(
        val confirmBtnEnable: BehaviorRelay<Boolean>,
        val errorCode: PublishRelay<String>
    ) {
        // RegisterReviewScreen shows the registration's status code ("200" or an error code) from here.
        val submitResult: PublishRelay<String> get() = errorCode
    }

    /**
     * confirmBtnEnable starts as true, so a new subscriber sees the button enabled before any
     * event. errorCode is a PublishRelay, so only codes emitted after subscribing arrive.
     */
    val output = Output(
        confirmBtnEnable = BehaviorRelay.createDefault(true),
        errorCode = PublishRelay.create()
    )
}
