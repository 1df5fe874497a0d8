/*
 * Decodes the JSON keys HKID, PASS, ZBRN and OTHER into mutable nullable strings.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable

import kotlinx.serialization.SerialName

/**
 * The annotation is fully qualified because the short name Serializable here refers to the
 * imported java.io interface.
 */
@kotlinx.serialization.Serializable
data class IdTypeMappingModel(
    @SerialName("HKID")
    var hkid: String? = null,
    @SerialName("PASS")
    var pass: String? = null,
    @SerialName("ZBRN")
    var zbrn: String? = null,
    @SerialName("OTHER")
    var other: String? = null
) : Serializable
