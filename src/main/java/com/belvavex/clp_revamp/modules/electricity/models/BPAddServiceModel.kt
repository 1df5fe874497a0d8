/*
 * Immutable holder of ten nullable strings and one nullable Int, each defaulting to null, so
 * callers can set or decode any subset of fields.
 */
package com.belvavex.clp_revamp.modules.electricity.models

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * The aliased imports let the class be encoded with kotlinx serialization and also passed where
 * Java object serialization is required.
 */
@KSerializable
data class BPAddServiceModel(
    val bp: String? = null,
    val status: String? = null,
    val idType: String? = null,
    val idTypeSort: Int? = null,
    val idName: String? = null,
    val idNumber: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val sessionId: String? = null,
    val sign: String? = null,
    val ranStr: String? = null
) : Serializable
