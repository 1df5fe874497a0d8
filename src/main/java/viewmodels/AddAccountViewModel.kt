/*
 * Turns the screen's two input streams into output relays: each load publishes the form row, and
 * each next tap is checked, submitted and reported. The relays exist before transform, so the
 * screen may bind them first; transform's disposeBag owns both subscriptions.
 */
package viewmodels

import app.api.AccountApi
import app.api.UserInfoService2
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.isValidCA
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * AddAccountScreen: shows the add-account form and associates the typed account
 * number with the user's CA (submitSecondaryAssociation). An invalid number shows the CA rule's
 * error; a done association emits the number on accountId (the screen then closes).
 */
class AddAccountViewModel(
    private val apiService: AccountApi,
    private val userInfoService: UserInfoService2
) {
    /**
     * Both streams default to empty, so one left unset emits nothing.
     */
    class Input {
        var load: Observable<out Any> = Observable.empty()
        var nextTap: Observable<String> = Observable.empty()
    }

    /** The form's rows. */
    class Items(val items: List<SectionComponent>)

    class Output {
        val items: BehaviorRelay<Items> = BehaviorRelay.create()
        val buttonEnabled: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        /**
         * Rewritten on every tap, valid or not, with that check's error.
         */
        val inputError: BehaviorRelay<String> = BehaviorRelay.createDefault("")
        val loading: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        /**
         * Publish relays: a subscriber sees only the events after it subscribes.
         */
        val accountId: PublishRelay<String> = PublishRelay.create()
        val message: PublishRelay<String> = PublishRelay.create()
        val errors: PublishRelay<Throwable> = PublishRelay.create()
    }

    val output = Output()

    fun transform(input: Input, disposeBag: CompositeDisposable) {
        input.load.subscribe { output.items.accept(Items(listOf(SectionComponent.AddAccount))) }.addTo(disposeBag)

        input.nextTap
            .filter { accountNumber ->
                val check = isValidCA(accountNumber)
                // Published before the filter decides, so an invalid number shows its error and
                // sends no request.
                output.inputError.accept(check.error)
                check.isValid
            }
            .doOnNext { output.loading.accept(true) }
            .flatMap { accountNumber ->
                apiService.submitSecondaryAssociation(Bodys.AssociatedAccountSubmit(userInfoService.caNumber(), accountNumber, ""))
                    .applySchedulers()
                    .map { accountNumber }
                    .doFinally { output.loading.accept(false) }
                    .materialize()
            }
            .subscribe { result ->
                result.value?.let { output.accountId.accept(it) }
                // materialize wraps each outcome in a Notification, so a failed request reaches
                // errors without ending the nextTap chain. The completion notification carries
                // neither a value nor an error and is ignored.
                result.error?.let { output.errors.accept(it) }
            }.addTo(disposeBag)
    }
}
