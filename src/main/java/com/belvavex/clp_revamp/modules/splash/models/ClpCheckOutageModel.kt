/*
 * Maps a JSON maintenance/outage payload onto Kotlin properties, using @SerialName to rename the
 * payload's Msg/Txt keys to longer property names. It also offers a factory for an instance with
 * every field filled in.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClpCheckOutageModel(
    val isMaintenancePeriod: String,
    val outageStatus: String,
    @SerialName("maintenanceMsgEN")
    val maintenanceMessageEN: String,
    @SerialName("maintenanceMsgCH")
    val maintenanceMessageCH: String,
    val showOKButton: String,
    @SerialName("OKButtonTxtEN")
    val okButtonTextEN: String,
    @SerialName("OKButtonTxtCH")
    val okButtonTextCH: String,
    val showQuitButton: String,
    @SerialName("QuitButtonTxtEN")
    val quitButtonTextEN: String,
    @SerialName("QuitButtonTxtCH")
    val quitButtonTextCH: String,
){
    companion object{
        fun newInstance(): ClpCheckOutageModel{
            // Only isMaintenancePeriod gets a value, "F". The other nine strings are empty.
            return ClpCheckOutageModel("F","","","","","","","","","")
        }
    }
}
