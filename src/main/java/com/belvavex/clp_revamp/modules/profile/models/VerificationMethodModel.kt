/*
 * Plain data holder pairing display text with an AccountType value.
 */
package com.belvavex.clp_revamp.modules.profile.models

import app.profile.callbacks.AccountType

data class VerificationMethodModel(
    val displayContent: String,
    val type: AccountType,
)
