package analytics.move

import analytics.event.ButtonEvent

/** A click that starts a moving flow (move in, move out, home move) from the Discover menu. */
open class MoveEvent(
    name: String,
    eventId: String,
    label: String?,
    pageId: String,
    pageName: String,
    isNrt: Boolean? = null
) : ButtonEvent(name, eventId, label, pageId, pageName, "move", isChecked = isNrt)
