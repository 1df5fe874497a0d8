/*
 * Pairs an email with its index and a mutable check status that starts as EMPTY.
 */
package com.belvavex.clp_revamp.modules.profile.models

data class EBillingEmailModel(
    val index: Int,
    val email: String, var checkStatus: EBillingEmailCheckStatus = EBillingEmailCheckStatus.EMPTY
)
