/*
 * Runs a feedback survey screen: each survey title from the bound input starts a template fetch
 * and a localized thank-you page fetch, and the results are published through the output relays. A
 * separate call submits the answers. The template fetch and the submit show the progress overlay,
 * taking it before the request and releasing it in doFinally. Both use materialize so that
 * failures arrive as notifications: template errors go to the errors relay, and submit errors
 * navigate to an error route. Every subscription is added to the caller's disposeBag, so disposing
 * it cancels pending requests.
 */
package com.belvavex.clp_revamp.modules.common.viewmodels

import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.common.language.LanguageManager
import app.common.language.LanguageResolver
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.addTo
import extensions.ioSchedule
import extensions.uiSchedule
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse
import com.belvavex.clp_revamp.modules.common.models.SurveyTemplateData
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.SurveySubmitReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class FeedBackViewModel(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay,
    val aemService: AemContentApi,
    val localeManager: LanguageManager
) : ViewModelDispatcher() {
    data class Input(
        var initData: Observable<String> = Observable.empty(),
    )

    data class Output(
        val surveyTemplateData: BehaviorRelay<SurveyTemplateData>,
        val submitSuccess: BehaviorRelay<String>,
        val thankYouPageResult: BehaviorRelay<SurveySubmitThankYouPageResponse>,
        val errors: PublishRelay<Throwable>,
    )

    /**
     * Behavior relays replay their latest value to screens that subscribe later. The errors relay
     * is a PublishRelay, so only subscribers present at the moment of failure receive an error.
     */
    val output: Output = Output(BehaviorRelay.create(), BehaviorRelay.create(), BehaviorRelay.create(), PublishRelay.create())

    /**
     * Every emission of initData starts both fetches again, and the new results replace the values
     * held in the output relays.
     */
    fun bind(input: Input, disposeBag: CompositeDisposable) {
        input.initData.subscribeBy(
            onNext = {
                getSurveyTemplate(it,disposeBag)
                getSurveyThankYouAemData(it,disposeBag)
            }
        ).addTo(disposeBag)
    }

    private fun getSurveyTemplate(title: String,disposeBag: CompositeDisposable) {
        //showActivityIndicator
        activityIndicator.acquire()
        // NRT profile creation surveys use the V2 template endpoint
        val request = if(title == "NRT Profile Creation_EN" || title == "NRT Profile Creation_ZH"){
            // Both endpoint variants take the same title, first-login flag and user id, so only
            // the choice of endpoint depends on the title.
            apiServiceV2.getSurveyTemplateV2(
                title,
                userInfoServiceV2.updatefirstLogin,
                userInfoServiceV2.getUserId()
            )
        }
        else{
            apiServiceV2.getSurveyTemplate(
                title,
                userInfoServiceV2.updatefirstLogin,
                userInfoServiceV2.getUserId()
            )
        }
        // materialize turns onError into an error notification that doOnNext can forward. The
        // filter then removes error and completion notifications before map unwraps the value,
        // which is non-null only for OnNext. doFinally balances the acquire above on success,
        // error or disposal.
        request
            .ioSchedule()
            .materialize()
            .doOnNext {
                it?.error?.let { e ->output.errors.accept(e) }
            }
            .doFinally {
                // hideActivityIndicator
                activityIndicator.release()
            }
            .filter { it.isOnNext }
            .map { it.value!! }
            .uiSchedule()
            .subscribeBy(
                onNext = {
                    if (it.code == 200) {
                        // Only code 200 publishes a template. Any other code emits nothing on any
                        // relay.
                        output.surveyTemplateData.accept(it.data!!)
                    }
                }
            ).addTo(disposeBag)
    }

    private fun getSurveyThankYouAemData(titleId: String,disposeBag: CompositeDisposable) {
        // Maps a title to its thank-you page key. The _EN and _ZH variants share one key because
        // the language is sent separately as languageTag. A title with no match, such as
        // "Other_EN", falls back to "rec".
        val stringKey = when (titleId) {
            "FiT Application_EN" -> "fit"
            "FiT Application_ZH" -> "fit"
            "Alravo Application_EN" -> "alravo"
            "Alravo Application_ZH" -> "alravo"
            "Pay Bill Success_EN" -> "pay-bill-successfully"
            "Pay Bill Success_ZH" -> "pay-bill-successfully"
            "Auto-pay Bill Application_EN" -> "auto-pay-bill-application"
            "Auto-pay Bill Application_ZH" -> "auto-pay-bill-application"
            "Pay Bill Fail_EN" -> "pay-bill-failed"
            "Pay Bill Fail_ZH" -> "pay-bill-failed"
            "View Bill Details_EN" -> "view-bill"
            "View Bill Details_ZH" -> "view-bill"
            "NRT Profile Creation_EN" -> "nrt-profile-creation"
            "NRT Profile Creation_ZH" -> "nrt-profile-creation"
            "Profile Update_EN" -> "profile-details"
            "Profile Update_ZH" -> "profile-details"
            "Move-out Application_EN" -> "move-out"
            "Move-out Application_ZH" -> "move-out"
            "EEUS Application_EN" -> "eeus"
            "EEUS Application_ZH" -> "eeus"
            "Move-in Application_EN" -> "move-in"
            "Move-in Application_ZH" -> "move-in"
            "Add Service_EN" -> "add-service"
            "Add Service_ZH" -> "add-service"
            else -> "rec"
        }
        // The saved language keyword is resolved to a language tag, so the page follows the app
        // setting rather than the title suffix.
        val languageTag = LanguageResolver.fromKeyword(localeManager.getSavedLanguage()).tag()
        aemService.getSurveyThankYouPage(languageTag, stringKey)
            .ioSchedule()
            .materialize()
            .filter { it.isOnNext }
            .map { it.value!! }
            .uiSchedule()
            .doOnError { error ->
                error?.let { e -> output.errors.accept(e) }
            }
            .subscribeBy(
                onNext = {
                    output.thankYouPageResult.accept(it)
                }
            ).addTo(disposeBag)
    }

    /**
     * submitV2 selects the second submit endpoint and is false by default. Unlike the fetches,
     * this call must be made directly by the screen and is not driven by bind.
     */
    fun submitSurveyTemplate(
        req: SurveySubmitReq,
        submitV2: Boolean = false,
        disposeBag: CompositeDisposable
    ) {
        //showActivityIndicator
        activityIndicator.acquire()
        val request = if(submitV2){
            apiServiceV2.submitSurveyV2(req)
        }
        else{
            apiServiceV2.submitSurvey(req)
        }
        request
            .ioSchedule()
            .materialize()
            .doOnNext {
                // A failed request opens the error route with the default error code, and
                // submitSuccess is not emitted.
                it?.error?.let { e ->
                    router.navigateTo(
                        MainRoute.Error(
                            e,
                            null,
                            null,
                            null,
                            null,
                            ErrorCode.DefaultError.code.toInt()
                        )
                    )
                }
            }
            .doFinally {
                // hideActivityIndicator
                activityIndicator.release()
            }
            .filter { it.isOnNext }
            .map { it.value!! }
            .uiSchedule()
            .subscribeBy(
                onNext = {
                    if (it.code == 200) {
                        // Publishes the string "true". Because the relay is a BehaviorRelay, a
                        // subscriber that attaches later still receives it.
                        output.submitSuccess.accept("true")
                    } else {
                        // A non-200 response carries no exception, so a new empty Throwable is
                        // passed to the error route.
                        router.navigateTo(
                            MainRoute.Error(
                                Throwable(),
                                null,
                                null,
                                null,
                                null,
                                ErrorCode.DefaultError.code.toInt()
                            )
                        )
                    }
                }
            ).addTo(disposeBag)
    }
}
