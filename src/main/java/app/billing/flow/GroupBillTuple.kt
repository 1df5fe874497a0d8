package app.billing.flow

import io.reactivex.functions.Function4

/** The zipped group bill page: info, files, management reports, child accounts (GroupBillInfoLoader's zip). */
data class GroupBillTuple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D) : java.io.Serializable

/** Zips the four group bill responses, in the order the loader passes them, into one GroupBillTuple. */
class GroupBillZip(val target: Any?) : Function4<Any, Any, Any, Any, GroupBillTuple<Any, Any, Any, Any>> {
    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any) = GroupBillTuple(p0, p1, p2, p3)
}

/** The zip's combiner as the loader names it (GroupBillZip builds the tuple itself). */
internal object ZipFunctions
