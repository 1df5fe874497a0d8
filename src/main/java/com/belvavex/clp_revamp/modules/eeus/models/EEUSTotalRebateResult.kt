/*
 * Plain outcome holder: a success flag plus an optional reason text.
 */
package com.belvavex.clp_revamp.modules.eeus.models

data class EEUSTotalRebateResult(
    val status:Boolean,
    val reason :String?,
)
