/*
 * Signs the user out on each invocation: clears all three tokens and both services' cached user
 * data, resets the session count, then navigates to home and then to login landing.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SignOutAction(
  val viewModel: AccountViewModel
) : Function1<Unit, Unit> {
  override fun invoke(p1: Unit) {
    viewModel.tokenService.accessToken = null
    viewModel.tokenService.idToken = null
    viewModel.tokenService.refreshToken = null
    viewModel.userInfoService.clearRequiredData()
    viewModel.userInfoServiceV2.clearUserInfoData()
    viewModel.userInfoServiceV2.sessionCount = 0
    val home = MainRoute.Home()
    viewModel.router.navigateTo(home)
    viewModel.router.navigateTo(MainRoute.LoginLanding())
  }
}
