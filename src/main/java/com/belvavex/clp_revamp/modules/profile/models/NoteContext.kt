/*
 * Serializable wrapper for optional plaintext that defaults to null when the input omits it.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class NoteContext(
    val plaintext: String? = null
)
