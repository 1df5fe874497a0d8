/*
 * Adapts an RxJava Consumer to many callback objects. The constructor pairs a handler with an
 * index, and accept uses that index to choose which callback type the handler is cast to. It then
 * passes the received value on through the private unchecked invoke extension below.
 */
package app.profile

import app.profile.callbacks.ScreenActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * The index must match the handler's real type. A mismatch is not caught at construction; the cast
 * in accept throws ClassCastException when the first value arrives.
 */
class ActionConsumer(val handler: Any, val index: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    // Any index outside 0 to 28, including a negative one, falls to the else branch and is cast to
    // ProfileCallbacks.
    when (index) {
      0 -> (handler as MobileNumberAdder).invoke(value)
      1 -> (handler as BuildSectionResultLambda).invoke(value)
      2 -> (handler as LandlineEditHandler).invoke(value)
      3 -> (handler as LoadOrErrorLambda).invoke(value)
      4 -> (handler as PersonalInfoMenuClickHandler).invoke(value)
      5 -> (handler as DefaultErrorLambda).invoke(value)
      6 -> (handler as IdUploadResponseHandler).invoke(value)
      7 -> (handler as DefaultErrorHandler).invoke(value)
      8 -> (handler as ErrorResultHandler).invoke(value)
      9 -> (handler as ScreenActionLambda).invoke(value)
      10 -> (handler as ProfileSectionsBuilder).invoke(value)
      11 -> (handler as UploadDocFailureLambda).invoke(value)
      12 -> (handler as ClearUploadFieldsLambda).invoke(value)
      13 -> (handler as UploadDocSuccessLambda).invoke(value)
      14 -> (handler as ProfileMenuSelectLambda).invoke(value)
      // Indices 15, 16, 17 and 20 all cast to AutoPayCheckHandler, so these four behave the same
      // for a given handler.
      15 -> (handler as AutoPayCheckHandler).invoke(value)
      16 -> (handler as AutoPayCheckHandler).invoke(value)
      17 -> (handler as AutoPayCheckHandler).invoke(value)
      18 -> (handler as ErrorForwarder).invoke(value)
      19 -> (handler as ProfileDataHandler).invoke(value)
      20 -> (handler as AutoPayCheckHandler).invoke(value)
      21 -> (handler as MelveNorNavigator).invoke(value)
      22 -> (handler as QrCodeScreenAction).invoke(value)
      23 -> (handler as NavigateHomeHandler).invoke(value)
      24 -> (handler as HomeNavigationLambda).invoke(value)
      25 -> (handler as LoadContactsAction).invoke(value)
      26 -> (handler as ApplyCaListAction).invoke(value)
      27, 28 -> (handler as RegisterErrorRouter).invoke(value)
      else -> (handler as ProfileCallbacks).invoke(value)
    }
  }
}

// Each handler takes its own value type; the dispatcher hands the value on unchecked.
@Suppress("UNCHECKED_CAST")
private fun Function1<*, *>.invoke(value: Any?): Any? = (this as Function1<Any?, Any?>).invoke(value)
