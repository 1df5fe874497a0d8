package app.login.flow

import com.jakewharton.rxrelay2.BehaviorRelay
import api.ApiService
import app.navigation.MainRouter
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers as applyObservableRecommendSchedulers
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.ForgetIdReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.login.callbacks.ScreenCallbackLambda
import app.rx.elements

class ForgetIdViewModel(
  private val clpServiceV2: ApiService,
  private val activityIndicator: ProgressOverlay,
  val router: MainRouter
) : ViewModelDispatcher() {

  data class Input(
    var submitBtnClick: Observable<Pair<String, String>> = Observable.empty()
  )
  data class Output(
    val showErrorHandler: BehaviorRelay<String>,
    val triggerEvent: BehaviorRelay<String>
  )

  /**
   * Both relays are created once per view model and shared by every request it sends.
   */
  val output = Output(BehaviorRelay.create(), BehaviorRelay.create())

  /**
   * Each call starts a separate request, sent and answered as resendEmail's. Its subscription is
   * added to disposeBag, so disposing the bag stops a request still in flight.
   */
  fun sendForgetIdRequest(username: String, lastFragment: String, disposeBag: CompositeDisposable) =
    resendEmail(username, lastFragment, disposeBag)

  /**
   * Sends the forgot-ID email again. Errors go to showErrorHandler; a 200 reports
   * "resendForgotIdSuccess" unless screenName is ForgotIdScreen.
   */
  fun resendEmail(username: String, screenName: String, disposeBag: CompositeDisposable) {
    Observable.just(1)
      .doOnNext { activityIndicator.acquire() }
      .flatMap { clpServiceV2.forgotId(ForgetIdReq(username)).applyObservableRecommendSchedulers().materialize() }
      .doOnNext { if (!it.isOnNext) activityIndicator.release() }
      .doOnNext(SwitchingConsumer(ScreenCallbackLambda(this, 9), 2))
      .elements()
      .subscribeBy(onNext = ForgotIdResponseHandler(screenName, this, username))
      .addTo(disposeBag)
  }
}
