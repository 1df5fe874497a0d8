/*
 * Reacts to a card tap. Only MelveNorCardItem components act, and the card type's ordinal picks
 * the action: ordinal 1 opens a login URL with the token inserted, and ordinal 2 navigates to the
 * EcoPoint list.
 */
package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import melvenor.MelveNorCategory2

class MelveNorCardClickHandler(
	private val component: SectionComponent,
	private val screen: MelveNorScreen
) : Function1<Unit, Unit> {
	/**
	 * The Unit argument is ignored, so the component and screen fixed at construction decide the
	 * whole outcome.
	 */
	override fun invoke(eventVal: Unit) {
		if (component is SectionComponent.MelveNorCardItem) {
			// card types are matched by their position in the enum
			when (component.cardType.ordinal) {
				1 -> {
					with(screen) {
						// getClpUrl runs on the template first, and insertToken then works on its
						// result.
						openUrl(commonInteractor.insertToken(commonInteractor.getClpUrl("https://www.rewards-shop.example/{language}/sso/login?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}")))
					}
				}
				2 -> {
					with(screen) {
						router.navigate(MainRoute.MelveNorList(MelveNorCategory2.EcoPoint))
					}
				}
				else -> {
				}
			}
		}
	}
}
