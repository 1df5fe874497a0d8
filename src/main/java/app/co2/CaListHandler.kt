/*
 * Pushes a non-empty CA list from the response onto the view model's recCaList relay, then hands
 * the list, possibly null or empty, onward unchanged.
 */
package app.co2

import com.belvavex.clp_revamp.modules.rec.models.RECCaListResponse

class CaListHandler(private val owner: RecSubmitViewModel) : (RECCaListResponse) -> Collection<*>? {
    override fun invoke(p1: RECCaListResponse): Collection<*>? {
        val caList = p1.data
        if (caList != null && !caList.isEmpty()) {
            owner.output.recCaList.accept(caList)
        }
        return caList
    }
}
