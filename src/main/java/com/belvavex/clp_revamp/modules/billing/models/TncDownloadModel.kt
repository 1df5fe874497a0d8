/*
 * Holds the type, mode and caNumber strings, each defaulting to empty.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

/**
 * Is serializable both through kotlinx.serialization and through java.io.Serializable.
 */
@Serializable
data class TncDownloadModel(
    var type: String = "",
    var mode: String = "",
    var caNumber: String = "",
) : java.io.Serializable
