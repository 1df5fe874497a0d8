/*
 * Fetches the services on the IO scheduler and materializes the result, so a failed request
 * arrives as a Notification instead of ending the outer stream.
 */
package app.action

import app.rx.subscribeOnIo
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaResponse
import io.reactivex.Notification
import io.reactivex.Observable

class ServicesMaterializer(private val owner: MyServicesViewModel) : Function1<Unit, Observable<Notification<MyServicesCaResponse>>> {
    override fun invoke(p1: Unit): Observable<Notification<MyServicesCaResponse>> {
        return owner.clpServiceV2.getMyServicesCa(true).subscribeOnIo().materialize()
    }
}
