/*
 * Carries a kotlinx-serializable record of text fields, yes/no flags and a string list, every one
 * nullable.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes, with text set empty and
 * flags and list set null.
 */
@Serializable
data class RegisterValidateCADataModel (
    val ca: String? = "",
    val fullName: String? = "",
    val display: String? = "",
    val isIndividualAcc: Boolean? = null,
    val hasHKID: Boolean? = null,
    val hasPassport: Boolean? = null,
    val hasBR: Boolean? = null,
    val hasEmail: Boolean? = null,
    val hasMobile: Boolean? = null,
    val hasLandline: Boolean? = null,
    val movedOut: Boolean? = null,
    val hasLastBilledAmount: Boolean? = null,
    val displayList: List<String>? = null
)
