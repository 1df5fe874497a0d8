/*
 * Holds one address record as plain mutable data, with paired chi- and eng-prefixed address parts,
 * longitude and latitude, connection identifiers and a second set of street, house, city and
 * full-address fields; it has no logic, only state carried by the serializer.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent keys: text fields fall back to empty
 * strings and longitude/latitude to null, while explicit nulls are also accepted because each type
 * is nullable.
 */
@Serializable
data class AddressInfoListModel(
    var csuId : String? = "",
    var chiPremisesAddress : String? = "",
    var engPremisesAddress : String? = "",
    var longitude : Double? = null,
    var latitude : Double? = null,
    var chiDistrict : String? = "",
    var chiBlock : String? = "",
    var chiVillage : String? = "",
    var chiBuildingName : String? = "",
    var chiRegion : String? = "",
    var chiEstate : String? = "",
    var chiStreet : String? = "",
    var engDistrict : String? = "",
    var engEstate : String? = "",
    var engBuildingName : String? = "",
    var engRegion : String? = "",
    var engBlock : String? = "",
    var engVillage : String? = "",
    var engStreet : String? = "",
    var chiStreetName : String? = "",
    var chiVillageName : String? = "",
    var engVillageName : String? = "",
    var engStreetName : String? = "",
    var showType : String? = "",
    var connectionId : String? = "",
    var connectionObjId : String? = "",

    var street1: String? = "",
    var street2: String? = "",
    var houseNum: String? = "",
    var district: String? = "",
    var city: String? = "",
    var fullAddress: String? = "",
    var chiStreet1: String? = "",
    var chiStreet2: String? = "",
    var chiHouseNum: String? = "",
    var chiCity: String? = "",
    var chiFullAddress: String? = "",

)
