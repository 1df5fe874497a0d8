/*
 * Decodes JSON holding one optional item, left null when the key is absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class LabelsModel(

    val item: Item? = null
)
