/*
 * Ignores its trigger value and, on each call, navigates the presenter's router to the
 * edit-display-name route.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class NavigateEditDisplayNameFunction(private val presenter: HomePresenter) : (Unit) -> Unit {
    override fun invoke(triggerValue: Unit) {
        presenter.router.let { it.navigateTo(MainRoute.EditDisplayName()) }
    }
}
