/*
 * Type 0 pops the current route. Any other type opens the earn-points AEM list for the screen's
 * account.
 */
package app.velvivel.points

import android.view.View
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import app.text.StringsKt

class PointsDetailClickListener(
  private val screen: VelvivelPointsDetailScreen,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      0 -> screen.router.pop()
      else -> {
        // Only the exact code "en" selects the English page; every other language gets the zh
        // page.
        val aemPath = if (StringsKt.areEqual(LocaleManager.currentLanguage, "en")) "velvivel_earn_points_page_en" else "velvivel_earn_points_page_zh"
        screen.router.navigate(MainRoute.MelveNorFilterAEMList(aemPath, screen.servicesDataItem?.caNo.toNonNull()))
      }
    }
  }
}
