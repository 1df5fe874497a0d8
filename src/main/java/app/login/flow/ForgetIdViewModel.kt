package app.login.flow

import com.jakewharton.rxrelay2.PublishRelay as c_2
import api.ApiService
import app.navigation.MainRouter
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers as applyObservableRecommendSchedulers
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.ForgetIdReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ForgetIdViewModel(
  private val clpServiceV2: ApiService,
  private val activityIndicator: ProgressOverlay,
  val router: MainRouter
) : ViewModelDispatcher() {

  data class Input(
    var submitBtnClick: Observable<Pair<String, String>> = Observable.empty()
  )
  data class Output(
    val showErrorHandler: c_2<String>,
    val triggerEvent: c_2<String>
  )

  /**
   * Both relays are created once per view model and shared by every request it sends.
   */
  val output = Output(c_2.create(), c_2.create())

  /**
   * Each call starts a separate request. Its subscription is added to disposeBag, so disposing the
   * bag stops a request still in flight. A null data field still navigates, with a generic
   * message.
   */
  fun sendForgetIdRequest(username: String, lastFragment: String, disposeBag: CompositeDisposable) {
    val req = ForgetIdReq(username)
    // Single trigger item that starts the request chain
    Observable.just(1)
      .doOnNext { activityIndicator.acquire() }
      .flatMap { clpServiceV2.forgetId(req) }
      .doOnNext { activityIndicator.release() }
      .doOnNext { it.checkIfRefreshTokenIsExpireAndLogin(output.triggerEvent) }
      .applyObservableRecommendSchedulers()
      .subscribeBy(
        onNext =  {
          val message = it.data ?: "Unknown error, please send again"
          router.navigateTo(MainRoute.ForgetIdResult(username, message, lastFragment))
        }
      )
      .addTo(disposeBag)
  }
}
