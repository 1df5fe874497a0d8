/*
 * Dialog callback that ignores both its dialog and view arguments and only pops the
 * add-child-account screen off that screen's router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen

class AddChildAccountDismissAction(private val screen: AddChildAccountScreen) : (Dialog?, View?) -> Unit {
    override fun invoke(dialog: Dialog?, view: View?) {
        screen.router.pop()
    }
}
