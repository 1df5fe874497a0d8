package movein.flow

import com.jakewharton.rxrelay2.PublishRelay as c_2
import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import io.reactivex.Observable

class MoveInViewModel(
  val router: MainRouter,
  val activityIndicator: ProgressOverlay,
  val clpServiceV2: ApiService,
  val userInfoServiceV2: UserInfoService2,
  val keychainModule: KeychainModule,
) : ViewModelDispatcher() {

  /**
   * The three create calls fill the Output fields in declaration order.
   */
  val outputs = Output(
    c_2.create(),
    c_2.create(),
    c_2.create(),
  )

  data class Output(
    val moveInLinkCheckData: c_2<String>,
    val moveInLinkCheckError: c_2<String>,
    val preLoginNrtTriggerUrl: c_2<String>
  )
  /**
   * backToHome defaults to an empty observable, so an unset input emits nothing.
   */
  data class Input(
    var backToHome: Observable<Unit> = Observable.empty()
  )
}
