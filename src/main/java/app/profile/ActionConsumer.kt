package app.profile

import app.profile.callbacks.ScreenActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * Each emitted value goes to handler, cast to the type that index selects. A mismatched handler
 * and index pair throws ClassCastException on the first emission, not at construction.
 */
class ActionConsumer(val handler: Any, val index: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    when (index) {
      0 -> (handler as MobileNumberAdder).invoke(value.cast())
      1 -> (handler as BuildSectionResultLambda).invoke(value.cast())
      2 -> (handler as LandlineEditHandler).invoke(value.cast())
      3 -> (handler as LoadOrErrorLambda).invoke(value.cast())
      4 -> (handler as PersonalInfoMenuClickHandler).invoke(value.cast())
      5 -> (handler as DefaultErrorLambda).invoke(value.cast())
      6 -> (handler as IdUploadResponseHandler).invoke(value.cast())
      7 -> (handler as DefaultErrorHandler).invoke(value.cast())
      8 -> (handler as ErrorResultHandler).invoke(value.cast())
      9 -> (handler as ScreenActionLambda).invoke(value.cast())
      10 -> (handler as ProfileSectionsBuilder).invoke(value.cast())
      11 -> (handler as UploadDocFailureLambda).invoke(value.cast())
      12 -> (handler as ClearUploadFieldsLambda).invoke(value.cast())
      13 -> (handler as UploadDocSuccessLambda).invoke(value.cast())
      14 -> (handler as ProfileMenuSelectLambda).invoke(value.cast())
      // Indexes 15, 16, 17 and 20 all cast to the same handler type, so they behave alike.
      15 -> (handler as AutoPayCheckHandler).invoke(value.cast())
      16 -> (handler as AutoPayCheckHandler).invoke(value.cast())
      17 -> (handler as AutoPayCheckHandler).invoke(value.cast())
      18 -> (handler as ErrorForwarder).invoke(value.cast())
      19 -> (handler as ProfileDataHandler).invoke(value.cast())
      20 -> (handler as AutoPayCheckHandler).invoke(value.cast())
      21 -> (handler as MelveNorNavigator).invoke(value.cast())
      22 -> (handler as QrCodeScreenAction).invoke(value.cast())
      23 -> (handler as NavigateHomeHandler).invoke(value.cast())
      24 -> (handler as HomeNavigationLambda).invoke(value.cast())
      25 -> (handler as LoadContactsAction).invoke(value.cast())
      26 -> (handler as ApplyCaListAction).invoke(value.cast())
      // Indexes 27 and 28 share a target. Any other index outside 0 to 28, including a negative
      // one, falls through to the else cast.
      27, 28 -> (handler as RegisterErrorRouter).invoke(value.cast())
      else -> (handler as ProfileCallbacks).invoke(value.cast())
    }
  }
}

// Each handler takes its own value type; the dispatcher hands the value on unchecked.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
