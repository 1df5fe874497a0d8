package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Navigates back by popping the current route
 */
class PopRouteHandler(
	private val formViewModel: FormViewModel
) : (Unit) -> Unit {
	override fun invoke(it: Unit) {
		formViewModel.run {
			// The Unit click value is ignored; each call navigates back one route.
			router.navigateTo(
				MainRoute.Pop()
			)
		}
	}
}
