/*
 * Carries two optional lists, each defaulting to null when absent from decoded input.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class DataModel (
    val hallOfFameAndOtherModelList: HallOfFameAndOtherModelList? = null,
    val purchaseFormModelList: PurchaseFormModelList? = null
) {
    /**
     * These getter-only aliases have no backing fields, so they are not serialized and always
     * return the current stored values.
     */
    val purchaseForm: PurchaseFormModelList? get() = purchaseFormModelList
    val hallOfFame: HallOfFameAndOtherModelList? get() = hallOfFameAndOtherModelList
}
