/*
 * Dialog callback for the email and mobile input screen that ignores both arguments and sends the
 * screen's router back to its root.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen
import kotlin.jvm.internal.Lambda

class EmailMobileDialogAction(val screen: InputEmailAndMobileScreen) :
        Function2<Dialog, View, Unit>,
        Lambda<Unit>(2) {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
