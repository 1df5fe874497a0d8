/*
 * Roots a closed family of consumption errors that can be thrown as exceptions.
 */
package app.consumption

sealed class ConsumptionFailure: Throwable()
