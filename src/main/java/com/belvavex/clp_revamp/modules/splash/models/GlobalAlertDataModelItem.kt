/*
 * Serializable model of one global alert: the JSON key "_path" fills path, and getAlertColor maps
 * the alertBoxColor text to an Android color resource id.
 */
package com.belvavex.clp_revamp.modules.splash.models

import com.belvavex.clp_revamp.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GlobalAlertDataModelItem(
    @SerialName("_path")
    val path: String,
    val subject: String,
    val description: Description,
    val scheduleStartDateTime: String,
    val scheduleEndDateTime: String,
    val alertBoxColor: String,
    val isShowWeb: List<String>,
    val isShowApp: List<String>
) {
    /**
     * The match is exact and case-sensitive, so "Red" or any unknown value falls back to
     * R.color.YellowAlert, the same as "yellow".
     */
    fun getAlertColor():Int=when(alertBoxColor)
    {
        "red"-> {
            R.color.RedAlert
        }
        "green"-> {
            R.color.GreenAlert
        }
        "yellow"-> {
            R.color.YellowAlert
        }

        else ->R.color.YellowAlert
    }
}
