/*
 * A dispatcher that holds an API service and router, with a nested input holder whose back-to-home
 * click stream stays empty until a caller replaces it.
 */
package app.profile

import api.ApiService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class BackToHomeInteractor(
    private val apiServiceV2: ApiService,
    val router: MainRouter,
    activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    class BackToHomeClicks(
        var backToHomeClicks: Observable<Unit> = Observable.empty()
    )

}
