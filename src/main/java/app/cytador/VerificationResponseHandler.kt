/*
 * Handles the CA verification reply and acts only on code 200, recording the rate category first.
 * A true result starts an availability check for the CA number. A false result with idenResult
 * true navigates to the ineligible route and signals the router output. Every other case shows the
 * verification error.
 */
package app.cytador

import app.rx.RxUtils
import app.dorrinor.ActionConsumer as DoOnNextConsumer
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSVerificationCaInfoModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class VerificationResponseHandler constructor(
  val presenter: AccountInputViewModel,
  val disposables: CompositeDisposable
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val brandModel = it as EEUSVerificationCaInfoModel
    if (brandModel.code != null && brandModel.code == 200) {
      presenter.output.rateCategory.accept(brandModel.data?.rateCategory ?: "")
      if (brandModel.data?.result == true) {
        val activityIndicator = presenter.activityIndicator
        // The ActionConsumer runs once before and once after the availability request, and
        // forwardError then sees each notification. Only notifications that carry a value reach
        // checkEeusAvailability.
        val observable = Observable.just(presenter.output.caNumber.value ?: "")
            .doOnNext(DoOnNextConsumer(activityIndicator, 0))
            .flatMap(presenter.requestEeusAvailability())
            .doOnNext(DoOnNextConsumer(activityIndicator, 1))
            .doOnNext { presenter.forwardError()(it) }
        val disposable: Disposable = RxUtils.wrapStream(observable)
            .subscribe { notification -> notification.value?.let(presenter.checkEeusAvailability()) }
        // Adding to the shared disposables ties the subscription to their owner, so clearing them
        // cancels a pending check.
        RxUtils.addTo(disposable, disposables)
      } else if (brandModel.data?.result == false) {
        // A false result with idenResult false or null falls through to the generic error.
        if (brandModel.data.idenResult == true) {
          presenter.router.navigateTo(MainRoute.EeusIneligible())
          presenter.output.router.accept(true)
        } else {
          presenter.output.showCheckEEUSVerificationCaInfoError.accept(LanguageStrings.getString(2131757153))
        }
      } else {
        // Reached when data or result is null.
        presenter.output.showCheckEEUSVerificationCaInfoError.accept(LanguageStrings.getString(2131757153))
      }
      presenter.output.rateCategory.accept(brandModel.data?.rateCategory ?: "")
    }
  }
}
