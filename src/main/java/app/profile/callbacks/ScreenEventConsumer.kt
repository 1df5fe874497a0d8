/*
 * Adapts an RxJava Consumer to the screens' one-argument function handlers: a subscriber supplies
 * a handler and an integer id, and each emitted item is forwarded to that handler. The id selects
 * a branch grouped by screen, but every alias below resolves to Function1<*, *>. So each branch
 * does the same thing: one cast, then the unchecked call through the extension invoke at the end
 * of the file. The handler's return value is dropped.
 */
package app.profile.callbacks

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Forwards each emitted item to the screen lambda; id tells which lambda type it is
class ScreenEventConsumer(
   val handler: Any, val id: Int
) : Consumer<Any?> {
    /**
     * A handler that is not a Function1 makes the cast throw ClassCastException on the first
     * emitted item, not when the consumer is built. The emitted value is passed through unchanged,
     * null included.
     */
    override fun accept(data: Any?) {
        // Example: with id 12, the handler is cast as the verify lambda and invoked with the item.
        // Any id outside 0..28, negatives included, falls to the else branch.
        when (id) {
            // EBillingEditScreen
            0 -> (handler as EBillingEditInputLambda).invoke(data)
            1 -> (handler as EBillingEditResponseLambda).invoke(data)
            2 -> (handler as EBillingEditInputLambda).invoke(data)
            3 -> (handler as EBillingEditInputLambda).invoke(data)
            4 -> (handler as EBillingSharedEventLambda).invoke(data)
            5 -> (handler as EBillingEditInputLambda).invoke(data)
            6 -> (handler as EBillingEditInputLambda).invoke(data)
            7 -> (handler as EBillingEditInputLambda).invoke(data)

            // EBillingSuccessScreen
            8 -> (handler as EBillingSharedEventLambda).invoke(data)
            9 -> (handler as EBillingSuccessEventLambda).invoke(data)

            // EBillingVerifyScreen
            10 -> (handler as EBillingSharedEventLambda).invoke(data)
            11 -> (handler as EBillingSharedEventLambda).invoke(data)
            12 -> (handler as EBillingVerifyEventLambda).invoke(data)

            // EditAccountLabelScreen
            13 -> (handler as EditFieldEventLambda).invoke(data)
            14 -> (handler as EditFieldEventLambda).invoke(data)

            // EditDisplayNameScreen
            15 -> (handler as EditDisplayNameEventLambda).invoke(data)
            16 -> (handler as EditDisplayNameEventLambda).invoke(data)

            // EditLandlineScreen
            17 -> (handler as EditFieldEventLambda).invoke(data)
            18 -> (handler as EditFieldEventLambda).invoke(data)

            // EditMobileOrEmailScreen
            19 -> (handler as EditMobileOrEmailInputLambda).invoke(data)
            20 -> (handler as EditMobileOrEmailStatusLambda).invoke(data)

            // EditOtpVerifyScreen
            21 -> (handler as EditOtpVerifyInputLambda).invoke(data)
            22 -> (handler as EditOtpVerifyRetryLambda).invoke(data)
            23 -> (handler as EditOtpVerifyResultLambda).invoke(data)
            24 -> (handler as EditOtpVerifyResultLambda).invoke(data)

            // ManageAccountsScreen
            25 -> (handler as ManageAccountsEventLambda).invoke(data)

            // ProfileScreen
            26 -> (handler as ProfileEventLambda).invoke(data)
            27 -> (handler as ProfileStateLambda).invoke(data)
            // Ids 26 and 28 take the same path as the else branch below.
            28 -> (handler as ProfileEventLambda).invoke(data)
            else -> (handler as ProfileEventLambda).invoke(data)
        }
    }
}

// The screens' handlers registered under these ids are plain function classes of one argument.
private typealias EBillingEditInputLambda = Function1<*, *>
/**
 * These aliases only label the branches above; none of them narrows the type the cast checks.
 */
private typealias EBillingEditResponseLambda = Function1<*, *>
private typealias EBillingSharedEventLambda = Function1<*, *>
private typealias EBillingSuccessEventLambda = Function1<*, *>
private typealias EBillingVerifyEventLambda = Function1<*, *>
private typealias EditFieldEventLambda = Function1<*, *>
private typealias EditDisplayNameEventLambda = Function1<*, *>
private typealias EditMobileOrEmailInputLambda = Function1<*, *>
private typealias EditMobileOrEmailStatusLambda = Function1<*, *>
private typealias EditOtpVerifyInputLambda = Function1<*, *>
private typealias EditOtpVerifyRetryLambda = Function1<*, *>
private typealias EditOtpVerifyResultLambda = Function1<*, *>
private typealias ManageAccountsEventLambda = Function1<*, *>
private typealias ProfileEventLambda = Function1<*, *>
private typealias ProfileStateLambda = Function1<*, *>

/**
 * Casting away the star projection lets any value reach the handler. A handler built for a
 * narrower parameter type throws at runtime when it receives an item of another type.
 */
internal operator fun Function1<*, *>.invoke(value: Any?): Any? = (this as Function1<Any?, Any?>).invoke(value)
