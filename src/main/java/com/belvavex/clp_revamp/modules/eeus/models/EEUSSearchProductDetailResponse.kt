/*
 * Serializable response with a nullable code, message and product detail list, each null when
 * absent.
 */
package com.belvavex.clp_revamp.modules.eeus.models

import kotlinx.serialization.Serializable

@Serializable
data class EEUSSearchProductDetailResponse(
    var code : Int?=null,
    var message : String?=null,
    var data : List<ProductDetailModel>?=null
)
