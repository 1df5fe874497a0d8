/*
 * Adapts a one-argument Kotlin function to RxJava's Consumer so it can be passed to doOnNext or
 * doOnError; the function's return value is discarded. Here the targets are ProfileLoadStep
 * instances: case 0 on errors, case 1 on loaded profiles.
 */
package app.login.flow

import io.reactivex.functions.Consumer

/** Consumer that forwards each value to the lambda selected by caseIndex. */
class SwitchingConsumer(val target: Any, val caseIndex: Int) : Consumer<Any?> {
    /**
     * Cases 0 to 27 and else all run the same cast and invoke, so caseIndex never changes the
     * outcome. For example, caseIndex 1 with ProfileLoadStep step 0 stores the profile just as
     * caseIndex 99 would.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Every target is a one-argument function; one that takes another type throws
        // ClassCastException when a value arrives, not at construction.
        when (caseIndex) {
            // Under doOnError, t is the Throwable; ProfileLoadStep's clearing step ignores its
            // argument.
            0 -> (target as (Any?) -> Any?).invoke(t)
            1 -> (target as (Any?) -> Any?).invoke(t)
            2 -> (target as (Any?) -> Any?).invoke(t)
            3 -> (target as (Any?) -> Any?).invoke(t)
            4 -> (target as (Any?) -> Any?).invoke(t)
            5 -> (target as (Any?) -> Any?).invoke(t)
            6 -> (target as (Any?) -> Any?).invoke(t)
            7 -> (target as (Any?) -> Any?).invoke(t)
            8 -> (target as (Any?) -> Any?).invoke(t)
            9 -> (target as (Any?) -> Any?).invoke(t)
            10 -> (target as (Any?) -> Any?).invoke(t)
            11 -> (target as (Any?) -> Any?).invoke(t)
            12 -> (target as (Any?) -> Any?).invoke(t)
            13 -> (target as (Any?) -> Any?).invoke(t)
            14 -> (target as (Any?) -> Any?).invoke(t)
            15 -> (target as (Any?) -> Any?).invoke(t)
            16 -> (target as (Any?) -> Any?).invoke(t)
            17 -> (target as (Any?) -> Any?).invoke(t)
            18 -> (target as (Any?) -> Any?).invoke(t)
            19 -> (target as (Any?) -> Any?).invoke(t)
            20 -> (target as (Any?) -> Any?).invoke(t)
            21 -> (target as (Any?) -> Any?).invoke(t)
            22 -> (target as (Any?) -> Any?).invoke(t)
            23 -> (target as (Any?) -> Any?).invoke(t)
            24 -> (target as (Any?) -> Any?).invoke(t)
            25 -> (target as (Any?) -> Any?).invoke(t)
            26 -> (target as (Any?) -> Any?).invoke(t)
            27 -> (target as (Any?) -> Any?).invoke(t)
            else -> (target as (Any?) -> Any?).invoke(t)
        }
    }
}
