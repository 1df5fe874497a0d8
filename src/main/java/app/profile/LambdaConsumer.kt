/*
 * Adapts Kotlin one-argument functions to RxJava's Consumer so they can be passed where a Consumer
 * is needed. The constructor stores a function and an index. On each value, accept casts the
 * stored function according to that index and invokes it with the value. Any return value is
 * dropped. The value itself is passed on unchecked, so a mismatch between the value and what the
 * function expects shows up only inside the function.
 */
package app.profile

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Forwards each value to the wrapped lambda, whose concrete type is selected by index.
class LambdaConsumer(@JvmField val function: Any, @JvmField val index: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // The index is fixed at construction, so an instance always takes the same branch. Any
        // index outside 0 to 28, including negatives, falls to the last branch.
        when (index) {
            // A bad cast throws ClassCastException only when accept runs, not when the consumer is
            // built. So a wrong pairing of function and index surfaces at the first emitted value.
            0 -> (function as DueDateLayoutListener as (Any?) -> Unit).invoke(t)
            1 -> (function as PreferencesStore as (Any?) -> Unit).invoke(t)
            2 -> (function as MainThreadHandler as (Any?) -> Unit).invoke(t)
            3 -> (function as IAmSmartTriggerHandler as (Any?) -> Unit).invoke(t)
            4 -> (function as ErrorDialogTarget as (Any?) -> Unit).invoke(t)
            5 -> (function as BillingViewModel as (Any?) -> Unit).invoke(t)
            6 -> (function as ErrorCallback as (Any?) -> Unit).invoke(t)
            7 -> (function as LoginResultFilter as (Any?) -> Unit).invoke(t)
            8 -> (function as ResultHandler as (Any?) -> Unit).invoke(t)
            9 -> (function as FileHandler as (Any?) -> Unit).invoke(t)
            // Indices 10 and 23 cast to the classes of those names in this package. The stored
            // object must therefore be an instance of that class, for example a
            // BiometricOptionsMapper for index 10.
            10 -> (function as BiometricOptionsMapper as (Any?) -> Unit).invoke(t)
            11 -> (function as PositiveButtonAction as (Any?) -> Unit).invoke(t)
            12 -> (function as DismissAction as (Any?) -> Unit).invoke(t)
            13 -> (function as ContainerEntry as (Any?) -> Unit).invoke(t)
            14 -> (function as ContainerTask as (Any?) -> Unit).invoke(t)
            15 -> (function as BusinessLoginHandler as (Any?) -> Unit).invoke(t)
            16 -> (function as SocialLoginSubscriber as (Any?) -> Unit).invoke(t)
            17 -> (function as FilterCallback as (Any?) -> Unit).invoke(t)
            18 -> (function as FilterApplyCallback as (Any?) -> Unit).invoke(t)
            19 -> (function as ProgressAction as (Any?) -> Unit).invoke(t)
            20 -> (function as GroupSummaryNextCallback as (Any?) -> Unit).invoke(t)
            21 -> (function as BillingInteractor as (Any?) -> Unit).invoke(t)
            22 -> (function as EBillingCheckEmailMapper as (Any?) -> Unit).invoke(t)
            23 -> (function as NotificationSettingNavigator as (Any?) -> Unit).invoke(t)
            // Index 24 accepts any one-argument function that returns a value. The result is
            // discarded, because Consumer.accept returns nothing.
            24 -> (function as (Any?) -> Any?).invoke(t)
            25 -> (function as ExtractFirstBillDateLambda as (Any?) -> Unit).invoke(t)
            26 -> (function as BillingSummaryMapper as (Any?) -> Unit).invoke(t)
            27 -> (function as LoginRequestData as (Any?) -> Unit).invoke(t)
            28 -> (function as TransportRequest as (Any?) -> Unit).invoke(t)
            else -> (function as TradeClazzMapper as (Any?) -> Unit).invoke(t)
        }
    }
}

// The handler classes each index names are one-argument functions (cast on to (Any?) -> Unit above).
private typealias DueDateLayoutListener = Function1<*, *>
/**
 * These aliases are private, so they are visible only in this file. Each one expands to
 * Function1<*, *>, so a cast through one checks only that the object is a one-argument function.
 */
private typealias PreferencesStore = Function1<*, *>
private typealias MainThreadHandler = Function1<*, *>
private typealias IAmSmartTriggerHandler = Function1<*, *>
private typealias ErrorDialogTarget = Function1<*, *>
private typealias BillingViewModel = Function1<*, *>
private typealias ErrorCallback = Function1<*, *>
private typealias LoginResultFilter = Function1<*, *>
private typealias ResultHandler = Function1<*, *>
private typealias FileHandler = Function1<*, *>
private typealias PositiveButtonAction = Function1<*, *>
private typealias DismissAction = Function1<*, *>
private typealias ContainerEntry = Function1<*, *>
private typealias ContainerTask = Function1<*, *>
private typealias BusinessLoginHandler = Function1<*, *>
private typealias SocialLoginSubscriber = Function1<*, *>
private typealias FilterCallback = Function1<*, *>
private typealias FilterApplyCallback = Function1<*, *>
private typealias ProgressAction = Function1<*, *>
private typealias GroupSummaryNextCallback = Function1<*, *>
private typealias BillingInteractor = Function1<*, *>
private typealias EBillingCheckEmailMapper = Function1<*, *>
private typealias BillingSummaryMapper = Function1<*, *>
private typealias LoginRequestData = Function1<*, *>
private typealias TransportRequest = Function1<*, *>
private typealias TradeClazzMapper = Function1<*, *>
