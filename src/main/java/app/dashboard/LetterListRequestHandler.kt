/*
 * Each call builds a letter-list download request from the stored filter values and returns the
 * service call with applySchedulers applied, materialized so that each item, error or completion
 * arrives as a Notification value.
 */
package app.dashboard

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.services.api.Bodys.DownLoadLetterListReq
import io.reactivex.Observable

class LetterListRequestHandler(
    private val accountNo: String?,
    private val letterType: String?,
    private val language: String?,
    private val startDate: String?,
    private val endDate: String?,
    private val owner: FitViewModel,
) : (Unit) -> Observable<*> {

    override fun invoke(value: Unit): Observable<*> {
        val request = DownLoadLetterListReq(accountNo, letterType, language, startDate, endDate)
        return applySchedulers(owner.clpService.downloadLetterList(request)).materialize()
    }
}
