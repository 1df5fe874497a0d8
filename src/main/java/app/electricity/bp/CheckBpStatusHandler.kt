/*
 * Acts on the bp-status reply: a verified bp fires the congratulation relay; otherwise the first
 * bp entry becomes an IdentityModel for the verify-id screen.
 */
package app.electricity.bp

import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.electricity.models.CheckBpStatusResponse
import com.belvavex.clp_revamp.modules.electricity.models.IdentityModel
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckBpStatusRequest

class CheckBpStatusHandler(private val viewModel: AddServiceViewModel, private val model: AddServiceModel, private val request: CheckBpStatusRequest) : Function1<CheckBpStatusResponse, Unit> {
    override fun invoke(response: CheckBpStatusResponse) {
        // A code other than 200 gets no reaction here; the overlay was already released by
        // StepActionHandler index 0 upstream.
        if (response.code == 200) {
            if (response.data.bpVerified) {
                viewModel.output.congratulationTrigger.accept(Unit)
            } else {
                response.data.bpList.let {
                    // An empty bpList leads nowhere: no navigation and no output.
                    if (it.isNotEmpty()) {
                        // Dismiss is given first, then the verify-id route; ranStr and sign are
                        // carried over from the request rather than the response.
                        viewModel.router.navigateToAll(
                            MainRoute.Dismiss(), MainRoute.ElectricityServiceVerifyId(
                                IdentityModel(
                                    bp = it[0].bp,
                                    idType = it[0].idType,
                                    lastFragment = ElectricityServiceScreen::class.java.name,
                                    idNumber = model.idNumber,
                                    name = model.idName,
                                    ranStr = request.ranStr,
                                    sign = request.sign
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
