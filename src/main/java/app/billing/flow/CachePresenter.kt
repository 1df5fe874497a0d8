package app.billing.flow

import api.ApiService
import app.rx.applySchedulers
import app.rx.elements
import app.subscriptions.ProgressOverlay
import app.dorrinor.ViewModelDispatcher
import com.belvavex.clp_revamp.modules.profile.models.ViewChildAccountDetailData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/** View model of ViewChildAccountDetailScreen: loads the details of one child account of a group bill. */
class CachePresenter(val clpService: ApiService, val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {

    data class Output(
        val childAccountDetail: BehaviorRelay<ViewChildAccountDetailData>,
        val errorCode: PublishRelay<String>
    )

    val output = Output(BehaviorRelay.create(), PublishRelay.create())

    /** Looks the account up; its details go to childAccountDetail, a failure's code to errorCode. */
    @Suppress("UNCHECKED_CAST")
    fun load(ca: String, disposeBag: CompositeDisposable) {
        Observable.just(ca)
            .doOnNext { activityIndicator.acquire() }
            .flatMap { CodeLookupMapper(this).invoke(it) as Observable<Notification<Any>> }
            .doOnNext { if (!it.isOnNext) activityIndicator.release() }
            .doOnNext(CacheErrorNotificationHandler(this))
            .elements()
            .applySchedulers()
            .subscribe(ChildAccountDetailHandler(this))
            .addTo(disposeBag)
    }
}
