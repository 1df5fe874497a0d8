package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/** Whether the account already pays by auto-pay. */
@Serializable
data class CheckAutoPayAppliedResponse(
    val code: Int,
    val message: String? = null,
    val data: CheckAutoPayAppliedDataModel? = null
)
