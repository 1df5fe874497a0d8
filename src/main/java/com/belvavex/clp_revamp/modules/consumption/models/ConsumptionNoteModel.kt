/*
 * Plain holder for three required, non-null note strings, with no serialization annotation.
 */
package com.belvavex.clp_revamp.modules.consumption.models

data class ConsumptionNoteModel(val noteOne: String, val noteTwo: String, val noteThree: String)
