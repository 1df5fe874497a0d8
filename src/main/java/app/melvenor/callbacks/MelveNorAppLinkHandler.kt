/*
 * Handles a tap on an article by its app link. A missing or empty link does nothing. One fixed
 * path opens the account web view with a follow-up dialog action, and any other link is pushed as
 * a web view route.
 */
package app.melvenor.callbacks

import android.text.TextUtils
import app.text.isEqualTo
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class MelveNorAppLinkHandler(
	private val screen: MelveNorFilterAEMApiScreen
) : Function1<MelveNorArticleList, Any?> {
	override fun invoke(articleItem: MelveNorArticleList) {
		// A null link becomes empty, so the single empty check below covers both cases.
		val appLink = articleItem.appLink ?: ""
		if (!TextUtils.isEmpty(appLink)) {
			if (appLink.isEqualTo("/SSO/select-ca-account-for-ssr")) {
				with(screen) {
					// SelectAccountAction with mode 0 is passed to this call as its callback.
					velvivelPointsInteractor.openAccountWebview(
						clpCommonInteractor.value,
						router,
						SelectAccountAction(screen, 0)
					)
				}
			} else {
				with(screen) {
					router.navigate(MainRoute.Webview(appLink))
				}
			}
		}
	}
}
