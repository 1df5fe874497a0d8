package movein.flow

import app.api.UserInfoService2
import app.token.TokenService
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import io.reactivex.Observable

/**
 * Holds the router, user info services and token service used by the sign-out and back actions.
 */
class AccountViewModel(
  val router: MainRouter,
  val userInfoService: UserInfoService2,
  val userInfoServiceV2: UserInfoService2,
  val tokenService: TokenService,
) : ViewModelDispatcher() {

  /**
   * Input observables of the AccountViewModel.
   *
   * @property loginOutAction Observable of logout actions.
   * @property backToPreviousAction Observable of back navigation actions.
   * @property closeAction Observable of close actions.
   */
  data class Input(
    var loginOutAction: Observable<Unit> = Observable.empty(),
    var backToPreviousAction: Observable<Unit> = Observable.empty(),
    var closeAction: Observable<Unit> = Observable.empty(),
  )
}
