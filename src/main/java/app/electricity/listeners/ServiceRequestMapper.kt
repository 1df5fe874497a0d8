/*
 * Returns either a readiness flag or request data for the service screen, chosen by action, so
 * callers must cast the Any result. Action 0 returns true only when both idNumber and idName are
 * non-empty. Any other action returns a Pair: an AddServiceModel holding the plain name and
 * number, and a BPAddServiceRequest carrying the encrypted name and number.
 */
package app.electricity.listeners

import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys

class ServiceRequestMapper(private val screen: ElectricityServiceScreen, private val action:Int) : Function1<Unit, Any> {
    override fun invoke(unit: Unit): Any {
        return when(action){
            0-> screen.idNumber.isNotEmpty() && screen.idName.isNotEmpty()
            else-> {
                // Each call encrypts again from the current screen fields, so the pair reflects
                // the values at the moment of the call.
                Pair(
                    AddServiceModel("HKID", screen.idName,screen.idNumber, screen.serviceCategory),
                    Bodys.BPAddServiceRequest(
                        "HKID",
                        RSACryptUtils.encrypt(screen.idName),
                        RSACryptUtils.encrypt(screen.idNumber),
                        "ELECTRICITY_SERVICE"
                    )
                )
            }
        }
    }
}
