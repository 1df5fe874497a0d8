/*
 * Serializable delete-account reply pairing an integer code with a message; both keys must be
 * present.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountResponse (
    val code: Int,
    val message: String
)
