package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class TncDownloadViewModel(val clpServiceV2: ApiService, val activityIndicator: ProgressOverlay) : ViewModelDispatcher() {
    val output: Output
    /**
     * Inputs default to empty observables, so an unset input completes without ever emitting.
     */
    data class Input(var tnc: Observable<String> = Observable.empty(), var clickAgreeCheckbox: Observable<Boolean> = Observable.empty(), var clickDownloadBtn: Observable<Unit> = Observable.empty())
    data class Output(val errors: PublishRelay<Throwable>, val tncContent: BehaviorRelay<String>, val downloadEnable: BehaviorRelay<Boolean>, val triggerDownload: BehaviorRelay<String>, val downloadStatus: BehaviorRelay<String>, val downloadResult: BehaviorRelay<String>)
    {
        /** The screen's names of the download outputs. */
        val agreeEnabled get() = downloadEnable
        val downloadFile get() = triggerDownload
        val errorMessage: PublishRelay<Any> = PublishRelay.create()
        val html: BehaviorRelay<String> = BehaviorRelay.create()
        val done: PublishRelay<Any> = PublishRelay.create()
        /** Raised while the terms file is written (DownloadFileHandler). */
        val loading: BehaviorRelay<Boolean> = BehaviorRelay.create()
    }

    init {
        val errors = PublishRelay.create<Throwable>()
        /**
         * Only tncContent has a starting value, so new subscribers get content at once.
         */
        val tncContent = BehaviorRelay.createDefault("")
        /**
         * These relays emit nothing until their first accept, then replay the latest value.
         */
        val downloadEnable = BehaviorRelay.create<Boolean>()
        val triggerDownload = BehaviorRelay.create<String>()
        val downloadStatus = BehaviorRelay.create<String>()
        val downloadResult = BehaviorRelay.create<String>()
        this.output = Output(errors, tncContent, downloadEnable, triggerDownload, downloadStatus, downloadResult)
    }
    val clpService get() = clpServiceV2
}
