/*
 * Field names for the optional phone and email contact updates.
 */
package com.belvavex.clp_revamp.modules.common

object UpdateOptionalField {
    const val OPTIONAL_PHONE: String = "optionalPhone"
    const val OPTIONAL_EMAIL: String = "optionalEmail"
}
