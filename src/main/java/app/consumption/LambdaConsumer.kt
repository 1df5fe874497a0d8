/*
 * Adapts the typed handler lambdas of the consumption and profile screens to the RxJava Consumer
 * type. The constructor takes the handler as a plain Lambda plus an integer kind. On each value,
 * accept casts the handler back to the class that kind names and then invokes it. Kind and handler
 * must match: a mismatched pair fails with ClassCastException at the first emitted value, not at
 * construction.
 */
package app.consumption

import app.profile.AddAccountHandler
import app.profile.AssociatedAccountBuilder
import app.profile.AssociationTypeLambda
import app.profile.ClearSectionHandler
import app.profile.ContractAccountUpdateHandler
import app.profile.ErrorForwarder2
import app.profile.ErrorForwarder3
import app.profile.ErrorNotificationLambda
import app.profile.ErrorPresenter
import app.profile.FieldLengthCheckLambda
import app.profile.ManageAccountsNavigator
import app.profile.NotEmptyPairMapper
import app.profile.ProfileErrorHandler
import app.profile.SecondaryAssociationStatusHandler
import app.profile.ValidCaCheckHandler
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Passes each value on to the wrapped function; kind tells which function type it is
class LambdaConsumer(
    private val function: Lambda<*>,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (this.kind) {
            // Kinds 0 to 2 all go to DispatchLambda, and kinds 9, 10, 11 and 14 all go to
            // ErrorOrEventHandler. Any kind below 0 or above 28 falls through to
            // AssociatedAccountBuilder.
            0 -> (function as DispatchLambda).invoke(t)
            1 -> (function as DispatchLambda).invoke(t)
            2 -> (function as DispatchLambda).invoke(t)
            3 -> (function as OtpVerifyLambda).invoke(t)
            4 -> (function as ErrorForwardLambda).invoke(t)
            5 -> (function as NotificationErrorLambda).invoke(t)
            6 -> (function as SyncTrigger).invoke(t)
            7 -> (function as EnergySavingLoader).invoke(t)
            8 -> (function as TncNavigator).invoke(t)
            9 -> (function as ErrorOrEventHandler).invoke(t)
            10 -> (function as ErrorOrEventHandler).invoke(t)
            11 -> (function as ErrorOrEventHandler).invoke(t)
            12 -> (function as ConsumptionErrorHandler).invoke(t)
            13 -> (function as EnergySavingResponseHandler).invoke(t)
            14 -> (function as ErrorOrEventHandler).invoke(t)
            15 -> (function as ClearSectionHandler).invoke(t)
            16 -> (function as ErrorNotificationLambda).invoke(t)
            17 -> (function as AddAccountHandler).invoke(t)
            18 -> (function as FieldLengthCheckLambda).invoke(t)
            19 -> (function as ProfileErrorHandler).invoke(t)
            20 -> (function as ContractAccountUpdateHandler).invoke(t)
            21 -> (function as ManageAccountsNavigator).invoke(t)
            22 -> (function as ValidCaCheckHandler).invoke(t)
            23 -> (function as ErrorForwarder3).invoke(t)
            24 -> (function as AssociationTypeLambda).invoke(t)
            25 -> (function as NotEmptyPairMapper).invoke(t)
            26 -> (function as ErrorForwarder2).invoke(t)
            27 -> (function as ErrorPresenter).invoke(t)
            28 -> (function as SecondaryAssociationStatusHandler).invoke(t)
            else -> (function as AssociatedAccountBuilder).invoke(t)
        }
    }
}
