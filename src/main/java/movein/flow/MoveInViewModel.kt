/*
 * Holds the move-in flow's dependencies and its streams: `outputs` is built once from three new
 * publish relays, matched to Output's fields by position, and Input starts each action as an empty
 * stream.
 */
package movein.flow

import com.jakewharton.rxrelay2.PublishRelay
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
   * Relays accept no error or completion, so these outputs keep emitting for the view model's
   * whole life.
   */
  val outputs = Output(
    PublishRelay.create(),
    PublishRelay.create(),
    PublishRelay.create(),
  )

  data class Output(
    val moveInLinkCheckData: PublishRelay<String>,
    val moveInLinkCheckError: PublishRelay<String>,
    val preLoginNrtTriggerUrl: PublishRelay<String>
  )
  data class Input(
    var backToHome: Observable<Unit> = Observable.empty()
  )
}
