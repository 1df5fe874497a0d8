/*
 * Dialog-button callback for the pending-application screen that ignores the dialog and view,
 * clears cached user info, installs a default-constructed link-check data object and pops the
 * router back to its root.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import kotlin.jvm.internal.Lambda

internal class AppPendingResetLambda(private val screen: AppPendingScreen) : Lambda<Unit>(2), Function2<Dialog, View, Unit> {
    override fun invoke(dialog: Dialog, view: View) {
        screen.userInfoServiceV2.clearCache()
        screen.userInfoServiceV2.linkCheckData = MoveInLinkCheckData()
        screen.router.popToRoot()
    }
}
