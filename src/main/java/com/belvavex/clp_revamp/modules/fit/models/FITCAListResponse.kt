/*
 * Nested serializable data classes decode a JSON response into a top-level code and message with a
 * payload object, which holds a list of entries that can each carry a flat address object. Every
 * property has a default, so a key missing from the JSON leaves null, or an empty string for
 * address, instead of failing decoding.
 */
package com.belvavex.clp_revamp.modules.fit.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FITCAListResponse(
    val code: Int? = null,
    val data: FITCAListModel? = null,
    val message: String? = null
) {
    /**
     * The Kotlin names differ from the wire keys: code is read from idVerifiedStatus, message from
     * userType and data from caList, so renaming a property is harmless but editing a SerialName
     * changes which key is read.
     */
    @Serializable
    data class FITCAListModel(
        @SerialName("idVerifiedStatus")
        val code: String? = null,
        @SerialName("userType")
        val message: String? = null,
        @SerialName("caList")
        val data: List<FITCAModel>? = null
    ) {
        /**
         * Because address is a non-null String, a JSON null there fails decoding unless the Json
         * instance coerces input values, and an absent key yields an empty string.
         */
        @Serializable
        data class FITCAModel(
            val ca: String? = null,
            val type: String? = null,
            val isIDVerified: Boolean? = null,
            val status: String? = null,
            val address: String = "",
            val engAddress: String? = null,
            val chiAddress: String? = null,
            val addressObject: AddressObject? = null,
            val moveInDate: String? = null,
            val moveOutDate: String? = null
        ) {
            /**
             * With no SerialName annotations, each JSON key must match its property name exactly,
             * for example postEngHouseNum1 alongside supplyEngHouseNumber1.
             */
            @Serializable
            data class AddressObject(
                val contractAccount: String? = null,
                val supplyEngStreet3: String? = null,
                val supplyEngStreet2: String? = null,
                val supplyEngStreet: String? = null,
                val supplyEngRegion: String? = null,
                val supplyEngHouseNumber1: String? = null,
                val supplyEngDistrict: String? = null,
                val supplyChiStreet3: String? = null,
                val supplyChiStreet2: String? = null,
                val supplyChiStreet: String? = null,
                val supplyChiRegion: String? = null,
                val supplyChiHouseNumber1: String? = null,
                val supplyChiDistrict: String? = null,
                val premiseType: String? = null,
                val premiseArea: String? = null,
                val postEngStreet3: String? = null,
                val postEngStreet2: String? = null,
                val postEngStreet: String? = null,
                val postEngRegion: String? = null,
                val postEngHouseNum1: String? = null,
                val postEngDistrict: String? = null,
                val postChiStreet3: String? = null,
                val postChiStreet2: String? = null,
                val postChiStreet: String? = null,
                val postChiRegion: String? = null,
                val postChiHouseNumber1: String? = null,
                val postChiDistrict: String? = null,
                val recipientName: String? = null
            )
        }
    }
}
