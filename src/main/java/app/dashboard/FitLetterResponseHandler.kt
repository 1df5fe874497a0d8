/*
 * Publishes a letter response's letters to the owner's letters output only when its code is 200;
 * other or null codes emit nothing.
 */
package app.dashboard

import com.belvavex.clp_revamp.modules.fit.models.FitLetterModelResponse

class FitLetterResponseHandler(
    private val owner: FitViewModel,
) : (FitLetterModelResponse) -> Unit {

    override fun invoke(response: FitLetterModelResponse) {
        response.code?.takeIf { it == 200 }?.let {
            owner.output.letters.accept(response.data?.letters)
        }
    }
}
