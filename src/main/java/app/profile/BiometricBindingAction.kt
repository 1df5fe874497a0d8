/*
 * Runs after biometric binding. It saves the uid and token under a fixed keychain key, then uses
 * the pending-binding flag and the welcome-guide setting to choose the route.
 */
package app.profile

import config.AppFlags
import com.belvavex.clp_revamp.keychain.KeychainModuleUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class BiometricBindingAction(val viewModel: BiometricBindingViewModel) :
    Lambda<Unit>(1),
    Function1<Unit, Unit> {
  /**
   * A null uid or token is saved as an empty string, so saving never skips.
   */
  override fun invoke(unit: Unit) {
    (viewModel.keychainModule as KeychainModuleUtils).saveCredentials("BiometricBindingKey", viewModel.userInfoServiceV2.profileDataModel?.uid ?: "", viewModel.tokenService.token ?: "");
    // The flag is cleared first, so a later run pops instead.
    if (AppFlags.bindingPending) {
    AppFlags.bindingPending = false
      if(viewModel.userInfoServiceV2.showWelcomeGuide) {
        viewModel.router.navigateTo(MainRoute.WelcomeGuideOne())
      }
      else {
        viewModel.router.popToRoot()
      }
    }
    else {
    viewModel.router.pop()
    }
  }
}
