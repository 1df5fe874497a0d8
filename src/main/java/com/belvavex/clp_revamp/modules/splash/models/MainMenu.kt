/*
 * Decodes two date strings from JSON, taking them from the dr_icon_startdate and dr_icon_enddate
 * keys instead of the property names.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MainMenu (
    @SerialName("dr_icon_startdate")
    val drSsoStartdate: String,
    @SerialName("dr_icon_enddate")
    val drSsoEnddate: String
)
