/*
 * Maps a search response onto the view model: code 200 publishes the certificate total and list,
 * and any other code is shown as an error.
 */
package app.co2

import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItemResponse

class ResponseHandler(private val viewModel: HallOfFameViewModel) : (HallOfFameItemResponse) -> Unit {
    override operator fun invoke(result: HallOfFameItemResponse) {
        val code = result.code
        // For example, code 500 sends the string "500" to showErrorHandler.
        when (code) {
            200 -> {
                val data = result.data
                // totalCerts is emitted before dataSource; null data emits "" and an empty list.
                viewModel.output.totalCerts.accept(data?.totalCerts ?: "")
                viewModel.output.dataSource.accept(data?.details ?: emptyList<Any>())
            } else -> { viewModel.output.showErrorHandler.accept(code.toString()) }
        }
    }
}
