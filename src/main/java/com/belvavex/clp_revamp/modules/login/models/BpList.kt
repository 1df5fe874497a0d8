/*
 * Models one entry whose mutable fields are all nullable and default to null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Serializable through kotlinx.serialization and also java.io.Serializable.
 */
@Serializable
data class BpList(
    var verified: Boolean? = null,
    var bp: String? = null,
    var ca: String? = null,
    var originalType: String? = null,
    var type: String? = null,
    var idNumber: String? = null,
    var idName: String? = null,
    var sortNumber: Int? = null,
) : java.io.Serializable
