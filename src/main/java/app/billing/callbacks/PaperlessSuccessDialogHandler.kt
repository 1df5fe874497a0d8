/*
 * Reacts to a dialog callback on the paperless success screen by calling popToRoot on that
 * screen's router.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.PaperlessSuccessScreen
import kotlin.jvm.internal.Lambda

class PaperlessSuccessDialogHandler(private val screen: PaperlessSuccessScreen) : Lambda<Unit>(2), Function2<Dialog, View, Unit> {
    override fun invoke(dialog: Dialog, view: View) {
        // The dialog and view arguments go unused, so every dialog or view routed here has the
        // same effect.
        screen.router.popToRoot()
    }
}
