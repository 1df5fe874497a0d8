/*
 * When a materialized notification carries an error, pushes an empty LabelsModel to the loader's
 * relay so subscribers still receive labels.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.LabelsModel
import io.reactivex.Notification

internal class LabelsErrorHandler(
    private val owner: LabelsLoader
) : (Notification<*>) -> Unit {

    override fun invoke(notification: Notification<*>) {
        if (notification.error!= null) {
            owner.output.labelsModel.accept(LabelsModel())
        }
    }
}
