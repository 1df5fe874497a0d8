/*
 * A flat set of mutable Boolean flags, readable both by kotlinx.serialization and by Java's
 * Serializable mechanism.
 */
package com.belvavex.clp_revamp.modules.home.models

import java.io.Serializable as JavaSerializable

/**
 * Only evMoveIn and evMoveOut have defaults, so kotlinx.serialization treats them as optional and
 * a missing key decodes as false; leaving out any other flag makes decoding fail.
 */
@kotlinx.serialization.Serializable
data class NonFitButtonPermissionModel (
    var moveIn: Boolean,
    var moveOut: Boolean,
    var alraVo: Boolean,
    var consumption: Boolean,
    var addElectricityAcc: Boolean,
    var ecoFun: Boolean,
    var ssr: Boolean,
    var addAssociatedAcc: Boolean,
    var powerConnect: Boolean,
    var progressTracking: Boolean,
    var installationBooking: Boolean,
    var evCharging: Boolean,
    var fitDetail: Boolean,
    var fitApplication: Boolean,
    var renewableEnergyCert: Boolean,
    var purchaseEnergyCert: Boolean,
    var hallOfFame: Boolean,
    var eeus: Boolean,
    var eeusApplication: Boolean,
    var ecoBuildingFund: Boolean,
    var velvivelEshop: Boolean,
    var support: Boolean,
    var evMoveIn: Boolean = false,
    var evMoveOut: Boolean = false
) : JavaSerializable
