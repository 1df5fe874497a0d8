/*
 * Records a document name entered on the refund screen. A non-empty name is appended to
 * documentNames and the view model's fileName is reset to an empty string; an empty name is
 * ignored.
 */
package app.moveout.refund

import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import kotlin.jvm.internal.Lambda

class NameAddedLambda(private val screen: RefundNewScreen) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as String).takeIf { it.isNotEmpty() }?.let { newName ->
            screen.userInfoServiceV2.run {
                documentNames.add(newName)
            }
            screen.documentViewModel.value.output.fileName.accept("")
        }
    }
}
