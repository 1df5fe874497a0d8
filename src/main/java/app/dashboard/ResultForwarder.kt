/*
 * Forwards each non-null Retrofit response for letter downloads to the owner's downloadResult
 * output; null results are dropped.
 */
package app.dashboard

import retrofit2.Response as ResponseBodyWrapper
import com.belvavex.clp_revamp.modules.fit.models.FitLetterModelResponse

class ResultForwarder(
    private val owner: FitViewModel,
) : (ResponseBodyWrapper<FitLetterModelResponse>?) -> Unit {

    override fun invoke(results: ResponseBodyWrapper<FitLetterModelResponse>?) {
        results?.let(owner.output.downloadResult::accept)
    }
}
