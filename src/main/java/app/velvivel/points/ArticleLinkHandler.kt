/*
 * Routes a tapped article by its app link. A null or empty link does nothing. The exact SSR
 * select-account path opens the account webview with a type 1 picker callback, and any other link
 * opens as-is in a webview route.
 */
package app.velvivel.points

import android.text.TextUtils
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.text.StringsKt

class ArticleLinkHandler(private val screen: VelvivelPointsDetailScreen) : (MelveNorArticleList) -> Unit {
  override fun invoke(article: MelveNorArticleList) {
    val appLink = article.appLink ?: ""
    val str = if (!TextUtils.isEmpty(appLink)) appLink else null
    if (str != null) {
      // Only an exact match takes this branch; a path with a query string or other case falls
      // through to the plain webview.
      val ecoFunSsrPage = if (StringsKt.areEqual(appLink, "/SSO/select-ca-account-for-ssr")) appLink else null
      if (ecoFunSsrPage != null) {
        screen.screenLifecycle.value.openAccountWebview(
          screen.commonInteractor.value,
          screen.router,
          EcoFunSelectAccountOpener(screen, 1)
        )
      } else {
        screen.router.navigate(MainRoute.Webview(appLink))
      }
    }
  }
}
