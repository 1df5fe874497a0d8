/*
 * Builds the home screen's service-availability request by pairing an availability source with the
 * apply-for-service button list. Which button list is fetched depends on whether the account check
 * reports a login. Both sources come from the presenter's API, pass through applySchedulers and
 * are joined by RxUtils.combine. The joined stream is materialized, so its events, including a
 * terminal error, arrive as Notification values.
 */
package app.action

import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.home.models.ApplyForServiceResponse
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableModel
import com.belvavex.clp_revamp.modules.home.models.ServiceAvailableResponse
import io.reactivex.Observable
import app.rx.applySchedulers
import app.rx.RxUtils

internal class CheckServiceAvailabilityFunction(private val presenter: HomePresenter) : (Unit) -> Observable<*> {
    override fun invoke(triggerValue: Unit): Observable<*> {
        val lang = LocaleManager.currentLanguage
        // Guests keep this fixed placeholder; only the logged-in branch reassigns it, which is why
        // it is a var.
        var initial: Observable<ServiceAvailableResponse> = Observable.just(ServiceAvailableResponse(0, "", ServiceAvailableModel()))
        val availabilityCall = when {
            presenter.accountCheck.isLoggedIn() -> {
                val afsButtons = presenter.clpApi.getAfsButtonList(lang, "post-login")
                        .applySchedulers()
                        .onErrorReturn { ResponseMapper.ERROR_TO_APPLY_RESULT(it) as ApplyForServiceResponse }
                // Logged-in users fetch the service availability instead of the placeholder
                initial = presenter.clpApi.getServiceAvailability()
                        .applySchedulers()
                // The branch's value is the button request; the reassignment of initial above
                // happens as a side effect.
                afsButtons
            }
            else -> presenter.clpApi.getAfsButtonList(lang, "pre-login")
                    .applySchedulers()
                    .onErrorReturn { ResponseMapper.DEFAULT_ERROR_TO_APPLY_RESULT(it) as ApplyForServiceResponse }
        }
        return RxUtils.combine(initial, availabilityCall)
                .materialize()
    }
}
