package app.alravo.ui

import analytics.AnalyticsEvent
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoOutScreen
import com.belvavex.clp_revamp.modules.moveout.models.AlraVoConfirmClickModule
import analytics.event.Tracking

/**
 * Confirm-click callbacks of AlraVoOutScreen: kind 0 tracks the click,
 * any other kind builds the [AlraVoConfirmClickModule].
 */
class AlraVoOutClickMapper(
    private val screen: AlraVoOutScreen,
    private val kind: Int
) : (Unit) -> Any {

    /**
     * The return type depends on kind: kind 0 returns Unit, every other kind returns a
     * AlraVoConfirmClickModule, so callers must cast.
     */
    override fun invoke(p1: Unit): Any {
        when (kind) {
            0 -> {
                val pageEvent = screen.pageEvent
                // Without a page event the click is not tracked, but Unit is still returned.
                if (pageEvent != null) {
                    Tracking.track(
                        AnalyticsEvent(
                            actionName = "confirm_move_out_address",
                            trackId = "txCf4Y",
                            label = "Confirm address",
                            pageId = pageEvent.pageId,
                            pageName = pageEvent.pageName
                        )
                    )
                }
                return Unit
            }
            else -> {
                // isAlraVo is read at click time, so the module reflects the screen state when
                // the click happens.
                val isAlraVo = screen.isAlraVo()
                return AlraVoConfirmClickModule(
                    screen.moveFlow,
                    screen.addressInfo,
                    screen.dataSource,
                    isAlraVo
                )
            }
        }
    }
}
