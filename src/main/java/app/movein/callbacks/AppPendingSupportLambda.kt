/*
 * Runs when the support button of the pending-application dialog is pressed, ignoring both
 * arguments; it clears the user info cache, swaps in a new default link-check data object and
 * returns the router to root.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.models.MoveInLinkCheckData
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import kotlin.jvm.internal.Lambda

internal class AppPendingSupportLambda(private val screen: AppPendingScreen) : Lambda<Unit>(2), Function2<Dialog, View, Unit> {
    override fun invoke(dialog: Dialog, view: View) {
        screen.userInfoServiceV2.clearCache()
        screen.userInfoServiceV2.linkCheckData = MoveInLinkCheckData()
        screen.router.popToRoot()
    }
}
