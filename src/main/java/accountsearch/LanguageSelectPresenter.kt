/*
 * Drives the bill-language selection screen. setupActionMap pairs each input stream with a
 * handler, and the output is a relay holding the selected language. Choosing a language goes
 * through changeLanguage, which shows the loading overlay and posts the update to the API. On code
 * 200 it publishes the language and pops back to the notification-settings route in scroll mode.
 * The back action pops to the same route without a request.
 */
package accountsearch

import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.rx.disposedBy
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.belvavex.clp_revamp.modules.notification.models.UpdateBillLanguageResponse
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * BehaviorRelay replays the latest language to each new subscriber.
 */
data class LanguageSelectOutput(
    val selectLanguage: BehaviorRelay<String>
)

/**
 * Every stream defaults to empty, so an omitted input never emits.
 */
data class LanguageSelectInput(
    val actionClickBackBtn: Observable<Pair<CasItem?, Boolean>> = Observable.empty(),
    val actionClickEnglish: Observable<Triple<CasItem, String, Boolean>> = Observable.empty(),
    val actionClickChinese: Observable<Triple<CasItem, String, Boolean>> = Observable.empty(),
    val inputLanguage: Observable<String> = Observable.empty()
)

class LanguageSelectPresenter(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
): ViewModelDispatcher() {
    companion object{
        /**
         * It sits in the companion so callers outside the class, such as the select actions, can
         * pass a presenter and their own disposable.
         */
        fun changeLanguage(
            presenter: LanguageSelectPresenter,
            language: String,
            customerInfo: CasItem,
            isPreLogin: Boolean,
            disposable: CompositeDisposable
        ) {
            presenter.run {
                Observable.just(language)
                    .doOnNext { activityIndicator.showLoading() }
                    .flatMap {
                        // A missing account number becomes an empty string in the request body.
                        clpServiceV2.updateBillLanguage(Bodys.UpdateBillLanguageReq(customerInfo.ca ?: "", language))
                    }
                    .doOnNext { activityIndicator.endLoading() }
                    .doOnError { activityIndicator.endLoading() }
                    .subscribeBy(onError = { }, onNext = { response: UpdateBillLanguageResponse ->
                        if (response.code == 200) {
                            presenter.output.selectLanguage.accept(language)
                            router.navigate(
                                MainRoute.PopTo(
                                    MainRoute.NotificationSetting(
                                        customerInfo,
                                        isPreLogin,
                                        NotificationSettingScreen.SCROLL_MODE
                                    )
                                )
                            )
                        }

                    })
                    .disposedBy(disposable)
            }
        }

    }

    val output = LanguageSelectOutput(
        selectLanguage = BehaviorRelay.create()
    )

    /** The presenter's own subscriptions (the language handlers below). */
    private val disposable = CompositeDisposable()

    /**
     * Keys are the input streams and values are the handlers for their items.
     */
    fun setupActionMap(input: LanguageSelectInput) = mapOf(
        input.actionClickBackBtn to fun(pair: Pair<CasItem?, Boolean>) {
            val (account, isPreLogin) = pair
            router.navigate(
                MainRoute.PopTo(
                    MainRoute.NotificationSetting(account ?: return, isPreLogin, NotificationSettingScreen.SCROLL_MODE)
                )
            )
        },

        input.actionClickEnglish to fun(triple: Triple<CasItem, String, Boolean>) {
            triple.run {
                // The private disposable is used here, so these requests are held by the
                // presenter's own subscriptions.
                changeLanguage(this@LanguageSelectPresenter, second, first, third, disposable)
            }
        },

        input.actionClickChinese to fun(triple: Triple<CasItem, String, Boolean>) {
            triple.run {
                changeLanguage(this@LanguageSelectPresenter, second, first, third, disposable)
            }
        },

        input.inputLanguage to fun (language: String) {
            // This sets the relay to the given language without any request.
            output.selectLanguage.accept(language)

        }
    )
}
