/*
 * Serializable holder for one optional ApplyForServiceItem, which decodes to null when the field
 * is missing.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.Serializable

@Serializable
data class ApplyForServiceSectionModelByPath (
    val item: ApplyForServiceItem? = null
)
