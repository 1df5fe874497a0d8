/*
 * Acts on the association result string. "true" navigates to the submit route and resets the
 * result to "nothing", and "false" shows the error text. Any other value, including that reset,
 * does nothing.
 */
package app.association.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.discover.screens.AssociationScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class AssociationResultHandler(val screen: AssociationScreen) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(result: Any?) {
    val status = result as String?
    if (status == "true") {
      screen.router.navigate(MainRoute.Submit())
      screen.viewModel.output.associationResult.accept("nothing")
    } else if (status == "false") {
      screen.binding.errorTv.visibility = View.VISIBLE
    }
  }
}
