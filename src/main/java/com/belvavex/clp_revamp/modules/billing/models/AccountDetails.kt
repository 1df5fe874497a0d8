package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/** The account holder's details returned by accountdetails/byCa. */
@Serializable
data class AccountDetails(
    val englishName: String? = null
)
