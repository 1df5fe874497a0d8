/*
 * Writes the extension due date, formatted as day, abbreviated month and year, into the shared
 * ObjectRef, where the caller reads it after invoke returns.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.models.GetExtensionDateData
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class ExtensionDueDateFormatter(private val result: kotlin.jvm.internal.Ref.ObjectRef<String?>, private val extensionData: GetExtensionDateData) : () -> Unit {
    override fun invoke() {
        // The first 8 characters hold the date as yyyyMMdd
        val dateString = extensionData.extendDueDate?.substring(0, 8) ?: ""
        result.element = DateUtils.format(dateString, "yyyyMMdd", "d MMM yyyy")
    }
}
