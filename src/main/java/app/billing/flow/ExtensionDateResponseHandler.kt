/*
 * Sends an extension-date response to the view model: any code but 200 goes to errors as text,
 * otherwise non-null data goes to data.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetExtensionDateResponse

class ExtensionDateResponseHandler(private val viewModel: BillExtensionViewModel) : (GetExtensionDateResponse) -> Unit {
    override fun invoke(it: GetExtensionDateResponse) {
        if (it.code !=  200) {
            viewModel.output.errors.accept(it.code.toString())
        }
        else{
            it.data?.let { data -> viewModel.output.data.accept(data) }
        }
    }
}
