/*
 * Wraps a stored function as an RxJava Consumer so that it can be passed wherever a Consumer is
 * required. accept casts target to a one-argument function, calls it with the incoming value and
 * drops the result.
 */
package app.login.flow

import io.reactivex.functions.Consumer

/**
 * One Consumer serves many callbacks. Every target is a one-argument function of the value; a
 * target that takes another type fails with ClassCastException when a value arrives.
 */
class LambdaConsumer(
    val target: Any,
    val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        // Every branch, including else for kinds outside 0 to 28, does the same cast and call, so
        // kind does not change behaviour: a kind of 3 and a kind of 99 act alike.
        when (kind) {
            // A cast to a function type checks only that target is a one-argument function. A
            // target that is not a function throws ClassCastException here, before any call is
            // made.
            0 -> (target as (Any?) -> Any?).invoke(value)
            1 -> (target as (Any?) -> Any?).invoke(value)
            2 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as (Any?) -> Any?).invoke(value)
            4 -> (target as (Any?) -> Any?).invoke(value)
            5 -> (target as (Any?) -> Any?).invoke(value)
            6 -> (target as (Any?) -> Any?).invoke(value)
            7 -> (target as (Any?) -> Any?).invoke(value)
            8 -> (target as (Any?) -> Any?).invoke(value)
            9 -> (target as (Any?) -> Any?).invoke(value)
            10 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as (Any?) -> Any?).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            13 -> (target as (Any?) -> Any?).invoke(value)
            14 -> (target as (Any?) -> Any?).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            16 -> (target as (Any?) -> Any?).invoke(value)
            17 -> (target as (Any?) -> Any?).invoke(value)
            18 -> (target as (Any?) -> Any?).invoke(value)
            19 -> (target as (Any?) -> Any?).invoke(value)
            20 -> (target as (Any?) -> Any?).invoke(value)
            21 -> (target as (Any?) -> Any?).invoke(value)
            22 -> (target as (Any?) -> Any?).invoke(value)
            23 -> (target as (Any?) -> Any?).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            25 -> (target as (Any?) -> Any?).invoke(value)
            26 -> (target as (Any?) -> Any?).invoke(value)
            27 -> (target as (Any?) -> Any?).invoke(value)
            28 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
