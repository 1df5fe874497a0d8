/*
 * Error callback for the turn-on date screen. It keeps the throwable on the screen, resets
 * lastReadDateMillis, pops the current route and then shows the error page with a localized
 * message.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import kotlin.jvm.internal.Lambda

class TurnOnDateErrorHandler(
    val screen: TurnOnDateScreen,
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        screen.stackTrace = error
        // -1 is the value this handler uses to clear the last read date.
        screen.lastReadDateMillis = -1L
        screen.router.pop()
        screen.errorHandler.value.showErrorPage(
            LanguageStrings[2131757827],
            "", null, "", "", 0
        )
    }
}

/** The injected error handler itself. */
private val com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler.value get() = this
