/*
 * Pops the current main route whenever invoked; the argument is ignored and Unit is returned.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteLambda(private val owner : PrintBillModel) :Function1<Any?, Any> {
    override fun invoke(p1:Any?) : Any {
        owner.router.navigateTo(MainRoute.Pop())
        return Unit
    }
}
