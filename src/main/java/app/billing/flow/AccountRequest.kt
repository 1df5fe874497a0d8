/*
 * Immutable request data: a ca value, contact name, phone and remark defaulting to empty, two
 * model lists, and an active flag.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.AddAccountModel
import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsDataModel

class AccountRequest(
    val ca: String,
    val contactName: String = "",
    val contactPhone: String = "",
    val remark: String = "",
    val accountList:List<AddAccountModel>,
    val caList:List<AvailableCaLIsDataModel>,
    val active: Boolean = false
)
