/*
 * Fetches outage info on the shared schedulers, then runs OutageCheck on it.
 */
package app.splash

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel
import io.reactivex.Observable

/**
 * Lambda function to perform API call to check outage
 */
internal class LoadOutageStatus(private val splashFlow: SplashViewModel) : (Unit) -> Observable<*> {

    override fun invoke(it: Unit): Observable<*> {
        // A failed request is replaced by ClpCheckOutageModel.newInstance(), so a network error
        // goes to OutageCheck rather than ending the stream.
        return splashFlow.clpService.getNewOutageInfo().applySchedulers().onErrorReturnItem(ClpCheckOutageModel.newInstance()).map(RxFunctionAdapter(OutageCheck(splashFlow), 9))
    }
}
