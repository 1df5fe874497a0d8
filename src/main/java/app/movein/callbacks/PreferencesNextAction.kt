/*
 * Runs when Next is tapped on the set-preferences screen: it tracks the button, reports a
 * flow-specific event, and packs the contact details and preference choice into a
 * PreferencesSubmitModel for the caller.
 */
package app.movein.callbacks

import analytics.event.ButtonEvent
import analytics.Analytics as MoveFlowReporter
import app.analytics.AnalyticsReporter.Companion as MoveInEventReporter
import movein.report
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import movein.flow.PreferencesSubmitModel
import analytics.event.Tracking

class PreferencesNextAction(private val screen:SetPreferencesScreen):(Unit)->PreferencesSubmitModel{
    override fun invoke(unit: Unit): PreferencesSubmitModel {
        screen.pageEvent?.apply{
            Tracking.track(ButtonEvent("set_preference","nEc5em","Next",this.pageId,this.pageName,this.pageCategory))
        }

        when(screen.moveInRequest.moveFlowType?:""){
            "MOVE_FLOW_MOVE_IN" -> {
                // Move-in reports one event when neither client-link flag is true, with a null
                // flag counting as not true, and another event otherwise.
                if(screen.moveInRequest.isClientLink != true && screen.moveInRequest.isClientLinkNrt != true){
                    MoveInEventReporter.report("SPQOSH")
                }else{
                    MoveInEventReporter.report("FF6XGV")
                }
            }
            "MOVE_FLOW_HOME_MOVE" -> MoveFlowReporter.report("GJTQEO")
        }

        // Contact fields are validated and sent only when updateContactInfo is set; otherwise both
        // are empty strings and the contact check counts as passed.
        val contactValid = if(screen.updateContactInfo) screen.validateContactInfo() else true
        return PreferencesSubmitModel(if(screen.updateContactInfo)screen.contactEmail else "",if(screen.updateContactInfo)screen.contactMobile else "",false,screen.updateContactInfo,screen.preferenceSelection,contactValid)
    }
}

private fun MoveFlowReporter.report(eventName: String) = logEvent(eventName)
