/*
 * The type picks the job on the points detail screen. Types 0 and 1 show or hide the deals and
 * earn-points sections and fill their adapters. Types 2 to 4 return the account number, and any
 * other type handles a tapped article. A non-null value that is not a List throws at the cast, and
 * the element type of the list is not checked.
 */
package app.velvivel.points

import android.text.TextUtils
import android.view.View
import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import app.text.StringsKt

class PointsDetailCallback(
  private val screen: VelvivelPointsDetailScreen,
  private val type: Int,
) : (Any?) -> Any {
  override fun invoke(value: Any?): Any {
    return when (type) {
      0 -> {
        (value as List<*>?)?.let {
          // A null value and an empty list both hide the section. Only a non-empty list shows it
          // and replaces the adapter data, which is skipped when the adapter is null.
          if (it.isEmpty()) {
            screen.binding.dealsSection.root.visibility = View.GONE
          } else {
            screen.binding.dealsSection.root.visibility = View.VISIBLE
            screen.dealsAdapter?.setData(it as List<MelveNorArticleList>)
          }
        } ?: run {
          screen.binding.dealsSection.root.visibility = View.GONE
        }
        // The invoke signature returns a non-null Any, so the list branches return Unit
        // explicitly.
        Unit
      }
      1 -> {
        (value as List<*>?)?.let {
          if (it.isEmpty()) {
            screen.binding.earnPointsSection.root.visibility = View.GONE
          } else {
            screen.binding.earnPointsSection.root.visibility = View.VISIBLE
            screen.earnPointsAdapter?.setData(it as List<MelveNorArticleList>)
          }
        } ?: run {
          screen.binding.earnPointsSection.root.visibility = View.GONE
        }
        Unit
      }
      2, 3, 4 -> {
        // These types return the account number, passed through toNonNull when the services item
        // is null, in place of Unit.
        screen.servicesDataItem?.caNo.toNonNull()
      }
      else -> {
        // Any other type expects an MelveNorArticleList; a different value throws
        // ClassCastException here.
        val item = value as MelveNorArticleList
        val appLink = item.appLink ?: ""
        val str = if (!TextUtils.isEmpty(appLink)) appLink else null
        if (str != null) {
          // The SSR select-account page needs an account picker first
          val ecoFunSsrPage = if (StringsKt.areEqual(str, "/SSO/select-ca-account-for-ssr")) str else null
          if (ecoFunSsrPage != null) {
            // Type 0 is passed here, while ArticleLinkHandler passes type 1 for the same path.
            screen.screenLifecycle.value.openAccountWebview(screen.commonInteractor.value, screen.router, EcoFunSelectAccountOpener(screen, 0))
          } else {
            // Other links fetch an SSO token tagged with the visit-store id, the same id that
            // PointsDetailActionHandler and PointsDetailTripleHandler check for, along with the
            // account number and the link.
            screen.viewModel.fetchSsoToken(screen.disposeBag, "VELVIVEL_POINTS_DETAIL_VISIT_STORE", screen.servicesDataItem?.caNo.toNonNull(), item.appLink.toNonNull())
          }
        }
        Unit
      }
    }
  }
}
