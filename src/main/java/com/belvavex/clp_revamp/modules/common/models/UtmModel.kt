/*
 * Mutable UTM campaign fields defaulting to empty strings, serializable by both kotlinx and
 * java.io.
 */
package com.belvavex.clp_revamp.modules.common.models

import java.io.Serializable

@kotlinx.serialization.Serializable
data class UtmModel(
    var campaignId: String = "",
    var utmCampaign: String = "",
    var utmContent:  String = "",
    var utmSource:   String = "",
    var utmMedium:   String = ""
):Serializable
