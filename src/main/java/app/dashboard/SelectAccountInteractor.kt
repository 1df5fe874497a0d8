package app.dashboard

import com.jakewharton.rxrelay2.BehaviorRelay
import app.api.AccountApi
import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class SelectAccountInteractor(
    val apiService: AccountApi,
    val apiServiceV2: ApiService,
    router: MainRouter,
    val activityIndicator: ProgressOverlay,
    val clpServiceV2: ApiService
) : ViewModelDispatcher() {

    /**
     * CaListResultHandler fills caList on a 200 response; each handler releases the overlay.
     */
    val output = Output(caList = BehaviorRelay.create(), showCaList = BehaviorRelay.create(), showErrorHandler = BehaviorRelay.create())

    data class Output(
        val caList: BehaviorRelay<List<Any>?>,
        val showCaList: BehaviorRelay<MutableList<Any?>?>,
        val showErrorHandler: BehaviorRelay<String>
    ) {
        // The picker's names: the accounts loaded, and the page of them shown.
        val accounts get() = caList
        val selection get() = showCaList
    }

    /**
     * Defaults to an Observable that emits nothing and an empty mode.
     */
    data class Input(
        val loadSelectYourAccountData: Observable<Unit> = Observable.empty(),
        var mode: String = ""
    ) {
        /** The page the picker was opened from (its mode). */
        var lastFragmentName: String
            get() = mode
            set(value) { mode = value }
    }

    /** The CA lists the picker loads: every application's CAs, or the FIT ones (tracking, letters). */
    val service get() = this
    fun getCaList() = apiServiceV2.getAllApplicationsCaList()
    fun getFitCaList() = apiServiceV2.getUnfilteredFitCaList()

}
