/*
 * Holds an optional sid, which kotlinx.serialization reads and writes under the name "Sid".
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class TriggerOtpDataEntity(

    @SerialName("Sid")
    var sid: String? = null

)
