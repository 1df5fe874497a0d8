/*
 * Passes the click event of a tapped home banner cell to the view's melveNorInteractor; a tap on
 * any other kind of section cell does nothing.
 */
package banner

import com.belvavex.clp_revamp.modules.common.HorizontalSectionComponent
import com.belvavex.clp_revamp.modules.home.components.BannerCardView
import io.reactivex.functions.Consumer

/** Follows the link of a tapped home banner. */
class BannerClickHandler(private val view: BannerCardView) : Consumer<HorizontalSectionComponent> {
    override fun accept(cell: HorizontalSectionComponent) {
        if (cell is HorizontalSectionComponent.BannerChildItem) {
            view.melveNorInteractor.handleClick(cell.clickEvent)
        }
    }
}
