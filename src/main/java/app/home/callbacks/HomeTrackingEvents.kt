package app.home.callbacks

import app.events.AccountAssociationEvent
import com.belvavex.clp_revamp.modules.common.getEnMonth

/**
 * The association popups' button event, by the popup's names: the event name, the button's id and
 * text, the popup (modal) id and where it shows.
 */
internal fun AccountAssociationEvent(
    eventName: String,
    buttonId: String,
    buttonText: String,
    modalId: String,
    location: String
): AccountAssociationEvent = AccountAssociationEvent(
    name = eventName,
    eventId = buttonId,
    pageLoadTime = null,
    pageId = modalId,
    pageName = location,
    action = buttonText
)

/** Shows a popup with the given actions; emits the index of the action taken. */
internal fun app.dialog.SignAlertFactory.Companion.showAlert(
    activity: androidx.fragment.app.FragmentActivity,
    showClose: Boolean?,
    title: String?,
    message: String?,
    actions: Array<out app.dialog.AlertAction>
) = create(activity, showClose, title, message, actions)

/** The relay's current value (SurveyThankYouHandler reads `relay.current.get()`). */
internal class RelayCurrent<T : Any>(private val relay: com.jakewharton.rxrelay2.Relay<T>) {
    fun get(): T? = (relay as? com.jakewharton.rxrelay2.BehaviorRelay<T>)?.value
}
internal val <T : Any> com.jakewharton.rxrelay2.Relay<T>.current: RelayCurrent<T> get() = RelayCurrent(this)

/** Shows the survey's thank-you page (nothing without a result). */
internal fun com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView.showThankYou(
    result: com.belvavex.clp_revamp.modules.common.models.SurveySubmitThankYouPageResponse?
) {
    if (result != null) handleSurveyResult(result)
}

/** The ID input's changes (VerifyIdInputHandler's name). */
internal val com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen.IdInputState.textChanges get() = changes

/** Call forms of the month-name and text-replace helpers (the calendar title, the supply-rules PDF link). */
internal fun getEnMonth(month: Int): String = month.getEnMonth()
internal fun replace(text: String, target: String, withString: String): String = text.replace(target, withString)
