package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * errorCode becomes an empty string when omitted; null appears only if supplied.
 */
@Serializable
data class AddAccountModel(
    var accountNumber: String,
    var errorMsg: String,
    var afterInput: Boolean,
    var errorCode: String? = ""

)
{
    /** Checked in AddChildAccountView's selectable list; not part of the JSON. */
    @kotlinx.serialization.Transient
    var isChecked: Boolean = false
}
