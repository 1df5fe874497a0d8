/*
 * Mutable serializable record of bank account and holder fields, carried as the payload of
 * BankInfoResponse.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty strings or false, and explicit nulls
 * are also accepted.
 */
@Serializable
data class BankInfo(
    var acct: String? = "",
    var bpName: String? = "",
    var bpNum: String? = "",
    var bankAcct: String? = "",
    var bankKey: String? = "",
    var bankId: String? = "",
    var holderName: String? = "",
    var joinAccountHolderName: String? = "",
    var joinAccount: Boolean? = false,
)
