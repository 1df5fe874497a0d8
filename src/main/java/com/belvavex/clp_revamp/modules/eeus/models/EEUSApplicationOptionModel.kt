package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

/**
 * One choice of an EEUS form picker (payment method, nature of business, purchased from, preferred
 * contact): index is its two-digit code ("01", "02", ...), content the text shown.
 */
@Serializable
data class EEUSApplicationOptionModel(
    val index: String,
    val content: String
) : java.io.Serializable
