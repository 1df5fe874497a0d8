package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.TerminateSelfScreen

class TerminateSelfDialogHandler(val screen: TerminateSelfScreen) :
    Function2<Any?, Any?, Any?> {
    /**
     * Both dialog arguments are ignored; only screen.router is used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        kotlin.collections.a_2.p(screen.router)
        return Unit
    }
}
