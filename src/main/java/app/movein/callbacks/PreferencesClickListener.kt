/*
 * Routes clicks on the set-preferences screen by a mode number fixed at construction: modes 0 and
 * 1 show tip popups, 2 asks to close the page, 3 tracks a back event and pops the route, and any
 * other mode only reports an analytics event.
 */
package app.movein.callbacks

import android.view.View
import analytics.event.BackPageEvent
import analytics.Analytics as MoveFlowReporter
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import analytics.event.Tracking

class PreferencesClickListener(private val screen:SetPreferencesScreen,private val mode:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                // A null flow type becomes an empty string and, like any flow other than home move
                // or move out, reports nothing.
                when(screen.moveInRequest.moveFlowType?:""){
                    "MOVE_FLOW_HOME_MOVE", "MOVE_FLOW_MOVE_OUT" -> MoveFlowReporter.report("0L2EWF")
                }
                // The tip is anchored to the phone prompt text, and its wording comes from
                // LanguageStrings by numeric id.
                PopupWindowHelperUtils.showTipsWindows(screen.requireActivity(),screen.binding.phonePromptTv, LanguageStrings.getString(2131759469))
            }

            1 -> {
                PopupWindowHelperUtils.showTipsWindows(screen.requireActivity(),screen.binding.promptIv, LanguageStrings.getString(2131759470))
            }

            2 -> {
                screen.showClosePageDialog(CloseDialogAction(screen))
            }

            3 ->{
                screen.pageEvent?.apply {
                    Tracking.track(BackPageEvent(pageCategory,pageId,pageName))
                }

                screen.router.pop()
            }

            else -> {
                when(screen.moveInRequest.moveFlowType?:""){
                    "MOVE_FLOW_HOME_MOVE", "MOVE_FLOW_MOVE_OUT" -> MoveFlowReporter.report("7ILNHY")
                }
            }
        }
    }
}

/**
 * Shorthand that forwards an event name to logEvent on the aliased Analytics type.
 */
private fun MoveFlowReporter.report(eventName: String) = logEvent(eventName)
