/*
 * Mutable kotlinx-serializable record of four required strings: move-in and move-out reference ids
 * and dates.
 */
package com.belvavex.clp_revamp.modules.alravo.models

import kotlinx.serialization.Serializable

@Serializable
data class AlraVoSubmitData(

    var moveinReferenceId : String,
    var moveinDate : String,
    var moveoutReferenceId : String,
    var moveoutDate : String
)
