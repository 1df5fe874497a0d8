package app.billing.callbacks

import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Predicate

/**
 * Shrunk hub of the billing screens: as a filter (kinds 20-22, 25) it asks its target, a `(event) -> Boolean` handler;
 * as a callback (AccountAdapter2's edits) it hands the value on to the target; as an activity-result callback
 * (kinds 19, 23, 26) it passes the result to the target where the target takes results.
 */
class HyperLinkClickListener(val target: Any, val kind: Int) : Predicate<Any>, ActivityResultCallback<Any?>, (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean = (target as (Any) -> Any?).invoke(t) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // kind 26: GroupBillDetailScreen's create-file picker returned (registerForActivityResult takes this as a function)
        if (kind == 26) return GroupBillFileSaver(target as com.belvavex.clp_revamp.modules.billing.screen.GroupBillDetailScreen).onActivityResult(value as android.net.Uri?)
        (target as (Any?) -> Any?).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        (target as? ActivityResultCallback<Any?>)?.onActivityResult(result)
    }
}
