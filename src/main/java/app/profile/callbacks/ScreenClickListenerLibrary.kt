package app.profile.callbacks

// ScreenClickListener's branches 6 and 22: the Facebook SDK's own click handling (TrackedButton, DeviceAuthDialog),
// merged into the dispatcher by the shrinker. Kept here unchanged; this file stays out of the build (notes/left-out.md).

/*
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.login.DeviceAuthDialog
import sdkbutton.AutoLogSettings
import sdkbutton.TrackedButton
import sdksession.SessionTracker

        6 -> {
                val holder = target as TrackedButton

                val logger = InternalAppEventsLogger(holder.context, null)

                // The tap event is logged before either listener runs, and only when auto-logging
                // is enabled. The listeners run either way.
                if (AutoLogSettings.isAutoLogEnabled()) {
                    val currentSessionId = SessionTracker.currentSessionId()
                    logger.a.logEvent(holder.buttonTappedEventName, null, null, true, currentSessionId)
                }

                // The external listener takes precedence. The internal one runs only when no
                // external listener is set, so the two never both run.
                val listenerA: View.OnClickListener? = holder.externalOnClickListener
                if (listenerA != null) {
                    listenerA.onClick(v)
                } else {
                    val listenerB: View.OnClickListener? = holder.internalOnClickListener
                    if (listenerB != null) {
                        listenerB.onClick(v)
                    }
                }
            }
        22 -> {
                val dialog = target as DeviceAuthDialog
                dialog.s()
            }
*/
