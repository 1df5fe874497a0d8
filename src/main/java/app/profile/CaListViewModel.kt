/*
 * Holds the ca list screen's state. Output exposes a BehaviorRelay as an Observable, and
 * loadCasFromApi returns the API service's profile call unchanged.
 */
package app.profile

import com.jakewharton.rxrelay2.BehaviorRelay
import com.belvavex.clp_revamp.modules.login.models.ProfileModelResponse
import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.analytics.UiHelpers
import io.reactivex.Observable

class CaListViewModel(val apiServiceV2: ApiService, val activityIndicator: ProgressOverlay) :
    ViewModelDispatcher() {
  /**
   * The default empty Observable completes without emitting.
   */
  data class Input(var loadApis: Observable<Unit> = Observable.empty())

  /**
   * A new subscriber first gets the relay's latest value, if there is one.
   */
  data class Output(val caList: BehaviorRelay<Any>) {
    val observable: Observable<Any> get() = caList
  }

  val output = Output(caList = BehaviorRelay.create())

  fun loadCasFromApi(): Observable<ProfileModelResponse> = apiServiceV2.getProfileInfo()
}
