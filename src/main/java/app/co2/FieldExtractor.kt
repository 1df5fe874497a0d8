/*
 * Unwraps the data field from one of two response types, picked by kind: 0 casts the input to the
 * AEM model, any other value casts it to the configuration response.
 */
package app.co2

import com.belvavex.clp_revamp.modules.rec.models.GetRECConfigurationResponse
import com.belvavex.clp_revamp.modules.rec.models.RECAemModel

class FieldExtractor(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return if (kind == 0) {
            (p1 as RECAemModel).data
        } else {
            (p1 as GetRECConfigurationResponse).data
        }
    }

    companion object {
        val aemModelExtractor: FieldExtractor = FieldExtractor(0)
        val configExtractor: FieldExtractor = FieldExtractor(1)
    }
}
