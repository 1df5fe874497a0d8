package app.profile

import M6.c_2
import api.ApiService
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.analytics.UiHelpers
import io.reactivex.Observable

class CaListViewModel(val apiServiceV2: ApiService, val activityIndicator: ProgressOverlay) :
    ViewModelDispatcher() {
  data class Input(var loadApis: Observable<Unit> = Observable.empty())

  data class Output(val caList: c_2<*>)

  /**
   * Built once per instance, so every reader of output shares the same caList.
   */
  val output = Output(caList = UiHelpers.newStringRelay("create(...)"))
}
