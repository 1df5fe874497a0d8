/*
 * Builds the Rx stream for one bill-breakdown step, chosen by mode, with each stream wrapped by
 * RxUtils.applySchedulers. Mode 1 fetches the breakdown, and any other mode but 0 logs a view
 * event: _EN when accountNumber equals "en" ignoring case, otherwise _ZH. The result is typed
 * Any?, so callers must know which mode they asked for.
 */
package app.action

import app.dashboard.MappingFunction
import app.dorrinor.LambdaConsumer
import app.rx.RxUtils

class BillDataLoader(
    private val owner: BillBreakdownViewModel,
    private val accountNumber: String,
    private val mode: Int
) : Function1<Unit, Any?> {
    override fun invoke(p1: Unit): Any? {
        return when (mode) {
            0 -> {
                // Pairs email info with fetchInsights items cast to ProfileModelResponse.
                // Email-info errors become a service-error EmailInfoResponse instead of failing,
                // and the resulting pair has the shape EBillingEmailChecker takes.
                RxUtils.combineToPair(
                    RxUtils.applySchedulers(owner.clpServiceV2.fetchBillingAccount(accountNumber))
                        .onErrorReturn { ResponseMapper.ERROR_TO_EMAIL_INFO.invoke(it) as com.belvavex.clp_revamp.modules.billing.models.EmailInfoResponse },
                    RxUtils.applySchedulers(owner.clpServiceV2.fetchInsights())
                        .doOnNext(LambdaConsumer(BillBreakdownSideEffect(owner, 2), 12))
                        .map { ResponseMapper.PROFILE_IDENTITY.invoke(it)!! }
                )
            }
            1 -> RxUtils.applySchedulers(owner.clpServiceV2.fetchBreakdown(accountNumber))
            else -> RxUtils.applySchedulers(owner.clpServiceV2.trackEvent(
                if (accountNumber.equals("en", true)) "View Bill Details_EN" else "View Bill Details_ZH"
            ))
        }
    }
}
