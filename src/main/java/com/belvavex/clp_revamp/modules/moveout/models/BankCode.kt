/*
 * Serializable holder of two string lists, en and zh, nested inside BankCodeModel.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import kotlinx.serialization.Serializable

@Serializable
data class BankCode(
    var en: List<String>,
    var zh: List<String>
)
