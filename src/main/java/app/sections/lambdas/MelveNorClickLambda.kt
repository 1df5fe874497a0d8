/*
 * A click callback bound to one MelveNorCardView. It passes a MelveNorChildItem's clickEvent to
 * the interactor that MelveNorCardView.getInteractor returns for that card.
 */
package app.sections.lambdas

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorCardView

class MelveNorClickLambda(private val cardView: MelveNorCardView) : (HorizontalSectionComponent) -> Unit {
    override fun invoke(params: HorizontalSectionComponent) {
        // Only MelveNorChildItem clicks reach the card's interactor. Any other component is
        // ignored.
        when (params) {
            is HorizontalSectionComponent.MelveNorChildItem -> {
                MelveNorCardView.getInteractor(cardView).handleClick(params.clickEvent)
            }
            else -> {}
        }
    }
}
