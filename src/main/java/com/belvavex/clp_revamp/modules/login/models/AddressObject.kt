/*
 * Holds one contract account's supply address and postal address, each split into English and
 * Chinese street, region, district and house-number parts, plus premise type, premise area and a
 * recipient name. It can go through kotlinx.serialization for encoding and decoding, and through
 * Java serialization via java.io.Serializable.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String that defaults to null, so decoding a payload that leaves out
 * any of these keys still builds an object, with the missing parts read as null.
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
    val supplyEAddrNumber: String? = null,
    val supplyERoomNumber: String? = null,
    val supplyECountry: String? = null,
    val supplyEFloor: String? = null,

    val supplyChiStreet3: String? = null,
    val supplyChiStreet2: String? = null,
    val supplyChiStreet: String? = null,
    val supplyChiRegion: String? = null,
    val supplyChiHouseNumber1: String? = null,
    val supplyChiDistrict: String? = null,
    val premiseType: String? = null,
    val premiseArea: String? = null,

    val postEFloor: String? = null,
    val postEngStreet3: String? = null,
    val postEngStreet2: String? = null,
    val postEngStreet: String? = null,
    val postEngRegion: String? = null,
    val postERoomNumber: String? = null,
    val postEngHouseNum1: String? = null ,
    val postEngDistrict: String? = null,

    val postChiStreet3: String? = null,
    val postChiStreet2: String? = null ,
    val postChiStreet: String? = null,
    val postChiRegion: String? = null,
    val postChiHouseNumber1: String? = null ,
    val postChiDistrict: String? = null,
    val recipientName: String? = null,
): java.io.Serializable
