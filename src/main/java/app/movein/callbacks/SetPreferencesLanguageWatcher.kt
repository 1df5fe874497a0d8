/*
 * Reacts to edits of the bill language field on the set-preferences screen. After each change it
 * stores the text as the screen's bill language and, when page info exists, sends a button event
 * carrying that language. It then reports the language to one of two flow trackers, chosen by the
 * request's move flow type. Both tracker objects hand their arguments to AnalyticsReporter.send,
 * and a private helper maps this watcher's action and category names onto ButtonEvent's name and
 * eventId.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import analytics.event.ButtonEvent
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import analytics.event.Tracking

class SetPreferencesLanguageWatcher(private val screen: SetPreferencesScreen) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // The language is stored first, so the button event and the flow report below both read
        // the new value.
        screen.billLanguage = editable.toString()
        screen.pageInfo?.let {
            Tracking.track(
                    ButtonEvent(
                            action = "pdf_language_select",
                            category = "AGQnxp",
                            label = "PDF bill language",
                            pageId = it.pageId,
                            pageName = it.pageName,
                            pageCategory = it.pageCategory,
                            eventData = hashMapOf("bill_language" to screen.billLanguage)
                )
            )
        }
        // Report the chosen bill language according to the move flow
        val model = screen.moveInRequestModel
        val billLanguage = screen.billLanguage
        // A null flow type becomes empty, which matches neither branch, so no flow event is sent.
        val moveFlowType = model.moveFlowType ?: ""
        if (moveFlowType == "MOVE_FLOW_MOVE_IN") {
            // Both flags are nullable, and only an explicit true on either one selects the second
            // event, so null counts as false.
            if (model.isClientLink != true && model.isClientLinkNrt != true) {
                MoveInFlowTracker.track("2N4HYH", null, null, billLanguage)
            } else {
                MoveInFlowTracker.track("JW2UGD", null, null, billLanguage)
            }
        } else if (moveFlowType == "MOVE_FLOW_HOME_MOVE") {
            // The home-move event is sent with step 14 and no page name.
            AlraVoTracker.track("5PRDRV", 14, null, billLanguage)
        }
    }

}

/** The move-in flow's events: the event id, the page and the value chosen. */
internal object MoveInFlowTracker {
    /**
     * Passes all four values straight to AnalyticsReporter.send, in the same order.
     */
    fun track(eventName: String, pageId: String?, pageName: String?, value: String?) =
        app.analytics.AnalyticsReporter.send(eventName, pageId, pageName, value)
}

/** The home move's events: the event id, the step and the value chosen. */
internal object AlraVoTracker {
    /**
     * The step is sent as decimal text in the page-id slot, so 14 becomes "14".
     */
    fun track(eventName: String, step: Int, pageName: String?, value: String?) =
        app.analytics.AnalyticsReporter.send(eventName, step.toString(), pageName, value)
}

/** A button event under the names this watcher gives its fields. */
private fun ButtonEvent(action: String, category: String, label: String?, pageId: String, pageName: String, pageCategory: String, eventData: HashMap<String, String>) =
    analytics.event.ButtonEvent(name = action, eventId = category, label = label, pageId = pageId, pageName = pageName,
        pageCategory = pageCategory, extras = eventData)
