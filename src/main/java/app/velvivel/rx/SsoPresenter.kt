/*
 * Holds the services and progress overlay that the SSO flows use, plus the relays that results are
 * pushed into. fetchSsoToken runs one token request and hands the response to
 * SsoTokenResponseLambda, which publishes to the output relays. loadApis runs one load-step chain
 * and forwards its values to the caller's callback. Both methods add their subscription to the
 * caller's dispose bag, so disposing the bag cancels in-flight work.
 */
package app.velvivel.rx

import com.jakewharton.rxrelay2.PublishRelay
import app.account.link.ConsumerDispatcher
import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.billing.flow.CallbackAction
import app.velvivel.rx.SsoTokenRequestLambda as TokenResponseLambda
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import io.reactivex.rxkotlin.addTo as addToDisposeBag
import app.rx.applySchedulers
import app.velvivel.rx.FlatMapAdapter as RxFunctionAdapter
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class SsoPresenter(
    val apiServiceV2: ApiService,
    userInfoServiceV2: UserInfoService2,
    val aemService: AemContentApi,
    val activityIndicator: ProgressOverlay,
    router: MainRouter,
    keychainProtocol: KeychainModule,
) : ViewModelDispatcher() {

    data class Input(
        var loadApis: Observable<String> = Observable.empty(),
        var clickCheckPointsHere: Observable<String> = Observable.empty(),
        var visitStoreBtnClick: Observable<String> = Observable.empty()
    )

    /**
     * Every relay is typed Any so that any value can be pushed. The typed views below are
     * unchecked casts, so a wrongly typed value fails only where a subscriber uses it.
     */
    data class Output(
        val encryptedToken: PublishRelay<Any>,
        val encryptedTokenDealsItem: PublishRelay<Any>,
        val errors: PublishRelay<Any>,
        val velvivelSSOTokenModel: PublishRelay<Any>,
        val melveNorDealsData: PublishRelay<Any>,
        val melveNorEarnPointsData: PublishRelay<Any>
    ) {
        // The names the screens read: the token pair (menu id, token), the triple with the link, the two lists.
        @Suppress("UNCHECKED_CAST")
        val ssoToken: PublishRelay<Pair<String, String>> get() = encryptedToken as PublishRelay<Pair<String, String>>
        /**
         * Each alias returns the same relay instance as ssoToken, so subscribers through any name
         * all receive the same pairs.
         */
        val actionOutput get() = ssoToken
        val launchEvents get() = ssoToken
        val loginUrl get() = ssoToken
        val result get() = ssoToken
        val ssoResult get() = ssoToken
        val output get() = ssoToken
        @Suppress("UNCHECKED_CAST")
        val ssoTokenWithLink: PublishRelay<Triple<String, String, String>> get() = encryptedTokenDealsItem as PublishRelay<Triple<String, String, String>>
        /**
         * tripleOutput is the same relay as encryptedTokenDealsItem, just as dealsOutput and
         * earnPointsOutput are the same as their data relays.
         */
        val tripleOutput get() = ssoTokenWithLink
        val dealsOutput get() = melveNorDealsData
        val earnPointsOutput get() = melveNorEarnPointsData
    }

    /**
     * Built once per presenter. A PublishRelay keeps no last value, so a subscriber only sees
     * values pushed after it subscribes.
     */
    val outputs = Output(
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
        PublishRelay.create(),
    )

    /** The relays the screens reset after use (home's screens reach them under this name). */
    val inputs get() = outputs

    /**
     * An empty redirectUri makes the response publish a (menuId, token) pair, while a non-empty
     * one makes it publish a (menuId, token, redirectUri) triple.
     */
    fun fetchSsoToken(
        disposeBag: CompositeDisposable,
        menuId: String,
        caNumber: String,
        redirectUri: String = ""
    ) {
        // ActionConsumer is called on the indicator before the request and again after it emits,
        // both before applySchedulers.
        Observable.just(1)
            .doOnNext(ActionConsumer(activityIndicator, 0))
            .flatMap(RxFunctionAdapter(TokenResponseLambda(menuId, caNumber, this, 12), 11))
            .doOnNext(ActionConsumer(activityIndicator, 1))
            .applySchedulers()
            .subscribeBy(onNext = SsoTokenResponseLambda(this, redirectUri, menuId))
            .addToDisposeBag(disposeBag)
    }

    /**
     * doFinally runs the CallbackAction after completion, an error or disposal, so it runs even
     * when the call is never reached.
     */
    fun loadApis(disposeBag: CompositeDisposable, call: (Any) -> Unit) {
        Observable.just("")
            .doOnNext(ConsumerDispatcher(LoadApisStepLambda(this, 0), 29))
            .flatMap(RxFunctionAdapter(LoadApisStepLambda(this, 1), 12))
            .doFinally(CallbackAction(this, 7))
            .applySchedulers()
            .subscribeBy(onNext = CallForwardingLambda(3, call))
            .addToDisposeBag(disposeBag)
    }
}
