/*
 * Handles a tapped action on the account-association screen by tracking the screen where needed
 * and sending the owner's router to the matching route; the pair's second value is used only as
 * the account key when editing a label.
 */
package app.profile

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.Pair
import kotlin.Unit

class AccountAssociationHandler(val owner: AccountManageViewModel) : Function1<Pair<ActionClickListener, String>, Unit> {
    override fun invoke(input: Pair<ActionClickListener, String>) {
        // Values other than these two do nothing.
        when (input.first) {
            ActionClickListener.AddSecondary -> {
                Trackers.trackScreen(ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfileAccountassociationAddAccountInput), ClpTaggingUtils.getParameters())
                owner.router.navigateTo(MainRoute.AddAccount())
            }
            ActionClickListener.EditSecondaryAccName -> {
                owner.router.navigateTo(MainRoute.EditAccountLabel(input.second))
            }
        }
    }

}
