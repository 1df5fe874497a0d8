/*
 * Wraps profile, billing and move-in callbacks as RxJava Function objects. apply casts the stored
 * callback to the type chosen by kind and returns whatever that callback returns. The kind given
 * at construction must therefore match the callback's real type, or apply throws
 * ClassCastException.
 */
package app.profile.callbacks

import app.billing.callbacks.ComponentBindingLambda
import app.movein.callbacks.ScreenActionLambda
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Adapts one of the profile screens' lambdas to an Rx Function; [kind] selects which lambda type is wrapped.
class RxFunctionAdapter(private val callback: Any, private val kind: Int) : Function<Any, Any?> {
  override fun apply(t: Any): Any? = when (kind) {
    0 -> (callback as TncDialogShower)(t)
    1 -> (callback as TncSubmitAction)(t)
    2 -> (callback as ProfileActionFunction)(t)
    3 -> (callback as ChangePwdFieldsAction)(t)
    // Kinds 4 to 9 and 11 all cast to EBillingEditHandler, so these kinds differ only in the
    // instance passed in.
    4 -> (callback as EBillingEditHandler)(t)
    5 -> (callback as EBillingEditHandler)(t)
    6 -> (callback as EBillingEditHandler)(t)
    7 -> (callback as EBillingEditHandler)(t)
    8 -> (callback as EBillingEditHandler)(t)
    9 -> (callback as EBillingEditHandler)(t)
    10 -> (callback as EmailModelCollector)(t)
    11 -> (callback as EBillingEditHandler)(t)
    12 -> (callback as EBillingSuccessHandler)(t)
    13 -> (callback as EBillingSuccessHandler)(t)
    14 -> (callback as EBillingVerifyAgreement)(t)
    15 -> (callback as ProfileActionFunction)(t)
    16 -> (callback as ProfileActionFunction)(t)
    17 -> (callback as ActionFunction)(t)
    18 -> (callback as ProfileActionFunction)(t)
    19 -> (callback as EditDisplayNameHandler)(t)
    20 -> (callback as ProfileActionFunction)(t)
    21 -> (callback as ProfileActionFunction)(t)
    22 -> (callback as ComponentBindingLambda)(t)
    23 -> (callback as ProfileActionFunction)(t)
    24 -> (callback as EditContactContinueAction)(t)
    25 -> (callback as OtpVerifyAction)(t)
    26 -> (callback as OtpVerifyAction)(t)
    27 -> (callback as ProfileActionFunction)(t)
    // Kind 29, or any value not listed, falls through to ProfileMenuLambda in the branch below.
    28 -> (callback as ScreenActionLambda)(t)
    else -> (callback as ProfileMenuLambda)(t)
  }
}
