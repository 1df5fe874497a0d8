/*
 * Serializable wrapper whose single bankCode field holds the BankCode lists.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import kotlinx.serialization.Serializable

@Serializable
data class BankCodeModel(
    var bankCode: BankCode
)
