/*
 * Works as a two-argument callback whose index decides what both its inputs and the stored
 * argument mean. Indices 0 and 1 run the same dialog-close path and use the argument as a prompt
 * code to close that prompt on a home screen. Any other index treats the inputs as an error code
 * and a message on a services screen, and uses the argument as the error to report.
 */
package app.home.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.discover.components.ActiveAccountRequireAlertView
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import java.io.Serializable

class ResultHandler(
    private val screen: BaseScreen,
    private val argument: Serializable,
    private val index: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val dialog = p1 as Dialog
                @Suppress("UNUSED_VARIABLE")
                val view = p2 as View
                val promptCode = argument as String
                val os = screen as HomeScreen
                os.getHomeViewModel().closePrompt(promptCode, os.disposeBag)
            }
            1 -> {
                @Suppress("UNUSED_VARIABLE")
                val dialog = p1 as Dialog
                @Suppress("UNUSED_VARIABLE")
                val view = p2 as View
                val promptCode = argument as String
                val os = screen as HomeScreen
                os.getHomeViewModel().closePrompt(promptCode, os.disposeBag)
            }
            else -> {
                val code = p1 as String
                @Suppress("UNUSED_VARIABLE")
                val message = p2 as String
                val noValidCaExists = code == ErrorCode.NoValidCaExits.code
                val screen = screen as MyServicesScreen
                if (noValidCaExists) {
                    val newFragment = ActiveAccountRequireAlertView()
                    val fm = screen.getChildFragmentManager()
                    if (fm != null) {
                        val transaction = fm.beginTransaction()
                        transaction.add(newFragment, "ACTIVE_DIALOG")
                        // commitAllowingStateLoss lets the alert be added even after the screen's
                        // state was saved, though that addition may then be lost on restore.
                        transaction.commitAllowingStateLoss()
                    }
                } else {
                    // Here the stored argument must be a Throwable, unlike the String that the
                    // other indices expect.
                    val throwable = argument as Throwable
                    screen.errorHandler.handleError(throwable)
                }
            }
        }
    }
}
