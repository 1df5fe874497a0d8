/*
 * Describes one contract account's address record as kotlinx.serialization reads and writes it,
 * mapping each server key named in @SerialName to a Kotlin property. It holds a supply address and
 * a postal address, each split into street lines, house number, district and region in both
 * English and Chinese, plus premise type, premise area and recipient name. Every field is a plain
 * non-null String with no parsing or formatting applied.
 */
package com.belvavex.clp_revamp.modules.account.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding requires every listed key to be present with a
 * non-null string value; otherwise the generated serializer throws. With a default Json
 * configuration, extra keys in the payload also cause decoding to fail.
 */
@Serializable
data class AddressDetailApiModel(
    @SerialName("ContractAccount")
    val contractAccount: String,
    @SerialName("Supply_Eng_Street3")
    val supplyEngStreet3: String,
    @SerialName("Supply_Eng_Street2")
    val supplyEngStreet2: String,
    @SerialName("Supply_Eng_Street")
    val supplyEngStreet: String,
    @SerialName("Supply_Eng_Region")
    val supplyEngRegion: String,
    @SerialName("Supply_Eng_HouseNumber1")
    val supplyEngHouseNumber1: String,
    @SerialName("Supply_Eng_District")
    val supplyEngDistrict: String,
    @SerialName("Supply_Chi_Street3")
    val supplyChiStreet3: String,
    @SerialName("Supply_Chi_Street2")
    val supplyChiStreet2: String,
    @SerialName("Supply_Chi_Street")
    val supplyChiStreet: String,
    @SerialName("Supply_Chi_Region")
    val supplyChiRegion: String,
    @SerialName("Supply_Chi_HouseNumber1")
    val supplyChiHouseNumber1: String,
    @SerialName("Supply_Chi_District")
    val supplyChiDistrict: String,
    @SerialName("PremiseType")
    val premiseType: String,
    @SerialName("PremiseArea")
    val premiseArea: String,
    @SerialName("Post_Eng_Street3")
    val postEngStreet3: String,
    @SerialName("Post_Eng_Street2")
    val postEngStreet2: String,
    @SerialName("Post_Eng_Street")
    val postEngStreet: String,
    @SerialName("Post_Eng_Region")
    val postEngRegion: String,
    @SerialName("Post_Eng_HouseNum1")
    val postEngHouseNum1: String,
    @SerialName("Post_Eng_District")
    val postEngDistrict: String,
    @SerialName("Post_Chi_Street3")
    val postChiStreet3: String,
    @SerialName("Post_Chi_Street2")
    val postChiStreet2: String,
    @SerialName("Post_Chi_Street")
    val postChiStreet: String,
    @SerialName("Post_Chi_Region")
    val postChiRegion: String,
    @SerialName("Post_Chi_HouseNumber1")
    val postChiHouseNumber1: String,
    @SerialName("Post_Chi_District")
    val postChiDistrict: String,
    @SerialName("RecipientName")
    val recipientName: String,
) {
    companion object {
        /**
         * Builds a record whose 28 fields are all empty strings, giving a non-null value without
         * decoding any JSON. Data-class equality makes every result of this call equal to every
         * other one.
         */
        fun newInstance() = AddressDetailApiModel(
            contractAccount = "",
            supplyEngStreet3 = "",
            supplyEngStreet2 = "",
            supplyEngStreet = "",
            supplyEngRegion = "",
            supplyEngHouseNumber1 = "",
            supplyEngDistrict = "",
            supplyChiStreet3 = "",
            supplyChiStreet2 = "",
            supplyChiStreet = "",
            supplyChiRegion = "",
            supplyChiHouseNumber1 = "",
            supplyChiDistrict = "",
            premiseType = "",
            premiseArea = "",
            postEngStreet3 = "",
            postEngStreet2 = "",
            postEngStreet = "",
            postEngRegion = "",
            postEngHouseNum1 = "",
            postEngDistrict = "",
            postChiStreet3 = "",
            postChiStreet2 = "",
            postChiStreet = "",
            postChiRegion = "",
            postChiHouseNumber1 = "",
            postChiDistrict = "",
            recipientName = "",
        )
    }
}
