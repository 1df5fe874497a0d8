/*
 * Serializable holder for an optional application reference number, which becomes null when the
 * field is missing.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class RecSubmitModel(
    val applicationReferNo: String? = null
)
