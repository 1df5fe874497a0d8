/*
 * Opens one of four fixed URL templates in the screen, chosen by mode. Modes 1 and 2 only resolve
 * the template through getClpUrl. Mode 0 and any other value also pass the result through
 * insertToken, and those are the two templates that carry a {token} placeholder.
 */
package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorScreen

class MelveNorUrlOpener(
	private val screen: MelveNorScreen,
	private val mode: Int
) : Function1<Unit, Unit> {
	override fun invoke(eventVal: Unit) {
		// Both whens switch on the same mode, so a new mode needs an entry in each of them.
		val url = when (mode) {
			0 -> "https://www.rewards-shop.example/{language}/sso/login?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}"
			1 -> "https://www.rewards-shop.example/{language}/customer/account/create/?frmApp=true"
			2 -> "https://www.rewards-shop.example/{language}/customer/account/login/?fromApp=true"
			else -> "https://services.utility.example/{language}/profile/linkageredirect.aspx?token={token}&fromApp=true&login_purpose=AppLinkageB"
		}
		// Any mode outside 1 and 2 falls to the else branch and gets a token inserted.
		when (mode) {
			1, 2 -> {
				with(screen) {
					openUrl(commonInteractor.getClpUrl(url))
				}
			}
			else -> {
				with(screen) {
					openUrl(commonInteractor.insertToken(commonInteractor.getClpUrl(url)))
				}
			}
		}
	}
}
