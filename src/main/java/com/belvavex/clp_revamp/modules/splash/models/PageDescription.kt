/*
 * Serializable description given as html and plaintext strings; both keys are required when
 * decoding.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class PageDescription (
    val html: String,
    val plaintext: String
)
