/*
 * Click listener for the filter screen. Mode 0 pops the router, so it acts as back. Any other mode
 * calls visitVelvivelStore with the screen's disposeBag, its sourceId and a fixed store URL
 * template.
 */
package app.melvenor.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen

class MelveNorFilterClickListener(
	private val screen: MelveNorFilterAEMApiScreen,
	private val mode: Int
) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (mode) {
			0 -> screen.router.pop()
			else -> with(screen) {
				velvivelPointsInteractor.visitVelvivelStore(disposeBag, "VELVIVEL_POINTS_DETAIL_VISIT_STORE", sourceId, "https://www.rewards-shop.example/{language}/?inapp=true")
			}
		}
	}
}
