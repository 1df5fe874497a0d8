/*
 * Routes the filter screen's stream values to its views and interactor. The mode fixed at
 * construction says which stream the untyped value comes from, and so which cast applies. Category
 * and deals lists toggle their layouts and refill their adapters. A selected category starts an
 * item load, and a tapped article follows its app link. The remaining mode shows the earn-points
 * section only for two data types. A value of the wrong type for the mode makes its cast throw.
 */
package app.melvenor.callbacks

import android.text.TextUtils
import app.text.isEqualTo
import android.view.View
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorArticleList
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategoryItemsData
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen

class MelveNorFilterDataObserver(
	private val screen: MelveNorFilterAEMApiScreen,
	private val mode: Int
) : Function1<Any?, Any?> {
	override fun invoke(eventVal: Any?): Any? {
		when (mode) {
			0 -> {
				val categoryItems = eventVal as List<MelveNorCategoryItemsData>
				// An empty list hides the whole category layout instead of showing an empty
				// adapter.
				if (categoryItems.isEmpty()) {
					with(screen.binding) { categoryLayout.visibility = View.GONE }
				} else {
					with(screen.binding) { categoryLayout.visibility = View.VISIBLE }
					// If the adapter is null, the safe call skips the refill, but the layout stays
					// visible.
					screen.categoryAdapter?.apply {
						// A fresh mutable copy replaces the items, and notifyDataSetChanged
						// redraws every row.
						items = categoryItems.toMutableList()
						notifyDataSetChanged()
					}
				}
			}
			1 -> {
				val deals = eventVal as List<MelveNorArticleList>
				if (deals.isNotEmpty()) {
					with(screen.binding) { dealsLayout.visibility = View.VISIBLE }
					screen.dealsAdapter?.apply {
						setData(deals)
					}
				} else {
					with(screen.binding) { dealsLayout.visibility = View.GONE }
				}
			}
			2 -> {
				val itemsData = eventVal as MelveNorCategoryItemsData
				with(screen) {
					// The screen's dataType is passed along with the selected category.
					velvivelPointsInteractor.loadMelveNorItems(disposeBag, itemsData, dataType)
				}
			}
			3 -> {
				val articleItem = eventVal as MelveNorArticleList
				val appLink = articleItem.appLink ?: ""
				if (!TextUtils.isEmpty(appLink)) {
					// This is the same fixed path as in MelveNorAppLinkHandler, but here the
					// follow-up action uses mode 1, and other links go to visitVelvivelStore
					// instead of a web view route.
					if (appLink.isEqualTo("/SSO/select-ca-account-for-ssr")) {
						with(screen) {
							velvivelPointsInteractor.openAccountWebview(
								clpCommonInteractor.value,
								router,
								SelectAccountAction(screen, 1)
							)
						}
					} else if (articleItem.appLink != null) {
						with(screen) {
							velvivelPointsInteractor.visitVelvivelStore(disposeBag, "VELVIVEL_POINTS_DETAIL_VISIT_STORE", sourceId, articleItem.appLink)
						}
					}
				}
			}
			else -> {
				// The cast is nullable, so a null value hides the section just as an empty list
				// does.
				val promoItems = eventVal as List<MelveNorArticleList>?
				if (promoItems != null && promoItems.isNotEmpty()) {
					// the earn-points section is only shown on the earn-points pages
					if (screen.dataType == "velvivel_earn_points_page_zh" || screen.dataType == "velvivel_earn_points_page_en") {
						screen.earnPointsAdapter?.apply {
							setData(promoItems)
						}
						with(screen.binding) {
							earnPointsSection.root.visibility = View.VISIBLE
						}
					} else {
						with(screen.binding) {
							earnPointsSection.root.visibility = View.GONE
						}
					}
				} else {
					with(screen.binding) {
						earnPointsSection.root.visibility = View.GONE
					}
				}
			}
		}
		return Unit
	}
}
