/*
 * Holds two flags and a message, and is not marked serializable, unlike its neighbouring models.
 */
package com.belvavex.clp_revamp.modules.billing.models

data class GroupBillDownloadResult(
    val isRun: Boolean,
    val result: Boolean,
    val message: String
)
