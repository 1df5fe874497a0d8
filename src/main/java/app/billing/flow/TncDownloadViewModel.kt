package app.billing.flow

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Notification
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.billing.callbacks.CallbackDispatcher
import app.movein.ui.MultiStepLambda
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel
import okhttp3.ResponseBody
import java.io.OutputStream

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
        val html get() = tncContent
        val done: PublishRelay<Any> = PublishRelay.create()
        /** Raised while the terms file is written (DownloadFileHandler). */
        val loading: BehaviorRelay<Boolean> = BehaviorRelay.create()
    }

    init {
        val errors = PublishRelay.create<Throwable>()
        /**
         * tncContent and downloadEnable have starting values, so new subscribers get content at
         * once and the download stays off until the terms are ticked.
         */
        val tncContent = BehaviorRelay.createDefault("")
        val downloadEnable = BehaviorRelay.createDefault(false)
        /**
         * These relays emit nothing until their first accept, then replay the latest value.
         */
        val triggerDownload = BehaviorRelay.create<String>()
        val downloadStatus = BehaviorRelay.create<String>()
        val downloadResult = BehaviorRelay.create<String>()
        this.output = Output(errors, tncContent, downloadEnable, triggerDownload, downloadStatus, downloadResult)
        // A download tap asks the screen for the file to save into (the file picker).
        output.done.subscribe { output.triggerDownload.accept("") }
    }
    val clpService get() = clpServiceV2

    /**
     * Downloads the usage data of [model] (its account and mode; the period is left to the
     * backend) and writes it into [outputStream] off the main thread; [callback] reports the result.
     */
    fun download(model: TncDownloadModel, outputStream: OutputStream, callback: CallbackDispatcher, disposeBag: CompositeDisposable) {
        @Suppress("UNCHECKED_CAST")
        val result = MultiStepLambda(this, "", "", model, 1).invoke(model.caNumber) as Observable<Notification<ResponseBody>>
        result.doOnSubscribe { activityIndicator.acquire() }
            .doFinally { activityIndicator.release() }
            .doOnNext(NotificationRouter(this, 2))
            .filter { it.isOnNext }
            .map { it.value!! }
            .observeOn(Schedulers.io())
            .subscribeBy(onNext = DownloadFileHandler(this, outputStream, callback))
            .addTo(disposeBag)
    }
}
