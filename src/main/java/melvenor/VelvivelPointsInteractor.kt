/*
 * Drives the MelveNor and Velvivel points screens through Rx relays and router calls. Callers
 * subscribe to the relays in streams. visitVelvivelStore fills the token relays via
 * SsoTokenResponseLambda, while loadMelveNorItems runs MelveNorQueryMapper and hands the results
 * to ArticleFilter. Each request flow runs ActionConsumer(activityIndicator, 0) first and adds its
 * subscription to the caller's CompositeDisposable, so disposing that bag cancels pending loads.
 * openAccountWebview uses no streams: it chooses a web page from login state and account count and
 * navigates there.
 */
package melvenor

import app.analytics.UiHelpers
import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.velvivel.rx.LambdaConsumer
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.profile.callbacks.ActionFunction
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.velvivel.rx.FlatMapAdapter as RxFunctionAdapter
import app.subscriptions.ProgressOverlay
import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategoryItemsData
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Loads the MelveNor and Velvivel data and opens the related web pages.
 */
class VelvivelPointsInteractor(
    val aemService: AemContentApi,
    val activityIndicator: ProgressOverlay,
    val apiServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    keychainProtocol: KeychainModule,
) : ViewModelDispatcher() {

    /**
     * The computed properties below are aliases, not extra relays: pageState, errorState and
     * melveNorItems return the filter, deals and list relays, and pointsState and loginTokenRelay
     * both return encryptedToken.
     */
    data class MelveNorStreams(
        val melveNorFilterData: Relay<Any>,
        val melveNorListData: Relay<Any>,
        val melveNorDealsListData: Relay<Any>,
        /** Triple(menu id, redirect URI, encrypted token) */
        val encryptedToken: Relay<Any>,
        /** SSO token model of a successful token response. */
        val velvivelSSOTokenModel: Relay<Any>,
    ) {
        // The names the eco feed list page reads: categories, deals, articles and the token triple.
        val pageState get() = melveNorFilterData
        val errorState get() = melveNorDealsListData
        val melveNorItems get() = melveNorListData
        /**
         * The cast is unchecked, so a value of another type pushed onto encryptedToken fails only
         * where a subscriber reads it as a Triple.
         */
        @Suppress("UNCHECKED_CAST")
        val pointsState get() = encryptedToken as Relay<Triple<String, String, String?>>
        val loginTokenRelay get() = encryptedToken
        override fun toString(): String =
            "Output(melveNorFilterData=$melveNorFilterData, melveNorListData=$melveNorListData, " +
                "melveNorDealsListData=$melveNorDealsListData, encryptedToken=$encryptedToken, " +
                "velvivelSSOTokenModel=$velvivelSSOTokenModel)"
    }

    /**
     * loadInitApis defaults to an empty Observable, so subscribing to an input that was never set
     * completes at once without values.
     */
    data class LoadInput(
        var loadInitApis: Observable<kotlin.Pair<String, String?>> = Observable.empty(),
    ) {
        override fun toString(): String = "Input(loadInitApis=$loadInitApis)"
    }

    /**
     * Created once per interactor, so every subscriber of one instance shares these five relays.
     */
    val streams: MelveNorStreams = MelveNorStreams(
        melveNorFilterData = UiHelpers.newStringRelay("create(...)"),
        melveNorListData = UiHelpers.newStringRelay("create(...)"),
        melveNorDealsListData = UiHelpers.newStringRelay("create(...)"),
        encryptedToken = UiHelpers.newStringRelay("create(...)"),
        velvivelSSOTokenModel = UiHelpers.newStringRelay("create(...)"),
    )

    /** Logged-in users with no or one account get the SSO landing page, users with several
     *  accounts go to [selectAccountBack]; guests get the summer saver rebate page. */
    fun openAccountWebview(
        clpCommonInteraction: ClpCommonInteractor,
        router: MainRouter,
        selectAccountBack: () -> Unit,
    ) {
        val user = userInfoServiceV2
        if (user.isLoggedIn() == true) {
            val caList = user.profileData?.caList
            val filtered: List<CasItem>? = caList
            // accounts holds the CA list only when it has zero or one entry. A null list, or two
            // or more entries, gives null and falls through to selectAccountBack; for example,
            // three accounts give null.
            val accounts = if (filtered == null) null
                            else if (filtered.isEmpty() || filtered.size == 1) filtered else null
            if (accounts != null) {
                // With exactly one account its CA fills the URL, and with an empty list the {ca}
                // placeholder becomes an empty string.
                val selectedCa = if (accounts.size == 1) accounts else null
                // Only {ca} is replaced here; {language} and {token} stay in the string handed to
                // getClpUrl and then insertAccessToken.
                val domainUrl = ("https://www.utility.example/services/{language}/SSO/ssr-landing-page" +
                    "?caNumber={ca}&accessToken={token}&source=Mob-web")
                    .replace(
                        "{ca}",
                        if (selectedCa != null) "${selectedCa[0].ca}" else "",
                        ignoreCase = false,
                    )
                val url = clpCommonInteraction.insertAccessToken(
                    clpCommonInteraction.getClpUrl(domainUrl),
                )
                router.navigateTo(MainRoute.Webview(url))
                // Returning here keeps selectAccountBack from also running after navigation.
                return
            }
            selectAccountBack()
        } else {
            // The guest URL goes straight to the router, with no getClpUrl or access-token step,
            // and keeps its {language} placeholder.
            val url = "https://www.utility.example/{language}/residential/smart-meters/summer-saver-rebate"
            router.navigateTo(MainRoute.Webview(url))
        }
    }

    /** The summer saver rebate entry of the home menu: [openAccountWebview], [selectAccount] for several accounts. */
    fun start(clpCommonInteraction: ClpCommonInteractor, router: MainRouter, selectAccount: (Any?) -> Any?) =
        openAccountWebview(clpCommonInteraction, router) { selectAccount(Unit) }

    /**
     * Requests a Velvivel SSO token for [caNumber] behind the activity indicator; a successful
     * response is pushed onto `velvivelSSOTokenModel` and, with [redirectUri], onto `encryptedToken`.
     */
    fun visitVelvivelStore(
        disposeBag: CompositeDisposable,
        ecoPageslug: String?,
        caNumber: String,
        redirectUri: String,
    ) {
        // A single trigger item, so the indicator action runs before the token request is built.
        val firstStep = Observable.just(1)
            .doOnNext(ActionConsumer(activityIndicator, 0))
        val tokenRequest = { _: Int -> apiServiceV2.getVelvivelSsoToken(Bodys.VelvivelSSOTokenReq(caNumber, ecoPageslug)) }
        // Kind 1 indicator action runs on a response or an error. With onError empty, a failed
        // request ends this subscription and publishes nothing.
        val tokenResponse = firstStep.flatMap(RxFunctionAdapter(tokenRequest, 28))
            .doOnNext(ActionConsumer(activityIndicator, 1))
            .doOnError(ActionConsumer(activityIndicator, 1))
        RxUtils.addTo(
            RxUtils.applySchedulers(tokenResponse).subscribeBy(
                onNext = SsoTokenResponseLambda(this, redirectUri),
                onError = { },
            ),
            disposeBag,
        )
    }

    /** Loads the MelveNor items of [dataType] behind the activity indicator. */
    fun loadMelveNorItems(disposeBag: CompositeDisposable, data: MelveNorCategoryItemsData?, dataType: String) {
        // Starts from one empty string. Unlike visitVelvivelStore, no schedulers are applied here.
        // ArticleFilter receives data (which may be null), the dataType and the same disposeBag.
        Observable.just("")
            .doOnNext(ActionConsumer(activityIndicator, 0))
            .flatMap(RxFunctionAdapter(MelveNorQueryMapper(this, dataType), 27))
            .subscribe(LambdaConsumer(ArticleFilter(data, this, disposeBag, dataType), 17)).also {
                RxUtils.addTo(it, disposeBag)
            }
    }
}
