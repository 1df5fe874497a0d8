/*
 * Navigates to the submit page with true only when the input is the string "true"; null or any
 * other string does nothing.
 */
package app.association.listeners

import com.belvavex.clp_revamp.modules.discover.screens.UnAssociationScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class UnAssociationSubmitHandler(
    val screen: UnAssociationScreen,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        if ((input as String?) == "true") {
            screen.router.navigate(MainRoute.Submit(true))
        }
        return Unit
    }
}
