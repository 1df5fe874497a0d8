/*
 * Serializable wrapper holding a list of trade category models.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class TradeClazzModel(
    var tradeCategory: List<TradeCategoryModel>
)
