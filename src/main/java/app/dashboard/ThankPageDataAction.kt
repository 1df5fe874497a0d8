/*
 * Casts the input to the thank-page form model and publishes only its data field to thankPageData.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.ClpFITThankPageFormModel

class ThankPageDataAction(private val viewModel: RenewableViewModel) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val data = it as ClpFITThankPageFormModel

        viewModel.output.thankPageData.accept(data.data)
    }

}
