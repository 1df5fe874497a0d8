/*
 * Publishes a parsed work date to the view model, or an error when the response is missing or its
 * code is not 200.
 */
package movein.flow

import movein.MoveInViewModel

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.WorkDateResponse

class WorkDateResponseHandler(private val presenter: MoveInViewModel) : (Pair<*, WorkDateResponse>?) -> Unit {

    override fun invoke(pair: Pair<*, WorkDateResponse>?) {
        pair?.takeIf { it.second.code == 200 }?.let {
            val date = DateUtils.stringToDate(it.second.data.workDate, "yyyy-MM-dd HH:mm:ss")
            // The first element of the pair is passed on unchanged, together with the date as
            // epoch milliseconds.
            presenter.output.workDate.accept(Pair(it.first, date.time))
        } ?: run {
            // A Throwable with no message is sent both when the pair is null and when the code
            // differs from 200.
            presenter.output.error.accept(Throwable())
        }
    }
}
