/*
 * Dialog button handler for the unassociation screen that returns to home through a PopToOrtHome
 * route wrapping Home.
 */
package app.association.listeners

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.discover.screens.UnAssociationScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class UnAssociationHomeHandler(
    val screen: UnAssociationScreen,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Either argument may be null, but a non-null argument of another type throws on its cast.
     */
    override fun invoke(dialog: Any?, view: Any?): Any? {
        (dialog as Dialog?)
        (view as View?)
        screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.Home()))
        return Unit
    }
}
