/*
 * Holds one sales-order row, decoded by kotlinx.serialization, with every field as nullable text.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class EEUSSalesOrderModel(
    val eeusEquipment: String? = null,
    val brand: String? = null,
    val model: String? = null,
    val purchaseQuantity: String? = null,
    val unitPrice: String? = null,
    val dateOfPurchase: String? = null,
    val retailNo: String? = null,
)
