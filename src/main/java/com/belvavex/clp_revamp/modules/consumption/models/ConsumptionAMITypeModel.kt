/*
 * Holds a type and its percent, both kept as mutable strings.
 */
package com.belvavex.clp_revamp.modules.consumption.models

data class ConsumptionAMITypeModel (
    var type: String,
    var percent: String
)
