/*
 * Pops the current route through the presenter's router on each call; the argument is ignored.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import kotlin.jvm.internal.Lambda

class PopLambda(private val presenter: ServicesPresenter) : Lambda<Unit>(1), Function1<Unit?, Unit> {
    override fun invoke(target: Unit?) {
        presenter.router.navigateTo(MainRoute.Pop())
    }

}
