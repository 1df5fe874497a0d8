package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import java.net.URLEncoder

class VelvivelLoginUrlHandler(
	private val screen: MelveNorFilterAEMApiScreen
) : Function1<Triple<String, String, String?>, Any?> {
	override fun invoke(eventPair: Triple<String, String, String?>) {
		// An empty redirect means no login is pending. The reset at the end sends an empty second
		// value, so this check also ignores that reset.
		if (eventPair.second.isNotEmpty()) {
			val redirect = eventPair.second
			// A null token goes out as an empty token parameter.
			val token = eventPair.third.orEmpty()
			val isVisitStore = eventPair.first == "VELVIVEL_POINTS_DETAIL_VISIT_STORE"
			// Only {token} and {redirectUri} are replaced here, both URL-encoded. The redirect keeps
			// its braces, so its placeholders pass to getClpUrl as they are, like the others.
			val newUrl = screen.clpCommonInteractor.value.getClpUrl(
				"https://www.rewards-shop.example/{language}/sso/login?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}&fromLinkage=true&redirect_uri={redirectUri}"
					.replace("{token}", URLEncoder.encode(token, "UTF-8"), false)
					.replace("{redirectUri}", URLEncoder.encode(redirect, "UTF-8").replace("%7B", "{").replace("%7D", "}"), false)
			)
			// Visit-store requests go through openUrl. All others navigate to the webview route.
			if (isVisitStore) {
				with(screen) {
					openUrl(newUrl)
				}
			} else {
				with(screen) {
					router.navigate(MainRoute.Webview(newUrl))
				}
			}
			// reset the pending login request
			screen.velvivelPointsInteractor.streams.loginTokenRelay.accept(Triple("", "", ""))
		}
	}
}
