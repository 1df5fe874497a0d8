/*
 * Fetches captcha site keys for two providers and checks captcha tokens through an API service,
 * publishing results on the output relays. Each key fetch stores the key in a field, so later
 * requests replay it without a network call. Every request starts the progress overlay and ends it
 * on success or error. Each subscription is added to the caller's CompositeDisposable, so its
 * lifetime follows that bag.
 */
package com.belvavex.clp_revamp.modules.common.viewmodels

import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.relay.ErrorRelay
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.GoogleCaptchaResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CaptchaViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    val output = Output(
        showCaptcha = ErrorRelay.create(),
        checkCaptchaResult = ErrorRelay.create(),
        showHCaptcha = ErrorRelay.create()
    )

    data class Output(
        val showCaptcha: ErrorRelay<String>,
        val checkCaptchaResult: ErrorRelay<Boolean>,
        val showHCaptcha: ErrorRelay<String>
    )

    /**
     * An empty string means not yet fetched. It is set only after a 200 response with non-empty
     * data, so a failed fetch leaves it empty and the next call tries again.
     */
    var googleCaptchaApiKey = ""
    var hCaptchaApiKey = ""

    data class Input(
        var triggerCaptcha: Observable<Unit> = Observable.empty()
    )

    fun bind(input: Input, disposeBag: CompositeDisposable) {
        /**
         * Each emission starts a Google key request. Once the key is cached, later emissions just
         * replay it on showCaptcha.
         */
        input.triggerCaptcha
            .subscribe {
                getGoogleCaptchaApiKey(disposeBag)
            }
            .addTo(disposeBag)
    }

    fun getGoogleCaptchaApiKey(disposeBag: CompositeDisposable) {
        if (googleCaptchaApiKey.isEmpty()) {
            Observable.just(Unit)
                .doOnNext(activityIndicator::startLoading)
                .flatMap {
                    clpServiceV2.getGoogleCaptchaKey().applySchedulers()
                }.doOnNext(activityIndicator::endLoading)
                .doOnError(activityIndicator::endLoading)
                .subscribeBy { data ->
                    if (data.code == 200 && data.data?.isNotEmpty() == true) {
                        googleCaptchaApiKey = data.data.toString()
                        output.showCaptcha.accept(googleCaptchaApiKey)
                    }
                }
                .addTo(disposeBag)
        } else {
            output.showCaptcha.accept(googleCaptchaApiKey)
        }
    }

    fun getHCaptchaApiKey(disposeBag: CompositeDisposable) {
        if (hCaptchaApiKey.isEmpty()) {
            Observable.just(Unit)
                .doOnNext(activityIndicator::startLoading)
                .flatMap {
                    clpServiceV2.getHCaptchaKey().applySchedulers()
                }.doOnNext(activityIndicator::endLoading)
                .doOnError {
                    activityIndicator.endLoading(it)
                    // Unlike the Google path, hCaptcha emits even on failure, passing the
                    // still-empty cached key, so observers of showHCaptcha must handle an empty
                    // string.
                    output.showHCaptcha.accept(hCaptchaApiKey)
                }
                .subscribeBy { data ->
                    if (data.code == 200 && data.data?.isNotEmpty() == true) {
                        hCaptchaApiKey = data.data.toString()
                    }
                    // This runs for every response, so a non-200 code also emits the current,
                    // possibly empty, key.
                    output.showHCaptcha.accept(hCaptchaApiKey)
                }
                .addTo(disposeBag)
        } else {
            output.showHCaptcha.accept(hCaptchaApiKey)
        }
    }

    fun checkCaptchaToken(action: String, token: String, disposeBag: CompositeDisposable) {
        Observable.just(Unit)
            .doOnNext(activityIndicator::startLoading)
            .flatMap {
                clpServiceV2.verifyGoogleCaptcha(Bodys.GoogleCaptchaReq(action, token)).applySchedulers()
            }
            .doOnNext(activityIndicator::endLoading)
            .doOnError(activityIndicator::endLoading)
            .onErrorReturn {
                // Turns any request error into a response carrying the service error code, so the
                // stream reaches the when below and reports false instead of ending with an error.
                GoogleCaptchaResponse(ErrorCode.ServiceError.code.toInt(), null, null)
            }
            .subscribe {
                when (it.code) {
                    200 -> {
                        // A 200 response with null data emits nothing on checkCaptchaResult.
                        it.data?.let { data ->
                            val status = data.status
                            status?.let {
                                if (status) {
                                    output.checkCaptchaResult.accept(true)
                                } else {
                                    output.checkCaptchaResult.accept(false)
                                }
                            } ?: run {
                                // A null status counts as a failed check.
                                output.checkCaptchaResult.accept(false)
                            }
                        }
                    }
                    else -> {
                        output.checkCaptchaResult.accept(false)
                    }
                }
            }.addTo(disposeBag)
    }

    /**
     * Only the Google key is requested here. The hCaptcha key must be fetched through
     * getHCaptchaApiKey.
     */
    fun getCaptchaApiKey(disposeBag: CompositeDisposable) {
        getGoogleCaptchaApiKey(disposeBag)
    }
}
