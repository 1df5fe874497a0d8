/*
 * Adapts many unrelated callback lambdas to RxJava's Function by pairing a target object with an
 * integer tag that picks the cast applied before the target is invoked. The tag and target must be
 * created together, because a mismatched pair fails only when apply runs, not at construction. The
 * file also adds a flatMap overload that runs each value through a SwitchMapper whose result must
 * be an ObservableSource.
 */
package app.profile.callbacks

import app.billing.callbacks.ComponentBindingLambda
import app.consumption.ConsumptionEventHandler
import app.consumption.ListContinueLambda
import app.consumption.LocaleRefreshLambda
import app.consumption.PairContinueLambda
import app.consumption.PairRefreshLambda
import app.consumption.PairReloadLambda
import app.consumption.ReloadTriggerLambda
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

// Forwards the value to the wrapped lambda; id selects which lambda type it is.
class SwitchMapper(private val target: Any, private val id: Int) : Function<Any, Any?> {
  /**
   * The cast throws ClassCastException when the tag does not match the target's real type; tags 1
   * to 6 all expect ComponentBindingLambda, and tags 0, 8 and 11 all expect ProfileMenuLambda.
   */
  override fun apply(t: Any): Any? = when (id) {
      0 -> {
          (target as ProfileMenuLambda).invoke(t)
      }
      1 -> {
          (target as ComponentBindingLambda).invoke(t)
      }
      2 -> {
          (target as ComponentBindingLambda).invoke(t)
      }
      3 -> {
          (target as ComponentBindingLambda).invoke(t)
      }
      4 -> {
          (target as ComponentBindingLambda).invoke(t)
      }
      5 -> {
          (target as ComponentBindingLambda).invoke(t)
      }
      6 -> {
          (target as ComponentBindingLambda).invoke(t)
      }
      // Tags 7 and 10 both expect ScreenActionLambda.
      7 -> {
          (target as ScreenActionLambda).invoke(t)
      }
      8 -> {
          (target as ProfileMenuLambda).invoke(t)
      }
      9 -> {
          (target as ActionFunction).invoke(t)
      }
      10 -> {
          (target as ScreenActionLambda).invoke(t)
      }
      11 -> {
          (target as ProfileMenuLambda).invoke(t)
      }
      12 -> {
          (target as EmailTextMapper).invoke(t)
      }
      13 -> {
          (target as EmailTextReader).invoke(t)
      }
      14 -> {
          (target as EmailTextSupplier).invoke(t)
      }
      15 -> {
          (target as VerifyInputsReader).invoke(t)
      }
      16 -> {
          (target as TextContentExtractor).invoke(t)
      }
      17 -> {
          (target as InputTextExtractor).invoke(t)
      }
      18 -> {
          (target as ViewTextMapper).invoke(t)
      }
      19 -> {
          (target as ButtonTextMapper).invoke(t)
      }
      20 -> {
          (target as LabelTextMapper).invoke(t)
      }
      21 -> {
          (target as CollectRegisterAccountFields).invoke(t)
      }
      22 -> {
          (target as RegisterReviewHandler).invoke(t)
      }
      // Tags 23 to 28 and the else branch expect lambdas from the consumption package rather than
      // this one.
      23 -> {
          (target as PairReloadLambda).invoke(t)
      }
      24 -> {
          (target as PairRefreshLambda).invoke(t)
      }
      25 -> {
          (target as ConsumptionEventHandler).invoke(t)
      }
      26 -> {
          (target as ReloadTriggerLambda).invoke(t)
      }
      27 -> {
          (target as LocaleRefreshLambda).invoke(t)
      }
      // Tag 28 is the last explicit case; any other tag, including negative ones, reaches the else
      // branch and is cast to ListContinueLambda.
      28 -> {
          (target as PairContinueLambda).invoke(t)
      }
      else -> {
          (target as ListContinueLambda).invoke(t)
      }
    }
}

/**
 * flatMap through the mapper (its request ids return an ObservableSource); callers in other packages
 * `import app.profile.callbacks.flatMap`.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> io.reactivex.Observable<T>.flatMap(mapper: SwitchMapper): io.reactivex.Observable<Any> =
    flatMap { value: T -> mapper.apply(value) as io.reactivex.ObservableSource<Any> }
