package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Holds request body types as nested classes and has no state of its own.
 */
class Bodys {
    /**
     * No property has a SerialName, so each property name is its JSON key, and renaming one
     * changes what is sent. Every field except deviceType is nullable, so an explicit null differs
     * from the "" or false default. referenceId and errorCode default to null rather than empty.
     * Whether fields left at their defaults are written at all, including deviceType "android",
     * depends on the Json instance's encodeDefaults setting. When decoding, absent keys take these
     * defaults, but a null for deviceType fails, since it is not nullable.
     */
    @Serializable
    data class MoveInSubmitRequestBody (
        val recordId                    : String? = "",
        val idNumber                    : String? = "",
        val idName                      : String? = "",
        val idType                      : String? = "",
        val bp                          : String? = "",
        val ca                          : String? = "",
        val connObject                  : String? = "",
        val premiseNo                   : String? = "",
        val moveInStreet                : String? = "",
        val moveInFloor                 : String? = "",
        val moveInFlat                  : String? = "",
        val moveInDate                  : String? = "",
        val marketingPhone              : String? = "",
        val marketingEmail              : String? = "",
        val billLanguage                : String? = "",
        val acctType                    : String? = "",
        val salutation                  : String? = "",
        val mobile                      : String? = "",
        val email                       : String? = "",
        val tariffType                  : String? = "",
        val identityDocumentUrl         : String? = "",
        val supportingDocumentUrl       : String? = "",
        val flowType                    : String? = "",
        val agentName                   : String? = "",
        val agentComName                : String? = "",
        val agentMobile                 : String? = "",
        val agentEmail                  : String? = "",
        val engComName                  : String? = "",
        val brno                        : String? = "",
        val comMobile                   : String? = "",
        val comEmail                    : String? = "",
        val recipient                   : String? = "",
        val postalRegion                : String? = "",
        val postalStreet                : String? = "",
        val postalHouse                 : String? = "",
        val postalEstate                : String? = "",
        val postalPhase                 : String? = "",
        val postalBuilding              : String? = "",
        val postalFloor                 : String? = "",
        val postalText1                 : String? = "",
        val postalFlat                  : String? = "",
        val postalText2                 : String? = "",
        val tradeCategory               : String? = "",
        val tradeClass                  : String? = "",
        val premiseFunction             : String? = "",
        val action                      : String? = "",
        val moTrx                       : String? = "",
        val passLastNameCheck           : Boolean? = false,
        val forcedMoveOut               : Boolean? = false,
        val uploadSPA                   : Boolean? = false,
        val notWantReceive              : Boolean? = false,
        val agentAcceptTnc              : Boolean? = false,
        val firstMoveIn                 : Boolean? = false,
        val onlineBill                  : Boolean? = false,
        val uploadHKIDLater             : Boolean? = false,
        val uploadSPALater              : Boolean? = false,
        val differentAddr               : Boolean? = false,
        val recEngName                  : String? = "",
        val recMobile                   : String? = "",
        val electricityDemand           : String? = "",
        val totalLoadingRequired        : String? = "",
        val clientName                  : String? = "",
        val clientEmail                 : String? = "",
        val clientMobile                : String? = "",
        val clientSubmit                : Boolean? = false,
        val inactiveConsumption         : Boolean? = false,
        val submitDocDate               : String? = "",
        val reSubmitDocDate             : String? = "",
        val agentSubmitDate             : String? = "",
        val acceptLastRead              : Boolean? = false,
        val referenceId                 : String? = null,
        val errorCode                   : List<Int>? = null,
        val deviceType                  : String = "android",
        val nonAmi                      : Boolean? = false
    )

}
