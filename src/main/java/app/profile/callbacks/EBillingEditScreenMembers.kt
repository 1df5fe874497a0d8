package app.profile.callbacks

import android.widget.TextView
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen

// EBillingEditScreen's companion helpers, reachable from its handlers.
fun EBillingEditScreen.updateSubmitEnabled() = with(EBillingEditScreen) { this@updateSubmitEnabled.updateSubmitEnabled() }

fun EBillingEditScreen.Companion.updateSubmitEnabled(screen: EBillingEditScreen) = screen.updateSubmitEnabled()

fun EBillingEditScreen.trackAddRemoveEmail(isAddEmail: Boolean) =
    with(EBillingEditScreen) { this@trackAddRemoveEmail.trackAddRemoveEmail(isAddEmail) }

/** The error tip under the email row at [index] (0 primary, 1..5 the other emails). */
fun EBillingEditScreen.getRemoveEmailTextView(index: Int): TextView? = emailMessageText(index)
