/*
 * Reacts to error codes from the view model, and an empty string is ignored. The no-valid-CA code
 * opens ActiveAccountRequireAlertView as a child dialog. Any other code goes to the screen's error
 * handler, and errorMessage is then reset to an empty string, which this handler ignores.
 */
package app.association.listeners

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.discover.components.ActiveAccountRequireAlertView
import com.belvavex.clp_revamp.modules.discover.screens.AssociationScreen
import kotlin.jvm.internal.Lambda

class AssociationErrorHandler(val screen: AssociationScreen) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(error: Any?) {
    val errorStr = error as String?
    when {
      errorStr!!.isNotEmpty() ->
        when (errorStr) {
          ErrorCode.NoValidCaExits.code -> {
            val view = ActiveAccountRequireAlertView()
            val transaction = screen.childFragmentManager.beginTransaction()
            transaction.add(view, "ACTIVE_DIALOG")
            transaction.commitAllowingStateLoss()
          }
          else -> {
            this.screen.screenErrorHandler(errorStr)

            this.screen.viewModel.output.errorMessage.accept("")
          }
        }
      else -> Unit
    }
  }

}
