/*
 * Pairs a non-null Boolean result with a non-null message string.
 */
package com.belvavex.clp_revamp.modules.billing.models

data class TncDownloadResult(
    val result: Boolean,
    val message: String
)
