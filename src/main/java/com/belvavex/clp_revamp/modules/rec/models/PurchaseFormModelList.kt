/*
 * Serializable wrapper whose optional items list stays null when the field is absent.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseFormModelList(
    val items:  List<PurchaseFormItems>? = null
)
