/*
 * Handles button presses from the two account-association popups on the home screen. The
 * constructor's clickType chooses the popup: 0 is the cancel-application popup and any other value
 * is the resend-email popup. The invoke argument is the pressed button index, where 0 is the
 * primary action. Each press is tracked with fixed ids and texts. Only a primary press sets the
 * screen's prefix and asks the screen's menu permissions to update the association for this item's
 * account number.
 */
package app.home.callbacks

import app.events.AccountAssociationEvent
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import analytics.event.Tracking

class AssociationPopupHandler(
    private val screen: HomeScreen,
    private val caItem: MyServicesCaDataItem,
    private val clickType: Int
) : (Any?) -> Unit {
    override fun invoke(x: Any?) {
        when (clickType) {
            0 -> {
                // x must be an Int or null; null or any index other than 0 counts as the secondary
                // button, and any other type throws on the cast.
                val isPrimaryAction = x as Int? == 0

                val eventName = if (isPrimaryAction) "cancel_account_association_application" else "remain_account_association_application"
                val btnId = if (isPrimaryAction) "FWpmGs" else "Pxk1vw"
                val btnText = if (isPrimaryAction) "Cancel application" else "Cancel"

                Tracking.track(
                    AccountAssociationEvent(
                        eventName = eventName,
                        buttonId = btnId,
                        buttonText = btnText,
                        modalId = "EfFt35",
                        location = "account_association_cancel_application_popup"
                    )
                )
                // Only the primary button changes anything; the secondary one is tracked and
                // nothing more.
                if (isPrimaryAction) {
                    // The prefix gets the same association-type string that is passed to the
                    // update request on the next line.
                    screen.prefix = "ASSOCIATION_TYPE_CANCEL"
                    screen.menuPermissions.updateAccountAssociation("ASSOCIATION_TYPE_CANCEL", caItem.caNo, screen.disposeBag)
                }
            }
            else -> {
                // Same index rule as the cancel branch: 0 is the primary button, while null or any
                // other index is the secondary one.
                val isPrimaryAction = x as Int? == 0

                val eventName = if (isPrimaryAction) "resend_email" else "cancel_email_resend"
                val btnId = if (isPrimaryAction) "EYcVn5" else "W9Gm81"
                val btnText = if (isPrimaryAction) "Resend Email" else "Stay on this page"

                Tracking.track(
                    AccountAssociationEvent(
                        eventName = eventName,
                        buttonId = btnId,
                        buttonText = btnText,
                        modalId = "e020Ej",
                        location = "account_association_resend_email_popup"
                    )
                )
                if (isPrimaryAction) {
                    screen.prefix = "ASSOCIATION_TYPE_RESEND"
                    screen.menuPermissions.updateAccountAssociation("ASSOCIATION_TYPE_RESEND", caItem.caNo, screen.disposeBag)
                }
            }
        }
    }
}
