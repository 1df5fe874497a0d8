/*
 * Forwards the CO2 calculation result to calculateCo2 only when the response code is 200;
 * responses with any other code are dropped silently.
 */
package app.co2

import com.belvavex.clp_revamp.modules.rec.models.CalculateCO2Response

class Co2ResultHandler(private val owner: RecSubmitViewModel) : (CalculateCO2Response) -> Unit {
    override fun invoke(p1: CalculateCO2Response) {
        if (p1.code == 200) {
            this.owner.output.calculateCo2.accept(p1.data)
        }
    }
}
