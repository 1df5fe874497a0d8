/*
 * Mutable serializable set of billing filter values (transaction type, date and account), each
 * null until set.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The selectedAcct property is serialized under the key selectedAccount.
 */
@Serializable
data class BillingFilterModel(
    var transactionType: String? = null,
    var date: String? = null,
    @SerialName("selectedAccount")
    var selectedAcct: BillingAccountModel? = null,

    )
