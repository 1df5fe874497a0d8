/*
 * Lets one class act as an RxJava Predicate for many one-argument lambdas. kind picks the concrete
 * type that target is cast to, and test passes the element to that lambda and casts its result to
 * Boolean. The cast to the named type only checks the instance: every branch then calls it through
 * the same erased Function1 signature. If kind does not match target's real class, the first test
 * throws ClassCastException, and a lambda that returns a non-Boolean fails the same way.
 */
package app.profile.callbacks

import app.consumption.BillTypeFilter
import app.consumption.BillTypeFilterAlt
import app.consumption.HourlyPairFilter
import app.consumption.IdentityBooleanFunction
import app.consumption.IsBillAmiPredicate
import app.consumption.IsBillPredicate
import app.consumption.IsDailyFilter
import app.consumption.IsDailyPredicate
import app.consumption.IsDailyPredicate2
import app.consumption.IsHourlyPairPredicate
import app.consumption.IsHourlyPredicate
import app.consumption.PairSecondSelector
import app.consumption.SecondOfPairSelector
import io.reactivex.functions.Predicate

// Adapts a boolean lambda, selected by kind, to an RxJava predicate
class FunctionPredicate(private val target: Function1<*, *>, private val kind: Int) : Predicate<Any> {
    /**
     * The second cast is needed because a Function1<*, *> cannot be invoked with an Any argument;
     * the suppression covers that unchecked generic cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean {
        // Kinds 0 to 28 each name their own type, and any other value, including negatives or 29
        // and above, falls to IsDailyPredicate2.
        return when (kind) {
            0 -> ((target as BiometricToggleHandler) as Function1<Any, Any?>).invoke(t) as Boolean
            1 -> ((target as AppSettingsActionHandler) as Function1<Any, Any?>).invoke(t) as Boolean
            2 -> ((target as FlagEqualsSevenPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            // Kinds 3 and 4 both expect target to be a ProfileActionFunction, so either value runs
            // the same lambda.
            3 -> ((target as ProfileActionFunction) as Function1<Any, Any?>).invoke(t) as Boolean
            4 -> ((target as ProfileActionFunction) as Function1<Any, Any?>).invoke(t) as Boolean
            5 -> ((target as SevenStepPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            6 -> ((target as ResumeEventFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            7 -> ((target as IsResumeEvent) as Function1<Any, Any?>).invoke(t) as Boolean
            8 -> ((target as RegisterResumeEventFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            9 -> ((target as ResumeEventFilter2) as Function1<Any, Any?>).invoke(t) as Boolean
            10 -> ((target as IsResumeEventCheck) as Function1<Any, Any?>).invoke(t) as Boolean
            11 -> ((target as ProfileMenuLambda) as Function1<Any, Any?>).invoke(t) as Boolean
            12 -> ((target as OnResumeEventFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            13 -> ((target as ResumeEventPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            // ChartBinding is the private alias declared below, so kind 14 accepts any
            // one-argument function and only the Boolean cast of its result can fail.
            14 -> ((target as ChartBinding) as Function1<Any, Any?>).invoke(t) as Boolean
            15 -> ((target as ScreenLifecycleFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            16 -> ((target as OnResumeEventMatcher) as Function1<Any, Any?>).invoke(t) as Boolean
            17 -> ((target as BillTypeFilterAlt) as Function1<Any, Any?>).invoke(t) as Boolean
            18 -> ((target as BillTypeFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            19 -> ((target as IsBillPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            20 -> ((target as IdentityBooleanFunction) as Function1<Any, Any?>).invoke(t) as Boolean
            21 -> ((target as SecondOfPairSelector) as Function1<Any, Any?>).invoke(t) as Boolean
            22 -> ((target as PairSecondSelector) as Function1<Any, Any?>).invoke(t) as Boolean
            23 -> ((target as IsBillAmiPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            24 -> ((target as IsHourlyPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            25 -> ((target as HourlyPairFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            26 -> ((target as IsHourlyPairPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            27 -> ((target as IsDailyPredicate) as Function1<Any, Any?>).invoke(t) as Boolean
            // For example, kind 28 with an IsDailyFilter target returns that filter's Boolean for
            // t, while kind 28 with any other target class throws before invoke runs.
            28 -> ((target as IsDailyFilter) as Function1<Any, Any?>).invoke(t) as Boolean
            else -> ((target as IsDailyPredicate2) as Function1<Any, Any?>).invoke(t) as Boolean
        }
    }
}

// Index 14 names a class that stands nowhere as a predicate; it is a one-argument function like the others.
private typealias ChartBinding = Function1<*, *>
