package app.login.flow

import app.login.callbacks.ScreenCallbackLambda
import io.reactivex.functions.Consumer

/** Consumer that forwards each value to the lambda selected by caseIndex. */
class SwitchingConsumer(val target: Any, val caseIndex: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // caseIndex only picks the cast applied to target. A target of the wrong type throws
        // ClassCastException when a value arrives, not at construction.
        when (caseIndex) {
            // Cases 0 and 1 both expect a ProfileLoadStep, and its return value is discarded.
            0 -> (target as ProfileLoadStep).invoke(t)
            1 -> (target as ProfileLoadStep).invoke(t)
            // Cases 2, 12 and 13 expect a ScreenCallbackLambda. Every other index, including
            // negative ones and those above 27, treats target as a one-argument function.
            2 -> (target as ScreenCallbackLambda).invoke(t)
            3 -> (target as (Any?) -> Any?).invoke(t)
            4 -> (target as (Any?) -> Any?).invoke(t)
            5 -> (target as (Any?) -> Any?).invoke(t)
            6 -> (target as (Any?) -> Any?).invoke(t)
            7 -> (target as (Any?) -> Any?).invoke(t)
            8 -> (target as (Any?) -> Any?).invoke(t)
            9 -> (target as (Any?) -> Any?).invoke(t)
            10 -> (target as (Any?) -> Any?).invoke(t)
            11 -> (target as (Any?) -> Any?).invoke(t)
            12 -> (target as ScreenCallbackLambda).invoke(t)
            13 -> (target as ScreenCallbackLambda).invoke(t)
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
