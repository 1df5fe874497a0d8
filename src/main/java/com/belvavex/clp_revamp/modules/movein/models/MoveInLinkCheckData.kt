/*
 * Mutable model of the move-in link check details, decoded with kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

/**
 * Absent keys take these defaults, but a key sent as null still gives null because every type is
 * nullable.
 */
@Serializable
data class MoveInLinkCheckData(
    var hasOverDue: Boolean? = false,

    var hasEmailRegister: Boolean? = false,

    var referenceId: String? = "",

    var tariffType: String? = "",

    var hasSubmitted: Boolean? = false,

    var hasCanceled: Boolean? = false,

    var clientLink: String? = ""
)
