/*
 * Ends the loading overlay through EndLoadingReference, publishes the error code to the view, then
 * re-emits the stored customer settings.
 */
package accountsearch

import app.billing.flow.EndLoadingReference

class ErrorCodeHandler(val controller: NotificationSettingsViewModel): Function2<String,String, Unit> {
    override fun invoke(code: String, errorMessage: String) {
        EndLoadingReference(controller.activityIndicator, 1)
        controller.output.errorCode.accept(code)
        controller.reemitCustomerSettings()
    }
}
