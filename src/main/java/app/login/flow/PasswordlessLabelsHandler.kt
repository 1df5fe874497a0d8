/*
 * Publishes the labels from a response on the loader's relay, falling back to an empty LabelsModel
 * when the response, its data or the labels are null.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import com.belvavex.clp_revamp.modules.login.models.PasswordLessLabelsResponse

internal class PasswordlessLabelsHandler(private val owner: LabelsLoader) : (PasswordLessLabelsResponse?) -> Unit {
    override fun invoke(response: PasswordLessLabelsResponse?) {
        val model = (response?.data?.labelsModel ?: LabelsModel())
        owner.output.labelsModel.accept(model)
    }
}
