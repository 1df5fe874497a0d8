/*
 * Bundles several splash steps behind one function, chosen by caseIndex: 0 refreshes a token from
 * a String, 1 authenticates a String pair, and any index other than 0, 1 or 2 fetches the force
 * update data, recovering through case 2.
 */
package app.splash

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckAppVersionModel
import io.reactivex.Observable
import java.net.ConnectException
import java.net.UnknownHostException

class SplashStepFunction(
        private val viewModel: SplashViewModel,
        private val caseIndex: Int
) : (Any) -> Any {
  override fun invoke(p1: Any): Any {
    return when(caseIndex) {
        0->viewModel.loginInteractorV2.fetchRefreshedToken(p1 as String, null)
        1->viewModel.loginInteractorV2.authenticate(p1 as Pair<String, String>,false)
        // Network failures are rethrown; any other error yields the default version model.
        2->when(p1 as Throwable) {
          is UnknownHostException, is ConnectException -> throw p1
          else -> Observable.just(SplashViewModel.defaultVersionModel())
        }
        else -> viewModel.aemService.getForceUpdate().applySchedulers().onErrorResumeNext(SplashStepFunction(viewModel, 2) as (Throwable) -> Observable<ClpCheckAppVersionModel>)
    }
  }
}
