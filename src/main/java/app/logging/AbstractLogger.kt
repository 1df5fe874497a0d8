/*
 * Base logger: isLoggable checks a level against minLevel, while debug and info call log
 * unfiltered.
 */
package app.logging

abstract class AbstractLogger(val minLevel: KoinLogLevel = KoinLogLevel.INFO) {
    infix fun isLoggable(level: KoinLogLevel) = minLevel <= level

    abstract fun log(level: KoinLogLevel, msg: String)

    fun debug(msg: String) = log(KoinLogLevel.DEBUG, msg)
    fun info(msg: String) = log(KoinLogLevel.INFO, msg)

}
