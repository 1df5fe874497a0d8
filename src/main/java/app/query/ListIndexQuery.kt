/*
 * Counts history events for a list of requests and a key, read from args, using the database of
 * the binding's store.
 */
package app.query

import app.history.HistoryStore
import app.history.LoginAccountViewBinding
import app.utils.HistoryUtils
import com.adobe.marketing.mobile.EventHistoryRequest

open class ListIndexQuery(val context: QuerySource, vararg val args: Any?) : Query {
    final override fun execute(queryContext: QueryContext): Any {
        // This cast is outside the try, so a wrong context throws instead of returning 0.
        val binding = context as LoginAccountViewBinding
        var res: Int = 0
        try {
            val list: List<EventHistoryRequest> = args.get(0) as List<EventHistoryRequest>
            val key: String = args.get(1) as String
            val q = binding.store as HistoryStore
            res = HistoryUtils.countEvents(list, key, q.database)
        } catch (e: Exception) {
            // Malformed arguments yield 0
        }
        return res
    }
}
