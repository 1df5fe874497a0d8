/*
 * Holds a serialized list of alert items and looks up one by alert type.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class GetAlertApiModel(
    val results: List<AlertItem>
){
    fun getAlertItem(type:String): AlertItem? {
        for(item in this.results){
            // Only status "A" counts; the first match in list order wins, else null.
            if(item.alertType==type && item.status=="A")
                return item
        }
        return null
    }
}
