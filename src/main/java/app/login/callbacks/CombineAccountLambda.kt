/*
 * Acts as one callback class whose behaviour is fixed by the mode given at construction. Mode 0
 * tracks a click and returns the session token paired with true. Every other mode takes a
 * pre-consolidation model, keeps it on the view model and shows its list.
 */
package app.login.callbacks

import app.analytics.events.ProfileLoginClickEvent
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import com.belvavex.clp_revamp.modules.login.screens.CombineAccountScreen
import analytics.event.Tracking

// Mode 0 tracks the consolidate action and returns the token with a flag; any other mode stores and shows the pre-consolidation data
class CombineAccountLambda(private val screen: CombineAccountScreen, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(payload: Any?): Any {
        return when (mode) {
            0 -> {
                Tracking.track(
                    ProfileLoginClickEvent(
                        "consolidate_services",
                        "b9mTAF",
                        "Consolidate services",
                        "xbiJKD",
                        "profile_login_consolidation"
                    )
                )
                // A missing token becomes an empty string, so the pair never holds null; the
                // payload is ignored in this mode.
                Pair(screen.caService.token ?: "", true)
            }

            else -> {
                // A null or differently typed payload throws here, because the cast is unchecked.
                val model = payload as PreConsolidateDataModel
                screen.viewModel.preConsolidateData = model
                screen.showCaList(model)
                Unit
            }
        }
    }
}
