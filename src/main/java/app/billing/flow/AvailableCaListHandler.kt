/*
 * Publishes an available account list response's data on the view model's availableCaList relay
 * when its code is 200, and publishes an empty list otherwise.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.AvailableCaLIsResponse
import java.util.ArrayList

class AvailableCaListHandler(val owner: AccountFilterViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val response = p1 as AvailableCaLIsResponse
        val code = response.code
        val viewModel = this.owner
        // A null code counts as a failure, and a 200 code with null data still emits an empty
        // list.
        if (code.let { value -> if (value != null && value == 200) value else null } != null) {
            viewModel.output.availableCaList.accept(response.data ?: ArrayList<Any>())
        } else {
            viewModel.output.availableCaList.accept(ArrayList<Any>())
        }
    }
}
