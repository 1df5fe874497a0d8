package app.home.callbacks

import app.events.AccountAssociationEvent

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
