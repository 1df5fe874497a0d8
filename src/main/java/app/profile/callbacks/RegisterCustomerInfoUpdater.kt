/*
 * Tells the screen's adapter that an email entry was added and redrawn, after tracking an event.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

class RegisterCustomerInfoUpdater(
    private val screen: RegisterCustomerInfoScreen
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        ProfileCreationTracker.trackEvent("DGYPOJ")
        // The inserted position comes from the last entry's index field, not its place in the
        // list; an empty emails list makes last() throw NoSuchElementException.
        screen.adapter.notifyItemInserted(screen.viewModel.emails.last().index)
        // After the insert, every row from 0 up to the list size is marked changed, so existing
        // items rebind as well.
        screen.adapter.notifyItemRangeChanged(0, screen.viewModel.emails.size)
    }
}
