package app.cytador

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import io.reactivex.Notification

// On a failed request, flags an empty CA number or BP name and emits the error code.
internal fun EeusCaVerificationViewModel.emitApplicationFormError(ca: String) = { notification: Notification<*> ->
    val error = notification.error
    if (null != error) {
        this@emitApplicationFormError.output.errors.accept(
            error
        )
        // Each flag is emitted only when its field is empty, so it only ever carries true.
        if (output.caNumber.value.isNullOrEmpty()) {
            this@emitApplicationFormError.output.caIsEmpty.accept(
                output.caNumber.value.isNullOrEmpty()
            )
        }
        if (output.bpName.value.isNullOrEmpty()) {
            this@emitApplicationFormError.output.bpNameIsEmpty.accept(
                output.bpName.value.isNullOrEmpty()
            )
        }
        // The code is reported with the ca argument, not the current CA field.
        notification.error?.let { throwable ->
            throwable.getErrorCode(emitCheckEEUSCaAndEnglishNameError(ca))
        }
    }
}

/** The landing page's error step after the CA and English name check (emitApplicationFormError). */
class HandleErrorNotification(viewModel: EeusCaVerificationViewModel, ca: String) :
    (Notification<*>) -> Unit by viewModel.emitApplicationFormError(ca)
