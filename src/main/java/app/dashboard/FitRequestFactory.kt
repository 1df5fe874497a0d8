/*
 * Turns a kind number into one language-specific FIT request, applies the shared schedulers and
 * materializes it, so a failure arrives as an error notification instead of ending the stream.
 * FitLoadAllAction flat-maps one such request per kind, peeling errors off with doOnNext before
 * elements(). The result is cast to Notification<Nothing>, leaving the subscriber's consumer to
 * fix the real element type.
 */
package app.dashboard

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Notification
import io.reactivex.Observable

/** Builds the materialized request for the FIT data selected by [kind]. */
class FitRequestFactory(
    private val owner: RenewableViewModel,
    private val language: String,
    private val kind: Int = 0
) : Function1<Unit, Observable<Notification<Nothing>>> {
    /**
     * Kind is fixed to 0 here, which selects the CA detail request.
     */
    constructor(language: String, owner: RenewableViewModel) : this(owner, language, 0)

    // Each kind yields a different model type; the subscriber's consumer fixes the element type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(unit: Unit): Observable<Notification<Nothing>> {
        // Kinds outside 0 to 4, such as 7, fall back to the thank page request.
        return when(kind) {
            0 -> owner.apiServiceV2.getFitCaDetail(Bodys.FITCaDetailReq(language)).applySchedulers().materialize()
            3 -> owner.aemService.getFitSummaryData(language).applySchedulers().materialize()
            4 -> owner.aemService.getThankPageData(language).applySchedulers().materialize()
            2 -> owner.aemService.getFitPickList(language).applySchedulers().materialize()
            1 -> owner.aemService.getFitAppForm(language).applySchedulers().materialize()
            else -> owner.aemService.getThankPageData(language).applySchedulers().materialize()
        } as Observable<Notification<Nothing>>
    }
}
